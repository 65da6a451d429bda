package com.solbevia.yuezu.model;

public class ExtraDataUrlModel{
    /**
     * type decides which of the other fields are filled. For example, userId, group and msg are
     * filled for StopWordTransferRobotMessage.
     */
    public String type;//StopWordTransferRobotNav会员卡类型，StopWordTransferRobotShopCar表示外卖页面，StopWordTransferRobotDynamic表示动态页面，StopWordTransferRobotMessage表示我的消息
    public String lv;//会员卡类型
    public int dynamicId;//动态ID
    public int userId;//StopWordTransferRobotMessage 查看用户信息的时候用户ID
    public String group;//查看用户信息的时候用户组别
    public String msg;//查看用户信息的时候需要发送消息的内容
    public String locateNo;//订位号
    public String content;//消费的内容
    public String token;//用户对接处呼叫出来的token
}
