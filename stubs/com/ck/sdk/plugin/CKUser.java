package com.ck.sdk.plugin;

import android.app.Activity;

import com.ck.sdk.CKSDK;
import com.ck.sdk.LoginResult;
import com.ck.sdk.bean.UserExtraData;
import com.ck.sdk.interfaces.GameMsgListener;
import com.ck.sdk.utils.LogUtil;

import java.util.UUID;

/**
 * Stand-in for the channel SDK's sign-in and report service (outside code): signs in as a guest and
 * logs each report the game makes.
 */
public class CKUser {
    private static final String TAG = "CKUser";
    private static final CKUser instance = new CKUser();
    private GameMsgListener gameMsgListener;

    public static CKUser getInstance() {
        return instance;
    }

    public void login() {
        CKSDK sdk = CKSDK.getInstance();
        sdk.getSDKListener().onLoginResult(new LoginResult("guest-" + UUID.randomUUID(),
                UUID.randomUUID().toString(), sdk.getSetting("CK_GAME_ID"), sdk.getSetting("CK_CHANNEL")));
    }

    public void logout() {
        CKSDK.getInstance().getSDKListener().onLogout();
    }

    public void setGameType(int gameType, Activity activity) {
        LogUtil.i(TAG, "setGameType " + gameType);
    }

    public void setGameMsg(GameMsgListener listener) {
        gameMsgListener = listener;
    }

    public void toLevel(String levelName) {
        LogUtil.i(TAG, "toLevel " + levelName);
    }

    public void exitLevel(String levelName, boolean success) {
        LogUtil.i(TAG, "exitLevel " + levelName + " " + success);
    }

    public void toMainView() {
        LogUtil.i(TAG, "toMainView");
    }

    public void exitMainView() {
        LogUtil.i(TAG, "exitMainView");
    }

    public void toSettlement() {
        LogUtil.i(TAG, "toSettlement");
    }

    public void exitSettlement() {
        LogUtil.i(TAG, "exitSettlement");
    }

    public void toStore() {
        LogUtil.i(TAG, "toStore");
    }

    public void exitStore() {
        LogUtil.i(TAG, "exitStore");
    }

    /** Also asks the game for its resources, as a sale offer depends on them. */
    public void popupSale(String itemId) {
        LogUtil.i(TAG, "popupSale " + itemId + " " + gameMsgListener.returnGameMsgToCk());
    }

    public void getEquipment(String itemId, int num) {
        LogUtil.i(TAG, "getEquipment " + itemId + " " + num);
    }

    public void consumeEquipment(String itemId, int num) {
        LogUtil.i(TAG, "consumeEquipment " + itemId + " " + num);
    }

    public void submitExtraData(UserExtraData data) {
        LogUtil.i(TAG, "submitExtraData " + data);
    }
}
