/*
 * Creates payment orders on the Config.API server, each method posting to an endpoint under
 * pay_core/zhongxin, except locatePayUserCard, which uses pay_core/usercard. Every method calls
 * BaseApi.addHeader on the client first and then posts asynchronously. Every reply is parsed as
 * UserCardOrderModel, so callers read the created order from one model type whatever the order is
 * for. Each call passes its own numeric code to handler.getHandler.
 */
package com.solbevia.yuezu.api;

import com.solbevia.yuezu.model.UserCardOrderModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.network.Request;
import com.solbevia.yuezu.utils.Config;
import com.loopj.android.http.AsyncHttpClient;

/**
 * 充值
 */
public class PayApi {
	/**
	 * goodsId and num are sent as given. RechargeOrder and IndianaOrder differ only in path and
	 * handler code.
	 */
	public static void RechargeOrder(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int goodsId,int num) {
		Request request = Request
				.createRequest(Config.API, "pay_core/zhongxin/recharge_order");
		request.addParameter("goodsId", goodsId);
		request.addParameter("num", num);

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10016001, UserCardOrderModel.class));
	}

	public static void IndianaOrder(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int goodsId,int num) {
		Request request = Request
				.createRequest(Config.API, "pay_core/zhongxin/indiana_order");
		request.addParameter("goodsId", goodsId);
		request.addParameter("num", num);

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10016002, UserCardOrderModel.class));
	}

	public static void LocateOrder(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, String locateNo) {
		Request request = Request
				.createRequest(Config.API, "pay_core/zhongxin/locate_order");
		// locateNo is the only parameter, so the order is built from the booking number alone.
		request.addParameter("locateNo", locateNo);

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10016003, UserCardOrderModel.class));
	}

	public static void UserCardOrder(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int typeId,
			String mobile,String verifyCode,String name,String birthday,String password,double money) {
		Request request = Request
				.createRequest(Config.API, "pay_core/zhongxin/apply_user_card");
		request.addParameter("typeId", typeId);
		request.addParameter("mobile", mobile);
		// verifyCode, birthday and password are each added only when neither null nor empty, while
		// typeId, mobile, name and money are always sent. For example, verifyCode "" with birthday
		// null and password "abc" sends only password of those three.
		if(verifyCode != null && !verifyCode.equals(""))
			request.addParameter("verifyCode", verifyCode);
		request.addParameter("name", name);
		if(birthday != null && !birthday.equals(""))
			request.addParameter("birthday", birthday);
		if(password != null && !password.equals(""))
			request.addParameter("password", password);
		// money is a double here, so fractional amounts can be posted, unlike the int amount in
		// LocationApi.placeCardPay.
		request.addParameter("money", money);

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10016004, UserCardOrderModel.class));
	}

	public static void UserCardRechargeOrder(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int cardId,double money) {
		Request request = Request
				.createRequest(Config.API,
						"pay_core/zhongxin/user_card_recharge");
		request.addParameter("cardId", cardId);
		request.addParameter("money", money);

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10016005, UserCardOrderModel.class));
	}

	public static void LocateAppOrder(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, String locateNo,
			int placeId, String goodsCodes, String nums,
			String billNo, String batchNo, String seatNo,
			double oldMoney, String cardId, int receiveId) {
		Request request = Request
				.createRequest(Config.API,
						"pay_core/zhongxin/locate_app_order");
		// The nine values from locateNo to cardId are always added. goodsCodes and nums are single
		// strings, so the caller encodes the item lists.
		request.addParameter("locateNo", locateNo);
		request.addParameter("placeId", placeId);
		request.addParameter("goodsCodes", goodsCodes);
		request.addParameter("nums", nums);
		request.addParameter("billNo", billNo);
		request.addParameter("batchNo", batchNo);
		request.addParameter("seatNo", seatNo);
		request.addParameter("oldMoney", oldMoney);
		request.addParameter("cardId", cardId);
		// receiveId 0 leaves the key out, so the request carries nine parameters with 0 and ten
		// with any other value.
		if (receiveId != 0) {
			request.addParameter("receiveId", receiveId);
		}

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10016006, UserCardOrderModel.class));
	}
	public static void locatePayUserCard(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int appLocateId,
			String password) {
		Request request = Request
				.createRequest(Config.API,
						"pay_core/usercard/locate_pay");
		// Only appLocateId and the card password are sent, to the one pay_core/usercard endpoint,
		// under handler code 10009007.
		request.addParameter("appLocateId", appLocateId);
		request.addParameter("password", password);
		

		BaseApi.addHeader(mClient);
		mClient.post(request.getUrl(), request.getRequestParams(),
				handler.getHandler(10009007, UserCardOrderModel.class));
	}
}
