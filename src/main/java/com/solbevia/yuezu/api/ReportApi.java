/*
 * Posts user reports and suggestions to Config.API paths under leave/, after setting the client
 * headers through BaseApi.addHeader. Each call expects a SuccModel reply, and the text argument is
 * sent as "message". The methods keep no state, and each posts one request that returns
 * asynchronously through the given handler.
 */
package com.solbevia.yuezu.api;

import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.network.Request;
import com.solbevia.yuezu.utils.Config;
import com.loopj.android.http.AsyncHttpClient;

public class ReportApi {

    // 举报场所
    public static void leaveReportPlace(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int placeId, String mesage) {
        Request request = Request.createRequest(Config.API, "leave/report/place");
        // The id and message are both sent unconditionally, and the reply arrives under code 1190.
        request.addParameter("placeId", placeId);
        request.addParameter("message", mesage);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(),
                handler.getHandler(1190, SuccModel.class));
    }

    // 举报人
    public static void leaveReportUser(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int userId, String mesage) {
        Request request = Request.createRequest(Config.API, "leave/report/user");
        // This mirrors leaveReportPlace with userId, path leave/report/user and code 1191.
        request.addParameter("userId", userId);
        request.addParameter("message", mesage);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(),
                handler.getHandler(1191, SuccModel.class));
    }

    // 场所提意见。
    public static void leaveProposal(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int placeId, String mesage, String realName, String telephoneNum) {
        Request request = Request.createRequest(Config.API,
                "leave/proposal");
        request.addParameter("placeId", placeId);
        request.addParameter("message", mesage);
        request.addParameter("realName", realName);
        // telephoneNum is sent under the key "contact", alongside realName and the message.
        request.addParameter("contact", telephoneNum);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(),
                handler.getHandler(1192, SuccModel.class));
    }
    // 举报动态
    public static void leaveReportDynamic(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int dynamicid, String text) {
        Request request = Request.createRequest(Config.API, "leave/report/dynamic");
        // The dynamic id and text go under dynamicId and message, and the reply uses code 1193.
        request.addParameter("dynamicId", dynamicid);
        request.addParameter("message", text);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(),
                handler.getHandler(1193, SuccModel.class));
    }

    // 给应用提意见。
    public static void leaveProposalApp(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String mesage, String realName, String telephoneNum) {
        Request request = Request.createRequest(Config.API,
                "leave/proposal/app");
        // This has no place id and carries the same contact fields as leaveProposal; it shares
        // code 1193 with leaveReportDynamic.
        request.addParameter("message", mesage);
        request.addParameter("realName", realName);
        request.addParameter("contact", telephoneNum);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(),
                handler.getHandler(1193, SuccModel.class));
    }

}
