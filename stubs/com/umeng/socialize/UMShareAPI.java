// Plain stand-in for the Umeng social SDK's entry point (com.umeng.socialize.UMShareAPI), not the
// real SDK. No QQ or WeChat app is installed here, so third-party sign-in (authorize, profile)
// answers the listener's onError, as the SDK does without the platform's app. Each request is
// recorded in UMShareAPI.asked ("doOauthVerify QQ") for runs and tests.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class UMShareAPI {
    static final int ACTION_AUTHORIZE = 0;
    static final int ACTION_GET_PROFILE = 2;

    /** Each sign-in request the app made, oldest first. */
    public static final List<String> asked = new ArrayList<>();

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail("doOauthVerify", platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail("getPlatformInfo", platform, ACTION_GET_PROFILE, listener);
    }

    /** The platform apps never answer here, so there is nothing to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void fail(String call, final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        Log.i("UMShareAPI", call + " " + platform);
        asked.add(call + " " + platform);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, action, new Throwable(notInstalled(platform)));
            }
        });
    }

    static String notInstalled(SHARE_MEDIA platform) {
        return platform + " app is not installed";
    }

    /** Callbacks arrive later on the main thread, as the SDK's do. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
