/*
 * Runs the app once under Robolectric and prints what it does, asserting nothing. The splash is
 * created, and the paused main looper is moved 2000 ms so the splash starts the game activity.
 * That activity is built from the splash's intent, and the looper is idled again so the SDK's
 * posted init result arrives, which login and the later calls need.
 */
package com.QUANORIA.A.ck;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ck.sdk.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does, at the launcher's SplashActivity, then plays Unity's part with a
 * few of the calls that the game's scripts make. Run: mvn test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        // Sends android.util.Log output to standard output, including the lines the stubs log for
        // Unity messages and SDK calls.
        ShadowLog.stream = System.out;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash opened " + next.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity game = MainActivity.getInstance();
        game.login();
        System.out.println("getSid " + game.getSid() + ", getGameId " + game.getGameId() + ", getChannel " + game.getChannel());
        game.SetResource(0, 120);
        game.SetResource(1, 30);
        game.SetResource(2, 8);
        game.PopupSale("gift_1");
        game.ToLevel(1, "1-1");
        game.ExiteLevel(0, "1-2", true);
        // The billing stub never pays here, so this purchase is answered as failed.
        game.onStartIap("coin_100", 600, "100 coins", "a bag of coins", "order-1");
        System.out.println("GetGamePersonalCfg " + game.GetGamePersonalCfg());
        System.out.println("getChannelNo " + game.getChannelNo() + ", CarriersSubfix " + game.CarriersSubfix() + ", IsCTCC " + game.IsCTCC());
        game.exit();
        // The dialog is only read and never clicked, so the app neither releases nor exits.
        System.out.println("exit dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
