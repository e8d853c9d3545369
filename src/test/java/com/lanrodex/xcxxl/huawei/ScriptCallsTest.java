/*
 * Checks the static calls the game's scripts make on XcXxlActivity and JsToNative: fixed answers,
 * device and SIM queries, the in-app web page, the update prompt and small helpers. Most calls
 * answer by sending a cc.game.Java callback script, which ends up in the JSBridge log that told()
 * reads. Each test therefore clears the log after startGame and compares the exact scripts. SIM
 * data is set through ShadowTelephonyManager after READ_PHONE_STATE has been granted.
 */
package com.lanrodex.xcxxl.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanrodex.xcxxl.comm.JsToNative;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Arrays;
import java.util.List;

public class ScriptCallsTest extends GameTestBase {

    @Test
    public void fixedAnswersAndForwardingCalls() {
        startGame();
        // Drops the startup messages, so that told() holds only these answers.
        ShadowLog.clear();
        XcXxlActivity.GetChannel();
        XcXxlActivity.GetUMengChannel();
        XcXxlActivity.GetPackageNameT();
        XcXxlActivity.GetWXAppId();
        XcXxlActivity.GetVersionCode();
        XcXxlActivity.GetVersionName();
        XcXxlActivity.GetChannelSource();
        // JsToNative.GetPackageName sends the same answer as GetPackageNameT, as the last expected
        // entry shows.
        JsToNative.GetPackageName();
        // The package answer is the activity's class name written with slashes.
        assertEquals(Arrays.asList(
                "cc.game.Java.GetChannelCall(\"huawei\")",
                "cc.game.Java.GetUMengChannelCall(\"huawei\")",
                "cc.game.Java.GetPackageNameCall(\"com/lanrodex/xcxxl/huawei/XcXxlActivity\")",
                "cc.game.Java.GetWXAppIdCall(\"YOUR_WX_APP_ID\")",
                "cc.game.Java.GetVersionCodeCall(\"1246\")",
                "cc.game.Java.GetVersionNameCall(\"2.4.6\")",
                "cc.game.Java.GetChannelSourceCall(\"\")",
                "cc.game.Java.GetPackageNameCall(\"com/lanrodex/xcxxl/huawei/XcXxlActivity\")"), told());

        ShadowLog.clear();
        XcXxlActivity.GetIMEIT();
        JsToNative.GetIMEI();
        List<String> imei = told();
        assertEquals(2, imei.size());
        // The first IMEI answer must consist of word characters only; for the second, only the
        // start of the call is checked, because its value is not fixed.
        assertTrue(imei.get(0).matches("cc\\.game\\.Java\\.GetIMEICall\\(\"\\w+\"\\)"));
        assertTrue(imei.get(1).startsWith("cc.game.Java.GetIMEICall(\""));
    }

    @Test
    public void networkStateFollowsConnectivity() {
        XcXxlActivity activity = startGame();
        ShadowLog.clear();
        // Robolectric starts with an active network, which is reported as "1"; once there is no
        // active network the answer is "0".
        XcXxlActivity.CheckNetworkState();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        XcXxlActivity.CheckNetworkState();
        assertEquals(Arrays.asList("cc.game.Java.CheckNetworkStateCall(\"1\")",
                "cc.game.Java.CheckNetworkStateCall(\"0\")"), told());
    }

    private ShadowTelephonyManager sim(String imsi, String operator, String iccid) {
        // The permission is granted first, so the SIM values set below can be read.
        shadowOf(XcXxlActivity.act.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) XcXxlActivity.act.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setSubscriberId(imsi);
        telephony.setSimOperator(operator);
        telephony.setSimSerialNumber(iccid);
        return telephony;
    }

    @Test
    public void getCityTellsProvinceFromSim() {
        startGame();
        // Here the answer matches the ICCID's ninth and tenth digits: 89860000 is followed by 12,
        // so the answer is "12".
        sim("460001234567890", "46000", "89860000123456789012");
        ShadowLog.clear();
        XcXxlActivity.GetCity();
        assertEquals(Arrays.asList("cc.game.Java.GetCityCall(\"12\")"), told());
    }

    @Test
    public void carrierAndProvinceRules() {
        startGame();
        // Carrier from the IMSI, else the operator code, else the ICCID's prefix.
        sim("460011234567890", "46000", "89860000123456789012");
        // An IMSI starting 46001 gives 2, and with that carrier the same ICCID gives "32", not
        // "12".
        assertEquals(2, XcXxlActivity.mobileState());
        assertEquals("32", XcXxlActivity.getProvinceCity());
        // With an empty IMSI, the operator code 46003 gives 3.
        sim("", "46003", "89860000123456789012");
        assertEquals(3, XcXxlActivity.mobileState());
        // With IMSI and operator both empty, the ICCID prefix decides: 898601 gives 2, 898603
        // gives 3 and 898600 gives 1.
        sim("", "", "89860100123456789012");
        assertEquals(2, XcXxlActivity.mobileState());
        sim("", "", "89860300123456789012");
        assertEquals(3, XcXxlActivity.mobileState());
        sim("", "", "89860000123456789012");
        assertEquals(1, XcXxlActivity.mobileState());

        // A leading 0 in the ICCID's 9th digit is dropped.
        sim("460071234567890", "", "89860000056789012345");
        // The ninth and tenth digits are 05, so the answer is "5".
        assertEquals("5", XcXxlActivity.getProvinceCity());

        // "24" when the ICCID is short, or can't be read without the permission.
        sim("460001234567890", "", "8986001");
        // A seven-digit ICCID has no ninth digit.
        assertEquals("24", XcXxlActivity.getProvinceCity());
        sim("460001234567890", "", "89860000123456789012");
        shadowOf(XcXxlActivity.act.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // Without the permission the province falls back to "24", although the SIM values are
        // still set, and mobileState still returns 1.
        assertEquals("24", XcXxlActivity.getProvinceCity());
        assertEquals(1, XcXxlActivity.mobileState());
    }

    @Test
    public void webPageOpensOverGameAndBackStepsBackThenCloses() {
        XcXxlActivity activity = startGame();
        JsToNative.JumpToBrowser("https://docs.game.example/help.html");
        // Opening a second page while one is up does not replace it: the top page still shows the
        // first address.
        XcXxlActivity.showWebPage("https://docs.game.example/other.html");
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        WebView page = (WebView) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals("https://docs.game.example/help.html", shadowOf(page).getLastLoadedUrl());

        shadowOf(page).pushEntryToHistory("https://docs.game.example/help.html");
        shadowOf(page).pushEntryToHistory("https://docs.game.example/help2.html");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While there is history, back steps the page back and leaves it over the game.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertSame(decor, page.getParent());
        // With no history left, back closes the page.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertNull(page.getParent());
        idle();
        // Closing the page this way does not bring up the exit prompt that back otherwise shows.
        assertNull(dialog());

        // The ShowWebPage overload that takes an activity opens the address through an ACTION_VIEW
        // intent instead.
        XcXxlActivity.ShowWebPage(activity, "https://docs.game.example/help.html");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://docs.game.example/help.html", view.getDataString());
    }

    @Test
    public void updatePromptTellsScriptWhichButton() {
        startGame();
        ShadowLog.clear();
        // The prompt is posted to the UI thread, so the looper must idle before the dialog exists.
        XcXxlActivity.NeedUpdateApk("发现新版本，是否更新？");
        idle();
        assertEquals("发现新版本，是否更新？", message(dialog()));
        // OK sends NeedUpdateApkCallOk; Cancel on a second prompt sends NeedUpdateApkCallCancel.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        XcXxlActivity.NeedUpdateApk("发现新版本，是否更新？");
        idle();
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Arrays.asList("AndroidCallJS('NeedUpdateApkCallOk')", "AndroidCallJS('NeedUpdateApkCallCancel')"), told());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void smallCalls() {
        // The qualifiers fix the screen at 360 by 640 dp at xxhdpi, that is 1080 by 1920 pixels,
        // so the coordinate conversion has a known result.
        XcXxlActivity activity = startGame();
        XcXxlActivity.SendMsgToClipboard("邀请码 1234");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        XcXxlActivity.GetGameHuoYuePlayer("1");
        // GetGameHuoYuePlayer stores its argument as strActive in the permissdata preferences.
        assertEquals("1", activity.getSharedPreferences("permissdata", Context.MODE_PRIVATE).getString("strActive", "0"));

        // Only checked not to throw.
        XcXxlActivity.clickAgentOnEvent("videoerror", "label");

        // On this screen 640 converts to 960, a factor of 1.5.
        assertEquals(960, XcXxlActivity.CoordinateTransformation(640));
    }
}
