/*
 * Each static method builds one request against Config.API for a single server path, attaches
 * headers through BaseApi.addHeader, and sends it asynchronously on the AsyncHttpClient the caller
 * passes in. Every method runs the same steps in the same order: Request.createRequest,
 * addParameter calls, BaseApi.addHeader, then get or post with the object returned by
 * handler.getHandler(code, modelClass). The int code tags which call a response belongs to, and
 * the class names the model the response is read into. Many numeric filters are skipped when they
 * are zero, so zero means "not set" for them. All methods are void, so results only reach the
 * caller through the handler.
 */
package com.solbevia.yuezu.api;

import com.solbevia.yuezu.model.CommentModel;
import com.solbevia.yuezu.model.DynamicInviteModel;
import com.solbevia.yuezu.model.DynamicModel;
import com.solbevia.yuezu.model.LogModel;
import com.solbevia.yuezu.model.MyFollowModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.network.Request;
import com.solbevia.yuezu.utils.Config;
import com.loopj.android.http.AsyncHttpClient;

import java.io.File;

/**
 * Holds no fields; the only state the methods touch is the client and handler they are given, so
 * calls do not depend on each other's order.
 */
public class DynamicApi {

	/**
	 * Requests the main list, code 10004001. type, sex and lastTime are each left out when zero;
	 * for example type 0, sex 2 and lastTime 0 send only sex=2.
	 */
	public static void List(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int type, int sex,
			long lastTime) {
		Request req = Request.createRequest(Config.API, "dynamic/list");
		// Zero is treated as "no filter", so a real type value of 0 can never be sent from here.
		if(type != 0)
			req.addParameter("type", type);
		if(sex != 0)
			req.addParameter("sex", sex);
		if(lastTime != 0)
			req.addParameter("lastTime", lastTime);
		// Headers are added on the client right before each send, because the client is shared and
		// its headers must be current when the request goes out.
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(10004001, DynamicModel.class));
	}
	
	/**
	 * Unlike most list calls, both dynamicId and lastTime are always sent, even when zero, and
	 * lastTime is an int here rather than a long. Code 1116 is also used by assistOther, with a
	 * different model class.
	 */
	public static void greatList(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int dynamicId, int lastTime) {
		Request req = Request.createRequest(Config.API, "dynamic/great_list");
		req.addParameter("dynamicId", dynamicId);
		req.addParameter("lastTime", lastTime);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1116, DynamicModel.class));
	}
	
	/**
	 * Follows the same pattern as List with optional type and lastTime but goes to dynamic/chum
	 * with code 10004002.
	 */
	public static void chum(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int type, long lastTime) {
		Request req = Request.createRequest(Config.API, "dynamic/chum");
		if(type != 0)
			req.addParameter("type", type);
		if(lastTime != 0)
			req.addParameter("lastTime", lastTime);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(10004002, DynamicModel.class));
	}
	
	/**
	 * Takes a single required id and expects a SuccModel reply under code 1102. The same path is
	 * also requested by Del, which differs only in using code 1117.
	 */
	public static void del(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int dynamicId) {
		Request req = Request.createRequest(Config.API, "dynamic/del");
		req.addParameter("dynamicId", dynamicId);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1102, SuccModel.class));
	}

	/**
	 * Goes to the dynamic_invite branch rather than dynamic, with code 1103.
	 */
	public static void unlay(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int dynamicId) {
		Request req = Request.createRequest(Config.API, "dynamic_invite/dissolve");
		req.addParameter("dynamicId", dynamicId);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1103, SuccModel.class));
	}

	/**
	 * Uses post rather than get, so the fields travel in the request body and not in the URL.
	 * content, type, lookType and isAnonymity are always sent.
	 */
	public static void Dosave(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, String content, int type,
			int lookType, File[] files, String appointIds, int isAnonymity) {
		Request req = Request.createRequest(Config.API, "dynamic/dosave");
		req.addParameter("content", content);
		req.addParameter("type", type);
		req.addParameter("lookType", lookType);
		// files is added only when non-null, so a post with no attachments carries no files field.
		if(files != null)
			req.addParameter("files", files);
		// Only the empty string is filtered here. A null appointIds passes the check and is still
		// handed to addParameter.
		if(!"".equals(appointIds))
			req.addParameter("appointIds", appointIds);
		req.addParameter("isAnonymity", isAnonymity);
		BaseApi.addHeader(mClient);
		// Passes null instead of a model class, unlike the get calls that name SuccModel or a list
		// model. The other Dosave and update use the same code 1055.
		mClient.post(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1055, null));
	}
	
	/**
	 * Overload that posts to dynamic_invite/dosave with the full set of invite fields. It shares
	 * code 1055 with the simpler overload, so the caller cannot tell the two apart from the code
	 * alone.
	 */
	public static void Dosave(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, String content, int type,
			int lookType, File[] files, int palceId, String payAgreement,
			String wineAgreement, String spendAgreement, int boyNum, int girlNum,
			int boyMinAge, int boyMaxAge, int girlMinAge, int girlMaxAge,
			String recordJoinTime, String appointIds, String userIds, int inviteType) {
		Request req = Request.createRequest(Config.API, "dynamic_invite/dosave");
		req.addParameter("content", content);
		req.addParameter("type", type);
		req.addParameter("lookType", lookType);
		// Unlike the other overload, files is added with no null check.
		req.addParameter("files", files);
		// The parameter is spelled palceId, but its value is sent under the key placeId, and only
		// when nonzero.
		if(palceId != 0)
			req.addParameter("placeId", palceId);
		req.addParameter("payAgreement", payAgreement);
		req.addParameter("wineAgreement", wineAgreement);
		req.addParameter("spendAgreement", spendAgreement);
		// The counts and age bounds are sent exactly as given. No check is made here that a
		// minimum is below its maximum or that a count is positive.
		req.addParameter("boyNum", boyNum);
		req.addParameter("girlNum", girlNum);
		req.addParameter("boyMinAge", boyMinAge);
		req.addParameter("boyMaxAge", boyMaxAge);
		req.addParameter("girlMinAge", girlMinAge);
		req.addParameter("girlMaxAge", girlMaxAge);
		// recordJoinTime is sent under the key joinDate.
		req.addParameter("joinDate", recordJoinTime);
		if(!"".equals(appointIds))
			req.addParameter("appointIds", appointIds);
		if(!"".equals(userIds))
			req.addParameter("userIds", userIds);
		// inviteType 0 omits the field entirely.
		if(inviteType != 0)
			req.addParameter("inviteType", inviteType);
		BaseApi.addHeader(mClient);
		mClient.post(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1055, null));
	}

	/**
	 * Sends dynamicId to dynamic_invite/group/check and reads a SuccModel under code 1061.
	 */
	public static void dynamicGroupCheck(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int dynamicId) {
		Request req = Request.createRequest(Config.API,
				"dynamic_invite/group/check");
		req.addParameter("dynamicId", dynamicId);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(), handler.getHandler(
				1061, SuccModel.class));

	}

	/**
	 * groupId is a String and is sent as given, with no empty check, to
	 * dynamic_invite/group/update under code 1062.
	 */
	public static void dynamicGroupuUpdate(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int dynamicId, String groupId) {
		Request req = Request.createRequest(Config.API,
				"dynamic_invite/group/update");
		req.addParameter("dynamicId", dynamicId);
		req.addParameter("groupId", groupId);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(), handler.getHandler(
				1062, SuccModel.class));

	}

	/**
	 * Posts the same agreement, count, age and joinDate fields as the invite Dosave, but keyed by
	 * dynamicId. It has no content, type, files or id lists, and uses code 1055 with a null model
	 * class.
	 */
	public static void update(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int dynamicId,
			String payAgreement, String wineAgreement, String spendAgreement,
			int boyNum, int girlNum, int boyMinAge, int boyMaxAge,
			int girlMinAge, int girlMaxAge, String recordJoinTime) {
		Request req = Request.createRequest(Config.API,
				"dynamic_invite/update");
		req.addParameter("dynamicId", dynamicId);
		req.addParameter("payAgreement", payAgreement);
		req.addParameter("wineAgreement", wineAgreement);
		req.addParameter("spendAgreement", spendAgreement);
		req.addParameter("boyNum", boyNum);
		req.addParameter("girlNum", girlNum);
		req.addParameter("boyMinAge", boyMinAge);
		req.addParameter("boyMaxAge", boyMaxAge);
		req.addParameter("girlMinAge", girlMinAge);
		req.addParameter("girlMaxAge", girlMaxAge);
		req.addParameter("joinDate", recordJoinTime);
		BaseApi.addHeader(mClient);
		mClient.post(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1055, null));
	}

	/**
	 * dynamicId is always sent; lastTime is added only when nonzero, so zero asks without that
	 * parameter. Replies are read as CommentModel under code 1085.
	 */
	public static void dynamicCommentList(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int dynamicId, long lastTime) {
		Request req = Request.createRequest(Config.API, "dynamic/comment/list");
		req.addParameter("dynamicId", dynamicId);
		if(lastTime != 0)
			req.addParameter("lastTime", lastTime);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1085,CommentModel.class));
	}

	/**
	 * Sent with get, so content is placed in the URL query string. replyUserId is always added,
	 * including zero.
	 */
	public static void Comment(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int dynamicId, String content, int replyUserId) {
		Request req = Request.createRequest(Config.API, "dynamic/comment");
		req.addParameter("dynamicId", dynamicId);
		req.addParameter("content", content);
		req.addParameter("replyUserId", replyUserId);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1057, SuccModel.class));
	}

	/**
	 * Deletes by commentId rather than dynamicId, and expects a SuccModel under code 1063.
	 */
	public static void CommentDel(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int commentId) {
		Request req = Request.createRequest(Config.API, "dynamic/comment/del");
		req.addParameter("commentId", commentId);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1063, SuccModel.class));
	}

	/**
	 * Great and CancelGreat send the same single dynamicId to two different paths. Their codes,
	 * 1058 and 1078, let a shared handler tell the two replies apart.
	 */
	public static void Great(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int dynamicId) {
		Request req = Request.createRequest(Config.API, "dynamic/great");
		req.addParameter("dynamicId", dynamicId);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1058, SuccModel.class));
	}

	public static void CancelGreat(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int dynamicId) {
		Request req = Request.createRequest(Config.API, "dynamic/great/cancel");
		req.addParameter("dynamicId", dynamicId);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1078, SuccModel.class));
	}

	/**
	 * Single-id call to dynamic/shares, with code 1059.
	 */
	public static void Shares(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int dynamicId) {
		Request req = Request.createRequest(Config.API, "dynamic/shares");
		req.addParameter("dynamicId", dynamicId);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1059, SuccModel.class));
	}
	/**
	 * Lists the dynamic/my feed. type and lastTime are optional as in List, and replies use code
	 * 1056 with DynamicModel.
	 */
	public static void myissue(AsyncHttpClient mClient,
			BaseAsyncHttpResponseHandler handler, int type,long lastTime) {
		Request req = Request.createRequest(Config.API, "dynamic/my");
		if(type != 0)
			req.addParameter("type", type);
		if(lastTime != 0)
			req.addParameter("lastTime", lastTime);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1056, DynamicModel.class));
	}

	/**
	 * Has only the optional lastTime filter, and goes to dynamic_invite/my with code 10004017.
	 */
	public static void My(AsyncHttpClient mClient,BaseAsyncHttpResponseHandler handler,long lastTime ){
		Request req = Request.createRequest(Config.API, "dynamic_invite/my");
		if(lastTime != 0)
			req.addParameter("lastTime", lastTime);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(10004017, DynamicModel.class));
	}

	/**
	 * Only lastTime can be added to the request; the call goes to dynamic/notice with code
	 * 10004018.
	 */
	public static void dynamicNotice(AsyncHttpClient mClient,BaseAsyncHttpResponseHandler handler,int type,long lastTime){
		Request req = Request.createRequest(Config.API, "dynamic/notice");
		if(lastTime != 0)
			req.addParameter("lastTime", lastTime);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(10004018, DynamicModel.class));
	}

	/**
	 * userIds is passed as one String and sent unchanged, always including dynamicId, with code
	 * 1070.
	 */
	public static void invite(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int dynamicId, String userIds) {
		Request req = Request.createRequest(Config.API, "dynamic/invitation/invite");
		req.addParameter("dynamicId",dynamicId);
		req.addParameter("userIds",userIds);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1070, SuccModel.class));
	}

	/**
	 * userId is always sent, even when zero, while lastTime is optional. The code 1083 and
	 * DynamicInviteModel are the same as InviteMy's.
	 */
	public static void applicantOther(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler,int userId,long lastTime) {
		Request req = Request.createRequest(Config.API, "dynamic/applicant/other");
		req.addParameter("userId",userId);
		if(lastTime != 0)
			req.addParameter("lastTime", lastTime);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1083, DynamicInviteModel.class));
	}

	/**
	 * Shares code 1083 and DynamicInviteModel with applicantOther but takes no user id.
	 */
	public static void InviteMy(AsyncHttpClient mClient,BaseAsyncHttpResponseHandler handler,long lastTime ){
		Request req = Request.createRequest(Config.API, "dynamic/invitation/my");
		if(lastTime != 0)
			req.addParameter("lastTime", lastTime);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1083, DynamicInviteModel.class));
	}

	/**
	 * Sends both inviteId and state unconditionally, so a state of 0 is transmitted rather than
	 * dropped.
	 */
	public static void InviteDeal(AsyncHttpClient mClient,BaseAsyncHttpResponseHandler handler,int inviteId ,int state){
		Request req = Request.createRequest(Config.API, "dynamic/invitation/deal");
		req.addParameter("inviteId",inviteId);
		req.addParameter("state",state);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1084, SuccModel.class));
	}

	/**
	 * Lists dynamic/partaker/my with optional type and lastTime, reading DynamicInviteModel under
	 * code 1073.
	 */
	public static void MyAssist(AsyncHttpClient mClient,BaseAsyncHttpResponseHandler handler, int type,long lastTime ){
		Request req = Request.createRequest(Config.API, "dynamic/partaker/my");
		if(type != 0)
			req.addParameter("type", type);
		if(lastTime != 0)
			req.addParameter("lastTime", lastTime);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1073, DynamicInviteModel.class));
	}

	/**
	 * dynamicId is required and lastTime optional; replies are parsed as LogModel under code 1105.
	 */
	public static void log(AsyncHttpClient mClient,BaseAsyncHttpResponseHandler handler,int dynamicId,long lastTime ){
		Request req = Request.createRequest(Config.API, "dynamic_invite/log");
		req.addParameter("dynamicId",dynamicId);
		if(lastTime != 0)
			req.addParameter("lastTime", lastTime);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1105, LogModel.class));
	}

	/**
	 * exit and kick both take a partakerId and both use code 1106, so their replies carry the same
	 * code.
	 */
	public static void exit(AsyncHttpClient mClient,BaseAsyncHttpResponseHandler handler,int partakerId ){
		Request req = Request.createRequest(Config.API, "dynamic/partaker/exit");
		req.addParameter("partakerId",partakerId);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1106,SuccModel.class));
	}

	public static void kick(AsyncHttpClient mClient,BaseAsyncHttpResponseHandler handler,int partakerId ){
		Request req = Request.createRequest(Config.API, "dynamic/partaker/kick");
		req.addParameter("partakerId",partakerId);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1106,SuccModel.class));
	}

	/**
	 * The double distance is compared with zero exactly. For example, 0.0 omits it, while 2.5 or
	 * any negative value is sent. Codes here and in inviteMyfollow and other are all 1104, each
	 * with a different model class.
	 */
	public static void inviteNearby(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int dynamicId,
			  double distance, int sex) {
		Request req = Request.createRequest(Config.API, "dynamic_invite/invite/nearby");
		if(dynamicId != 0)
			req.addParameter("dynamicId", dynamicId);
		if(distance != 0)
			req.addParameter("distance", distance);
		if(sex != 0)
			req.addParameter("sex", sex);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1104, UserModel.class));
	}

	/**
	 * Same optional dynamicId and sex filters as inviteNearby, but paged by lastTime instead of
	 * distance and read as MyFollowModel.
	 */
	public static void inviteMyfollow(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int dynamicId,
									  long lastTime, int sex) {
		Request req = Request.createRequest(Config.API, "dynamic_invite/invite/myfollow");
		if(dynamicId != 0)
			req.addParameter("dynamicId", dynamicId);
		if(lastTime != 0)
			req.addParameter("lastTime", lastTime);
		if(sex != 0)
			req.addParameter("sex", sex);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1104, MyFollowModel.class));
	}

	/**
	 * Every filter, userId included, is optional. A zero userId therefore sends no user at all to
	 * dynamic/other.
	 */
	public static void other(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int userId,
							 long lastTime, int type) {
		Request req = Request.createRequest(Config.API, "dynamic/other");
		if(userId != 0)
			req.addParameter("userId", userId);
		if(lastTime != 0)
			req.addParameter("lastTime", lastTime);
		if(type != 0)
			req.addParameter("type", type);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1104, DynamicModel.class));
	}

	/**
	 * userId is always sent here, unlike in other. Code 1116 is shared with greatList.
	 */
	public static void assistOther(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int userId,
							 long lastTime) {
		Request req = Request.createRequest(Config.API, "dynamic/partaker/other");
		req.addParameter("userId", userId);
		if(lastTime != 0)
			req.addParameter("lastTime", lastTime);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1116, DynamicInviteModel.class));
	}

	/**
	 * Like assistOther, this requires userId and makes lastTime optional, and it also takes an
	 * optional type. It goes to dynamic_invite/other with code 1117.
	 */
	public static void issueOther(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int userId,
								   long lastTime, int type) {
		Request req = Request.createRequest(Config.API, "dynamic_invite/other");
		req.addParameter("userId", userId);
		if(lastTime != 0)
			req.addParameter("lastTime", lastTime);
		if(type != 0)
			req.addParameter("type", type);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1117, DynamicModel.class));
	}

	/**
	 * From here through DynamicInviteDel, most calls use code 1117, so replies from these
	 * different actions cannot be told apart by code.
	 */
	public static void dynamicInviteOver(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler,
								  int dynamicId) {
		Request req = Request.createRequest(Config.API, "dynamic_invite/over");
		req.addParameter("dynamicId", dynamicId);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1117, DynamicModel.class));
	}

	/**
	 * laggingDate is a String passed through unchanged; its format is whatever the caller
	 * supplies.
	 */
	public static void dynamicInviteLagging(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler,
									  int dynamicId, String laggingDate) {
		Request req = Request.createRequest(Config.API, "dynamic_invite/lagging");
		req.addParameter("dynamicId", dynamicId);
		req.addParameter("laggingDate", laggingDate);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1117, DynamicModel.class));
	}

	/**
	 * partakerIds and stars are each sent as a single String, and this code does not pair them.
	 * Keeping their entries aligned is left to the caller.
	 */
	public static void dynamicInviteScore(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler,
											int dynamicId, String partakerIds, String stars) {
		Request req = Request.createRequest(Config.API, "dynamic_invite/score");
		req.addParameter("dynamicId", dynamicId);
		req.addParameter("partakerIds", partakerIds);
		req.addParameter("stars", stars);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1117, DynamicModel.class));
	}

	/**
	 * Unlike the other list calls, lastTime is added even when zero, so a first request sends
	 * lastTime=0.
	 */
	public static void NoticeList(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler,
									  long lastTime) {
		Request req = Request.createRequest(Config.API, "dynamic/notice/list");
		req.addParameter("lastTime", lastTime);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1117, DynamicModel.class));
	}

	/**
	 * Removes one entry by noticeId, with code 1117.
	 */
	public static void NoticeDelOne(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler,
									  int noticeId) {
		Request req = Request.createRequest(Config.API, "dynamic/notice/del/one");
		req.addParameter("noticeId", noticeId);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1117, DynamicModel.class));
	}

	/**
	 * Sends no parameters; only the path and headers identify the request.
	 */
	public static void NoticeDelAll(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {
		Request req = Request.createRequest(Config.API, "dynamic/notice/all");
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1117, DynamicModel.class));
	}

	/**
	 * Fetches a single item by dynamicId as DynamicModel under code 1060.
	 */
	public static void DynamicInfo(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler,
								int dynamicId){
		Request req = Request.createRequest(Config.API, "dynamic/info");
		req.addParameter("dynamicId",dynamicId);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1060, DynamicModel.class));
	}

	/**
	 * Same path and parameter as del, but replies arrive under code 1117 instead of 1102.
	 */
	public static void Del(AsyncHttpClient mClient,BaseAsyncHttpResponseHandler handler,int dynamicId){
		Request req = Request.createRequest(Config.API, "dynamic/del");
		req.addParameter("dynamicId",dynamicId);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1117, SuccModel.class));
	}

	/**
	 * Invite counterpart of Del on the dynamic_invite branch, also under code 1117.
	 */
	public static void DynamicInviteDel(AsyncHttpClient mClient,BaseAsyncHttpResponseHandler handler,int dynamicId){
		Request req = Request.createRequest(Config.API, "dynamic_invite/del");
		req.addParameter("dynamicId",dynamicId);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1117, SuccModel.class));
	}

	/**
	 * Keyed by dynamicId, whereas PartakerRecant and PartakerDealt are keyed by partakerId. It
	 * uses code 1069.
	 */
	public static void PartakerReapply(AsyncHttpClient mClient,BaseAsyncHttpResponseHandler handler,int dynamicId){
		Request req = Request.createRequest(Config.API, "dynamic/partaker/reapply");
		req.addParameter("dynamicId",dynamicId);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1069, SuccModel.class));
	}

	/**
	 * Single partakerId request reading SuccModel under code 1200.
	 */
	public static void PartakerRecant(AsyncHttpClient mClient,BaseAsyncHttpResponseHandler handler,int partakerId){
		Request req = Request.createRequest(Config.API, "dynamic/partaker/recant");
		req.addParameter("partakerId",partakerId);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1200, SuccModel.class));
	}

	/**
	 * Both partakerId and state are always sent, with code 1072.
	 */
	public static void PartakerDealt(AsyncHttpClient mClient,BaseAsyncHttpResponseHandler handler,int partakerId,int state){
		Request req = Request.createRequest(Config.API, "dynamic/partaker/deal");
		req.addParameter("partakerId",partakerId);
		req.addParameter("state",state);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(1072, SuccModel.class));
	}

	/**
	 * Each of the five filters is sent only when nonzero. For example, sex 0, lastTime 0, distance
	 * 5.0, sortType 1 and inviteType 0 send just distance=5.0 and sortType=1 to
	 * dynamic_invite/list, code 10004046.
	 */
	public static void InviteList(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler,
								   int sex,long lastTime,double distance,int sortType,int inviteType) {
		Request req = Request.createRequest(Config.API, "dynamic_invite/list");
		if(sex != 0)
			req.addParameter("sex",sex);
		if(lastTime != 0)
			req.addParameter("lastTime",lastTime);
		if(distance != 0)
			req.addParameter("distance",distance);
		if(sortType != 0)
			req.addParameter("sortType",sortType);
		if(inviteType != 0)
			req.addParameter("inviteType",inviteType);
		BaseApi.addHeader(mClient);
		mClient.get(req.getUrl(), req.getRequestParams(),
				handler.getHandler(10004046, DynamicModel.class));
	}
}
