package com.ck.sdk;

/** Stand-in for the channel SDK's callbacks to the game. */
public interface ICKSDKListener {
    void onLoginResult(LoginResult result);

    void onLogout();

    void onPayResult(PayResult result);

    void onSwitchAccount(LoginResult loginResult);

    void onSwitchAccount();

    void onAuthResult(boolean isSuccess, int cutType, String Msg, String cutMsg);

    void onInitResult(InitResult result);

    void onResult(int resultCode, String msg);
}
