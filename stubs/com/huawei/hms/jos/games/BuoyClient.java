// Stand-in for Huawei game services' floating buoy (com.huawei.hms.jos.games), not served here:
// no window is drawn; shown tells whether the buoy is up.
package com.huawei.hms.jos.games;

public class BuoyClient {
    public static boolean shown = false;

    public void showFloatWindow() {
        shown = true;
    }

    public void hideFloatWindow() {
        shown = false;
    }
}
