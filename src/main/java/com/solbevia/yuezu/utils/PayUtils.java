/*
 * Starts a WeChat Pay payment from a server-issued order. The single shared instance from
 * Initialize creates the WeChat API and registers it with Config.WX_APP_ID. It then copies the
 * order's signed fields into a PayReq and sends it.
 */
package com.solbevia.yuezu.utils;

import android.content.Context;

import com.solbevia.yuezu.model.UserCardOrderModel;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */
public class PayUtils {

    private static PayUtils payUtils = new PayUtils();

    public static PayUtils Initialize() {
        return payUtils;
    }

    private PayUtils() {
    }

    private IWXAPI iwxapi; //微信支付接口

    public void WeiXinPay(Context context,UserCardOrderModel orderInfo) {
        // A new API object is created and registered on each call, replacing the previous one.
        iwxapi= WXAPIFactory.createWXAPI(context,null); //微信支付接口初始化
        iwxapi.registerApp(Config.WX_APP_ID); //注册微信
        PayReq request = new PayReq();
        request.appId = orderInfo.appid;
        request.partnerId = orderInfo.partnerid;
        request.prepayId= orderInfo.prepayid;
        // "Sign=WXPay" is the fixed package value the WeChat SDK expects for in-app payments.
        request.packageValue = "Sign=WXPay";
        request.nonceStr=orderInfo.noncestr;
        request.timeStamp= orderInfo.timestamp;
        // The signature is passed through unchanged, so it has to match the other fields exactly
        // as sent.
        request.sign= orderInfo.sign;
        iwxapi.sendReq(request);
    }
}
