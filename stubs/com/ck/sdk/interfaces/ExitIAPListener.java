package com.ck.sdk.interfaces;

/** Stand-in for the channel SDK's exit callbacks. */
public interface ExitIAPListener {
    void showExit();

    void onFinish();

    void onCancle();
}
