package com.solbevia.yuezu;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.io.File;

import com.solbevia.yuezu.utils.Config;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class MyApplication extends Application {

    /** WeChat sign-in and pay, registered with the app's id */
    public static IWXAPI iwxapi;

    /** The app's private folder: the cached objects (the login among them) are kept here, out of other apps' reach */
    public static File filesDir;

    @Override
    public void onCreate() {
        super.onCreate();
        filesDir = getFilesDir();
        iwxapi = WXAPIFactory.createWXAPI(this, Config.WX_APP_ID);
    }

    /**
     * The name of the process this code runs in, or null when the system does not list it.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
