// Plain stand-in for the Umeng social SDK's share builder (com.umeng.socialize.ShareAction), not
// the real SDK. share() keeps what was asked in ShareAction.last (platform, title, text, link) and
// reports onResult to the callback, as the SDK does once the platform's app has shared.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {

    /** The last share the app asked for. */
    public static ShareAction last;

    public SHARE_MEDIA platform;
    public String text;
    public String title;
    public String targetUrl;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public void share() {
        last = this;
        Log.i("ShareAction", "share " + platform + " " + title + " " + text + " " + targetUrl);
        if (callback != null) {
            UMShareAPI.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(platform);
                }
            });
        }
    }
}
