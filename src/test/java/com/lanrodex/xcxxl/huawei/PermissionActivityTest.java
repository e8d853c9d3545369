/*
 * Checks the launcher screen, PermissionActivity: the consent texts it shows, what agreeing saves
 * and starts, the toast on refusal, and the in-app page its links open. Each test launches it
 * through launch() with the launcher intent from the manifest. It reads the results through
 * Robolectric shadows: started intents, shared preferences, log tags, toasts and WebView history.
 */
package com.lanrodex.xcxxl.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    private PermissionActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the manifest's launch intent, so the activity gets the same intent as a real start
        // from the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (PermissionActivity) Robolectric.buildActivity(PermissionActivity.class, launcher).setup().get();
    }

    /**
     * True when any message under the tag contains msg, so a test can match part of a longer log
     * line.
     */
    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launchShowsConsentScreen() {
        // MainApplication must have stored its context before any activity starts.
        assertNotNull(MainApplication.contextApp);
        PermissionActivity activity = launch();
        assertEquals("用户协议与隐私政策", ((TextView) activity.findViewById(R.id.contentTextTitle)).getText().toString());
        String body = ((TextView) activity.findViewById(R.id.contentTextView)).getText().toString();
        // The body must begin with tips_content_1 and end with tips_content_4, which fixes the
        // order of the parts without repeating the ones in between.
        assertTrue(body.startsWith(activity.getString(R.string.tips_content_1)));
        assertTrue(body.endsWith(activity.getString(R.string.tips_content_4)));
        assertEquals("请您阅读《用户协议》和《隐私政策》", ((TextView) activity.findViewById(R.id.contentUrl)).getText().toString());
        // Nothing is started until the user answers.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void agreeSavesConsentStartsSplashAndNextLaunchSkipsConsent() {
        PermissionActivity activity = launch();
        activity.findViewById(R.id.sure_bn).performClick();

        // Agreeing saves isshowed in the permissdata preferences; the second launch below reads it
        // and skips the consent screen.
        assertTrue(activity.getSharedPreferences("permissdata", Context.MODE_PRIVATE).getBoolean("isshowed", false));
        assertEquals(View.GONE, activity.findViewById(R.id.relatvebg).getVisibility());
        // After agreeing, the HMS log shows the application set and ads initialised, and the
        // UMConfigure tag has entries.
        assertTrue(logged("HMS", "setApplication com.lanrodex.xcxxl.huawei"));
        assertTrue(logged("HMS", "HwAds init"));
        assertFalse(ShadowLog.getLogsForTag("UMConfigure").isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashAdChannelActivity.class.getName(), next.getComponent().getClassName());
        // The consent screen finishes once it has handed over to the splash screen.
        assertTrue(activity.isFinishing());

        // The preferences last for the whole test, so the second launch goes straight to the
        // splash screen.
        PermissionActivity again = launch();
        Intent skipped = shadowOf(again).getNextStartedActivity();
        assertEquals(SplashAdChannelActivity.class.getName(), skipped.getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void disagreeShowsToastAndStays() {
        PermissionActivity activity = launch();
        activity.findViewById(R.id.cancel_bn).performClick();

        // Refusing only shows a toast: the screen stays and nothing is started.
        assertEquals("您需要阅读并同意后才可以使用本游戏", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void linkOpensPageAndBackStepsBackThenCloses() {
        PermissionActivity activity = launch();
        TextView links = activity.findViewById(R.id.contentUrl);
        Spanned text = (Spanned) links.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // The link line holds two clickable spans, and the second one is clicked here.
        assertEquals(2, spans.length);
        spans[1].onClick(links);

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The page is added as the last child of the decor view, over the consent screen.
        WebView page = (WebView) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals("https://docs.game.example/proto/privacy.html", shadowOf(page).getLastLoadedUrl());

        // Two history entries allow exactly one step back.
        shadowOf(page).pushEntryToHistory("https://docs.game.example/proto/privacy.html");
        shadowOf(page).pushEntryToHistory("https://docs.game.example/proto/next.html");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While there is history, back steps the page back and keeps it attached.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertSame(decor, page.getParent());
        // With no step left, back removes the page, and the activity stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertNull(page.getParent());
        assertFalse(activity.isFinishing());
    }
}
