/*
 * Static helpers for the place-interaction endpoints: red bags and coupons, bets, and indiana
 * entries, including submission and payment. Each method builds a Request from Config.API and a
 * path, adds its form fields and applies BaseApi.addHeader to the shared client. It then posts
 * asynchronously with a callback from handler.getHandler that carries a method-specific integer
 * and the reply model. Unlike GiftApi and HomeApi, most calls here post lastTime unconditionally,
 * so 0 is sent. Only interactRedBagsInfo drops a zero lastTime, and the prize and partaker calls
 * drop a zero placeId instead.
 */
package com.solbevia.yuezu.api;

import com.solbevia.yuezu.model.PlaceInteractBetDetailModel;
import com.solbevia.yuezu.model.PlaceInteractBetSuccessModel;
import com.solbevia.yuezu.model.PlaceInteractIndianaModel;
import com.solbevia.yuezu.model.PlaceInteractIndianaRecordModel;
import com.solbevia.yuezu.model.PlaceInteractModel;
import com.solbevia.yuezu.model.PlaceInteractRedBagDetailsModel;
import com.solbevia.yuezu.model.PlaceInteractRedBagTotalModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.network.Request;
import com.solbevia.yuezu.utils.Config;
import com.loopj.android.http.AsyncHttpClient;

public class InteractionApi {

	/**
	 * 探店详情-互动列表
	 */
	public static void placeInteract(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int placeId) {
		// placeId is required and always sent; the reply is parsed as PlaceInteractModel.
		Request request = Request.createRequest(Config.API, "place/interact");
		request.addParameter("placeId", placeId);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1163, PlaceInteractModel.class));
	}

	/**
	 * 探店红包 --地图 列表
	 */
	public static void interactRedBagsList(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int placeId, long lastTime) {
		Request request = Request.createRequest(Config.API, "interact/red_bags/list");
		request.addParameter("placeId", placeId);
		// lastTime is posted even when it is 0.
		request.addParameter("lastTime", lastTime);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1164, SuccModel.class));
	}
	
	/**
	 * 领取优惠券及获取随机红包金额
	 */
	public static void interactRedBagsReceive(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int couponsId) {
		// Sends only couponsId. The reply shares PlaceInteractRedBagDetailsModel with
		// interactRedBagsInfo, so one model class serves both calls.
		Request request = Request.createRequest(Config.API, "interact/red_bags/receive");
		request.addParameter("couponsId", couponsId);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1165, PlaceInteractRedBagDetailsModel.class));
	}
	

	/**
	 * 收红包后的红包详情
	 */
	public static void interactRedBagsInfo(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int couponsId, long lastTime) {
		// The path sits under coupons/ rather than interact/, though it takes the same couponsId
		// as the receive call.
		Request request = Request.createRequest(Config.API, "coupons/redbag_info");
		request.addParameter("couponsId", couponsId);

		// This is the one lastTime in this file that is omitted when zero: couponsId=7 with
		// lastTime=0 posts only couponsId=7.
		if (lastTime != 0) {
			request.addParameter("lastTime", lastTime);
		}

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1166, PlaceInteractRedBagDetailsModel.class));
	}

	/**
	 * 我的红包
	 */
	public static void interactRedBagsTotal(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int couponsId) {
		// Sends couponsId and parses the reply as PlaceInteractRedBagTotalModel.
		Request request = Request.createRequest(Config.API, "coupons/redbag_my");
		request.addParameter("couponsId", couponsId);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10086, PlaceInteractRedBagTotalModel.class));
	}
	
	/**
	 * 探店竞猜 --列表
	 */
	public static void interactBetList(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int placeId, long lastTime) {
		Request request = Request.createRequest(Config.API, "interact/bet/list");
		request.addParameter("placeId", placeId);
		// As with the red bag list, lastTime is posted unconditionally.
		request.addParameter("lastTime", lastTime);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1167, SuccModel.class));
	}
	
	/**
	 * 竞猜结果
	 */
	public static void interactBetRecord(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int betId, String luckyNo) {
		Request request = Request.createRequest(Config.API, "interact/bet/record");
		request.addParameter("betId", betId);
		// luckyNo is a String and is added with no null or empty check.
		request.addParameter("luckyNo", luckyNo);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1168, PlaceInteractBetSuccessModel.class));
	}
	
	/**
	 * 我的竞猜列表
	 */
	public static void interactBetMy(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, long lastTime) {
		Request request = Request.createRequest(Config.API, "interact/bet/my");
		// The only parameter is lastTime, and it is always sent, including 0.
		request.addParameter("lastTime", lastTime);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1169, SuccModel.class));
	}
	

	/**
	 * 竞猜详情
	 */
	public static void interactBetInfo(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int betId) {
		Request request = Request.createRequest(Config.API, "interact/bet/info");
		// betId is always sent; the reply is parsed as PlaceInteractBetDetailModel.
		request.addParameter("betId", betId);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1171, PlaceInteractBetDetailModel.class));
	}
	
	/**
	 * 探店夺宝 列表
	 */
	public static void interactIndianaList(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int placeId, long lastTime) {
		Request request = Request.createRequest(Config.API, "interact/indiana/list");
		request.addParameter("placeId", placeId);
		// Both placeId and lastTime are always sent.
		request.addParameter("lastTime", lastTime);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1170, PlaceInteractIndianaModel.class));
	}
	
	/**
	 * 夺宝详情
	 */
	public static void interactIndianaInfo(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int indianaId) {
		Request request = Request.createRequest(Config.API, "interact/indiana/info");
		// indianaId is always sent; the reply reuses PlaceInteractIndianaModel, the model the
		// indiana list calls use.
		request.addParameter("indianaId", indianaId);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1172, PlaceInteractIndianaModel.class));
	}
	
	/**
	 * 夺宝流水
	 */
	public static void interactIndianaRecord(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int indianaId, long lastTime) {
		Request request = Request.createRequest(Config.API, "interact/indiana/record");
		request.addParameter("indianaId", indianaId);
		// indianaId and lastTime are both always sent; the reply is parsed as
		// PlaceInteractIndianaRecordModel.
		request.addParameter("lastTime", lastTime);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1173, PlaceInteractIndianaRecordModel.class));
	}
	

	/**
	 * 购买夺宝
	 */
	public static void interactIndianaSubmit(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int indianaId, int betNum) {
		Request request = Request.createRequest(Config.API, "interact/indiana/submit");
		request.addParameter("indianaId", indianaId);
		// Both values are posted as given. betNum gets no range check here, so zero or negative
		// counts reach the server unchanged.
		request.addParameter("betNum", betNum);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1174, SuccModel.class));
	}
	
	/**
	 * 调用支付
	 */
	public static void interactIndianaPay(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String orderNo, int payChannel) {
		Request request = Request.createRequest(Config.API, "interact/indiana/pay");
		request.addParameter("orderNo", orderNo);
		// orderNo and payChannel are both required and posted as given.
		request.addParameter("payChannel", payChannel);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1175, SuccModel.class));
	}


	/**
	 * 夺宝中奖
	 */
	public static void interactIndianaPrize(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int placeId,long lastTime) {
		Request request = Request.createRequest(Config.API, "interact/indiana/prize");

		// placeId is optional and a value of 0 drops it, while lastTime is always included. So
		// placeId=0 with lastTime=0 posts only lastTime=0.
		if (placeId != 0) {
			request.addParameter("placeId", placeId);
		}

		request.addParameter("lastTime", lastTime);

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1176, PlaceInteractIndianaModel.class));
	}



	/**
	 * 我的参与
	 */
	public static void interactIndianaPartaker(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int placeId,long lastTime) {
		Request request = Request.createRequest(Config.API, "interact/indiana/partaker");

		// Same placeId rule as interactIndianaPrize; the two calls differ only in path and handler
		// integer.
		if (placeId != 0) {
			request.addParameter("placeId", placeId);
		}

		request.addParameter("lastTime", lastTime);

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1177, PlaceInteractIndianaModel.class));
	}



}
