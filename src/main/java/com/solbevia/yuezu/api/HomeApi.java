/*
 * Static helpers for the place, activity, help and indiana endpoints, each sending one
 * asynchronous POST. Each builds a Request from Config.API plus a path, adds optional form
 * parameters, applies BaseApi.addHeader to the shared client, then posts. The handler comes from
 * handler.getHandler, keyed by a method-specific integer and a model class. Optional inputs are
 * dropped rather than sent when they hold a marker value: null or empty strings, 0 for lastTime,
 * distance, avgMoney and greatNum, and -1 for heatNum.
 */
package com.solbevia.yuezu.api;

import com.solbevia.yuezu.model.PlaceActivityModel;
import com.solbevia.yuezu.model.PlaceInteractIndianaModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.model.SlideShowModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.network.Request;
import com.solbevia.yuezu.utils.Config;
import com.loopj.android.http.AsyncHttpClient;

public class HomeApi {


	/**
	 * 城市列表接口
	 */
	 public static void placeCity(AsyncHttpClient mClient,
	                                   BaseAsyncHttpResponseHandler handler) {
        // Takes no parameters; the reply is parsed as SlideShowModel, the same model the two help
        // calls use.
        Request request = Request.createRequest(Config.API, "place/city");
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(),
                handler.getHandler(10101002, SlideShowModel.class));
    }

	/**
     * 最新
     */
    public static void placeNewest(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String placeName, String city, long lastTime, String category) {
        Request request = Request.createRequest(Config.API, "place/newest");
        // Each string filter needs both checks: the null test guards the equals call, and "" is
        // treated as absent. For example, placeName="", city="X", lastTime=0, category=null posts
        // only city=X.
        if (placeName != null && !placeName.equals("")) {
            request.addParameter("placeName", placeName);
        }
        if (city != null && !city.equals("")) {
            request.addParameter("city", city);
        }
        if (lastTime != 0) {
            request.addParameter("lastTime", lastTime);
        }
        if (category != null && !category.equals("")) {
            request.addParameter("category", category);
        }
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(),
                handler.getHandler(10101003, PlaceModel.class));
    }

	/**
	 * 热门
	 */
	public static void placeHeat(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String placeName, String city, int heatNum, String category) {
		Request request = Request.createRequest(Config.API, "place/heat");
		if (placeName != null && !placeName.equals("")) {
			request.addParameter("placeName", placeName);
		}
		if (city != null && !city.equals("")) {
			request.addParameter("city", city);
		}
		// heatNum uses -1, not 0, as its absent marker, so heatNum=0 is still posted. Callers that
		// want no heat filter must pass -1.
		if (heatNum != -1) {
			request.addParameter("heatNum", heatNum);
		}
		if (category != null && !category.equals("")) {
			request.addParameter("category", category);
		}
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10101004, PlaceModel.class));
	}

	/**
	 * 搜索
	 */
	public static void placeSearch(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String placeName, String city, String category, int heatNum, double distance, long lastTime, double avgMoney, String sortType) {
		Request request = Request.createRequest(Config.API, "place/search");
		if (placeName != null && !placeName.equals("")) {
			request.addParameter("placeName", placeName);
		}
		if (city != null && !city.equals("")) {
			request.addParameter("city", city);
		}
		if (category != null && !category.equals("")) {
			request.addParameter("category", category);
		}
		// Same -1 marker as placeHeat. Each of the eight filters in this method is checked on its
		// own, so any mix of them can be sent.
		if (heatNum != -1) {
			request.addParameter("heatNum", heatNum);
		}
		// distance and avgMoney are doubles compared exactly with 0, so only a value of exactly
		// 0.0 is dropped; 0.5, for example, is sent.
		if (distance != 0){
			request.addParameter("distance",distance);
		}
		if (lastTime != 0) {
			request.addParameter("lastTime", lastTime);
		}
		if (avgMoney != 0) {
			request.addParameter("avgMoney", avgMoney);
		}
		// sortType follows the same null-or-empty rule as the other strings.
		if (sortType != null && !sortType.equals("")){
			request.addParameter("sortType",sortType);
		}
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10101005, PlaceModel.class));
	}
	/**
	 * 首页接口活动精选
	 * @param mClient
	 * @param handler
	 * @param greatNum
	 */
	public static void placeActivityChoice(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int greatNum){
		Request request = Request.createRequest(Config.API,"place/activity/choice");
		// greatNum is sent only when it is nonzero; with 0 the request carries no parameters.
		if(0!=greatNum){
			request.addParameter("greatNum", greatNum);
		}
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(10102001, PlaceActivityModel.class));
	}



	/**
	 * 首页接口活动专区
	 * @param mClient
	 * @param handler
	 */
	public static void placeactivityZone(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler){
		// Takes no parameters; the reply uses the same PlaceActivityModel as placeActivityChoice.
		Request request = Request.createRequest(Config.API,"place/activity/zone");
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(10102002, PlaceActivityModel.class));
	}

	/**
	 * 获取枚举库
	 * @param mClient
	 * @param handler
	 * @param type
	 */
	public static void helpEnumLibrary(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int type){
		Request request = Request.createRequest(Config.API,"help/enum_library");
		// type is always sent. helpSlideshow uses the same parameter name, but each call hits its
		// own path and handler integer.
		request.addParameter("type", type);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(10014003, SlideShowModel.class));
	}

	/**
	 * 获取轮播图的接口
	 * @param mClient
	 * @param handler
	 * @param type
	 */
	public static void helpSlideshow(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int type){
		Request request = Request.createRequest(Config.API,"help/slideshow");
		request.addParameter("type", type);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(10014004, SlideShowModel.class));
	}
	
	/**
	 * 全部夺宝
	 */
	public static void interactIndianaAll(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, long lastTime) {
		Request request = Request.createRequest(Config.API, "interact/indiana/all");
		// A zero lastTime is omitted, matching placeNewest.
		if (lastTime != 0) {
			request.addParameter("lastTime", lastTime);
		}
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10105002, PlaceInteractIndianaModel.class));
	}
	
	/**
	 * 首页夺宝
	 */
	public static void interactIndianaHome(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {
		// Takes no parameters; the reply uses the same PlaceInteractIndianaModel as
		// interactIndianaAll.
		Request request = Request.createRequest(Config.API, "interact/indiana/home");
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10105003, PlaceInteractIndianaModel.class));
	}

}
