// Plain stand-in for the WeChat SDK's sign-in messages (com.tencent.mm.sdk.modelmsg.SendAuth).
// Resp reads the answer from the extras of the intent that starts the app's WXEntryActivity; with
// no answer there it is an error, so the sign-in does not go on.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return 1;
        }
    }

    public static class Resp extends BaseResp {
        /** The extra that holds code. */
        public static final String KEY_CODE = "_wxapi_sendauth_resp_token";
        /** The authorization code the app trades for an access token. */
        public String code;

        public Resp(Bundle bundle) {
            fromBundle(bundle);
            if (bundle != null) {
                code = bundle.getString(KEY_CODE);
            }
        }

        @Override
        public int getType() {
            return 1;
        }
    }
}
