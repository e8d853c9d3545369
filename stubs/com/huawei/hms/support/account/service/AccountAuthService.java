// Stand-in for Huawei account sign-in (com.huawei.hms.support.account), not served here. Silent
// sign-in succeeds unless a test sets silentFailCode, the ApiException status code it then fails
// with. The sign-in screen is not rebuilt: its intent names no activity here.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    public static int silentFailCode = 0;

    public Task<AuthAccount> silentSignIn() {
        return Task.complete(new AuthAccount(null), silentFailCode);
    }

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.SIGN_IN");
    }
}
