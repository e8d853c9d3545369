// Stand-in for Huawei Mobile Services (com.huawei.hms.utils), not served here: nothing to do.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
    public static void setmContext(Context c) {
    }
}
