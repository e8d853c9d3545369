// Stand-in for Huawei ads (com.huawei.hms.ads), not served here: init only logs.
package com.huawei.hms.ads;

import android.content.Context;
import android.util.Log;

public class HwAds {

    public static void init(Context context) {
        Log.d("HMS", "HwAds init");
    }
}
