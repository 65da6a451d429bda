/*
 * Static wrappers that send the app's seat-booking requests to the Config.API server, one endpoint
 * per method under place/locate, place/card or user/locate_invite. Each method builds a Request
 * for its path, adds the caller's values as parameters, lets BaseApi.addHeader set headers on the
 * shared AsyncHttpClient, and posts. Nothing is returned: loopj's post runs asynchronously, and
 * the reply reaches the caller through the callback that handler.getHandler builds from a numeric
 * code and the model class for that endpoint. The class keeps no state of its own, because the
 * client and the handler belong to the caller.
 */
package com.solbevia.yuezu.api;

import com.solbevia.yuezu.model.GoodsModel;
import com.solbevia.yuezu.model.LocateInviteModel;
import com.solbevia.yuezu.model.LocateOrederSuccModel;
import com.solbevia.yuezu.model.PlaceLocateModel;
import com.solbevia.yuezu.model.PositionModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.network.Request;
import com.solbevia.yuezu.utils.Config;
import com.loopj.android.http.AsyncHttpClient;

/**
 * 座位
 */
public class LocationApi {
	/**
	 * 座位列表
	 * @param mClient
	 * @param handler
	 * @param placeId
	 */
	public static void SeatsList(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler,int placeId) {
		// Request.createRequest joins the Config.API base with the endpoint path. The URL and the
		// parameter set it collects are read back through getUrl and getRequestParams when
		// posting.
		Request request = Request.createRequest(Config.API, "place/locate/seats");
		request.addParameter("placeId", placeId);

		// BaseApi.addHeader works on the client rather than on the request, so it must run before
		// post for this request to carry what it sets.
		BaseApi.addHeader(mClient);
		// getHandler receives the code 1005 and PositionModel.class and returns the callback for
		// this call. post returns at once, and the parsed reply arrives in that callback later.
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1005, PositionModel.class));
	}



	/**
	 * 预定座位
	 * @param mClient
	 * @param handler
	 * @param seatId
	 * @param arriveDate
	 * @param adviserId
	 * @param actualUserName
	 * @param actualUserMobile
	 * @param userIds
	 * @param beautyIds
	 * @param beautyGoodsNums
	 * @param goodsNos
	 * @param goodsNums
	 */
	public static void placeLocateSubmit(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, String seatId,
			String arriveDate, int adviserId, String actualUserName,
			String actualUserMobile, String userIds, String beautyIds,
			String beautyGoodsNums,  String goodsNos, String goodsNums) {
		// No argument is checked or skipped here, and every value is posted as given. Two keys
		// differ from the Java names: actualUserName goes out as realName and actualUserMobile as
		// contact. The id and quantity lists travel as single strings, so the caller must encode
		// them.
		Request request = Request.createRequest(Config.API,
				"place/locate/submit");
		request.addParameter("seatId", seatId);
		request.addParameter("arriveDate", arriveDate);
		request.addParameter("adviserId", adviserId);
		request.addParameter("realName", actualUserName);
		request.addParameter("contact", actualUserMobile);
		request.addParameter("userIds", userIds);
		request.addParameter("beautyIds", beautyIds);
		request.addParameter("beautyGoodsNums", beautyGoodsNums);
		request.addParameter("goodsNos", goodsNos);
		request.addParameter("goodsNums", goodsNums);

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1119,
						LocateOrederSuccModel.class));
	}
	
	/**
	 * 退出/取消预定酒所
	 * @param mClient
	 * @param handler
	 * @param locateNo
	 * @param reamrk
	 */
	public static void placeLocateExit(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, String locateNo,
			String reamrk) {
		// locateNo picks the booking to exit or cancel. The remark is sent under the key reamrk,
		// spelled the same as the parameter.
		Request request = Request.createRequest(Config.API,
				"/place/locate/exit");
		request.addParameter("locateNo", locateNo);
		request.addParameter("reamrk", reamrk);

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1140, SuccModel.class));
	}
	/**
	 * 删除操作记录
	 */
	public static void placeLocateDel(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, String locateNo) {
		// Only locateNo is sent. Like exit, the reply is read as the generic SuccModel, but under
		// its own code 1141.
		Request request = Request.createRequest(Config.API,
				"/place/locate/del");
		request.addParameter("locateNo", locateNo);

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1141, SuccModel.class));
	}



	/**
	 * 酒水列表
	 * @param mClient
	 * @param handler
	 * @param placeId
	 * @param lastTime
	 * @param type
	 */
	public static void placeWineList(AsyncHttpClient mClient,
							 BaseAsyncHttpResponseHandler handler, int placeId,long lastTime,int type) {
		// placeId and lastTime are always added, even when lastTime is 0.
		Request request = Request.createRequest(Config.API, "place/locate/goods/list");
		request.addParameter("placeId", placeId);
		request.addParameter("lastTime", lastTime);
		// type 0 means no type filter and leaves the key out. A call with (7, 0, 0) posts
		// placeId=7 and lastTime=0 only, while type 2 adds type=2.
		if(type!=0){
			request.addParameter("type", type);
		}

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1118, GoodsModel.class));
	}

	/**
	 * 获取一条预定记录
	 * @param mClient
	 * @param handler
	 * @param locateNo
	 */
	public static void placeLocateDetail(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, String locateNo) {
		Request request = Request.createRequest(Config.API, "place/locate/detail");
		request.addParameter("locateNo", locateNo);

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1121, PlaceLocateModel.class));
	}

	/**
	 * 进行中的酒所预定操作
	 * @param mClient
	 * @param handler
	 * @param lastTime
	 */
	public static void placeLocateHas(AsyncHttpClient mClient,
                                      BaseAsyncHttpResponseHandler handler, long lastTime) {
		Request request = Request.createRequest(Config.API, "place/locate/has");
		// lastTime 0 omits the key, so a call with 0 posts an empty parameter set, and a call with
		// 1500 posts lastTime=1500.
		if(lastTime != 0){
			request.addParameter("lastTime", lastTime);
		}

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1157, PlaceLocateModel.class));
	}

	/**
	 * 完成或退出的酒所预定操作
	 * @param mClient
	 * @param handler
	 * @param lastTime
	 */
	public static void placeLocateHistory(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, long lastTime) {
		// The optional lastTime works as in placeLocateHas; only the path and code 1158 differ,
		// and the reply is again a PlaceLocateModel.
		Request request = Request.createRequest(Config.API, "place/locate/history");
		if(lastTime != 0){
			request.addParameter("lastTime", lastTime);
		}

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1158, PlaceLocateModel.class));
	}

	/**
	 * 未付款的酒所预定操作
	 * @param mClient
	 * @param handler
	 * @param lastTime
	 */
	public static void placeLocateUnpaid(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, long lastTime) {
		// The optional lastTime works the same way here, with code 1159.
		Request request = Request.createRequest(Config.API, "place/locate/unpaid");
		if(lastTime != 0){
			request.addParameter("lastTime", lastTime);
		}

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1159, PlaceLocateModel.class));
	}
	/**
	 * 该酒所是否有入住客户
	 * @param mClient
	 * @param handler
	 * @param placeId
	 * @param lastTime
	 */
	public static void placeLocateInto(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler,int placeId, long lastTime) {
		// placeId is always sent, and lastTime only when nonzero, so a call with (3, 0) posts
		// placeId=3 alone.
		Request request = Request.createRequest(Config.API, "place/locate/into");
		request.addParameter("placeId", placeId);
		if(lastTime != 0){
			request.addParameter("lastTime", lastTime);
		}

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1160, PlaceLocateModel.class));
	}

	/**
	 * 提前开房间
	 * @param mClient
	 * @param handler
	 * @param placeId
	 */
	public static void placeLocateOpenRoom(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler,int placeId) {
		// Only placeId is sent; the reply is read as PlaceLocateModel under code 1161.
		Request request = Request.createRequest(Config.API, "place/locate/open_room");
	    request.addParameter("placeId", placeId);


		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1161, PlaceLocateModel.class));
	}

    /**
     * 为好友订房成功列表
     * @param mClient
     * @param handler
     * @param placeId
     */

    public static void userLocateInviteList(AsyncHttpClient mClient,
                                           BaseAsyncHttpResponseHandler handler,int placeId) {
        // Posts to the same user/locate_invite/list path as userlocateInviteList below, but sends
        // placeId instead of lastTime. The two method names differ only in the case of one letter,
        // so check which one a caller means.
        Request request = Request.createRequest(Config.API, "user/locate_invite/list");
        request.addParameter("placeId", placeId);


        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(),
                handler.getHandler(1161, PlaceLocateModel.class));
    }

	/**
	 * 会员卡支付
	 * @param mClient
	 * @param handler
	 * @param userCardId
	 * @param RechargeNo
	 * @param money
	 */
	public static void placeCardPay(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, String userCardId, String  RechargeNo, int money) {
		// The RechargeNo argument goes out under the lowercase key rechargeNo. money is an int
		// here, so no fractional amount can be passed, unlike the double amounts in PayApi.
		Request request = Request.createRequest(Config.API, "place/card/pay");
		request.addParameter("userCardId", userCardId);
		request.addParameter("rechargeNo", RechargeNo);
		request.addParameter("money", money);

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1184, SuccModel.class));
	}


	/**
	 * 使用第三方支付后成功后调用该接口
	 * @param mClient
	 * @param handler
	 * @param orderCode
	 */
	public static void placeLocatePayCall(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String orderCode) {
		Request request = Request.createRequest(Config.API, "place/locate/pay/call");
		// The caller's orderCode is sent under the key orderNo.
		request.addParameter("orderNo", orderCode);

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1162, SuccModel.class));
	}

	/**
	 * 我的邀请列表(好友邀请订房)
	 * @param mClient
	 * @param handler
	 * @param lastTime  更新时间戳
	 */
	public static void userlocateInviteList(AsyncHttpClient mClient,
											BaseAsyncHttpResponseHandler handler, long lastTime) {
		Request request = Request.createRequest(Config.API, "user/locate_invite/list");
		// lastTime is always added here, including 0, unlike the placeLocate list calls, which
		// drop a zero lastTime.
		request.addParameter("lastTime", lastTime);



		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1201,
						LocateInviteModel.class));
	}


	/**
	 * 拒绝或同意邀请接口
	 * @param mClient
	 * @param handler
	 * @param inviteId
	 * @param state 状态
	 */
	public static void userlocateInviteDeal(AsyncHttpClient mClient,
											BaseAsyncHttpResponseHandler handler, int inviteId , int state) {
		Request request = Request.createRequest(Config.API, "user/locate_invite/deal");
		// inviteId and state are posted as given; no range check is made on state here.
		request.addParameter("inviteId", inviteId );
		request.addParameter("state", state);



		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1202,
						SuccModel.class));
	}

}
