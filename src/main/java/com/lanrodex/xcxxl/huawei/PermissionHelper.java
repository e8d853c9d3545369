/*
 * Requests runtime permissions one at a time from a list of PermissionModel entries, and tells its
 * owner through OnApplyPermissionListener when the flow is done. applyPermissions asks for the
 * first permission that is not held and returns. The activity must forward
 * onRequestPermissionsResult and onActivityResult here; these either call applyPermissions again
 * for the next permission, offer the app settings screen, or fire the listener. A denial also ends
 * in the listener, so the owner moves on whether or not access was given. The constructor sets the
 * list to an empty array, so as built nothing is ever found missing.
 */
package com.lanrodex.xcxxl.huawei;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

public class PermissionHelper {

    private static final String TAG = "PermissionHelper";

    /**
     * Request code used for the settings screen, so onActivityResult can tell that return apart
     * from other results.
     */
    private static final int REQUEST_OPEN_APPLICATION_SETTINGS_CODE = 12345;

    /**
     * Per-permission request codes. onRequestPermissionsResult acts only on 100 and 102, so
     * results for 101 or 103 are ignored.
     */
    private static final int READ_PHONE_STATE_CODE = 101;
    private static final int WRITE_EXTERNAL_STORAGE_CODE = 100;
    private static final int GET_ACCOUNTS_CODE = 103;
    private static final int ACCESS_FINE_LOCATION_CODE = 102;

    private Activity mActivity;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private String strPhoneStateMsg = "游戏需要电话权限获取必要的标识信息";
    private String strExternalMsg = "需要您允许游戏获得读写存储权限，以方便临时保存一些游戏数据";
    private String strLocationMsg = "需要读取位置的权限用来参数游戏活动";

    /**
     * Permissions to check, in request order; each entry carries its own request code, display
     * name and explanation.
     */
    private PermissionModel[] mPermissionModels;

    private OnApplyPermissionListener mOnApplyPermissionListener;

    public interface OnApplyPermissionListener {
        void onAfterApplyAllPermission();
    }

    public PermissionHelper(Activity activity) {
        mActivity = activity;
        sharedPreferences = mActivity.getSharedPreferences("permissdata", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        mPermissionModels = new PermissionModel[]{};
    }

    public void setOnApplyPermissionListener(OnApplyPermissionListener mOnApplyPermissionListener) {
        this.mOnApplyPermissionListener = mOnApplyPermissionListener;
    }

    /**
     * Stops at the first permission not granted, so each call shows at most one system prompt. The
     * result arrives in onRequestPermissionsResult, which calls back in here to reach the next
     * one. When nothing is missing the listener fires. Any exception is logged and swallowed, and
     * the listener is then not called.
     */
    public void applyPermissions() {
        try {
            for (PermissionModel permissionModel : mPermissionModels) {
                if (ContextCompat.checkSelfPermission(mActivity, permissionModel.permission) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{permissionModel.permission},
                            permissionModel.requestCode);
                    return;
                }
            }

            if (mOnApplyPermissionListener != null) {
                mOnApplyPermissionListener.onAfterApplyAllPermission();
            }

        } catch (Throwable e) {
            Log.e(TAG, "", e);
        }
    }

    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {

        // Only the first entry of each result array is read, which matches the single-permission
        // requests made by applyPermissions.
        if (requestCode == WRITE_EXTERNAL_STORAGE_CODE || requestCode == ACCESS_FINE_LOCATION_CODE) {
            if (grantResults != null && grantResults.length >= 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // The rationale check is true after a plain denial, and the flow then just
                // continues. It is false once the user has chosen not to be asked again, and the
                // dialog then offers the settings screen. Both buttons lead on, the settings one
                // by way of onActivityResult.
                if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[0])) {
                    mOnApplyPermissionListener.onAfterApplyAllPermission();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                            .setTitle("权限申请")
                            .setMessage("请开启" + findPermissionName(permissions[0]) + "权限，以正常使用本游戏")
                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openApplicationSettings(REQUEST_OPEN_APPLICATION_SETTINGS_CODE);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mOnApplyPermissionListener.onAfterApplyAllPermission();
                                }
                            });
                    // The dialog cannot be cancelled, so it can only be left through one of its
                    // two buttons.
                    builder.setCancelable(false);
                    builder.show();
                }
            } else {
                // If all are granted the flow ends; otherwise applyPermissions asks for the next
                // missing permission.
                if (isAllRequestedPermissionGranted()) {
                    if (mOnApplyPermissionListener != null)
                        mOnApplyPermissionListener.onAfterApplyAllPermission();
                } else {
                    applyPermissions();
                }
            }
        }
    }

    /**
     * Works like the denial dialog but uses the model's explanation as its message; cancel only
     * closes it and does not call the listener.
     */
    public void showDialog(String permission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("权限申请")
                .setMessage(findPermissionExplain(permission))
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openApplicationSettings(REQUEST_OPEN_APPLICATION_SETTINGS_CODE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Coming back from settings continues the flow whether or not the permissions were granted
     * there.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_OPEN_APPLICATION_SETTINGS_CODE) {
            if (isAllRequestedPermissionGranted()) {
                if (mOnApplyPermissionListener != null)
                    mOnApplyPermissionListener.onAfterApplyAllPermission();
            } else {
                mOnApplyPermissionListener.onAfterApplyAllPermission();
            }
        }
    }

    /**
     * Returns true when no listed permission is missing, which includes the case of an empty list.
     */
    public boolean isAllRequestedPermissionGranted() {
        for (PermissionModel permissionModel : mPermissionModels) {
            if (ContextCompat.checkSelfPermission(mActivity, permissionModel.permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens this app's details page in system settings for a result, so onActivityResult runs on
     * return. Returns false, after logging, if the intent could not be started.
     */
    private boolean openApplicationSettings(int requestCode) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + mActivity.getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            mActivity.startActivityForResult(intent, requestCode);
            return true;

        } catch (Throwable e) {
            Log.e(TAG, "", e);
            return false;
        }
    }

    /**
     * Linear search on the permission string; returns null when no entry matches.
     */
    @Nullable
    private String findPermissionExplain(String permission) {
        if (mPermissionModels != null) {
            for (PermissionModel permissionModel : mPermissionModels) {
                if (permissionModel != null && permissionModel.permission != null &&
                        permissionModel.permission.equals(permission)) {
                    return permissionModel.explain;
                }
            }
        }
        return null;
    }

    @Nullable
    private String findPermissionName(String permission) {
        if (mPermissionModels != null) {
            for (PermissionModel permissionModel : mPermissionModels) {
                if (permissionModel != null && permissionModel.permission != null &&
                        permissionModel.permission.equals(permission)) {
                    return permissionModel.name;
                }
            }
        }
        return null;
    }

    /**
     * Holds one permission entry; its public fields are set once in the constructor.
     */
    private static class PermissionModel {
        public String permission;
        public String explain;
        public String name;

        public int requestCode;

        public PermissionModel(String name, String permission, String explain, int requestCode) {
            this.name = name;
            this.permission = permission;
            this.explain = explain;
            this.requestCode = requestCode;
        }
    }
}
