// Plain stand-in for the Umeng social SDK's entry point (com.umeng.socialize.UMShareAPI), not the
// real SDK. Third-party sign-in answers as the platform's app does, for one stand-in account:
// - QQ: authorizing answers onComplete (action 0) with openid "qq-openid-1" and access_token
//   "qq-token-1"; its profile (action 2) is screen_name "QQ小友", gender "男" and an empty
//   profile_image_url (no picture);
// - WeChat: authorizing starts the app's wxapi.WXEntryActivity with WeChat's sign-in answer (type 1,
//   errCode 0, a new authorization code "wxcode1", "wxcode2", ...), as WeChat does.
// Each request is recorded in UMShareAPI.asked ("doOauthVerify QQ") for runs and tests.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMShareAPI {
    static final int ACTION_AUTHORIZE = 0;
    static final int ACTION_GET_PROFILE = 2;

    /** Each sign-in request the app made, oldest first. */
    public static final List<String> asked = new ArrayList<>();

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    private int codes;

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (platform == SHARE_MEDIA.WEIXIN) {
            record("doOauthVerify", platform);
            String pkg = activity.getPackageName();
            activity.startActivity(new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity")
                    .putExtra(BaseResp.KEY_TYPE, 1)
                    .putExtra(BaseResp.KEY_ERR_CODE, 0)
                    .putExtra(SendAuth.Resp.KEY_CODE, "wxcode" + (++codes)));
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", "qq-openid-1");
        data.put("access_token", "qq-token-1");
        answer("doOauthVerify", platform, ACTION_AUTHORIZE, data, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("screen_name", "QQ小友");
        data.put("gender", "男");
        data.put("profile_image_url", "");
        answer("getPlatformInfo", platform, ACTION_GET_PROFILE, data, listener);
    }

    /** The answers above come straight to the listener, so there is nothing to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(String call, final SHARE_MEDIA platform, final int action, final Map<String, String> data,
                        final UMAuthListener listener) {
        record(call, platform);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }

    private static void record(String call, SHARE_MEDIA platform) {
        Log.i("UMShareAPI", call + " " + platform);
        asked.add(call + " " + platform);
    }

    /** Callbacks arrive later on the main thread, as the SDK's do. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
