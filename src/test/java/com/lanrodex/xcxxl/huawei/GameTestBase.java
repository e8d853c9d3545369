/*
 * Shared base for the Robolectric tests of the game screen. startGame runs the splash screen until
 * it starts the game activity, then builds XcXxlActivity from that same intent and keeps its
 * controller for later lifecycle steps. The helpers idle or advance the main looper, which runs
 * posted UI work and timed callbacks, and they read back the JSBridge log, the latest alert dialog
 * and its message.
 */
package com.lanrodex.xcxxl.huawei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.service.AccountAuthService;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game screen the way the app does (from the splash screen's intent) and reads what
 * the scripts were told through the JS bridge stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    /**
     * Set by startGame; tests use it to pause, stop, restart or destroy the game screen.
     */
    protected ActivityController<XcXxlActivity> controller;

    /**
     * The failCode switches and the XcXxlActivity flags are static, so they keep their values
     * between tests run in the same class loader; resetting them after each test keeps one test's
     * failures or ad state out of the next.
     */
    @After
    public void resetStandInsAndFlags() {
        JosAppsClient.failCode = 0;
        AccountAuthService.silentFailCode = 0;
        AccountAuthManager.failCode = 0;
        PlayersClient.failCode = 0;
        AppUpdateClient.offered = null;
        RewardAd.failCode = 0;
        InterstitialAd.failCode = 0;
        BannerView.failCode = 0;
        // These three values are the state the tests expect before any ad has shown.
        XcXxlActivity.bShowIAd = true;
        XcXxlActivity.isShowIAD = false;
        XcXxlActivity.bHome = false;
    }

    protected XcXxlActivity startGame() {
        SplashAdChannelActivity splash = Robolectric.buildActivity(SplashAdChannelActivity.class).setup().get();
        // Five seconds of looper time let the splash ad show and be dismissed, which starts the
        // game; SplashAdChannelActivityTest expects that start within four seconds.
        idleFor(5_000);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // Fails early if the splash screen started anything other than the game screen.
        assertEquals(XcXxlActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(XcXxlActivity.class, intent).setup();
        // Runs the init and sign-in callbacks posted during setup, so that tests see their
        // messages.
        idle();
        return controller.get();
    }

    protected static void idle() {
        // Runs every task that is due now without moving the clock; timed tasks need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The scripts the game was told, in order. */
    protected static List<String> told() {
        List<String> scripts = new ArrayList<>();
        // Each message logged under JSBridge is one script sent to the game, so the list keeps
        // their order; a ShadowLog.clear in a test empties it.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JSBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    protected static AlertDialog dialog() {
        // Null when no alert dialog has been shown, which ScriptCallsTest relies on.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }
}
