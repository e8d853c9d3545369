/*
 * Checks the game screen's own behaviour: the surface and background image it shows, and the HMS
 * init and sign-in chain that ends by telling the scripts InitSuccess. It also covers the dialogs
 * shown for failure codes with their retry and exit buttons, the update offer, the buoy and the
 * exit prompt. Failure codes are set on the static failCode fields of the HMS clients before
 * startGame, and the results are read from the latest dialog and the JSBridge log.
 */
package com.lanrodex.xcxxl.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class XcXxlActivityTest extends GameTestBase {

    /**
     * Sent once init and sign-in have both succeeded; when it is missing, the chain failed.
     */
    private static final String INIT_SUCCESS = "cc.game.Java.GetHuaWeiInitSuccess(\"InitSuccess\")";

    @Test
    public void gameScreenShowsSurfaceWithBgImageUntilHideSplash() {
        XcXxlActivity activity = startGame();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The game surface is the content view's first child, and the background image is the
        // second, on top of it.
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        ImageView splash = (ImageView) content.getChildAt(1);
        assertEquals(R.drawable.bg_app, shadowOf(splash.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, splash.getVisibility());

        // hideSplash hides the image at once, without the looper idling.
        XcXxlActivity.hideSplash();
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void initAndSilentSignInTellScriptInitSuccess() {
        startGame();
        assertTrue(told().contains(INIT_SUCCESS));
        // A clean start shows no dialog.
        assertNull(dialog());
    }

    @Test
    public void initFailureCodesShowRetryOrExitDialog() {
        // Each row holds an init failure code, the dialog message it should produce, and the
        // negative button's text.
        String[][] cases = {
                {"7401", "未同意华为联运隐私协议,无法正常游戏，请同意", "取消"},
                {"7002", "网络连接失败，无法初始化应用，请检查网络。", "取消"},
                {"907135003", "未更新安装HMS Core最新版本，确定将退出游戏！", "安装"},
                {"8001", "华为游戏服务错误,错误码：8001,请联系客服。", ""},
        };
        for (String[] c : cases) {
            JosAppsClient.failCode = Integer.parseInt(c[0]);
            // startGame builds a new game screen each time and dialog() returns the newest dialog,
            // so each row reads its own.
            startGame();
            AlertDialog dialog = dialog();
            assertEquals(c[1], message(dialog));
            assertEquals(c[2], dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            assertFalse(told().contains(INIT_SUCCESS));
        }
        // state 1: OK retries init, which now succeeds.
        JosAppsClient.failCode = 7002;
        startGame();
        // Clearing the code before OK is pressed lets the retried init succeed.
        JosAppsClient.failCode = 0;
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(told().contains(INIT_SUCCESS));
    }

    @Test
    public void silentSignInFailureOpensSignInAndItsResultIsHandled() {
        AccountAuthService.silentFailCode = 2002;
        XcXxlActivity activity = startGame();
        assertFalse(told().contains(INIT_SUCCESS));
        // A failed silent sign-in opens the sign-in screen for a result, with request code 8888.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(8888, signIn.requestCode);

        // A successful result completes the chain.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        idle();
        assertTrue(told().contains(INIT_SUCCESS));

        AccountAuthManager.failCode = 7021;
        // For a cancelled result, the message depends on AccountAuthManager.failCode.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertEquals("未实名认证，无法进行游戏，确定退出游戏！", message(dialog()));

        AccountAuthManager.failCode = 2012;
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        AlertDialog notSignedIn = dialog();
        assertEquals("未登陆华为账户，确定将退出游戏！", message(notSignedIn));
        // The not-signed-in dialog's negative button opens sign-in again with the same request
        // code.
        notSignedIn.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(8888, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void playerFailureCodesShowTheirDialogs() {
        // Each failure code from PlayersClient shows its own message.
        PlayersClient.failCode = 7400;
        startGame();
        assertEquals("未同意华为联运隐私协议,无法正常游戏，请同意", message(dialog()));

        PlayersClient.failCode = 7018;
        startGame();
        assertEquals("未初始化华为联运,无法正常游戏，确定完成初始化，取消将退出游戏。", message(dialog()));

        PlayersClient.failCode = 7006;
        startGame();
        assertEquals("获取防沉迷信息错误,请重新获取防沉迷信息，取消将退出游戏！", message(dialog()));
        assertFalse(told().contains(INIT_SUCCESS));
        // Pressing OK after the code is cleared retries, and this time it succeeds.
        PlayersClient.failCode = 0;
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(told().contains(INIT_SUCCESS));
    }

    @Test
    public void offeredUpdateShowsUpdateDialog() {
        ApkUpgradeInfo info = new ApkUpgradeInfo();
        info.versionName = "2.4.7";
        // The offered update's versionName appears in the dialog message.
        AppUpdateClient.offered = info;
        startGame();
        assertEquals("新版本 2.4.7", message(dialog()));
    }

    @Test
    public void buoyFollowsResumeAndPause() {
        startGame();
        // The buoy is shown while the screen is resumed and hidden on pause.
        assertTrue(BuoyClient.shown);
        controller.pause();
        assertFalse(BuoyClient.shown);
        controller.resume();
        assertTrue(BuoyClient.shown);
    }

    @Test
    public void backAndExitGameAskBeforeExiting() {
        XcXxlActivity activity = startGame();
        // Back is consumed and brings up the exit prompt instead of closing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        AlertDialog dialog = dialog();
        assertEquals("确定退出游戏？", message(dialog));
        // The negative button closes the prompt and keeps the game open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // ExitGame brings up the same prompt; the looper is idled before it is read.
        XcXxlActivity.ExitGame();
        idle();
        assertEquals("确定退出游戏？", message(dialog()));
        assertEquals("确定", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
