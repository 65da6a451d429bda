/*
 * Sends each user-core request of the app as a form POST through an AsyncHttpClient that the
 * caller supplies. Every method builds a Request from Config.API and a fixed path, adds any listed
 * parameters, applies BaseApi's headers to the client, then posts with a callback taken from the
 * caller's BaseAsyncHttpResponseHandler. Each method passes getHandler a different number together
 * with the class for the reply, or null for some calls, so one handler instance can serve many of
 * these requests. Nothing is returned, and results arrive only through the handler.
 */
package com.solbevia.yuezu.api;

import com.solbevia.yuezu.model.BubbleModel;
import com.solbevia.yuezu.model.BubbleRechargeModel;
import com.solbevia.yuezu.model.MemberModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.network.Request;
import com.solbevia.yuezu.utils.Config;
import com.loopj.android.http.AsyncHttpClient;

/***
 * 任务充值相关api
 *
 */
public class TaskRechargeApi {

    /**
     * 用户-核心充值余额
     */
    public static void UserCore(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {

        Request request = Request.createRequest(Config.API, "user/core");
        // BaseApi.addHeader receives only the client, so any headers it sets live on the client
        // itself and must be in place before post runs below.
        BaseApi.addHeader(mClient);
        // No parameters are added, so the request carries only the path and the client's headers,
        // and the reply is paired with MemberModel under the number 1130.
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1130, MemberModel.class));
    }

    /**
     * 用户-领取新收泡泡
     */
    public static void UserCoreReceive(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {

        Request request = Request.createRequest(Config.API, "user/core/receive");
        BaseApi.addHeader(mClient);
        // Posts with no parameters, and the reply is paired with SuccModel under the number 1131.
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1131, SuccModel.class));
    }

    /**
     * 用户-核心泡泡
     */
    public static void UserCoreBubble(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {

        Request request = Request.createRequest(Config.API, "/user/core/bubble");
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1132, BubbleModel.class));
    }

    /**
     * 用户-核心泡泡流水
     *
     * @param lastTime 上次更新时间
     */
    public static void UserCoreBubbleLog(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, long lastTime) {

        Request request = Request.createRequest(Config.API, "/user/core/bubble_log");
        // Zero means lastTime is left out of the request entirely. Any other value is sent as it
        // is, so a lastTime of 5 is sent as lastTime=5.
        if (lastTime != 0) {
            request.addParameter("lastTime", lastTime);
        }
        BaseApi.addHeader(mClient);
        // Uses BubbleModel, the same reply class as UserCoreBubble, but under its own number 1133.
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1133, BubbleModel.class));
    }

    /**
     * 用户-充值泡泡
     *
     * @param packageId  packageId
     * @param num        num
     * @param payChannel payChannel
     */
    public static void UserCoreRechargeBubble(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int packageId, int num, int payChannel) {

        Request request = Request.createRequest(Config.API, "/user/core/recharge_bubble");
        // All three values are always sent, even when they are zero, because unlike lastTime there
        // is no zero check here.
        request.addParameter("packageId", packageId);
        request.addParameter("num", num);
        request.addParameter("payChannel", payChannel);
        BaseApi.addHeader(mClient);
        // getHandler receives a null class here. UserCoreExp, UserCoreBean and UserCoreTicket do
        // the same.
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1134, null));
    }

    /**
     * 用户-核心泡泡套餐
     */
    public static void UserCoreBubblePackages(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {

        Request request = Request.createRequest(Config.API, "/user/core/bubble/packages");
        BaseApi.addHeader(mClient);
        // BubbleRechargeModel is also the reply class for UserCoreBubblePackagesExchange.
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1135, BubbleRechargeModel.class));
    }

    /**
     * 用户-充值余额
     */
    public static void UserCoreMoney(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {

        Request request = Request.createRequest(Config.API, "/user/core/money");
        BaseApi.addHeader(mClient);
        // The money and money_log calls both reuse BubbleModel as their reply class, each under a
        // distinct number.
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1136, BubbleModel.class));
    }

    /**
     * 用户-充值余额流水
     */
    public static void UserCoreMoneyLog(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {

        Request request = Request.createRequest(Config.API, "/user/core/money_log");
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1137, BubbleModel.class));
    }

    /**
     * 用户-核心经验
     */
    public static void UserCoreExp(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {

        Request request = Request.createRequest(Config.API, "/user/core/exp");
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1138, null));
    }

    /**
     * 用户-核心泡泡兑换豆币记录
     */
    public static void UserCoreBean(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {

        Request request = Request.createRequest(Config.API, "/user/core/bean");
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1139, null));
    }

    /**
     * 用户-核心泡泡兑换话费券记录
     */
    public static void UserCoreTicket(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {

        Request request = Request.createRequest(Config.API, "/user/core/ticket");
        BaseApi.addHeader(mClient);
        // The numbering jumps from 1139 to 1142 here, but every number in this file is still
        // distinct.
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1142, null));

    }

    /**
     * 用户-核心泡泡兑换套餐
     */
    public static void UserCoreBubblePackagesExchange(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {

        Request request = Request.createRequest(Config.API, "/user/core/bubble/packages/exchange");
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1143, BubbleRechargeModel.class));

    }

    /**
     * 用户-核心泡泡兑换豆币
     */
    public static void UserCoreExchangeBubble(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int packageId) {

        Request request = Request.createRequest(Config.API, "user/core/exchange/bubble");
        // packageId is always sent, including when it is zero.
        request.addParameter("packageId", packageId);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1144, SuccModel.class));

    }

    /**
     * 用户-我的话费券
     */

    public static void UserCoreMyTicket(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {

        Request request = Request.createRequest(Config.API, "/user/core/my/ticket");
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1145, SuccModel.class));

    }

}
