/*
 * Checks when SplashAdChannelActivity hands over to the game screen: after the ad is dismissed, at
 * once on a load failure, on a timeout when no ad answers, and at once on coming back to it.
 * SplashView's static failCode and loadDelayMs set how the ad behaves, and idleFor moves looper
 * time forward to reach each point. Every path must start XcXxlActivity exactly once and finish
 * the splash screen.
 */
package com.lanrodex.xcxxl.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.ads.splash.SplashView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAdChannelActivityTest {

    /**
     * The switches are static, so they are reset to keep a failure or a delay out of the next
     * test.
     */
    @After
    public void resetAd() {
        SplashView.failCode = 0;
        SplashView.loadDelayMs = 0;
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Asserts that the game screen was started exactly once by now, then runs out the timeout. */
    private static void assertGameStartedOnce(SplashAdChannelActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(XcXxlActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Twenty more seconds run past any pending timeout; a second start would show up here.
        idleFor(20_000);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void adShowsThenDismissalStartsGameOnce() {
        SplashAdChannelActivity activity = Robolectric.buildActivity(SplashAdChannelActivity.class).setup().get();
        idleFor(1_000);
        // After one second the ad is still on screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // By four seconds its dismissal has started the game.
        idleFor(3_000);
        assertGameStartedOnce(activity);
    }

    @Test
    public void loadFailureStartsGameAtOnce() {
        SplashView.failCode = 3;
        SplashAdChannelActivity activity = Robolectric.buildActivity(SplashAdChannelActivity.class).setup().get();
        // A failed load starts the game without any time passing.
        shadowOf(Looper.getMainLooper()).idle();
        assertGameStartedOnce(activity);
    }

    @Test
    public void timeoutStartsGameWhenNoAdAnswers() {
        // A 60-second load delay keeps the ad from answering before the timeout.
        SplashView.loadDelayMs = 60_000;
        ActivityController<SplashAdChannelActivity> controller = Robolectric.buildActivity(SplashAdChannelActivity.class).setup();
        controller.windowFocusChanged(true);
        // No start at nine seconds but a start at ten, so the timeout falls within that last
        // second.
        idleFor(9_000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        idleFor(1_000);
        assertGameStartedOnce(controller.get());
    }

    @Test
    public void comingBackMovesOnAtOnce() {
        SplashView.loadDelayMs = 60_000;
        ActivityController<SplashAdChannelActivity> controller = Robolectric.buildActivity(SplashAdChannelActivity.class).setup();
        // While the activity is stopped, ten seconds pass with no start.
        controller.pause().stop();
        idleFor(10_000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // Restarting moves on without waiting.
        controller.restart();
        assertGameStartedOnce(controller.get());
    }
}
