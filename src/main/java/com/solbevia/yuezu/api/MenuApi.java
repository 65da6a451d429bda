/*
 * Queries menus and submits drink orders against the Config.Menu service instead of Config.API.
 * quJiuOrder is the exception and uses Config.MenuWebApp. Every Request has an empty path, so
 * calls on the same base share one URL: for lookups the searchType parameter names the operation,
 * and order posts carry a single JSON string parameter. Lookups go out as GET and submissions as
 * POST. None of these methods calls BaseApi.addHeader, so each request carries only the headers
 * already on the client. Replies come back asynchronously through handler.getHandler, with a reply
 * model for queries and null for the order posts.
 */
package com.solbevia.yuezu.api;

import com.solbevia.yuezu.model.BillNoModel;
import com.solbevia.yuezu.model.MenuClassModel;
import com.solbevia.yuezu.model.MenuIsPayModel;
import com.solbevia.yuezu.model.MenuIsPayMoneyModel;
import com.solbevia.yuezu.model.MenuModel;
import com.solbevia.yuezu.model.MenuPackageDetailModel;
import com.solbevia.yuezu.model.MenuPackageModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.network.Request;
import com.solbevia.yuezu.utils.Config;
import com.loopj.android.http.AsyncHttpClient;

/**
 * 点单
 */
public class MenuApi {

    public static void MenuClassQuery(AsyncHttpClient mClient,
                                      BaseAsyncHttpResponseHandler handler, int OrderMenuType, String IdCard) {
        // OrderMenuType becomes a String by concatenation with "", while IdCard passes through
        // unchanged.
        Request req = Request.createRequest(Config.Menu, "");
        req.addParameter("OrderMenuType", "" + OrderMenuType);
        req.addParameter("IdCard", IdCard);
        // searchType=menuclassquery tells the shared Config.Menu URL which lookup to run.
        req.addParameter("searchType","menuclassquery");

        mClient.get(req.getUrl(), req.getRequestParams(),
                handler.getHandler(999, MenuClassModel.class));
    }

    public static void MenuQuery(AsyncHttpClient mClient,
                                 BaseAsyncHttpResponseHandler handler, int OrderMenuType, String MenuClassID, String RoomID) {
        Request req = Request.createRequest(Config.Menu, "");
        req.addParameter("OrderMenuType", "" + OrderMenuType);
        req.addParameter("MenuClassID", MenuClassID);
        // IdCard is fixed to the literal "000035" here, rather than taken from the caller as in
        // MenuClassQuery.
        req.addParameter("IdCard", "000035");
        req.addParameter("RoomID",RoomID);
        req.addParameter("searchType","menuquery");

        mClient.get(req.getUrl(), req.getRequestParams(),
                handler.getHandler(998, MenuModel.class));
    }

    public static void menupackagequery(AsyncHttpClient mClient,
                                        BaseAsyncHttpResponseHandler handler, String MenuID) {
        // Packages are looked up by MenuID. menupackagedetailsquery below takes a MenuPackageID
        // plus RoomID instead.
        Request req = Request.createRequest(Config.Menu, "");
        req.addParameter("MenuID", MenuID);
        req.addParameter("searchType","menupackagequery");

        mClient.get(req.getUrl(), req.getRequestParams(),
                handler.getHandler(997, MenuPackageModel.class));
    }

    public static void menupackagedetailsquery(AsyncHttpClient mClient,
                                               BaseAsyncHttpResponseHandler handler, String MenuPackageID, String RoomID) {
        Request req = Request.createRequest(Config.Menu, "");
        req.addParameter("MenuPackageID", MenuPackageID);
        req.addParameter("RoomID", RoomID);
        req.addParameter("searchType","menupackagedetailsquery");

        mClient.get(req.getUrl(), req.getRequestParams(),
                handler.getHandler(996, MenuPackageDetailModel.class));
    }

    public static void DemoWeiXOrderMenuPost(AsyncHttpClient mClient,
                                               BaseAsyncHttpResponseHandler handler, String toJsonMy3Model) {
        // From here on createRequestforERP is used instead of createRequest, and the whole order
        // is sent as one toJsonMy3Model string.
        Request req = Request.createRequestforERP(Config.Menu, "");
        // replaceAll renames every occurrence of menuPackageInfo, including any inside values. The
        // pattern has no regex metacharacters, so it matches literally: {"menuPackageInfo":[...]}
        // becomes {"MenuPackageInfo":[...]}. A null argument throws NullPointerException before
        // any request is sent.
        req.addParameter("toJsonMy3Model", toJsonMy3Model.replaceAll("menuPackageInfo", "MenuPackageInfo"));

        // The model passed to getHandler is null, unlike the query methods, which name a reply
        // class.
        mClient.post(req.getUrl(), req.getRequestParams(),
                handler.getHandler(994, null));
    }

    public static void WeiXOrderMenuPost(AsyncHttpClient mClient,
                                             BaseAsyncHttpResponseHandler handler, String toJsonMy3Model) {
        // Payload handling is the same as in DemoWeiXOrderMenuPost; only the handler code, 992
        // rather than 994, differs.
        Request req = Request.createRequestforERP(Config.Menu, "");
        req.addParameter("toJsonMy3Model", toJsonMy3Model.replaceAll("menuPackageInfo", "MenuPackageInfo"));

        mClient.post(req.getUrl(), req.getRequestParams(),
                handler.getHandler(992, null));
    }

    public static void Accountinfoquery(AsyncHttpClient mClient,
                                        BaseAsyncHttpResponseHandler handler, String  RoomID) {
        Request req = Request.createRequestforERP(Config.Menu, "");
        // AccountNo is always sent as an empty string, and the caller supplies only RoomID.
        req.addParameter("AccountNo", "");
        req.addParameter("searchType","accountinfoquery");
        req.addParameter("RoomID",RoomID);

        mClient.get(req.getUrl(), req.getRequestParams(),
                handler.getHandler(993, BillNoModel.class));
    }

    /**
     * This overload uses searchType app_000312 with a caller-chosen QueryType and parses the reply
     * into MenuIsPayModel. MenuIsPayMoney below sends the same request with QueryType fixed at 2
     * but parses into MenuIsPayMoneyModel.
     */
    public static void Accountinfoquery(AsyncHttpClient mClient,
                                        BaseAsyncHttpResponseHandler handler, int QueryType, String RoomID) {
        Request req = Request.createRequestforERP(Config.Menu, "");
        req.addParameter("searchType","app_000312");
        req.addParameter("QueryType", QueryType);
        req.addParameter("RoomID", RoomID);

        mClient.get(req.getUrl(), req.getRequestParams(),
                handler.getHandler(993, MenuIsPayModel.class));
    }


    public static void MenuIsPayMoney(AsyncHttpClient mClient,
                                        BaseAsyncHttpResponseHandler handler, String RoomID) {
        Request req = Request.createRequestforERP(Config.Menu, "");
        req.addParameter("searchType","app_000312");
        req.addParameter("QueryType", 2);
        req.addParameter("RoomID", RoomID);

        mClient.get(req.getUrl(), req.getRequestParams(),
                handler.getHandler(993, MenuIsPayMoneyModel.class));
    }


    public static void quJiuOrder(AsyncHttpClient mClient,
                                        BaseAsyncHttpResponseHandler handler, String quJiuOrder) {
        // This is the only method that posts to Config.MenuWebApp. Its JSON gets the same
        // menuPackageInfo renaming as the order posts, and null likewise throws before sending.
        Request req = Request.createRequestforERP(Config.MenuWebApp, "");
        req.addParameter("quJiuOrder", quJiuOrder.replaceAll("menuPackageInfo", "MenuPackageInfo"));

        mClient.post(req.getUrl(), req.getRequestParams(),
                handler.getHandler(993, null));
    }


}
