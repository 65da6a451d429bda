// Plain stand-in for the WeChat SDK's request base (com.tencent.mm.sdk.modelbase.BaseReq).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    /** 1: sign-in (SendAuth), 5: pay (PayReq). */
    public abstract int getType();
}
