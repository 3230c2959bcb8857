package com.ck.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;

import com.ck.sdk.interfaces.ExitIAPListener;
import com.ck.sdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the channel SDK (outside code): answers from the CK_* meta-data of the app's
 * manifest, reports init on the main looper as the real one does once ready, and logs what the
 * game forwards to it.
 */
public class CKSDK {
    private static final String TAG = "CKSDK";
    private static final CKSDK instance = new CKSDK();
    Context context;
    private ICKSDKListener listener;

    public static CKSDK getInstance() {
        return instance;
    }

    /** The manifest's meta-data value for key as a string, null when it is not set. */
    public String getSetting(String key) {
        try {
            Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public ICKSDKListener getSDKListener() {
        return listener;
    }

    public void setSDKListener(ICKSDKListener listener) {
        this.listener = listener;
    }

    public void init(Activity activity) {
        new Handler(activity.getMainLooper()).post(() -> listener.onInitResult(new InitResult()));
    }

    public String getCarriersSubfix() {
        return getSetting("CK_CARRIERS_SUBFIX");
    }

    public int getCurrChannel() {
        return Integer.parseInt(getSetting("CK_CHANNEL"));
    }

    public boolean isEgamePlatform() {
        return "CTCC_EGAME".equals(getCarriersSubfix());
    }

    public JSONObject getGamePersonalCfg() {
        String cfg = getSetting("CK_GAME_CFG");
        try {
            return cfg == null ? null : new JSONObject(cfg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Has no exit screen of its own, so the game asks the user. */
    public void exitGame(ExitIAPListener listener) {
        listener.showExit();
    }

    public void release() {
        LogUtil.i(TAG, "release");
    }

    public void moreGame() {
        LogUtil.i(TAG, "moreGame");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        LogUtil.i(TAG, "onConfigurationChanged " + newConfig);
    }

    public void onNewIntent(Intent intent) {
        LogUtil.i(TAG, "onNewIntent " + intent);
    }

    public void onStart() {
        LogUtil.i(TAG, "onStart");
    }

    public void onRestart() {
        LogUtil.i(TAG, "onRestart");
    }

    public void onResume() {
        LogUtil.i(TAG, "onResume");
    }

    public void onPause() {
        LogUtil.i(TAG, "onPause");
    }

    public void onStop() {
        LogUtil.i(TAG, "onStop");
    }

    public void onDestroy() {
        LogUtil.i(TAG, "onDestroy");
    }
}
