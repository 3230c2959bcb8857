/*
 * Checks the app end to end under Robolectric: activities start as the launcher starts them, and
 * MainActivity's methods are called as Unity calls them. Results are read from the log lines the
 * SDK and Unity stubs write, and from toasts, dialogs and started intents. Tests edit manifest
 * meta-data through app() to change what the SDK stub answers.
 */
package com.QUANORIA.A.ck;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ck.sdk.SplashActivity;
import com.ck.sdk.plugin.CKPay;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The app, started as Android starts it and called as Unity calls it; results are read from the log. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Posted tasks wait until a test idles this looper, and idleFor also moves the clock, so
     * delays can be pinned to the millisecond.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    /**
     * Runs out the splash's 2000 ms delay and builds the game from the intent the splash started.
     * It then idles so the init result that CKSDK.init posts arrives; only after that is InitSDK
     * sent and login accepted.
     */
    private ActivityController<MainActivity> launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        looper.idleFor(Duration.ofMillis(2000));
        ActivityController<MainActivity> game =
                Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        looper.idle();
        return game;
    }

    /**
     * Tests edit meta-data on this package info, and the SDK stub reads the new values on its next
     * call.
     */
    private static PackageInfo app() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
    }

    /**
     * Tag and message must both match exactly, a trailing space included.
     */
    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(msg));
    }

    /**
     * Matches what the UnityPlayer stub logs for a message to Main Camera's OnCKGameSdkCallback,
     * for example Pay;1;0.
     */
    private static boolean sent(String message) {
        return logged("Unity", "Main Camera.OnCKGameSdkCallback: " + message);
    }

    /**
     * Removes the intent it reads, and throws if nothing was started.
     */
    private static String startedClass(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashShowsArtIgnoresBackAndOpensGameAfter2000ms() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertTrue(shadowOf(splash.getWindow()).getFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN));
        assertNotNull(((ImageView) shadowOf(splash).getContentView()).getDrawable());
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());
        // Stepping 1999 ms and then 1 ms pins the delay to exactly 2000 ms.
        looper.idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(MainActivity.class.getName(), startedClass(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cmccSplashLoadsMegjbThenOpensBillingAfter500ms() throws InterruptedException {
        app().applicationInfo.metaData.putString("CK_CARRIERS_SUBFIX", "CMCC_ANDGAME");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // Polls in real time, up to 250 × 20 ms, until the delayed start is scheduled, because it
        // is not yet posted when create returns. The steps below then pin that delay to 500 ms.
        for (int i = 0; i < 250 && looper.getNextScheduledTaskTime().isZero(); i++) {
            Thread.sleep(20);
        }
        looper.idleFor(Duration.ofMillis(499));
        assertNull(shadowOf(splash).getNextStartedActivity());
        looper.idleFor(Duration.ofMillis(1));
        assertEquals("cn.cmgame.billing.api.GameOpenActivity", startedClass(splash));
    }

    @Test
    public void initReportsToUnityAndSetsInstance() {
        MainActivity game = launch().get();
        assertTrue(sent("InitSDK;0;"));
        assertSame(game, MainActivity.getInstance());
    }

    @Test
    public void beforeInitLoginAndLogoutOnlyShowToast() {
        // Without the splash or an idle, the posted init result never arrives, so the game stays
        // uninitialised.
        MainActivity game = Robolectric.buildActivity(MainActivity.class).create().get();
        game.login();
        game.logout();
        // Login and logout each only show the init-failure toast and send nothing to Unity.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("初始化失败，请检查网络或重启游戏", ShadowToast.getTextOfLatestToast());
        assertFalse(sent("Login;0;") || sent("Logout;0;"));
        assertNull(game.getSid());
    }

    @Test
    public void loginReportsAndKeepsTheSession() {
        MainActivity game = launch().get();
        // The uid is a CKUser guest id; 2001 and 1001 come from the CK_GAME_ID and CK_CHANNEL
        // meta-data.
        game.login();
        assertTrue(sent("Login;0;"));
        assertTrue(game.getSid().startsWith("guest-"));
        assertNotNull(game.getToken());
        assertEquals("2001", game.getGameId());
        assertEquals("1001", game.getChannel());
    }

    @Test
    public void logoutReports() {
        launch().get().logout();
        assertTrue(sent("Logout;0;"));
    }

    @Test
    public void purchaseUnpaidFailsAndPaidRewards() throws Exception {
        MainActivity game = launch().get();
        // Unpaid: CKPay answers onResult(11, unpaid), and the game sends Pay;1;0 and grants
        // nothing.
        game.onStartIap("gem_6", 6, "Gems", "six gems", "order-1");
        assertTrue(logged("CKPay", "pay gem_6 x1 price=6 Gems (six gems) order-1"));
        assertTrue(sent("Pay;1;0"));
        assertFalse(sent("Pay;0;gem_6"));
        // Reflection turns on the paid path; finally clears it, because the static CKPay instance
        // would otherwise carry it into other tests.
        Field paid = CKPay.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.set(CKPay.getInstance(), true);
        try {
            game.onStartIap("gem_6", 6, "Gems", "six gems", "order-2");
        } finally {
            paid.set(CKPay.getInstance(), false);
        }
        assertTrue(sent("Pay;0;gem_6"));
        // Paid: Pay;0 carries the product id, and price 6 reaches the game's reward listener.
        assertTrue(logged("GameActiviey ", "onReward 6"));
    }

    @Test
    public void channelFactsFallBackWhenSdkThrows() {
        MainActivity game = launch().get();
        assertEquals(1001, game.getCurrChannel());
        assertEquals("1001", game.getChannelNo());
        app().applicationInfo.metaData.putString("CK_CARRIERS_SUBFIX", "CMCC_ANDGAME");
        assertEquals("CMCC_ANDGAME", game.CarriersSubfix());
        assertFalse(game.IsCTCC());
        // With no meta-data the stub's lookup throws, and the game falls back to channel 65535 and
        // carrier CTCC_EGAME.
        app().applicationInfo.metaData = null;
        assertEquals(65535, game.getCurrChannel());
        assertEquals("65535", game.getChannelNo());
        assertEquals("CTCC_EGAME", game.CarriersSubfix());
        assertTrue(game.IsCTCC());
    }

    @Test
    public void personalConfigIsJsonOrEmpty() {
        MainActivity game = launch().get();
        assertEquals("{\"moreGame\":1}", game.GetGamePersonalCfg());
        // A missing key gives null from the stub, which the game turns into an empty string.
        app().applicationInfo.metaData.remove("CK_GAME_CFG");
        assertEquals("", game.GetGamePersonalCfg());
    }

    @Test
    public void resourcesReachTheSdkWhenItAsks() {
        MainActivity game = launch().get();
        // Types 0, 1 and 2 are coin, diamond and VIT; type 3 appears nowhere in the report.
        game.SetResource(0, 5);
        game.SetResource(1, 7);
        game.SetResource(2, 9);
        game.SetResource(3, 11);
        // The values are read only when CKUser asks the game's GameMsgListener during popupSale.
        game.PopupSale("gift");
        assertTrue(logged("CKUser", "popupSale gift coin=5 diamond=7 VIT=9"));
    }

    @Test
    public void eventReportsNameEliteLevels() {
        MainActivity game = launch().get();
        // Type 1 replaces the level name with a fixed elite name; types 0 and 2 pass the name on,
        // null included.
        game.ToLevel(1, "1-1");
        game.ExiteLevel(1, "1-1", true);
        game.ToLevel(0, null);
        game.ExiteLevel(2, "2-3", false);
        game.ToMainView();
        game.ExiteMainView();
        game.ToSettlement();
        game.ExiteSettlement();
        game.ToStore();
        game.ExiteStore();
        game.GetItem("sword", 2);
        game.ComsumeItem("potion", 1);
        for (String report : new String[] {"toLevel 精英", "exitLevel 精英 true", "toLevel null",
                "exitLevel 2-3 false", "toMainView", "exitMainView", "toSettlement", "exitSettlement",
                "toStore", "exitStore", "getEquipment sword 2", "consumeEquipment potion 1"}) {
            assertTrue(report, logged("CKUser", report));
        }
    }

    @Test
    public void roleDataFillsZoneAndServer() {
        // The sixth argument fills both zone and server id, and the eighth fills both names; gold,
        // the seventh, is not reported.
        launch().get().submitExtraData(2, "r1", "Hero", "10", "Game", "s1", "gold", "North", 123L);
        assertTrue(logged("CKUser",
                "submitExtraData type=2 time=123 role=r1/Hero/10 game=Game zone=s1/North server=s1/North"));
    }

    @Test
    public void moreGamesOpensThroughSdk() {
        launch().get().ShowMoreGame();
        assertTrue(logged("CKSDK", "moreGame"));
    }

    @Test
    public void exitAsksAndOnlyConfirmReleasesAndExits() {
        MainActivity game = launch().get();
        // CKSDK.exitGame calls back showExit, so the game shows its own confirm dialog.
        game.exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        looper.idle();
        assertFalse(game.isFinishing() || logged("CKSDK", "release"));
        game.exit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmed exit runs on the next idle and calls System.exit(0). This manager throws
        // instead, so the test JVM survives, and it permits everything else, including its own
        // removal.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            looper.idle();
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(logged("CKSDK", "release"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void restartRelaunchesAndKillsTheProcess() throws InterruptedException {
        MainActivity game = launch().get();
        // The kill comes off the test thread, so the loop waits up to 5 s; ShadowProcess only
        // records it.
        game.RestartApplication();
        assertTrue(game.isFinishing());
        for (int i = 0; i < 250 && !ShadowProcess.wasKilled(Process.myPid()); i++) {
            Thread.sleep(20);
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(SplashActivity.class.getName(), startedClass(game));
    }

    @Test
    public void packagePathsComeFromContext() {
        MainActivity game = launch().get();
        // Both results are the context's own package paths.
        assertEquals(game.getPackageCodePath(), game.ChangeDLLCode());
        assertEquals(game.getPackageResourcePath(), game.ChangeDll("Assembly-CSharp.dll"));
    }

    @Test
    public void lifecycleIsForwarded() {
        launch().pause();
        assertTrue(logged("CKSDK", "onPause"));
    }
}
