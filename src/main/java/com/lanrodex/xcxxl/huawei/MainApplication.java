/*
 * Application subclass that acts only in the main process, which it identifies by a process name
 * equal to the package name. There it stores itself in a static field and pre-initialises Umeng
 * analytics. Full Umeng initialisation is deferred to AddStringTask, whose onPreExecute reads
 * contextApp, so the task must run after onCreate has set that field in the main process.
 * getCurrentProcessName finds the name by scanning the running processes for the current pid.
 */
package com.lanrodex.xcxxl.huawei;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MainApplication extends Application{
    public static MainApplication contextApp;
    @Override
    public void onCreate() {
        super.onCreate();
        String packageName = getPackageName();
        String processName = getCurrentProcessName();
        // Any other process of the app returns here, leaving contextApp null and Umeng untouched.
        if (!packageName.equals(processName)) {
            // 只在主进程中初始化
            return;
        }
        contextApp = this;
        // 友盟预初始化
        UMConfigure.preInit(this,null,null);

    }


    // 获取当前进程名称
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        // If no running process matches the pid, the empty string is returned, which never equals
        // the package name, so initialisation is skipped.
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService
                (Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }




    /**
     * Full Umeng setup runs in onPreExecute, on the thread that executes the task. doInBackground
     * and onPostExecute only call printInfo, which has an empty body.
     */
    public static class AddStringTask extends AsyncTask<Void, String, Void> {

        private void printInfo(String s){
        }

        @Override
        protected Void doInBackground(Void... voids) {
            printInfo("doInBackground");
            return null;
        }

        @Override
        protected void onPreExecute() {
            printInfo("onPreExecute");
            super.onPreExecute();
            // 友盟初始化
            UMConfigure.init(contextApp, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
            // 页面数据采集模式设置为AUTO
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            printInfo("onPostExecute");
        }


    }

}
