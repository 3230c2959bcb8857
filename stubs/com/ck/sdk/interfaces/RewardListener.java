package com.ck.sdk.interfaces;

/** Stand-in for the channel SDK's reward callback after a paid purchase. */
public interface RewardListener {
    void onReward(int price);
}
