// Stand-in for Huawei account sign-in (com.huawei.hms.support.account), not served here. The
// result of the sign-in screen succeeds unless a test sets failCode, the ApiException status
// code it then fails with.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

import java.util.UUID;

public class AccountAuthManager {
    public static int failCode = 0;

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        return Task.complete(new AuthAccount(UUID.randomUUID().toString()), failCode);
    }
}
