/*
 * Bridges a game built on Unity to the CKSDK library, whose CKSDK, CKUser and CKPay singletons
 * receive game events, purchases, logins and role data forwarded by the public methods here.
 * Results come back through one ICKSDKListener, which stores the login fields and reports events
 * to the Unity object "Main Camera" as strings of the form "Event;code;payload". onCreate must run
 * first, because it sets the static instance and the context and registers the listener before
 * starting the SDK. Every lifecycle callback is passed on to CKSDK after the superclass call.
 * login and logout only reach CKUser once onInitResult has set mInit.
 */
package com.QUANORIA.A.ck;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import com.ck.sdk.CKSDK;
import com.ck.sdk.ICKSDKListener;
import com.ck.sdk.InitResult;
import com.ck.sdk.LoginResult;
import com.ck.sdk.PayParams;
import com.ck.sdk.PayResult;
import com.ck.sdk.bean.GameMsg;
import com.ck.sdk.bean.UserExtraData;
import com.ck.sdk.interfaces.ExitIAPListener;
import com.ck.sdk.interfaces.GameMsgListener;
import com.ck.sdk.interfaces.RewardListener;
import com.ck.sdk.plugin.CKPay;
import com.ck.sdk.plugin.CKUser;
import com.ck.sdk.utils.LogUtil;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

import org.json.JSONObject;

public class MainActivity extends UnityPlayerNativeActivity {
	Context mContext = null;
	/**
	 * Set in onCreate and returned unchanged by getInstance, so any caller that asks before
	 * onCreate has run gets null.
	 */
	public static MainActivity currentActivity;

	/**
	 * Set only by onInitResult and never cleared again; login and logout check it to choose
	 * between calling CKUser and showing a toast.
	 */
	private boolean mInit = false;

	/**
	 * These four values are copied from the LoginResult in onLoginResult and stay null until the
	 * first login callback; the getters return them unchanged.
	 */
	private String userId   = null;
	private String token    = null;
	private String GameId   = null;
	private String channalId        = null;
	private static final String TAG = "test";

	public static MainActivity getInstance() {
        return currentActivity;
    }


	/**
	 * Falls back to the fixed default suffix when the SDK call throws, so an SDK exception never
	 * reaches the caller.
	 */
	public String CarriersSubfix()
	{
		String tempChannelNo = "CTCC_EGAME";
		try
		{
			tempChannelNo = CKSDK.getInstance().getCarriersSubfix();
		}
		catch (Exception e)
		{
		}
		return tempChannelNo;
	}

	public String ChangeDLLCode()
	{
		return mContext.getPackageCodePath();
	}

	public String ChangeDll(String dll)
	{
		return mContext.getPackageResourcePath();
	}

	public void ComsumeItem(String itemid, int num)
	{
		CKUser.getInstance().consumeEquipment(itemid, num);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;

		currentActivity = this;
		initSDK(0);
	}
	/**
	 * Type 1 always reports a fixed level name and ignores name. Any other type uses name, and the
	 * string concatenation turns a null name into "null" instead of passing null on. ToLevel maps
	 * its arguments the same way.
	 */
	public void ExiteLevel(int type, String name, boolean success)
	{
		String levelName = null;
		if (type == 1)
		{
			levelName = "精英";
		}
		else
		{
			levelName = ""+name;
		}

		CKUser.getInstance().exitLevel(levelName, success);
	}

	public void ExiteMainView()
	{
		CKUser.getInstance().exitMainView();
	}

	public void ExiteSettlement()
	{
		CKUser.getInstance().exitSettlement();
	}

	public void ExiteStore()
	{
		CKUser.getInstance().exitStore();
	}

	/**
	 * Returns the config as JSON text, or an empty string when the SDK gives back null or
	 * JSONObject.NULL, so the caller never receives null.
	 */
	public String GetGamePersonalCfg() {
		JSONObject jsonObject   =   CKSDK.getInstance().getGamePersonalCfg();
		String tempCfg = "";
		if(jsonObject != JSONObject.NULL && jsonObject != null ) {
			tempCfg = jsonObject.toString();
		}
		
		return tempCfg;
		
	}

	public void GetItem(String itemid, int num)
	{
		CKUser.getInstance().getEquipment(itemid, num);
	}

	/**
	 * Answers true when the SDK call throws.
	 */
	public Boolean IsCTCC()
	{
		Boolean tempIsCTCC  = true;
		try
		{
			tempIsCTCC = CKSDK.getInstance().isEgamePlatform();
		}
		catch (Exception e)
		{
		}
		return tempIsCTCC;
	}

	public void PopupSale(String itemid)
	{
		CKUser.getInstance().popupSale(itemid);
	}

	/**
	 * A background thread starts the package's launch intent with CLEAR_TOP and then kills the
	 * current process. finish() runs on the calling thread right after the thread starts and does
	 * not wait for it.
	 */
	public void RestartApplication() {
		new Thread() {
			public void run() {
				Intent intent = MainActivity.this.getBaseContext().getPackageManager()
						.getLaunchIntentForPackage(MainActivity.this.getBaseContext().getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				MainActivity.this.startActivity(intent);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}.start();
		finish();
	}

	/**
	 * Type 0 sets coins, 1 sets diamonds and 2 sets VIT; any other type is ignored. The stored
	 * values are read whenever CKUser asks the GameMsgListener registered in initSDK.
	 */
	public void SetResource(int type, int num)
	{
		switch (type)
		{
			case 0:
				mCoin = num;
				break;
			case 1:
				mDiamond = num;
				break;
			case 2:
				mVIT = num;
				break;
			default:
				break;
		}
	}

	public void ShowMoreGame()//更多游戏接口
	{
		CKSDK.getInstance().moreGame();
	}

	public void ToLevel(int type, String name)
	{
		String levelName = null;
		if (type == 1)
		{
			levelName = "精英";
		}
		else
		{
			levelName = ""+name;
		}

		CKUser.getInstance().toLevel(levelName);
	}

	public void ToMainView()
	{
		CKUser.getInstance().toMainView();
	}

	public void ToSettlement()
	{
		CKUser.getInstance().toSettlement();
	}

	public void ToStore()
	{
		CKUser.getInstance().toStore();
	}

	/**
	 * CKSDK decides which callback runs. showExit opens a confirmation dialog in which only the
	 * positive button releases the SDK, finishes the activity and ends the process. onFinish does
	 * the same without asking, and onCancle does nothing.
	 */
	public void exit() {
		CKSDK.getInstance().exitGame(new ExitIAPListener() {
			@Override
			public void showExit() {
				new AlertDialog.Builder(MainActivity.this).setMessage("退出游戏")
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {

							}
						}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						CKSDK.getInstance().release();
						finish();
						System.exit(0);
					}
				}).create().show();
			}

			@Override
			public void onFinish() {
				CKSDK.getInstance().release();
				finish();
				System.exit(0);
			}

			@Override
			public void onCancle() {
			}
		});
	}


	
	public String getChannel() {
       return channalId;
	}

	/**
	 * String form of getCurrChannel, which yields 65535 (giving "65535") when the SDK call throws.
	 */
	public String getChannelNo()
	{
		return ""+getCurrChannel();
	}

	public int getCurrChannel()
	{
		int tempChannelNo = 65535;
		try
		{
			tempChannelNo = CKSDK.getInstance().getCurrChannel();
		}
		catch (Exception e)
		{
		}
		return tempChannelNo;
	}


	public String getGameId() {
		return GameId;
	}
	public String getSid() {
		return userId;
	}
	
	public String getToken() {
		return token;
	}
	
	/**
	 * The single SDK listener, registered in initSDK. Each Unity message has the form
	 * event;status;payload. For example, a pay result for product p1 sends "Pay;0;p1", while
	 * result code 11 in onResult sends "Pay;1;0". Among the onResult codes, only 11 sends anything
	 * to Unity.
	 */
	ICKSDKListener icksdkListener = new ICKSDKListener() {
		@Override
		public void onLoginResult(LoginResult result) {
			LogUtil.i(TAG, result.toJsonString());
			// The fields are set before Unity is told about the login, so getSid, getToken,
			// getGameId and getChannel already hold the new values.
			userId = result.getUid();//用户ID
			token = result.getToken();
			GameId = result.getGameId();//自定义gameid
			channalId = result.getChannel();

			runOnUiThread(new Runnable() {
				@Override
				public void run() {

				}
			});

			UnityPlayer.UnitySendMessage("Main Camera", "OnCKGameSdkCallback","Login"+";0;");
		}

		@Override
		public void onLogout() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {

				}
			});
			UnityPlayer.UnitySendMessage("Main Camera", "OnCKGameSdkCallback","Logout"+";0;");
		}

		@Override
		public void onPayResult(PayResult result) {
			UnityPlayer.UnitySendMessage("Main Camera", "OnCKGameSdkCallback","Pay"+";0;"+result.getProductID());
		}

		@Override
		public void onSwitchAccount(LoginResult loginResult) {

		}

		@Override
		public void onSwitchAccount() {

		}

		@Override
		public void onAuthResult(boolean isSuccess, int cutType, String Msg, String cutMsg) {

		}

		@Override
		public void onInitResult(InitResult result) {
			// Setting this flag is what lets later login() and logout() calls reach CKUser.
			mInit = true;
			UnityPlayer.UnitySendMessage("Main Camera", "OnCKGameSdkCallback","InitSDK"+";0;");
		}

		@Override
		public void onResult(int resultCode, final String msg) {
			switch (resultCode) {
				case 2:
					runOnUiThread(new Runnable() {
						@Override
						public void run() {

						}
					});

					break;
				case 5:
					runOnUiThread(new Runnable() {
						@Override
						public void run() {

						}
					});

					break;
				case 11:
					runOnUiThread(new Runnable() {
						@Override
						public void run() {

						}
					});
					UnityPlayer.UnitySendMessage("Main Camera", "OnCKGameSdkCallback","Pay"+";1;"+"0");
					break;
				default:
					break;
			}

		}
	};
	/**
	 * The listener is set before init, so it is in place when the init result arrives. onCreate
	 * always passes gameType 0. The GameMsgListener builds a fresh snapshot of mCoin, mDiamond and
	 * mVIT each time it is asked, and the reward listener only logs the price.
	 */
	public void initSDK(int gameType) {
		CKSDK.getInstance().setSDKListener(icksdkListener);
		CKSDK.getInstance().init(this);
		LogUtil.iT("GameActiviey", "initSDK gameType " + gameType);

		CKUser.getInstance().setGameType(gameType, this);

		CKUser.getInstance().setGameMsg(new GameMsgListener() {
			@Override
			public GameMsg returnGameMsgToCk() {
				GameMsg mGameMsg = new GameMsg();
				mGameMsg.setCoinNum(mCoin);
				mGameMsg.setDiamondNum(mDiamond);
				mGameMsg.setVIT(mVIT);
				return mGameMsg;
			}
		});
		CKPay.getInstance().setRewardListener(new RewardListener() {
			@Override
			public void onReward(int price) {
				LogUtil.iT("GameActiviey ", "onReward " + price);
			}
		});

	}
	
	/**
	 * Until init has completed, this shows a long toast on the UI thread instead of logging in;
	 * logout follows the same rule.
	 */
	public void login() {
		if (mInit) {
			CKUser.getInstance().login();
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(MainActivity.this, "初始化失败，请检查网络或重启游戏", Toast.LENGTH_LONG).show();
				}
			});
		}
	}
	
	public void logout() {

		if (mInit) {
			CKUser.getInstance().logout();
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(MainActivity.this, "初始化失败，请检查网络或重启游戏", Toast.LENGTH_LONG).show();
				}
			});
		}


	}

	/**
	 * This override and the lifecycle overrides below it each call the superclass first and then
	 * forward the same arguments to CKSDK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CKSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		CKSDK.getInstance().onConfigurationChanged(newConfig);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		CKSDK.getInstance().onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);
		CKSDK.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onPause() {

		super.onPause();
		CKSDK.getInstance().onPause();
	}

	@Override
	protected void onRestart() {

		super.onRestart();
		CKSDK.getInstance().onRestart();
	}
	@Override
	protected void onResume() {
		super.onResume();
		CKSDK.getInstance().onResume();
	}


	@Override
	protected void onStart() {
		super.onStart();
		CKSDK.getInstance().onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		CKSDK.getInstance().onStop();
	}


	/**
	 * Last values passed to SetResource, 0 until then; the GameMsgListener reads them.
	 */
	private int mCoin = 0;
	private int mDiamond = 0;
	private int mVIT = 0;

	/**
	 * Builds the payment on the UI thread with the buy count fixed at 1. money is passed unchanged
	 * as the price, and Data travels as the extension.
	 */
	public void onStartIap(final String productId, final int money,final String productName,final String Dec,final String Data) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PayParams params = new PayParams();
				params.setProductId(productId);//自定义订单号
				params.setBuyNum(1);
				params.setPrice(money);
				params.setProductName(productName);
				params.setProductDesc(Dec);
				params.setExtension(Data);
				CKPay.getInstance().pay(params);
			}
		});
	}

	/**
	 * serverId and serverName are written to both the zone fields and the server fields, and
	 * levelUPTime is stored as the role creation time.
	 */
	public void submitExtraData(int type,String roleId, String roleName, String roleLevel, String gameName,String serverId,String moneyName,String serverName,long levelUPTime) {
		UserExtraData data = new UserExtraData();
		data.setCallType(type);
        data.setRoleCTime(levelUPTime);
		data.setRoleID(roleId);
		data.setRoleName(roleName);
		data.setRoleLevel(roleLevel);
		data.setGameName(gameName);
		data.setZoneId(serverId);
		data.setZoneName(serverName);
		data.setServerID(serverId);
		data.setServerName(serverName);


		CKUser.getInstance().submitExtraData(data);
	}
}
