/*
 * Holds app-wide names and mutable runtime state as static fields. These cover storage keys and
 * file names for login data and nearby caches, the current login tokens, the last known
 * coordinates, and flags for unseen notifications. MyLocationManager writes longitude and latitude
 * here on each location fix. Other code reads and changes these fields directly, so values last
 * only as long as the process unless stored under the listed keys.
 */
package com.solbevia.yuezu.utils;

import com.solbevia.yuezu.activity.main.BaseActivity;

/**
 * 配置组件
 */
public class Constant extends BaseActivity {
    /**
     * Private so that only the static members are used.
     */
    private Constant() {
    }

    /***************APP***************/
    /**
     * 应用程序ID
     */
    public static final String APPLICATION_ID = "com.solbevia.yuezu";


    /**
     * SP配置
     */
    public static final String PATH_SOLBEVIA_SP = "SOLBEVIA_SP";

    /**
     * 登录存储
     */
    public static final String PATH_LOGIN_TOKEN = "SOLBEVIA_SP_LOGIN_TOKEN";//登录返回的token ,默认空字符串表示未登录
    public static final String PATH_LOGIN_RYTOKEN = "SOLBEVIA_SP_LOGIN_RYTOKEN";//登录返回的融云token ,默认空字符串表示未登录
    /**
     * 登录用户信息
     */
    public static final String PATH_LOGIN_PERSON = "LOGIN_PERSON.dat";
    public static String LOGIN_TOKEN = "";  //保存登录token ,默认空字符串表示未登录
    public static String LOGIN_RYTOKEN = "";  //保存登录融云token
    /**
     * Both stay 0 until MyLocationManager.showLocation stores the first fix.
     */
    public static double longitude = 0;//经度---定位
    public static double latitude = 0;//纬度---定位
    public static boolean SP_NEWMESSAGE = false;//是否有私信消息
    public static boolean SP_CHUNDYNAMIC = false;//附近是否有动态没看
    public static boolean SP_NEWLOOK = false;//是否有看过我
    public static boolean SP_DYNAMICNOTICE = false;//我自己动态有没有新的通知信息
    public static int SP_DYNAMICNOTICE_DYNAMICID = 0;//最新的动态id，跳转特定的自己的动态页面显示
    public static String PlaceInteractBet = "";//个人信息页面邀约打赌字段
    /***************文件系统***************/

    /**
     * app home dir under sdcard
     */
    public static final String PATH_HOME_DIR = "/" + APPLICATION_ID + "/image";
    /**
     * 附近人缓存
     */
    public static final String PATH_NEARBY_PERSON = "NEARBY_PERSON.dat";
    /**
     * 附近地缓存
     */
    public static final String PATH_NEARBY_PLACE = "NEARBY_PLACE.dat";
    /**
     * 附近动态缓存
     */
    public static final String PATH_NEARBY_DYNAMIC = "NEARBY_DYNAMIC.dat";
    /**
     * 登录存储地址
     */
    public static final String PATH_ADDRESS = "SOLBEVIA_ADDRESS.dat";
    public static String contact;//聊天对方ID
}
