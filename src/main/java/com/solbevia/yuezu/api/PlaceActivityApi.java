/*
 * Reads and updates venue activities on the Config.API server. Listing and detail are by placeId,
 * Comment, CommentList, Great and Shares are by activityId, and All lists across venues with sort
 * and distance filters. Each method builds a Request, adds parameters, runs BaseApi.addHeader on
 * the client and posts asynchronously, and the reply is parsed into the model class given to
 * handler.getHandler. Several numeric parameters treat 0 as "not set" and leave their key out of
 * the request.
 */
package com.solbevia.yuezu.api;

import com.solbevia.yuezu.model.MsgModel;
import com.solbevia.yuezu.model.PlaceActivityDetailModel;
import com.solbevia.yuezu.model.PlaceActivityModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.network.Request;
import com.solbevia.yuezu.utils.Config;
import com.loopj.android.http.AsyncHttpClient;

/**
 * 酒所活动
 */
public class PlaceActivityApi {
	public static void List(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeId, long lastTime) {
		Request request = Request
				.createRequest(Config.API, "place/activity/list");
		request.addParameter("placeId", placeId);
		// lastTime 0 is left out, so a call with (5, 0) posts placeId=5 only.
		if(lastTime != 0){
			request.addParameter("lastTime", lastTime);
		}

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1064, PlaceActivityModel.class));
	}

	public static void Detail(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeId, long lastTime) {
		Request request = Request
				.createRequest(Config.API, "place/activity/detail");
		// Detail also keys on placeId and an optional lastTime, not on an activityId.
		request.addParameter("placeId", placeId);
		if(lastTime != 0){
			request.addParameter("lastTime", lastTime);
		}

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1068, PlaceActivityDetailModel.class));
	}

	public static void Comment(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int activityId,
			String content, int replyUserId) {
		Request request = Request
				.createRequest(Config.API, "place/activity/comment");
		request.addParameter("activityId", activityId);
		request.addParameter("content", content);
		// replyUserId 0 omits the key. Any other value is sent along with activityId and content.
		if(replyUserId != 0){
			request.addParameter("replyUserId", replyUserId);
		}

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1065, SuccModel.class));
	}
	
	public static void CommentList(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int activityId, long lastTime) {
		Request request = Request
				.createRequest(Config.API, "place/activity/comment/list");
		request.addParameter("activityId", activityId);
		// lastTime is always sent here, even when 0, unlike List and Detail.
		request.addParameter("lastTime", lastTime);


		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1185, MsgModel.class));
	}

	public static void Great(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int activityId) {
		Request request = Request
				.createRequest(Config.API, "place/activity/great");
		// Great and Shares send only activityId, and each expects a SuccModel reply.
		request.addParameter("activityId", activityId);

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1066, SuccModel.class));
	}

	public static void Shares(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int activityId) {
		Request request = Request
				.createRequest(Config.API, "place/activity/shares");
		request.addParameter("activityId", activityId);

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1067, SuccModel.class));
	}


	/**
	 * 获取全部的活动
	 * @param mClient
	 * @param handler
	 * @param lastTime
	 * @param sortType
	 * @param distance
	 */
	public static void All(AsyncHttpClient mClient,
											BaseAsyncHttpResponseHandler handler, long lastTime,int sortType, double distance) {
		Request request = Request
				.createRequest(Config.API, "place/activity/all");
		// Each filter is dropped when it equals 0. With lastTime 0, sortType 2 and distance 0.0,
		// only sortType=2 is posted, and with all three at 0 the request has no parameters.
		if(lastTime != 0){
			request.addParameter("lastTime", lastTime);
		}

		if(sortType != 0){
			request.addParameter("sortType", sortType);
		}

		// distance is compared as a double, so only exactly 0.0 or -0.0 is dropped, and 0.01 is
		// still sent.
		if(distance != 0){
			request.addParameter("distance", distance);
		}

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1188, PlaceActivityModel.class));
	}
}
