package com.ck.sdk;

import android.app.Application;

/**
 * Stand-in for the channel SDK's application class: hands the app's context to CKSDK before any
 * activity asks it for its settings.
 */
public class CKApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CKSDK.getInstance().context = this;
    }
}
