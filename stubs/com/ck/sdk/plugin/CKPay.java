package com.ck.sdk.plugin;

import com.ck.sdk.CKSDK;
import com.ck.sdk.ICKSDKListener;
import com.ck.sdk.PayParams;
import com.ck.sdk.PayResult;
import com.ck.sdk.interfaces.RewardListener;
import com.ck.sdk.utils.LogUtil;

/**
 * Stand-in for the channel SDK's billing (outside code). No store stands behind it, so every
 * purchase is answered unpaid with result code 11; nothing here sets paid.
 */
public class CKPay {
    private static final String TAG = "CKPay";
    private static final CKPay instance = new CKPay();
    private RewardListener rewardListener;
    private boolean paid;

    public static CKPay getInstance() {
        return instance;
    }

    public void setRewardListener(RewardListener listener) {
        rewardListener = listener;
    }

    public void pay(PayParams params) {
        LogUtil.i(TAG, "pay " + params);
        ICKSDKListener listener = CKSDK.getInstance().getSDKListener();
        if (!paid) {
            listener.onResult(11, "unpaid");
            return;
        }
        listener.onPayResult(new PayResult(params.getProductId()));
        rewardListener.onReward(params.getPrice());
    }
}
