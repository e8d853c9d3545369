// Stand-in for Huawei Mobile Services (com.huawei.hms.api), not served here: it logs the
// application it is given.
package com.huawei.hms.api;

import android.app.Application;
import android.util.Log;

public class HuaweiMobileServicesUtil {
    public static void setApplication(Application app) {
        Log.d("HMS", "setApplication " + app.getPackageName());
    }
}
