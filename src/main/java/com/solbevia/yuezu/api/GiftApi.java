/*
 * Wraps the gift endpoints of the server API as static helpers that each send one asynchronous
 * POST. Every method follows the same order: it builds a Request from Config.API and a fixed path,
 * adds form parameters, calls BaseApi.addHeader on the caller's client, and then posts. The
 * handler it posts with comes from handler.getHandler, which receives an integer specific to that
 * method and the model class for the reply. Methods return at once, and results reach the caller
 * only through that handler. Most of the calls that take lastTime leave it out when it is zero.
 */
package com.solbevia.yuezu.api;

import com.solbevia.yuezu.model.GiftModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.network.Request;
import com.solbevia.yuezu.utils.Config;
import com.loopj.android.http.AsyncHttpClient;

public class GiftApi {


    /**
     * 礼物列表接口
     */

    public static void GiftList(AsyncHttpClient mClient,
            BaseAsyncHttpResponseHandler handler, String name,
                                long lastTime) {
        // Config.API supplies the base and "gift/list" the path; post reads both the URL and the
        // collected parameters back from this object.
        Request request = Request
                .createRequest(Config.API, "gift/list");
        // name is always added, with no null or empty check, unlike lastTime below.
        request.addParameter("name", name);
        // A lastTime of 0 means no cursor is sent. For example, lastTime=0 posts only name, while
        // lastTime=1500 posts name and lastTime=1500.
        if (lastTime != 0)
            request.addParameter("lastTime", lastTime);
        // Runs before post so that whatever it sets on mClient is in place when this request goes
        // out on that same client.
        BaseApi.addHeader(mClient);
        // The post is asynchronous, so this method returns before any reply arrives. The callback
        // built by getHandler(1019, GiftModel.class) receives the reply, typed as GiftModel.
        mClient.post(request.getUrl(), request.getRequestParams(),
                handler.getHandler(1019, GiftModel.class));
    }

    /**
     *我的礼物
     * */

    public static void GiftMyList(AsyncHttpClient mClient,
                                BaseAsyncHttpResponseHandler handler, long lastTime) {
        // Same flow as GiftList, but there is no name or user filter; the only parameter is the
        // optional lastTime.
        Request request = Request
                .createRequest(Config.API, "gift/my");
        if (lastTime != 0)
            request.addParameter("lastTime", lastTime);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(),
                handler.getHandler(1020, GiftModel.class));
    }

    /**
     *他人的礼物
     * */

    public static void GiftOhterList(AsyncHttpClient mClient,
                                  BaseAsyncHttpResponseHandler handler,int userId, long lastTime) {
        Request request = Request
                .createRequest(Config.API, "gift/other");
        // userId is always sent, so an id of 0 is posted as is; GiftWishList, by contrast, drops a
        // zero userId.
        request.addParameter("userId", userId);
        if (lastTime != 0)
            request.addParameter("lastTime", lastTime);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(),
                handler.getHandler(1021, GiftModel.class));
    }

    /**
     *赠送礼物
     * */

    public static void GiveGift(AsyncHttpClient mClient,
                                  BaseAsyncHttpResponseHandler handler,int userId,int giftId,int num) {
        // This is an action call rather than a list. All three ints are sent as given, with no
        // range check, and the reply is parsed as SuccModel instead of GiftModel.
        Request request = Request
                .createRequest(Config.API, "gift/give");
        request.addParameter("userId", userId);
        request.addParameter("giftId", giftId);
        request.addParameter("num", num);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(),
                handler.getHandler(1022, SuccModel.class));
    }


    /**
     *求礼物
     * */

    public static void GiftWish(AsyncHttpClient mClient,
                                BaseAsyncHttpResponseHandler handler,int giftId,int num,String remark) {
        Request request = Request
                .createRequest(Config.API, "gift/wish");
        request.addParameter("giftId", giftId);
        request.addParameter("num", num);
        // remark is added with no null or empty check, so whatever string the caller passes is
        // posted.
        request.addParameter("remark", remark);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(),
                handler.getHandler(1024, SuccModel.class));
    }

    /**
     * 求礼物列表
     * */

    public static void GiftWishList(AsyncHttpClient mClient,
                                    BaseAsyncHttpResponseHandler handler,int userId,long lastTime) {
        Request request = Request
                .createRequest(Config.API, "gift/wish/list");
        // Both filters are optional here. userId=0 with lastTime=0 posts no parameters at all,
        // while userId=42 with lastTime=0 posts only userId=42.
        if (userId != 0)
            request.addParameter("userId", userId);
        if (lastTime != 0)
            request.addParameter("lastTime", lastTime);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(),
                handler.getHandler(1023, GiftModel.class));
    }

    /**
     * 实现礼物接口
     */


    public static void GiftRealize(AsyncHttpClient mClient,
                                BaseAsyncHttpResponseHandler handler,int giftRecordId,int num) {
        Request request = Request
                .createRequest(Config.API, "gift/realize");
        // Takes a giftRecordId rather than the giftId used by GiveGift and GiftWish; it and num
        // are both sent unconditionally.
        request.addParameter("giftRecordId", giftRecordId);
        request.addParameter("num", num);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(),
                handler.getHandler(1025, SuccModel.class));
    }

    /**
     * 删除礼物
     */


    public static void GiftDel(AsyncHttpClient mClient,
                                   BaseAsyncHttpResponseHandler handler,int giftRecordId) {
        Request request = Request
                .createRequest(Config.API, "gift/del");
        // giftRecordId is the only parameter and is always posted; the reply is parsed as
        // SuccModel like the other action calls.
        request.addParameter("giftRecordId", giftRecordId);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(),
                handler.getHandler(1026, SuccModel.class));
    }


    /**
     * 我的兑换接口
     */


    public static void MyExchange(AsyncHttpClient mClient,
                               BaseAsyncHttpResponseHandler handler, long lastTime) {
        Request request = Request
                .createRequest(Config.API, "gift/my/exchange");
        // Unlike the other lastTime calls in this file, lastTime is always posted here, so 0 is
        // sent as the value 0.
        request.addParameter("lastTime", lastTime);
        BaseApi.addHeader(mClient);
        // The reply is parsed as SuccModel, not GiftModel.
        mClient.post(request.getUrl(), request.getRequestParams(),
                handler.getHandler(10007009, SuccModel.class));
    }

    /**
     *礼物兑换泡泡接口
     */


    public static void ExchangeBubble(AsyncHttpClient mClient,
                                  BaseAsyncHttpResponseHandler handler, String giftGiveIds) {
        Request request = Request
                .createRequest(Config.API, "gift/exchange/bubble");
        // giftGiveIds goes out as a single string, so any joining of several ids into it is left
        // to the caller.
        request.addParameter("giftGiveIds", giftGiveIds);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(),
                handler.getHandler(10007010, SuccModel.class));
    }


    /**
     *我的已实现礼物记录接口
     */


    public static void RealizeMy(AsyncHttpClient mClient,
                                      BaseAsyncHttpResponseHandler handler, long lastTime) {
        Request request = Request
                .createRequest(Config.API, "gift/realize/my");
        // Follows the same zero-means-omit rule for lastTime as GiftMyList.
        if (lastTime != 0)
            request.addParameter("lastTime", lastTime);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(),
                handler.getHandler(1146, GiftModel.class));
    }


    /**
     *他人已实现礼物记录接口
     */


    public static void RealizeOther(AsyncHttpClient mClient,
                                 BaseAsyncHttpResponseHandler handler, int userId,long lastTime) {
        Request request = Request
                .createRequest(Config.API, "gift/realize/other");
        // userId is required and always sent, while lastTime is optional under the zero rule. The
        // if below governs only the next statement, whatever its indentation.
        request.addParameter("userId", userId);
        if (lastTime != 0)
        request.addParameter("lastTime", lastTime);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(),
                handler.getHandler(1147, GiftModel.class));
    }



}
