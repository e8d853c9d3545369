/*
 * Drives the game screen's ad calls and checks their effects through what the scripts were told
 * and what the bottom frame layout holds. Each test starts the game with startGame, calls the
 * static XcXxlActivity ad methods, then idles the main looper so that posted work and ad callbacks
 * run before the asserts. Failures are forced by setting the static failCode fields on the HMS ad
 * classes before the game starts, and GameTestBase resets them and the interstitial flags after
 * each test.
 */
package com.lanrodex.xcxxl.AdCommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.reward.RewardAd;
import com.lanrodex.xcxxl.huawei.GameTestBase;
import com.lanrodex.xcxxl.huawei.XcXxlActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

public class AdChannelsTest extends GameTestBase {

    /**
     * Sent when an interstitial closes during play; CLOSE_HOME is sent instead when it closes
     * after a return home, as InterstitialAdChannel chooses by XcXxlActivity.bHome.
     */
    private static final String CLOSE = "AndroidCallJS('InterstitialAdClose')";
    private static final String CLOSE_HOME = "cc.game.Java.InterstitialAdClose_Home(\"\")";

    @Test
    public void rewardVideoPlaysAndRewards() {
        startGame();
        // Drops the startup messages, such as the init success call, so that told() holds only
        // what the video produced.
        ShadowLog.clear();
        XcXxlActivity.showVideoAd();
        idle();
        // A finished video sends the reward message first and the return message second.
        assertEquals(Arrays.asList("AndroidCallJS('VideoFinishPlaySuccess')", "AndroidCallJS('VideoFinishReturn')"), told());
    }

    @Test
    public void noLoadedVideoReloadsAndReportsFailedLoad() {
        // A nonzero failCode makes the reward ad fail to load, so the failed return is the only
        // message.
        RewardAd.failCode = 3;
        startGame();
        ShadowLog.clear();
        XcXxlActivity.showOneselfVideoAd();
        idle();
        assertEquals(Collections.singletonList("AndroidCallJS('VideoFinishReturnfail')"), told());
    }

    @Test
    public void bannerShowsAtBottomHidesRefreshesAndIsDestroyed() {
        startGame();
        FrameLayout bottom = XcXxlActivity.framelayout;
        // The bottom layout sits directly in the activity's content view.
        assertSame(XcXxlActivity.act.findViewById(android.R.id.content), bottom.getParent());

        XcXxlActivity.showBannerAD();
        idle();
        View banner = bottom.getChildAt(0);
        assertTrue(banner instanceof BannerView);
        View content = bottom.getRootView().findViewById(android.R.id.content);
        // The banner uses BANNER_SIZE_360_57, so its height is 57 dp in pixels; at density 3.0
        // that is round(171.0) = 171.
        assertEquals(Math.round(57 * banner.getResources().getDisplayMetrics().density), banner.getHeight());
        int[] bannerAt = new int[2];
        int[] contentAt = new int[2];
        banner.getLocationInWindow(bannerAt);
        content.getLocationInWindow(contentAt);
        // The banner's bottom edge lines up with the content view's bottom edge, which puts it at
        // the bottom of the screen.
        assertEquals(contentAt[1] + content.getHeight(), bannerAt[1] + banner.getHeight());

        XcXxlActivity.hideBannerAD();
        idle();
        assertEquals(0, bottom.getChildCount());

        XcXxlActivity.showOneSelfBannerAD();
        XcXxlActivity.refreshBannerAD();
        idle();
        assertEquals(1, bottom.getChildCount());
        // Refreshing after a show leaves exactly one banner, and it is a new view, because
        // ShowBannerAd removes the old one before it adds.
        assertNotSame(banner, bottom.getChildAt(0));

        controller.pause().stop().destroy();
        // Destroying the activity removes the banner as well.
        assertEquals(0, bottom.getChildCount());
    }

    @Test
    public void interstitialHidesBannerShowsOnceAtATimeAndAgainAfterClose() {
        startGame();
        XcXxlActivity.showBannerAD();
        idle();
        // Two requests made before the looper runs still give only one close message.
        XcXxlActivity.showInterstitialAd();
        XcXxlActivity.showInterstitialAd();
        idle();
        // Showing the interstitial takes the banner off the screen.
        assertEquals(0, XcXxlActivity.framelayout.getChildCount());
        assertEquals(1, Collections.frequency(told(), CLOSE));
        // onAdClosed clears isShowIAD, and that lets the next request show again, as the second
        // count shows.
        assertFalse(XcXxlActivity.isShowIAD);

        XcXxlActivity.showInterstitialAd();
        idle();
        assertEquals(2, Collections.frequency(told(), CLOSE));
    }

    @Test
    public void failedInterstitialClearsFlagForTheNext() {
        // The failed load goes through onAdFailed, which clears isShowIAD without sending a close
        // message.
        InterstitialAd.failCode = 3;
        startGame();
        XcXxlActivity.showInterstitialAd();
        idle();
        assertFalse(XcXxlActivity.isShowIAD);
        assertFalse(told().contains(CLOSE));

        // With the flag cleared, the next request loads and closes as usual.
        InterstitialAd.failCode = 0;
        XcXxlActivity.showInterstitialAd();
        idle();
        assertTrue(told().contains(CLOSE));
    }

    @Test
    public void returningHomeShowsInterstitialButNotRightAfterVideoOrAd() {
        startGame();
        XcXxlActivity.showVideoAd();
        idle();
        // First return home straight after a rewarded video: no home interstitial.
        controller.pause().stop().restart().start().resume();
        idle();
        assertFalse(told().contains(CLOSE_HOME));

        // Second return shows one, and it is answered with CLOSE_HOME, not CLOSE.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals(1, Collections.frequency(told(), CLOSE_HOME));
        assertFalse(told().contains(CLOSE));

        // Third return, straight after that interstitial, shows none, because onAdLoaded cleared
        // bShowIAd.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals(1, Collections.frequency(told(), CLOSE_HOME));
    }
}
