// Stand-in for Huawei game services (com.huawei.hms.jos), not served here: the parameters of the
// game services' init.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    public AppParams(AccountAuthParams authParams, AntiAddictionCallback antiAddictionCallback) {
    }
}
