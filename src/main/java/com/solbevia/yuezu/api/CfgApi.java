/*
 * Wraps the configuration lookups as static GET calls. Each call builds a Request from Config.API
 * plus a fixed path and sends its URL and parameters through the given AsyncHttpClient. It passes
 * handler.getHandler an int code together with the model class the response is parsed into, so the
 * caller's handler receives results for each lookup. Only versionLatest adds a query parameter and
 * calls BaseApi.addHeader; the other methods send the request without adding headers.
 */
package com.solbevia.yuezu.api;

import com.solbevia.yuezu.model.CfgApiAllModel;
import com.solbevia.yuezu.model.VersionModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.network.Request;
import com.solbevia.yuezu.utils.Config;
import com.loopj.android.http.AsyncHttpClient;

public class CfgApi {

    /**
     * 版本最新
     * @param mClient
     * @param handler
     */
    public static void versionLatest(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler)
    {
        Request request = Request.createRequest(Config.API, "version/latest");
        // Tells the server which platform the latest version is requested for.
        request.addParameter("deviceType", "android");
        // Headers are added before get so the token and device headers go out with this request.
        BaseApi.addHeader(mClient);
        mClient.get(request.getUrl(), request.getRequestParams(), handler
                .getHandler(10015001, VersionModel.class));
    }

    /**
     * 用户性格类型
     * @param mClient
     * @param handler
     */
    public static void UserCharacterType(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler)
    {
        // Unlike versionLatest, no BaseApi.addHeader call is made before sending, and the response
        // is parsed as CfgApiAllModel.
        Request request = Request.createRequest(Config.API, "cfg/user/character/type");
        mClient.get(request.getUrl(), request.getRequestParams(), handler
                .getHandler(10015001, CfgApiAllModel.class));
    }

    /**
     * 用户血型
     * @param mClient
     * @param handler
     */
    public static void UserBloodType(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler)
    {
        // The blood type list is requested with code 1036 and parsed as CfgApiAllModel.
        Request request = Request.createRequest(Config.API, "cfg/user/blood/type");
        mClient.get(request.getUrl(), request.getRequestParams(), handler
                .getHandler(1036, CfgApiAllModel.class));
    }

    /**
     * 动态查看权限类型
     * @param mClient
     * @param handler
     */
    public static void DynamicLookType(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler)
    {
        // The dynamic view permission types use code 1029.
        Request request = Request.createRequest(Config.API, "cfg/dynamic/look/type");
        mClient.get(request.getUrl(), request.getRequestParams(), handler
                .getHandler(1029, CfgApiAllModel.class));
    }

    /**
     * 动态付费协议
     * @param mClient
     * @param handler
     */
    public static void DynamicPayAgreement(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler)
    {
        // The dynamic payment agreement uses code 1030 and takes no parameters.
        Request request = Request.createRequest(Config.API, "cfg/dynamic/pay/agreement");
        mClient.get(request.getUrl(), request.getRequestParams(), handler
                .getHandler(1030, CfgApiAllModel.class));
    }

    /**
     * 动态类型
     * @param mClient
     * @param handler
     */
    public static void DynamicType(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler)
    {
        // The dynamic types use code 1031.
        Request request = Request.createRequest(Config.API, "cfg/dynamic/type");
        mClient.get(request.getUrl(), request.getRequestParams(), handler
                .getHandler(1031, CfgApiAllModel.class));
    }

    /**
     * 动态拼酒协议
     * @param mClient
     * @param handler
     */
    public static void DynamicWineAgreement(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler)
    {
        // The dynamic wine agreement uses code 1032.
        Request request = Request.createRequest(Config.API, "cfg/dynamic/wine/agreement");
        mClient.get(request.getUrl(), request.getRequestParams(), handler
                .getHandler(1032, CfgApiAllModel.class));
    }

    /**
     * 场所活动类型
     * @param mClient
     * @param handler
     */
    public static void PlaceActivityType(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler)
    {
        // The place activity types use code 1033.
        Request request = Request.createRequest(Config.API, "cfg/place/activity/type");
        mClient.get(request.getUrl(), request.getRequestParams(), handler
                .getHandler(1033, CfgApiAllModel.class));
    }

    /**
     * 场所业务类型
     * @param mClient
     * @param handler
     */
    public static void PlaceBusinessType(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler)
    {
        // The place business types use code 1034.
        Request request = Request.createRequest(Config.API, "cfg/place/business/type");
        mClient.get(request.getUrl(), request.getRequestParams(), handler
                .getHandler(1034, CfgApiAllModel.class));
    }

    /**
     * 场所优免类型
     * @param mClient
     * @param handler
     */
    public static void PlaceVoucherType(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler)
    {
        // The place voucher types use code 1035, and like the other cfg calls it adds no headers
        // itself.
        Request request = Request.createRequest(Config.API, "cfg/place/voucher/type");
        mClient.get(request.getUrl(), request.getRequestParams(), handler
                .getHandler(1035, CfgApiAllModel.class));
    }

}
