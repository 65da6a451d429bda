// Plain stand-in for the WeChat SDK's response base (com.tencent.mm.sdk.modelbase.BaseResp): the
// answer WeChat hands back to the app's entry activity in the intent's extras.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    public static final String KEY_TYPE = "_wxapi_command_type";
    public static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String KEY_ERR_STR = "_wxapi_baseresp_errstr";
    /** Not paid / not signed in: WeChat is not there to answer. */
    public static final int ERR_COMM = -1;

    /** 0 success, -1 error, -2 cancelled by the user. */
    public int errCode = ERR_COMM;
    public String errStr;

    /** 1: sign-in (SendAuth), 5: pay. */
    public abstract int getType();

    /** Reads the answer from extras; with none, it stays an error. */
    public void fromBundle(Bundle bundle) {
        if (bundle != null) {
            errCode = bundle.getInt(KEY_ERR_CODE, ERR_COMM);
            errStr = bundle.getString(KEY_ERR_STR);
        }
    }
}
