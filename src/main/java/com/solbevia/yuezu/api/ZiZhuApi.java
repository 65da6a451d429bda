/*
 * Sends the pre-order requests for a place as form POSTs through the caller's AsyncHttpClient.
 * These cover coupons, submit, list, pay, zero pay and exit under place/pre_order, plus one
 * pre-order call under pay_core. Each method builds a Request from Config.API, adds its
 * parameters, applies BaseApi's headers to the client and posts with a handler callback. Each
 * callback is keyed by a distinct number from 10011001 to 10011007.
 */
package com.solbevia.yuezu.api;

import com.solbevia.yuezu.model.MenuIsPayWebModel;
import com.solbevia.yuezu.model.PayCouponsModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.UserCardOrderModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.network.Request;
import com.solbevia.yuezu.utils.Config;
import com.loopj.android.http.AsyncHttpClient;

public class ZiZhuApi {


    public static void coupons(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int placeId, String goodsExt, String gangExt, int cardId) {

        Request request = Request.createRequest(Config.API, "place/pre_order/coupons");
        request.addParameter("placeId", placeId);
        // goodsExt and gangExt must not be null, because equals is called on them directly. Pass
        // an empty string to leave either parameter out. A cardId of 0 is also left out, so
        // goodsExt "", gangExt "" and cardId 0 together send placeId alone.
        if (!goodsExt.equals("")) {
            request.addParameter("goodsExt", goodsExt);
        }
        if (!gangExt.equals("")) {
            request.addParameter("gangExt", gangExt);
        }
        if (cardId != 0) {
            request.addParameter("cardId", cardId);
        }
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(10011001, PayCouponsModel.class));
    }

    public static void submit(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String locateNo, String goodsExt, String gangExt, int cardId, int couponsId, String payChannel) {

        Request request = Request.createRequest(Config.API, "place/pre_order/submit");
        request.addParameter("locateNo", locateNo);
        // The omission rules are the same as in coupons: empty extension strings and a zero cardId
        // or couponsId are dropped. locateNo and payChannel are always sent.
        if (!goodsExt.equals("")) {
            request.addParameter("goodsExt", goodsExt);
        }
        if (!gangExt.equals("")) {
            request.addParameter("gangExt", gangExt);
        }
        if (cardId != 0) {
            request.addParameter("cardId", cardId);
        }
        if (couponsId != 0) {
            request.addParameter("couponsId", couponsId);
        }
        request.addParameter("payChannel", payChannel);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(10011002, MenuIsPayWebModel.class));
    }

    public static void list(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String locateNo, int payState) {

        Request request = Request.createRequest(Config.API, "place/pre_order/list");
        request.addParameter("locateNo", locateNo);
        // payState is always sent, even when it is zero.
        request.addParameter("payState", payState);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(10011003, MenuIsPayWebModel.class));
    }

    public static void pay(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String orderId, String password) {
        Request request = Request.createRequest(Config.API, "place/pre_order/pay");
        request.addParameter("orderId", orderId);
        // Both orderId and password are added unchanged as form parameters.
        request.addParameter("password", password);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(10011004, SuccModel.class));
    }

    public static void preOrder(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String orderId) {
        // Unlike the other calls, this path sits under pay_core rather than place/pre_order, and
        // its reply is paired with UserCardOrderModel.
        Request request = Request.createRequest(Config.API, "pay_core/zhongxin/pre_order");
        request.addParameter("orderId", orderId);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(10011005, UserCardOrderModel.class));
    }

    public static void zeroPay(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String orderId) {
        // zeroPay and Exit each send only orderId and pair the reply with SuccModel.
        Request request = Request.createRequest(Config.API, "place/pre_order/zero_pay");
        request.addParameter("orderId", orderId);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(10011006, SuccModel.class));
    }

    public static void Exit(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String orderId) {
        Request request = Request.createRequest(Config.API, "place/pre_order/exit");
        request.addParameter("orderId", orderId);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(10011007, SuccModel.class));
    }
}
