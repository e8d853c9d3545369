// Stand-in for Huawei game services' init (com.huawei.hms.jos), not served here. Init succeeds
// unless a test sets failCode, the ApiException status code it then fails with.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {
    public static int failCode = 0;

    public Task<Void> init(AppParams appParams) {
        return Task.complete(null, failCode);
    }
}
