package com.lanrodex.xcxxl.huawei;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows the update info that the scripts send and tells them which button was pressed.
 */
public class UpdateUnit {
    private XcXxlActivity activity;

    public UpdateUnit(XcXxlActivity activity) {
        this.activity = activity;
    }

    /**
     * Called from the scripts, off the UI thread, so the dialog is posted there.
     */
    public void updateInfo(final String info) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("更新提示");
                builder.setMessage(info);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.NeedUpdateApkCallOk();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.NeedUpdateApkCallCancel();
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
            }
        });
    }
}
