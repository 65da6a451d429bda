// Plain stand-in for the WeChat SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory), not the
// real SDK. A pay request always comes back unpaid (errCode -1) to the app's
// wxapi.WXPayEntryActivity, where WeChat answers; handleIntent hands a WeChat answer (a sign-in's,
// or a payment's) to the app's handler. isWXAppInstalled() is false. The last request is kept in
// WXAPIFactory.lastReq for runs and tests.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

    /** The last request the app sent to WeChat. */
    public static BaseReq lastReq;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastReq = req;
                Log.i("WXAPI", "sendReq type " + req.getType());
                if (req.getType() == 5) {
                    String pkg = context.getPackageName();
                    Intent answer = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity")
                            .putExtra(BaseResp.KEY_TYPE, 5)
                            .putExtra(BaseResp.KEY_ERR_CODE, BaseResp.ERR_COMM)
                            .putExtra(BaseResp.KEY_ERR_STR, "not paid");
                    if (!(context instanceof Activity)) {
                        answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(answer);
                }
                return false;
            }

            /** Hands a WeChat answer found in the intent's extras to the handler. */
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null || !extras.containsKey(BaseResp.KEY_TYPE)) {
                    return false;
                }
                final int type = extras.getInt(BaseResp.KEY_TYPE);
                BaseResp resp;
                if (type == 1) {
                    resp = new SendAuth.Resp(extras);
                } else {
                    resp = new BaseResp() {
                        @Override
                        public int getType() {
                            return type;
                        }
                    };
                    resp.fromBundle(extras);
                }
                handler.onResp(resp);
                return true;
            }
        };
    }
}
