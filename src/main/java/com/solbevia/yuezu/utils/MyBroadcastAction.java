/*
 * Supplies the action strings for the app's broadcasts, each a string prefixed with
 * "com.solbevia.yuezu." and held in an instance field. Callers reach them through the single
 * instance returned by getInitialize, created when the class loads. The fields are public and not
 * final, so a change made through that instance is seen by every sender and receiver using it. A
 * sender and its receiver must read the same field for the broadcast to match.
 */
package com.solbevia.yuezu.utils;

import android.content.Context;

/**
 * 广播Action
 */
public class MyBroadcastAction {
    public String Login = "com.solbevia.yuezu.login";//登录发送的广播
    public String Updata = "com.solbevia.yuezu.updata";
    public String NoLogin = "com.solbevia.yuezu.nologin";//未登录发送的广播
    public String DynamicTime = "com.solbevia.yuezu.dynamic.time";//刷新自己的动态
    public String BirthdayTime = "com.solbevia.yuezu.dynamic.birthday";//生日prompt
    public String DynamicTimeOrder = "com.solbevia.yuezu.dynamic.time.order";
    public String Gift = "com.solbevia.yuezu.gift";//送出礼物的时候发送广播（附近页面更新）
    public String LadiesGoodsNum = "com.solbevia.yuezu.ladiesGoodsNum";//获得预约信息的广播
    public String ISFollow = "com.solbevia.yuezu.isfollow";//关注和取消关注自己动态和附近动态同步
    public String Menu = "com.solbevia.yuezu.menu";//餐饮加购物车，现在在我的菜单那个页面体现
    public String SearchSex = "com.solbevia.yuezu.main.invite.searchsex";//邀约搜索----性别
    public String SearchHome = "com.solbevia.yuezu.main.invite.search_home";//邀约搜索----主要标签
    public String SearchNearby = "com.solbevia.yuezu.main.invite.search_mnearby";//邀约搜索----附近（城市）
    public String DynamePost = "com.solbevia.yuezu.main.invite.DynamePost";//HOME获取到发布动态的广播发送给自己动态页面
    public String JpushLoginTick = "com.solbevia.yuezu.jpush.logintick";//被踢
    public String JpushMainPersonage = "com.solbevia.yuezu.jpush.main_personage";//随时更新个人主页信息
    public String InvitePerson = "com.solbevia.yuezu.invite_person";//点击我要邀约要刷新用户身上次数
    public String PAYTYPE = "com.solbevia.yuezu.paytype";//更新我的钱包选中的Type
    public String WXLOGIN = "com.solbevia.yuezu.wxlogin";//微信登陆之后发送广播
    public String WXYIYUANGOU = "com.solbevia.yuezu.WXYIYUANGOU";//微信支付一元购之后发送广播
    public String WXHUIYUANKA = "com.solbevia.yuezu.WXHUIYUANKA";//微信支付会员卡之后发送广播


    /**
     * Created eagerly during class initialization, so every call to getInitialize sees the same
     * object without any locking.
     */
    private static MyBroadcastAction initialize = new MyBroadcastAction();

    /**
     * Returns the same instance on every call.
     */
    public static MyBroadcastAction getInitialize() {
        return initialize;
    }


    private static Context context;


}
