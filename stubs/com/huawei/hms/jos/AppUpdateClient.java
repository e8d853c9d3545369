// Stand-in for Huawei's app update service (com.huawei.hms.jos), not served here. No update is
// available unless a test sets offered; its dialog is a plain one. Cancelling a forced update
// reports compulsoryUpdateCancel to the last check's callback.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public static ApkUpgradeInfo offered = null;
    private static CheckUpdateCallBack lastCallBack;

    public void checkAppUpdate(Context context, final CheckUpdateCallBack callBack) {
        lastCallBack = callBack;
        final Intent intent = new Intent();
        if (offered != null) {
            intent.putExtra("updatesdk_update_info", offered);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onUpdateInfo(intent);
            }
        });
    }

    public void showUpdateDialog(Context context, final ApkUpgradeInfo info, boolean forceUpdate) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("新版本 " + info.versionName)
                .setPositiveButton("立即更新", null)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (info.forced && lastCallBack != null) {
                            lastCallBack.onUpdateInfo(new Intent().putExtra("compulsoryUpdateCancel", true));
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }
}
