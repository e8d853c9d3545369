// Stand-in for Huawei game services (com.huawei.hms.jos), not served here.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
