/*
 * Posts a userIds string to ryun/userinfo on Config.API after setting headers, and parses the
 * reply as UserModel under code 1107.
 */
package com.solbevia.yuezu.api;

import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.network.Request;
import com.solbevia.yuezu.utils.Config;
import com.loopj.android.http.AsyncHttpClient;

public class RyunApi {

    public static void ryunUserinfo(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String userIds) {
        Request request = Request.createRequest(Config.API,
                "ryun/userinfo");
        // userIds is one string sent as given; any joining of several ids is the caller's job.
        request.addParameter("userIds", userIds);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(),
                handler.getHandler(1107, UserModel.class));
    }

}
