package com.solbevia.yuezu.utils;

/**
 * Holds static, mutable settings; the private constructor blocks instances.
 */
public class Config {
    private Config() {
    }

    public static String ISSTART;
    /***************普通****************/
    private static final String PICASSO_CACHE = "picasso-cache";
    public static String Menu="http://203.0.113.10/WebApplicationChecked/Class.ashx?";
    public static String MenuWebApp="http://203.0.113.10/WebApplicationChecked/WebApp.ashx?";
    /** The menu endpoints for a place that gives no url of its own */
    public static String MenuDefault = Menu, MenuWebAppDefault = MenuWebApp;
    public static String API = "http://api.example/";//正式环境
    public static String LIVE = "http://api.live-service.example/wx/";//直播服务
    public static String WX = "https://api.weixin.qq.com/";//微信登录接口
    public static String SP = "SOLBEVIA";//SP_KEY
    public static int innerVersionNumber = 1020; //内部版本号
    /**微信支付APP_ID**/
    public static String WX_APP_ID = "YOUR_WX_APP_ID";
    public static String QQ_APP_ID = "YOUR_QQ_APP_ID";
    //支付类型
   public static int payType = 0;

}
