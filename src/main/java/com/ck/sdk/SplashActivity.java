/*
 * Shows a full-screen splash image and then opens the next activity by class name, after a delay
 * chosen from the carrier suffix and from whether a splash drawable exists. appendAnimation sets
 * both the target activity name and when the shared runnable fires. startNextActivity loads that
 * class by reflection, starts it and finishes the splash. The back key is swallowed, so the splash
 * cannot be dismissed.
 */
package com.ck.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ck.sdk.utils.CommonUtil;
import com.ck.sdk.utils.LogUtil;

public class SplashActivity extends Activity {
    private static final String TAG = SplashActivity.class.getSimpleName();
    private String activityName;
    /**
     * Posted to a handler on the main looper, so startNextActivity runs on the main thread. Every
     * branch of appendAnimation sets activityName before posting this runnable.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            startNextActivity();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //定义全屏参数
        int flag=WindowManager.LayoutParams.FLAG_FULLSCREEN;
        //获得当前窗体对象
        Window window=SplashActivity.this.getWindow();
        //设置当前窗体为全屏显示
        window.setFlags(flag, flag);

        //显示splash引导页
        appendAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void appendAnimation() {
        ImageView image = new ImageView(this);
        Handler handler = new Handler(getMainLooper());
        // getIdentifier gives 0 when no ck_splash drawable exists, and the setContentView overload
        // then leaves the view unset.
        int idSplash = getResources().getIdentifier("ck_splash", "drawable", getPackageName());
        setContentView(image, idSplash);
        String channelNo = CKSDK.getInstance().getCarriersSubfix();
        // For this suffix, a landscape or portrait common splash is used when ck_splash is absent.
        // A native library is loaded on a new thread, and the next activity is posted 500 ms after
        // loading returns.
        if ("CMCC_ANDGAME".equals(channelNo)) {
            if (idSplash == 0) {
                if (CommonUtil.isLandscape(SplashActivity.this)) {
                    idSplash = getResources().getIdentifier("common_splash_lan", "drawable", getPackageName());
                } else {
                    idSplash = getResources().getIdentifier("common_splash_por", "drawable", getPackageName());
                }

                setContentView(image, idSplash);
            }

            activityName = "cn.cmgame.billing.api.GameOpenActivity";
            try {
                new Thread(){
                    @Override
                    public void run() {
                        LogUtil.iT(TAG, "System.loadLibrary(megjb)");
                        System.loadLibrary("megjb");
                        handler.postDelayed(runnable, 500);
                    }
                }.start();

            } catch (Throwable t) {
                Log.e("CKSDK", "AndGameProxyApplication load megjb error", t);
            }
        } else {
            activityName = "com.QUANORIA.A.ck.MainActivity";
            // For other suffixes, the next activity starts at once when there is no splash image,
            // and after 2000 ms when there is one.
            if (idSplash == 0) {
                handler.post(runnable);

            } else {
                handler.postDelayed(runnable, 2000);
            }
        }
    }

    /**
     * Only a non-zero id sets the view; FIT_XY stretches the image to fill the window.
     */
    private void setContentView(ImageView image, int idSplash) {
        if (idSplash != 0) {
            Drawable d = this.getResources().getDrawable(idSplash);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setImageDrawable(d);
            setContentView(image);
        }
    }

    /**
     * If the class cannot be found or started, the exception is printed and the splash stays open.
     */
    private void startNextActivity() {
        Class<?> mainClass = null;
        try {
            mainClass = Class.forName(activityName);
            Intent intent = new Intent(SplashActivity.this, mainClass);
            startActivity(intent);
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重写这个方法并且不调用super方法，启动页面的时候按“返回键”无效。
     */
    @Override
    public void onBackPressed() {

    }

}
