/*
 * Builds the app's user-account, social, photo-album, drink-storage and help requests as static
 * methods, each of which starts one HTTP call. Every method creates a Request from a base address
 * and a path, then adds its parameters. Except for the two WeChat calls, each method then passes
 * the shared AsyncHttpClient through BaseApi.addHeader. Finally it starts an asynchronous post or
 * get, whose reply goes to the handler that the caller's BaseAsyncHttpResponseHandler returns for
 * a number and a model class. Nothing is returned and no state is kept here, so results reach the
 * caller only through that handler. Many methods treat 0 or an empty string as "leave this
 * parameter out", which means those values can never be sent literally.
 */
package com.solbevia.yuezu.api;

import android.os.Build;

import com.solbevia.yuezu.model.BoozeModel;
import com.solbevia.yuezu.model.EditPhotoModel;
import com.solbevia.yuezu.model.HelpQuestionModel;
import com.solbevia.yuezu.model.LiquorSiteModel;
import com.solbevia.yuezu.model.LoginModel;
import com.solbevia.yuezu.model.MsgModel;
import com.solbevia.yuezu.model.MyFollowModel;
import com.solbevia.yuezu.model.PhotoModel;
import com.solbevia.yuezu.model.ProvinceModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.TagModel;
import com.solbevia.yuezu.model.ThirdLoginModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.model.WXTokenModel;
import com.solbevia.yuezu.model.WXUserInfoModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.network.Request;
import com.solbevia.yuezu.utils.Config;
import com.loopj.android.http.AsyncHttpClient;

import java.io.File;

////用户模块
public class UserApi {


    /**
     * 用户注册
     *
     * @param handler
     * @param contact
     */
    public static void Register(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String contact, String loginPassword, String verifyCode, int sex) {
        // The verification code is sent together with the contact and password in one call, so it
        // has to be obtained before registering. Sex is sent as an int with no zero check, unlike
        // the search and nearby filters further down, where 0 means omit.
        Request request = Request.createRequest(Config.API, "regist");
        request.addParameter("contact", contact);
        request.addParameter("verifyCode", verifyCode);
        request.addParameter("password", loginPassword);
        request.addParameter("sex", sex);
        // BaseApi.addHeader takes the client, not the request. It therefore works on the same
        // AsyncHttpClient object that performs the send, which is why it runs after the parameters
        // are built and just before post.
        BaseApi.addHeader(mClient);
        // The number 1041 and SuccModel.class are all this method decides about the reply; parsing
        // and delivery belong to the handler returned by getHandler. The loopj post call returns
        // at once without waiting for the server.
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1041, SuccModel.class));
    }


    /**
     * 用户登录
     *
     * @param handler
     */
    public static void Login(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String contact, String password) {
        Request request = Request.createRequest(Config.API, "login");
        request.addParameter("contact", contact);
        request.addParameter("password", password);
        // deviceType and appVersion are fixed strings, so every login reports "android" and
        // version "1" whatever build is running. Only deviceName varies, taken from Build.BRAND,
        // the brand string Android reports for the device.
        request.addParameter("deviceType", "android");
        request.addParameter("deviceName", Build.BRAND);
        request.addParameter("appVersion", "1");
        BaseApi.addHeader(mClient);
        // The reply is mapped to LoginModel, unlike registration, which uses SuccModel.
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1038, LoginModel.class));
    }

    /**
     * 退出登录
     *
     * @param handler
     */
    public static void logout(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {
        // Logout adds no parameters of its own, and getHandler gets null in place of a model
        // class, as several other calls here also pass.
        Request request = Request.createRequest(Config.API, "logout");
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1075, null));
    }

    /**
     * 请求服务器时间
     *
     * @param handler
     */
    public static void time(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String timeFormat) {
        // The format string is forwarded unchanged. No model class is given, and the handler
        // number 10001004 lies outside the four-digit range most calls here use.
        Request request = Request.createRequest(Config.API, "time");
        request.addParameter("timeFormat", timeFormat);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(10001004, null));
    }

    /**
     * 第三方登录
     *
     * @param mClient
     * @param handler
     */
    public static void thirdLogin(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String channel, String openId, String accessToken, String appId, String birthday, String nick, int sex) {
        // channel, openId and accessToken are always sent. The four profile fields after them are
        // optional, and each is dropped when it holds its empty value.
        Request request = Request.createRequest(Config.API, "third_login");
        request.addParameter("channel", channel);
        request.addParameter("openId", openId);
        request.addParameter("accessToken", accessToken);
        // Only appId is checked for null as well as for empty, so a null appId is accepted here
        // but a null birthday or nick is not.
        if (appId != null && !appId.equals(""))
            request.addParameter("appId", appId);
        // birthday and nick call equals directly, so passing null throws NullPointerException
        // before any request is made; pass "" to omit them. For example, birthday "", nick "abc"
        // and sex 0 send nick as the only optional field.
        if (!birthday.equals(""))
            request.addParameter("birthday", birthday);
        if (!nick.equals(""))
            request.addParameter("nick", nick);
        // A sex of 0 means the field is omitted, so the literal value 0 can never reach the server
        // through this call.
        if (sex != 0)
            request.addParameter("sex", sex);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1130, ThirdLoginModel.class));
    }

    /**
     * 第三方登录检测
     *
     * @param mClient
     * @param handler
     */
    public static void checkThirdLogin(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String channel, String openId, String accessToken, String appId) {
        // Carries the same identity fields as thirdLogin but no profile data, and appId follows
        // the same rule of being omitted when null or empty.
        Request request = Request.createRequest(Config.API, "check_third_login");
        request.addParameter("channel", channel);
        request.addParameter("openId", openId);
        request.addParameter("accessToken", accessToken);
        if (appId != null && !appId.equals(""))
            request.addParameter("appId", appId);
        BaseApi.addHeader(mClient);
        // The reply maps to SuccModel here, while thirdLogin maps its reply to ThirdLoginModel.
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1131, SuccModel.class));
    }

    /**
     * 发送验证码
     *
     * @param mClient
     * @param handler
     */
    public static void smsSend(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String sendChannel, String contact) {
        // The channel is joined into the path by string concatenation. sendChannel "regist" gives
        // "sms/regist/send", the same path smsSendChannelSend uses. "forget_password" gives
        // smsSendForgetSend's path, yet this method always passes 1039 where smsSendForgetSend
        // passes 1042.
        Request request = Request.createRequest(Config.API, "sms/" + sendChannel + "/send");
        request.addParameter("contact", contact);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1039, null));
    }

    /**
     * 注册验证码
     *
     * @param mClient
     * @param handler
     */
    public static void smsSendChannelSend(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String contact) {
        // This is the fixed-channel form of smsSend and shares handler number 1039 with it, so a
        // handler that tells replies apart only by that number sees the two as the same.
        Request request = Request.createRequest(Config.API, "sms/regist/send");
        request.addParameter("contact", contact);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1039, null));
    }

    /**
     * 忘记密码验证码
     *
     * @param mClient
     * @param handler
     */
    public static void smsSendForgetSend(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String contact) {
        // Passes 1042, the same number smsSendBindingSend passes, so the forgot-password and
        // binding code requests are handed to getHandler identically apart from the path.
        Request request = Request.createRequest(Config.API, "sms/forget_password/send");
        request.addParameter("contact", contact);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1042, null));
    }

    /**
     * 绑定手机验证码
     */
    public static void smsSendBindingSend(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String contact) {
        Request request = Request.createRequest(Config.API, "sms/binding_contact/send");
        request.addParameter("contact", contact);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1042, null));
    }

    /**
     * 获取用户资料
     *
     * @param mClient
     * @param handler
     */
    public static void Userdata(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {
        // Asks for the signed-in user's own profile without a userId, unlike Data, which names
        // another user by id.
        Request request = Request.createRequest(Config.API, "user/userdata");
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1076, UserModel.class));
    }

    /**
     * 修改昵称
     *
     * @param handler
     * @param nick
     */
    public static void ChangeNick(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String nick) {
        // The single-field profile edits from here to ChangeEmotion map replies to UserModel,
        // except ChangeAvator, which uses SuccModel, and ChangeWall, which gives no model class.
        Request request = Request.createRequest(Config.API, "user/change/nick");
        request.addParameter("nick", nick);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1080, UserModel.class));
    }

    /**
     * 修改头像
     *
     * @param handler
     */
    public static void ChangeAvator(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, File avator) {
        Request request = Request.createRequest(Config.API, "user/change/avator");
        // The File object itself is handed to Request.addParameter under the key "avator", spelled
        // the same way as the path segment.
        request.addParameter("avator", avator);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1081, SuccModel.class));
    }

    /**
     * 修改相册
     *
     * @param handler
     */
    public static void ChangeWall(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, File[] file) {
        Request request = Request.createRequest(Config.API, "user/change/wall");
        // The whole File array goes in as one parameter named "file". Nothing here checks for an
        // empty array, and no model class is given for the reply.
        request.addParameter("file", file);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1082, null));
    }

    /**
     * 修改个性签名
     *
     * @param handler
     */
    public static void ChangeSign(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String sign) {
        Request request = Request.createRequest(Config.API, "user/change/sign");
        request.addParameter("sign", sign);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1086, UserModel.class));
    }

    /**
     * 修改生日
     *
     * @param handler
     * @param birthday
     */
    public static void ChangeAge(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String birthday) {
        Request request = Request.createRequest(Config.API, "user/change/age");
        // Although the path says age, the value sent is the birthday string in whatever format the
        // caller supplies. No date parsing happens here.
        request.addParameter("birthday", birthday);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1087, UserModel.class));
    }

    /**
     * 职业
     *
     * @param handler
     * @param work
     */
    public static void ChangeWork(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String work) {
        Request request = Request.createRequest(Config.API, "user/change/work");
        request.addParameter("work", work);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1089, UserModel.class));
    }

    /**
     * 修改情感
     *
     * @param handler
     * @param emotion
     */
    public static void ChangeEmotion(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int emotion) {
        Request request = Request.createRequest(Config.API, "user/change/emotion");
        // emotion is sent even when it is 0, because no zero check guards it, so 0 is a real value
        // for this call.
        request.addParameter("emotion", emotion);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1090, UserModel.class));
    }

    /**
     * 修改区域
     *
     * @param handler
     * @param countyCode
     */
    public static void ChangeCounty(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String countyCode) {
        Request request = Request.createRequest(Config.API, "user/change/county");
        // Sends a region code and, like ChangeWall, gives getHandler null instead of a model
        // class.
        request.addParameter("countyCode", countyCode);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1091, null));
    }

    /**
     * 修改密码
     *
     * @param handler
     */
    public static void ChangePwd(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String oldPwd, String newPwd) {
        Request request = Request.createRequest(Config.API, "user/change/pwd");
        // Both the old and the new password go into the request as plain parameters. Nothing in
        // this method compares or validates them.
        request.addParameter("oldPwd", oldPwd);
        request.addParameter("newPwd", newPwd);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1092, SuccModel.class));
    }

    /**
     * 实名认证
     *
     * @param handler
     */
    public static void ChangeIdentity(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String identityNo) {
        Request request = Request.createRequest(Config.API, "user/change/identity");
        // The identity number is forwarded as one string with no format check.
        request.addParameter("identityNo", identityNo);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1093, SuccModel.class));
    }

    /**
     * 忘记登录密码
     *
     * @param handler
     */
    public static void ForgetPwd(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String verifyCode, String newPwd, String contact) {
        Request request = Request.createRequest(Config.API, "forget/pwd");
        // All three values are sent unconditionally. The verifyCode pairs with the contact it was
        // requested for, so both must match the earlier forgot-password code request.
        request.addParameter("verifyCode", verifyCode);
        request.addParameter("newPwd", newPwd);
        request.addParameter("contact", contact);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1094, SuccModel.class));
    }

    /**
     * 获取其他用户资料
     *
     * @param handler
     * @param userId  用户id
     */
    public static void Data(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int userId) {
        Request request = Request.createRequest(Config.API, "user/data");
        // userId is always sent, so 0 is forwarded as an id rather than omitted.
        request.addParameter("userId", userId);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1044, UserModel.class));
    }

    /**
     * 关注用户
     *
     * @param mClient
     * @param handler
     * @param userId
     */
    public static void Follow(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int userId) {
        // Following maps its reply to UserModel, while CancelFollow maps to SuccModel, so the two
        // calls give the handler different model types.
        Request request = Request.createRequest(Config.API, "user/follow");
        request.addParameter("userId", userId);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1077, UserModel.class));
    }

    /**
     * 取消关注
     *
     * @param mClient
     * @param handler
     * @param userId
     */
    public static void CancelFollow(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int userId) {
        Request request = Request.createRequest(Config.API, "user/follow/cancel");
        request.addParameter("userId", userId);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1095, SuccModel.class));
    }

    /**
     * 用户获取我关注的人
     *
     * @param mClient
     * @param handler
     */
    public static void MyFollow(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, long lastTime) {
        Request request = Request.createRequest(Config.API, "user/follow/my");
        // A lastTime of 0 leaves the parameter out entirely, and any other value is forwarded. For
        // example, MyFollow(c, h, 0) sends no parameters, while a non-zero lastTime sends that
        // single value.
        if (lastTime != 0)
            request.addParameter("lastTime", lastTime);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1046, MyFollowModel.class));
    }

    /**
     * 获取他关注的人
     *
     * @param mClient
     * @param handler
     */
    public static void otherFollow(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int userId, long lastTime) {
        // userId always goes out, and lastTime follows the same zero-means-omit rule as MyFollow.
        Request request = Request.createRequest(Config.API, "user/follow/other");
        request.addParameter("userId", userId);
        if (lastTime != 0)
            request.addParameter("lastTime", lastTime);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1099, MyFollowModel.class));
    }

    /**
     * 获取我的粉丝
     *
     * @param mClient
     * @param handler
     */
    public static void MyFlour(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, long lastTime) {
        // Uses the same lastTime rule and MyFollowModel reply as the follow lists, under number
        // 1047.
        Request request = Request.createRequest(Config.API, "user/flour/my");
        if (lastTime != 0)
            request.addParameter("lastTime", lastTime);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1047, MyFollowModel.class));
    }

    /**
     * 获取他的粉丝数
     *
     * @param mClient
     * @param handler
     */
    public static void otherFlour(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, long userId, long lastTime) {
        // userId is a long here, whereas the sibling calls take int. It is added unconditionally,
        // so a userId of 0 would still be sent.
        Request request = Request.createRequest(Config.API, "user/flour/other");
        request.addParameter("userId", userId);
        if (lastTime != 0)
            request.addParameter("lastTime", lastTime);

        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1100, MyFollowModel.class));
    }

    /**
     * 我的铁哥们
     *
     * @param mClient
     * @param handler
     */
    public static void MyChum(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {
        // Sends no parameters and maps the reply to MyFollowModel, the model the follow and fan
        // lists also use.
        Request request = Request.createRequest(Config.API, "user/chum/my");
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1050, MyFollowModel.class));
    }

    /**
     * 搜索用户
     *
     * @param mClient
     * @param handler
     * @param contact
     */
    public static void chumQuery(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String contact) {
        // This call and the chum calls below use get rather than post. With AsyncHttpClient.get
        // the RequestParams are encoded into the URL query string, so the contact appears in the
        // URL.
        Request request = Request.createRequest(Config.API, "user/chum/query");
        request.addParameter("contact", contact);
        BaseApi.addHeader(mClient);
        mClient.get(request.getUrl(), request.getRequestParams(), handler.getHandler(1111, UserModel.class));
    }

    /**
     * 批量查询用户信息
     *
     * @param mClient
     * @param handler
     * @param contacts
     */
    public static void chumQueryBatch(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String contacts) {
        Request request = Request.createRequest(Config.API, "user/chum/query/batch");
        // trim removes only leading and trailing whitespace, and a null contacts throws
        // NullPointerException here. For example, " a,b " is sent as "a,b", and the separators
        // inside the string are left as they are.
        request.addParameter("contacts", contacts.trim());
        BaseApi.addHeader(mClient);
        mClient.get(request.getUrl(), request.getRequestParams(), handler.getHandler(1112, UserModel.class));
    }

    /**
     * 申请好友
     *
     * @param mClient
     * @param handler
     * @param userId
     */
    public static void chumApply(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int userId) {
        Request request = Request.createRequest(Config.API, "user/chum/apply");
        // A friend request is sent with GET like the other chum calls, so the userId travels in
        // the query string.
        request.addParameter("userId", userId);
        BaseApi.addHeader(mClient);
        mClient.get(request.getUrl(), request.getRequestParams(), handler.getHandler(1113, SuccModel.class));
    }

    /**
     * 申请好友列表
     *
     * @param mClient
     * @param handler
     */
    public static void chumApplyList(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, long lastTime) {
        Request request = Request.createRequest(Config.API, "user/chum/apply/list");
        // Follows the zero-means-omit rule for lastTime and reuses MyFollowModel for the reply.
        if (lastTime != 0)
            request.addParameter("lastTime", lastTime);
        BaseApi.addHeader(mClient);
        mClient.get(request.getUrl(), request.getRequestParams(), handler.getHandler(1110, MyFollowModel.class));
    }

    /**
     * 处理申请请求
     *
     * @param mClient
     * @param handler
     * @param applyId
     * @param state
     */
    public static void chumApplyDeal(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int applyId, int state) {
        Request request = Request.createRequest(Config.API, "user/chum/apply/deal");
        // applyId and state are forwarded as given. This method does not decide which state values
        // mean accept or reject.
        request.addParameter("applyId", applyId);
        request.addParameter("state", state);
        BaseApi.addHeader(mClient);
        mClient.get(request.getUrl(), request.getRequestParams(), handler.getHandler(1114, SuccModel.class));
    }

    /**
     * 删除好友申请
     *
     * @param mClient
     * @param handler
     * @param applyId
     */
    public static void chumApplyDel(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int applyId) {
        Request request = Request.createRequest(Config.API, "user/chum/apply/del");
        // Deletes by applyId alone through GET and maps the reply to SuccModel.
        request.addParameter("applyId", applyId);
        BaseApi.addHeader(mClient);
        mClient.get(request.getUrl(), request.getRequestParams(), handler.getHandler(1115, SuccModel.class));
    }

    /**
     * 附近的人
     *
     * @param handler
     */
    public static void Nearby(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int sex, double distance) {
        Request request = Request.createRequest(Config.API, "user/list");
        // distance is a double compared with 0, so 0.0 and -0.0 omit it while any other value,
        // however small, is sent. A sex of 0 omits the sex filter. For example, Nearby(c, h, 0,
        // 2.5) sends distance 2.5 only.
        if (distance != 0)
            request.addParameter("distance", distance);
        if (sex != 0)
            request.addParameter("sex", sex);
        BaseApi.addHeader(mClient);
        // Results map to UserModel, the same model chumQuery and userSearch use.
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1048, UserModel.class));
    }

    /**
     * 设置附近的人 是否可见
     *
     * @param handler
     */
    public static void nearbySetting(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int isNearby) {
        Request request = Request.createRequest(Config.API, "user/change/nearby");
        // isNearby is sent even when it is 0, so here 0 is a real setting and not a signal to omit
        // the field.
        request.addParameter("isNearby", isNearby);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1052, SuccModel.class));
    }

    /**
     * 附近的人 清除已经淘汰的用户
     *
     * @param handler
     */
    public static void nearbyClean(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int distance) {
        Request request = Request.createRequest(Config.API, "user/clean/lieu");
        // distance is an int here but a double in Nearby. In both methods a value of 0 drops the
        // parameter.
        if (distance != 0)
            request.addParameter("distance", distance);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1053, SuccModel.class));
    }

    /**
     * 获取我的访客
     *
     * @param mClient
     * @param handler
     * @param lastTime
     */
    public static void MyLook(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, long lastTime) {
        Request request = Request.createRequest(Config.API, "user/look/my");
        // Follows the same lastTime rule as the follow lists, and visitors also map to
        // MyFollowModel.
        if (lastTime != 0)
            request.addParameter("lastTime", lastTime);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1049, MyFollowModel.class));
    }

    /**
     * 获取他的访客
     *
     * @param mClient
     * @param handler
     */
    public static void otherLook(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int userId, long lastTime) {
        Request request = Request.createRequest(Config.API, "user/look/other");
        // userId is always sent, while lastTime is omitted when it is 0.
        request.addParameter("userId", userId);
        if (lastTime != 0)
            request.addParameter("lastTime", lastTime);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1101, MyFollowModel.class));
    }

    /**
     * 留言
     *
     * @param mClient
     * @param handler
     * @param userId
     * @param msg
     * @param replyUserId
     */
    public static void Msg(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int userId, String msg, int replyUserId) {
        Request request = Request.createRequest(Config.API, "user/message/leave");
        // userId and msg always go out. A replyUserId of 0 means there is no reply target, so the
        // message is sent without that parameter.
        request.addParameter("userId", userId);
        request.addParameter("msg", msg);
        if (replyUserId != 0)
            request.addParameter("replyUserId", replyUserId);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1096, SuccModel.class));
    }

    /**
     * 查看留言信息
     *
     * @param mClient
     * @param handler
     * @param userId
     */
    public static void msgList(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int userId, long lastTime) {
        Request request = Request.createRequest(Config.API, "user/message/list");
        // Message lists map to MsgModel. As in the other per-user lists, userId is mandatory and
        // lastTime is optional.
        request.addParameter("userId", userId);
        if (lastTime != 0)
            request.addParameter("lastTime", lastTime);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1088, MsgModel.class));
    }

    /**
     * 删除留言信息
     *
     * @param mClient
     * @param handler
     * @param id
     */
    public static void MsgDel(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int id) {
        Request request = Request.createRequest(Config.API, "user/message/del");
        // Deletes one message by its id with no zero check.
        request.addParameter("id", id);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1097, SuccModel.class));
    }

    /**
     * 标签列表
     *
     * @param mClient
     * @param handler
     */
    public static void TagList(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {
        // Posts no parameters and maps the reply to TagModel.
        Request request = Request.createRequest(Config.API, "user/tag/list");
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1108, TagModel.class));
    }

    /**
     * 标签修改
     *
     * @param mClient
     * @param handler
     * @param ids
     */
    public static void TagUpdate(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String ids) {
        Request request = Request.createRequest(Config.API, "user/change/tag");
        // The method's ids argument is sent under the key tagIds. The string is passed as the
        // caller built it, so any separator between ids is chosen outside this class.
        request.addParameter("tagIds", ids);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1109, SuccModel.class));
    }

    /**
     * 根据用户id 获取用户信息
     *
     * @param mClient
     * @param handler
     * @param userIds
     */
    public static void UserInfo(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String userIds) {
        Request request = Request.createRequest(Config.API, "user/userinfo");
        // Takes several ids in one string, as TagUpdate does, yet the reply is mapped to SuccModel
        // rather than UserModel.
        request.addParameter("userIds", userIds);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1199, SuccModel.class));
    }

    /**
     * 换绑
     *
     * @param mClient
     * @param handler
     * @param contact
     * @param verifyCode
     */
    public static void Binding(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String contact, String verifyCode) {
        // The new contact and its verification code are sent together, which pairs this call with
        // smsSendBindingSend above.
        Request request = Request.createRequest(Config.API, "user/binding");
        request.addParameter("contact", contact);
        request.addParameter("verifyCode", verifyCode);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1149, SuccModel.class));
    }


    /********************************小付房酒水模块*******************************************/
    public static void BoozeList(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int placeId, long lastTime) {
        // Both filters are optional: a 0 for lastTime or placeId drops that parameter. So
        // BoozeList(c, h, 0, 0) posts no parameters at all, and the reply maps to LiquorSiteModel.
        Request request = Request.createRequest(Config.API, "user/goods_library/list");
        if (lastTime != 0)
            request.addParameter("lastTime", lastTime);
        if (placeId != 0)
            request.addParameter("placeId", placeId);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1150, LiquorSiteModel.class));
    }

    /**
     * Fetches the goods-library log with the same lastTime omission rule as BoozeList and maps the
     * reply to BoozeModel.
     */
    public static void BoozeLog(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, long lastTime) {
        Request request = Request.createRequest(Config.API, "user/goods_library/log");
        if (lastTime != 0)
            request.addParameter("lastTime", lastTime);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1151, BoozeModel.class));
    }

    /**
     * 用户录单
     *
     * @param mClient
     * @param handler
     * @param boozeId
     * @param num
     * @param placeId
     * @param seatNo
     */
    public static void UserBoozeTake(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int boozeId, double num, int placeId, String seatNo) {
        // num is a double, so fractional quantities such as 0.5 pass through. All four values are
        // sent without zero or empty checks.
        Request request = Request.createRequest(Config.API, "user/booze/take");
        request.addParameter("boozeId", boozeId);
        request.addParameter("num", num);
        request.addParameter("placeId", placeId);
        request.addParameter("seatNo", seatNo);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1152, SuccModel.class));
    }

    /**
     * Has the same shape as UserBoozeTake without num, posts to batch_take and passes handler
     * number 1153.
     */
    public static void UserBoozeBatchTake(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int boozeId, int placeId, String seatNo) {
        Request request = Request.createRequest(Config.API, "user/booze/batch_take");
        request.addParameter("boozeId", boozeId);
        request.addParameter("placeId", placeId);
        request.addParameter("seatNo", seatNo);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1153, SuccModel.class));
    }

    /**
     * 用户删除酒水信息
     *
     * @param mClient
     * @param handler
     * @param boozeId
     * @param placeId
     * @param seatNo
     */
    public static void UserBoozeDel(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int boozeId, int placeId, String seatNo) {
        Request request = Request.createRequest(Config.API, "user/booze/del");
        request.addParameter("boozeId", boozeId);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1154, SuccModel.class));
    }

    /**
     * 获取当前用户在消费地点 的酒水汇总
     *
     * @param mClient
     * @param handler
     * @param placeId
     */
    public static void BoozePlace(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int placeId) {
        // placeId is always sent here, unlike BoozeList, where a placeId of 0 drops it. The
        // handler number 10003044 belongs to the eight-digit group shared with the photo-viewing
        // calls.
        Request request = Request.createRequest(Config.API, "user/booze/place");
        request.addParameter("placeId", placeId);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(10003044, SuccModel.class));
    }

    /**
     * 用户拉黑
     *
     * @param mClient
     * @param handler
     * @param userId
     */
    public static void UserBlack(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int userId) {
        // Blocking and unblocking both take one userId parameter and map to SuccModel, under
        // numbers 1155 and 1178.
        Request request = Request.createRequest(Config.API, "user/black");
        request.addParameter("userId", userId);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1155, SuccModel.class));
    }

    /**
     * 用户取消拉黑
     *
     * @param mClient
     * @param handler
     * @param userId
     */
    public static void UserUnblack(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int userId) {
        Request request = Request.createRequest(Config.API, "user/unblack");
        request.addParameter("userId", userId);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1178, SuccModel.class));
    }

    /**
     * 获取当前用户 黑名单列表
     *
     * @param mClient
     * @param handler
     */
    public static void UserBlackList(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {
        // The block list reuses MyFollowModel, the model the follow, fan and visitor lists use,
        // and it has no lastTime parameter.
        Request request = Request.createRequest(Config.API, "user/blacklist");
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1179, MyFollowModel.class));
    }

    /**
     * 检查当前用户拉黑 某个用户的状态
     *
     * @param mClient
     * @param handler
     * @param userId
     */
    public static void UserCheckBlack(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int userId) {
        // Asks about one userId and maps the answer to SuccModel.
        Request request = Request.createRequest(Config.API, "user/check_black");
        request.addParameter("userId", userId);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1180, SuccModel.class));
    }

    /**
     * 向某个用户打招呼
     *
     * @param mClient
     * @param handler
     * @param userId
     */
    public static void chatGreet(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int userId) {
        // Greeting lives under the chat/ path rather than user/, but it is built and sent the same
        // way as the user calls.
        Request request = Request.createRequest(Config.API, "chat/greet");
        request.addParameter("userId", userId);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1181, SuccModel.class));
    }

    /**
     * 检查当前用户的招呼信息
     *
     * @param mClient
     * @param handler
     */
    public static void chatCheckGreet(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {
        // Sends no parameters and maps the reply to SuccModel.
        Request request = Request.createRequest(Config.API, "chat/check_greet");
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1156, SuccModel.class));
    }

    /**
     * 批量上传照片
     *
     * @param handler
     * @param type    类型 0：公开相册
     */
    public static void userPhotoUploads(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, File[] file, int type) {
        // The File array goes in under "files" (plural) while the single upload below uses "file".
        // type is always sent, with 0 meaning the public album according to the method comment.
        Request request = Request.createRequest(Config.API, "user/photo/uploads");
        request.addParameter("files", file);
        request.addParameter("type", type);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1194, SuccModel.class));
    }

    /**
     * 单个上传照片
     *
     * @param handler
     * @param type    类型 0：公开相册
     */
    public static void userPhotoUpload(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, File file, int type) {
        // Has the same shape as the batch upload with a single File, under number 1195.
        Request request = Request.createRequest(Config.API, "user/photo/upload");
        request.addParameter("file", file);
        request.addParameter("type", type);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1195, SuccModel.class));
    }

    /**
     * 用户删除照片
     *
     * @param mClient
     * @param handler
     * @param photoId
     */
    public static void userPhotoDel(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int photoId) {
        Request request = Request.createRequest(Config.API, "user/photo/del");
        // Deletes one photo by id, while userPhotoBatchdel takes several ids packed into a single
        // string.
        request.addParameter("photoId", photoId);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1196, SuccModel.class));
    }

    /**
     * 用户批量删除照片
     *
     * @param mClient
     * @param handler
     * @param photoIds
     */
    public static void userPhotoBatchdel(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String photoIds) {
        Request request = Request.createRequest(Config.API, "user/photo/batchdel");
        // photoIds is forwarded as one string, so the caller formats the id list.
        request.addParameter("photoIds", photoIds);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1197, SuccModel.class));
    }

    /**
     * 私密相册--上传者查看
     *
     * @param mClient
     * @param handler
     * @param lastTime
     */
    public static void userPhotoMy(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, long lastTime) {
        Request request = Request.createRequest(Config.API, "user/photo/my");
        // lastTime is added even when it is 0, unlike most of the paged calls, so the server
        // always receives it here.
        request.addParameter("lastTime", lastTime);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1198, PhotoModel.class));
    }

    /**
     * 版本显示-私密相册
     *
     * @param mClient
     * @param handler
     * @param lastTime
     */
    public static void userPhotoMe(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, long lastTime) {
        Request request = Request.createRequest(Config.API, "user/photo/me");
        // Also sends lastTime unconditionally. The reply maps to EditPhotoModel under the
        // five-digit number 11981.
        request.addParameter("lastTime", lastTime);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(11981, EditPhotoModel.class));
    }

    /**
     * 私密相册--目标用户查看
     *
     * @param mClient
     * @param handler
     * @param photoId
     */
    public static void PhotoLook(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int photoId) {
        Request request = Request.createRequest(Config.API, "user/photo/look");
        // Views one photo by id and maps the reply to PhotoModel under 10003056.
        request.addParameter("photoId", photoId);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(10003056, PhotoModel.class));
    }

    /**
     * 别人主页获取 私密相册
     *
     * @param mClient
     * @param handler
     * @param userId
     * @param lastTime
     */
    public static void PhotoOtherPrivate(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int userId, long lastTime) {
        Request request = Request.createRequest(Config.API, "user/photo/other_private");
        // userId is mandatory, and a lastTime of 0 is omitted, matching the other per-user lists.
        request.addParameter("userId", userId);
        if (lastTime != 0)
            request.addParameter("lastTime", lastTime);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(10003057, PhotoModel.class));
    }

    /**
     * 别人主页获取 简略相册
     *
     * @param mClient
     * @param handler
     * @param userId
     * @param lastTime
     */
    public static void PhotoOtherSimpless(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int userId, long lastTime) {
        Request request = Request.createRequest(Config.API, "user/photo/other_simpless");
        // Mirrors PhotoOtherPrivate but asks for the simpless album path under number 10003058.
        request.addParameter("userId", userId);
        if (lastTime != 0)
            request.addParameter("lastTime", lastTime);

        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(10003058, PhotoModel.class));
    }

    /**
     * 综合搜索
     */
    public static void userSearch(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int sex, int minAge, int MaxAge, String tag, int appearTime, double distance) {
        // Every filter is optional and dropped at its empty value, which is 0 for the numbers and
        // "" for tag. For example, userSearch(c, h, 2, 18, 0, "", 0, 5.0) sends sex 2, minAge 18
        // and distance 5.0 only.
        Request request = Request.createRequest(Config.API, "user/search");
        if (sex != 0)
            request.addParameter("sex", sex);
        if (minAge != 0)
            request.addParameter("minAge", minAge);
        // The upper age bound goes under the key "MaxAge" with a capital M, exactly as written,
        // while the lower bound uses "minAge".
        if (MaxAge != 0)
            request.addParameter("MaxAge", MaxAge);
        // tag.equals is called directly, so a null tag throws NullPointerException before anything
        // is sent; pass "" to omit it.
        if (!tag.equals(""))
            request.addParameter("tag", tag);
        if (appearTime != 0)
            request.addParameter("appearTime", appearTime);
        if (distance != 0)
            request.addParameter("distance", distance);

        BaseApi.addHeader(mClient);
        // Search results map to UserModel, the model Nearby uses as well.
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1187, UserModel.class));
    }

    /**
     * 设置好友备注
     *
     * @param mClient
     * @param handler
     * @param userId
     * @param remark
     */
    public static void userChumRemark(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int userId, String remark) {
        // The remark goes through GET, so it is carried in the query string. It is sent even when
        // empty, because no check guards it.
        Request request = Request.createRequest(Config.API, "user/chum/remark");
        request.addParameter("userId", userId);
        request.addParameter("remark", remark);
        BaseApi.addHeader(mClient);
        mClient.get(request.getUrl(), request.getRequestParams(), handler.getHandler(1189, SuccModel.class));
    }

    //用户注册协议
    public static void HelpRegistProtocol(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {
        // The two agreement pages share number 1182 and SuccModel, so only the request path tells
        // their replies apart.
        Request request = Request.createRequest(Config.API, "common/help/regist_protocol/page");
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1182, SuccModel.class));
    }

    //隐私协议
    public static void HelpRegistAgreement(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {
        Request request = Request.createRequest(Config.API, "common/help/privacy_agreement/page");
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1182, SuccModel.class));
    }

    //国家地区表
    public static void ChoiceAdress(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {
        // The country and region table maps to ProvinceModel and needs no parameters.
        Request request = Request.createRequest(Config.API, "common/country");
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1098, ProvinceModel.class));
    }

    //帮助中心
    public static void HelpQuestion(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler) {
        // This path is help/question, outside the common/help prefix used by the agreement pages,
        // and the reply maps to HelpQuestionModel.
        Request request = Request.createRequest(Config.API, "help/question");
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(1148, HelpQuestionModel.class));
    }

    /*******************************************************************************************/
    //获取微信接口

    /**
     * 微信->获取access_token
     */
    public static void WXAccessToken(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String appid, String secret, String code, String grant_type) {
        // This goes to the WeChat OAuth host (Config.WX) rather than Config.API. BaseApi.addHeader is
        // not called before it, unlike the app's own endpoints.
        Request request = Request.createRequest(Config.WX + "sns/oauth2/access_token?", "");
        // The four OAuth fields are forwarded as given with no empty checks. Handler numbers
        // 10099999 here and 10099998 below sit apart from the app's own numbering.
        request.addParameter("appid", appid);
        request.addParameter("secret", secret);
        request.addParameter("code", code);
        request.addParameter("grant_type", grant_type);

        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(10099999, WXTokenModel.class));
    }


    /*
     * 微信->获取userinfo
     */
    public static void WXUserInfo(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, String access_token, String openid) {
        // As in WXAccessToken, the query mark is part of the base string and the path argument is
        // empty, and BaseApi.addHeader is not applied.
        Request request = Request.createRequest(Config.WX + "sns/userinfo?", "");
        // The token and openid are taken as plain strings. Nothing here links them to the
        // WXTokenModel reply of WXAccessToken, so the caller has to carry them over after that
        // reply arrives.
        request.addParameter("access_token", access_token);
        request.addParameter("openid", openid);

        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(10099998, WXUserInfoModel.class));
    }


    /*************************************************************************************************/

    /**
     * 延续酒水
     *
     * @param mClient
     * @param handler
     * @param libraryId
     * @param num
     * @param surplusNum
     * @param roomNo
     */
    public static void userGoodsLibraryExtn(AsyncHttpClient mClient, BaseAsyncHttpResponseHandler handler, int libraryId, int num, double surplusNum, String roomNo) {
        // num is an int while surplusNum is a double, so a remaining amount such as 0.5 can be
        // sent. All four fields always go out, and the reply maps to SuccModel under 10013005.
        Request request = Request.createRequest(Config.API, "user/goods_library/extn");
        request.addParameter("libraryId", libraryId);
        request.addParameter("num", num);
        request.addParameter("surplusNum", surplusNum);
        request.addParameter("roomNo", roomNo);
        BaseApi.addHeader(mClient);
        mClient.post(request.getUrl(), request.getRequestParams(), handler.getHandler(10013005, SuccModel.class));
    }
}
