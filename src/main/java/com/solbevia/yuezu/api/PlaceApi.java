/*
 * Wraps the app's place, coupon, member-card, live-stream, menu and rating server calls as static
 * fire-and-forget methods that keep no state of their own. Each method builds a Request from a
 * base URL and a path, adds form parameters, and posts it through the caller's AsyncHttpClient.
 * Most methods call BaseApi.addHeader on that client first. Many optional inputs are dropped when
 * they are zero, null or empty, so the server gets no such key at all. The response goes to a
 * handler obtained from handler.getHandler with an integer code and the model class the reply is
 * parsed into.
 */
package com.solbevia.yuezu.api;

import com.solbevia.yuezu.model.AdviserModel;
import com.solbevia.yuezu.model.ApplyCardModel;
import com.solbevia.yuezu.model.DiscountParentModel;
import com.solbevia.yuezu.model.InteractionSignModel;
import com.solbevia.yuezu.model.LadiesModel;
import com.solbevia.yuezu.model.LiveModel;
import com.solbevia.yuezu.model.LiveRecordModel;
import com.solbevia.yuezu.model.MenuWebClassModel;
import com.solbevia.yuezu.model.MenuWebModel;
import com.solbevia.yuezu.model.MyCardModel;
import com.solbevia.yuezu.model.MyDiscountModel;
import com.solbevia.yuezu.model.MyFollowModel;
import com.solbevia.yuezu.model.PlaceClassifySortModel;
import com.solbevia.yuezu.model.PlaceFollowModel;
import com.solbevia.yuezu.model.PlaceIntoModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.model.PlaceNewDiscountModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.VipCardLogModel;
import com.solbevia.yuezu.model.VipCardMsgModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.network.Request;
import com.solbevia.yuezu.utils.Config;
import com.loopj.android.http.AsyncHttpClient;

public class PlaceApi {

	/**
	 * 场所列表
	 * 
	 * @param mClient
	 * @param handler
	 * @param distance
	 *            距离
	 * @param city
	 *            所在城市
	 * @param placeclass
	 *            场所类型
	 * @param keyword
	 *            场所名称
	 */
	public static void List(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, double distance, String city,
			String placeclass, String keyword) {
		// The base Config.API is joined with a relative path by Request.createRequest; the later
		// parameters become the POST form body.
		Request request = Request.createRequest(Config.API, "place/list");
		// A distance of exactly 0 sends no distance key, while 5.0 sends distance=5.0.
		if (distance != 0)
			request.addParameter("distance", distance);
		// Null, "" and "全国" all leave out the city key, so only a named city is sent.
		if (city != null && !city.equals("") && !city.equals("全国"))
			request.addParameter("city", city);
		// The place type is sent under the key "category" and the keyword under "placeName", each
		// only when non-null and non-empty.
		if (placeclass != null && !placeclass.equals(""))
			request.addParameter("category", placeclass);
		if (keyword != null && !keyword.equals(""))
			request.addParameter("placeName", keyword);
		// The headers are set on the shared client before post, so this request carries them; the
		// other calls in this class follow the same order.
		BaseApi.addHeader(mClient);
		// The post returns at once; the reply reaches the caller later through the handler built
		// for code 1000 and PlaceModel.
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1000, PlaceModel.class));
	}

	public static void AdvisterList(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeid, long lastTime) {
		Request request = Request.createRequest(Config.API,
				"/place/adviser/list");
		// placeId is always sent, including 0.
		request.addParameter("placeId", placeid);
		// A nonzero lastTime is sent under the key "popularity"; 0 omits it.
		if (lastTime != 0)
			request.addParameter("popularity", lastTime);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1001, AdviserModel.class));
	}

	public static void AdvisterPopularityList(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeid) {
		Request request = Request.createRequest(Config.API,
				"place/adviser/popularity");
		// Only placeId is sent; the reply parses into the same AdviserModel as AdvisterList but
		// under code 1002.
		request.addParameter("placeId", placeid);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1002, AdviserModel.class));
	}

	public static void LadiesList(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeid, long lastTime,
			String timetag) {
		Request request = Request.createRequest(Config.API, "place/beauty/list");
		request.addParameter("placeId", placeid);
		// lastTime is omitted at 0, and timetag is omitted only when null. An empty timetag is
		// still sent as arriveDate="", unlike the empty checks in List.
		if (lastTime != 0)
			request.addParameter("lastTime", lastTime);
		if (timetag != null)
			request.addParameter("arriveDate", timetag);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1003, LadiesModel.class));
	}

	public static void LadiesPopularityList(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeid) {
		Request request = Request.createRequest(Config.API,
				"place/beauty/popularity");
		// This differs from LadiesList only in its path and code 1004; it sends no paging or date
		// keys.
		request.addParameter("placeId", placeid);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1004, LadiesModel.class));
	}

	public static void ChoosePlace(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, double distance) {
		Request request = Request.createRequest(Config.API, "place/choose");
		// The distance rule matches List: 0 sends nothing. The reply parses as PlaceModel under
		// code 1006.
		if (distance != 0)
			request.addParameter("distance", distance);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1006, PlaceModel.class));
	}

	public static void MyFollowPlace(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, long lastTime) {
		Request request = Request.createRequest(Config.API, "place/follow/my");
		// A nonzero lastTime is added under the key "distance"; 0 sends no parameters.
		if (lastTime != 0)
			request.addParameter("distance", lastTime);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1007, PlaceFollowModel.class));
	}

	public static void FollowPlace(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeId) {
		Request request = Request.createRequest(Config.API, "place/follow");
		// placeId is sent unconditionally; the reply is a SuccModel under code 1008.
		request.addParameter("placeId", placeId);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1008, SuccModel.class));
	}

	public static void CancleFollowPlace(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeId) {
		Request request = Request.createRequest(Config.API,
				"place/follow/cancel");
		// This is paired with FollowPlace: it uses the same parameter and SuccModel, with the path
		// place/follow/cancel and code 1009.
		request.addParameter("placeId", placeId);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1009, SuccModel.class));
	}

	public static void PlaceCouponsList(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeId, long time) {
		Request request = Request
				.createRequest(Config.API, "place/coupons/list");
		// time is optional (0 omits it), and the reply parses as DiscountParentModel under the
		// code 10005010.
		request.addParameter("placeId", placeId);
		if (time != 0)
			request.addParameter("time", time);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10005010,
						DiscountParentModel.class));
	}

	public static void PlaceCoupons(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeId, long time) {
		// This sends the same keys as PlaceCouponsList but to the path coupons/list, with code
		// 1010.
		Request request = Request.createRequest(Config.API, "coupons/list");
		request.addParameter("placeId", placeId);
		if (time != 0)
			request.addParameter("time", time);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1010, DiscountParentModel.class));
	}

	public static void PlaceMyCoupons(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeId, long lastime) {
		Request request = Request.createRequest(Config.API, "coupons/my");
		// Both filters are optional, so PlaceMyCoupons(c, h, 0, 0) posts coupons/my with an empty
		// form.
		if (placeId != 0)
			request.addParameter("placeId", placeId);
		if (lastime != 0)
			request.addParameter("lastTime", lastime);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1011, PlaceNewDiscountModel.class));
	}

	public static void PlaceReceiveCoupons(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int couponsId) {
		Request request = Request.createRequest(Config.API, "coupons/receive");
		// Only the coupon id is sent; the reply is parsed as PlaceNewDiscountModel under code
		// 1012.
		request.addParameter("couponsId", couponsId);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1012, PlaceNewDiscountModel.class));
	}

	public static void PlaceVipCard(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeId) {
		Request request = Request.createRequest(Config.API,
				"place/usercard/list");
		// The reply parses as VipCardMsgModel under code 1013; PlaceVipCardRule uses the same
		// model with typeId and code 1014.
		request.addParameter("placeId", placeId);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1013, VipCardMsgModel.class));
	}

	public static void PlaceVipCardRule(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int typeId) {
		Request request = Request.createRequest(Config.API,
				"place/usercard/rule");
		request.addParameter("typeId", typeId);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1014, VipCardMsgModel.class));
	}

	public static void placeCardRecharge(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, String cardId, double money) {
		Request request = Request.createRequest(Config.API,
				"place/card/recharge");
		// The card id is passed as a String here. money is always sent, so 0.0 goes out as
		// money=0.0.
		request.addParameter("userCardId", cardId);
		request.addParameter("money", money);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1162, ApplyCardModel.class));
	}

	public static void CardConsume(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, String UserCardId,
			String Password, double money) {
		Request request = Request.createRequest(Config.API,
				"place/card/consume");
		// The card id, password and amount go in one form body; the reply uses the same code 1162
		// and ApplyCardModel as placeCardRecharge.
		request.addParameter("userCardId", UserCardId);
		request.addParameter("password", Password);
		request.addParameter("money", money);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1162, ApplyCardModel.class));
	}

	public static void placeSign(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeId) {
		Request request = Request.createRequest(Config.API, "place/sign");
		// The reply for place/sign is a SuccModel under code 1016.
		request.addParameter("placeId", placeId);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1016, SuccModel.class));
	}

	public static void placeSignCheck(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeId) {
		Request request = Request.createRequest(Config.API, "place/interact");
		// This posts to place/interact, not a sign path, and parses the reply as
		// InteractionSignModel under code 1017.
		request.addParameter("placeId", placeId);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1017, InteractionSignModel.class));
	}

	public static void placeSignList(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeId, int sex,
			long lasttime) {
		Request request = Request.createRequest(Config.API, "place/sign/list");
		// Each of the three filters is left out at 0. For example, placeId 12, sex 0 and lasttime
		// 0 send only placeId=12.
		if (placeId != 0)
			request.addParameter("placeId", placeId);
		if (sex != 0)
			request.addParameter("sex", sex);
		if (lasttime != 0)
			request.addParameter("lastTime", lasttime);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1018, MyFollowModel.class));
	}

	// 场所会员卡接口
	public static void placeCardMy(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeId) {
		Request request = Request.createRequest(Config.API, "place/usercard/my");
		// placeId 0 sends no key; the reply is MyCardModel under code 1183.
		if (placeId != 0)
			request.addParameter("placeId", placeId);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1183, MyCardModel.class));
	}

	public static void AdviserPopularityList(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeId, int page) {
		Request request = Request.createRequest(Config.API,
				"place/adviser/popularity/list");
		if (placeId != 0)
			request.addParameter("placeId", placeId);
		// A nonzero page is sent under the key "lastTime", and 0 omits it.
		if (page != 0)
			request.addParameter("lastTime", page);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10005023, AdviserModel.class));
	}

	public static void AndroidSeat(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler) {
		Request request = Request
				.createRequest(Config.API, "place/Android/seat");
		// No parameters are added; only the headers distinguish this request. The reply parses as
		// MyCardModel under 10005024.
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10005024, MyCardModel.class));
	}

	public static void placeBeautyData(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int beautyId) {
		Request request = Request
				.createRequest(Config.API, "place/beauty/data");
		// A single beauty id is sent, and the reply reuses LadiesModel under code 1140.
		request.addParameter("beautyId", beautyId);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(1140, LadiesModel.class));
	}

	public static void Into(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeId) {
		Request request = Request.createRequest(Config.API, "place/into");
		// placeId is always sent; the reply parses as PlaceIntoModel under 10005026.
		request.addParameter("placeId", placeId);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10005026, PlaceIntoModel.class));
	}

	// 根据优惠券获取场所列表
	public static void couponsPlace(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler) {
		// The form body is empty, so only the headers go with the request; the reply is a
		// PlaceModel list under 10005028.
		Request request = Request.createRequest(Config.API, "coupons/place");
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10005028, PlaceModel.class));
	}

	// 检查场所优惠券是否可用
	public static void placeCouponsCheckUse(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeId, double money,
			double minMoney) {
		Request request = Request.createRequest(Config.API,
				"place/coupons/check/use");
		// All three values are sent even when 0, and the reply is PlaceNewDiscountModel under
		// 10005027.
		request.addParameter("placeId", placeId);
		request.addParameter("money", money);
		request.addParameter("minMoney", minMoney);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10005027, PlaceNewDiscountModel.class));
	}

	// 场所直播列表
	public static void barLiveList(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeId) {
		// Built from Config.LIVE with an empty path instead of Config.API, so this call goes to
		// the live-service host. The place id is sent under "pid".
		Request request = Request.createRequest(
				Config.LIVE + "barLiveList.action", "");
		request.addParameter("pid", placeId);
		BaseApi.addHeader(mClient);
		// Code 100 with LiveModel is the only place this code appears in the class.
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(100, LiveModel.class));
	}

	public static void sceneLiveList(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler) {
		// This uses the same URL as barLiveList, but no pid is added and no BaseApi.addHeader call
		// comes before the post; the reply is under code 101.
		Request request = Request.createRequest(
				Config.LIVE + "barLiveList.action", "");
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(101, LiveModel.class));
	}

	// 全部直播列表
	public static void anchorLiveList(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int lastItem) {
		Request request = Request.createRequest(
				Config.LIVE + "allLiveList.action", "");
		// The page size is fixed at 20. The id of the last item seen is added as lastid only when
		// nonzero, and the reply shares code 101 with sceneLiveList.
		request.addParameter("pagesize", 20);
		if (lastItem != 0)
			request.addParameter("lastid", lastItem);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(101, LiveModel.class));
	}

	// 视频录像点播
	public static void placaLiveList(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placaId) {
		// This goes to Config.API, not Config.LIVE. placeId is optional, and no header call
		// precedes the post; the reply is LiveRecordModel under 103.
		Request request = Request.createRequest(Config.API, "place/videos");
		if (placaId != 0)
			request.addParameter("placeId", placaId);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(103, LiveRecordModel.class));
	}

	// 享乐-场所 筛选排序
	public static void placeFilterSort(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler) {
		Request request = Request
				.createRequest(Config.API, "dictionary/place_filter_sort");
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10008001, PlaceClassifySortModel.class));
	}

	// 享乐-场所 分类
	public static void placeFilterType(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler) {
		Request request = Request
				.createRequest(Config.API, "dictionary/place_filter_type");
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10008002, PlaceClassifySortModel.class));
	}

	// 会员卡消费记录
	public static void placeUserCardMoneyLog(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int cardId) {
		Request request = Request.createRequest(Config.API,
				"place/usercard/money_log");
		// The card id is an int here, while recharge and consume take a String userCardId.
		request.addParameter("cardId", cardId);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10009008, VipCardLogModel.class));
	}

	// 场所菜单列表
	public static void placeFoodLibraryList(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeId, int type) {
		Request request = Request.createRequest(Config.API,
				"place/food_library/list");
		// placeId and type are both always sent; the reply is a MenuWebModel under 10010001.
		request.addParameter("placeId", placeId);
		request.addParameter("type", type);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10010001, MenuWebModel.class));
	}

	// 场所食品类型标签
	public static void placeFoodLibraryType(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeId) {
		Request request = Request.createRequest(Config.API,
				"place/food_library/type");
		// This fetches the food type labels for one place as MenuWebClassModel under 10010002.
		request.addParameter("placeId", placeId);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10010002, MenuWebClassModel.class));
	}

	// 场所食品详细信息
	public static void placeFoodLibraryInfo(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int placeId, String gangCode) {
		Request request = Request.createRequest(Config.API,
				"place/food_library/info");
		request.addParameter("placeId", placeId);
		// gangCode is passed through as given, including null or empty.
		request.addParameter("gangCode", gangCode);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10010003, MenuWebModel.class));
	}

	// 打分
	public static void placeScore(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int dynamicId,
			String partakerIds, String stars) {
		Request request = Request.createRequest(Config.API,
				"dynamic_invite/score");
		// partakerIds and stars are plain strings passed unchanged; their format is set by the
		// caller. The code 10010003 is also used by placeFoodLibraryInfo.
		request.addParameter("dynamicId", dynamicId);
		request.addParameter("partakerIds", partakerIds);
		request.addParameter("stars", stars);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10010003, SuccModel.class));
	}

	// 場所会员卡修改密码
	public static void placeUserCardChangePwd(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int cardId, String oldPwd,
			String newPwd) {
		Request request = Request.createRequest(Config.API,
				"place/usercard/change_pwd");
		// The old and new passwords are sent as plain form fields next to the card id.
		request.addParameter("cardId", cardId);
		request.addParameter("oldPwd", oldPwd);
		request.addParameter("newPwd", newPwd);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10013003, SuccModel.class));
	}

	// 場所会员卡忘记密码
	public static void placeUserCardForgetPwd(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int cardId,
			String verifyCode, String phone, String newPwd) {
		Request request = Request.createRequest(Config.API,
				"place/usercard/forget_pwd");
		request.addParameter("cardId", cardId);
		request.addParameter("verifyCode", verifyCode);
		// The phone argument is sent under the key "contact", with the verification code and new
		// password.
		request.addParameter("contact", phone);
		request.addParameter("newPwd", newPwd);
		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10013004, SuccModel.class));
	}
}
