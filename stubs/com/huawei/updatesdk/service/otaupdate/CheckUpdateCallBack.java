// Stand-in for Huawei's app update service (com.huawei.updatesdk), not served here.
package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);

    void onMarketInstallInfo(Intent intent);

    void onMarketStoreError(int i);

    void onUpdateStoreError(int i);
}
