// Stand-in for Huawei Mobile Services (com.huawei.hms.utils), not served here: it keeps the
// context it is given.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
    private static Context context;

    public static void setmContext(Context c) {
        context = c;
    }
}
