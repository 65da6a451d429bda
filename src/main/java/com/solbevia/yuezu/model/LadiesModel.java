/*
 * Serializable record for one listed user, combining a nested UserModel, contact, gift goods and
 * remarks, prestige and popularity, online state, and large and thumbnail background photos.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

/**
 * 女神正在直播列表
 */
public class LadiesModel implements Serializable
{
    public int beautyId;
    public String contact;//联系方式
    /**
     * Held as an int, unlike giveRemark, which is a string.
     */
    public int giftRemark;//礼物备注
    public GoodsModel giveGoods;
    public String giveRemark;
    public int prestige;//声望
    public int popularity;//人气
    public UserModel user;
    public int state;//当前状态是否在线，1在线 0不在线
    public long lastTime;//已登录过的时长
    public String backgroundPhoto;//直播背景图片大图
    public String backgroundPhotoThumb;//直播背景图片小图
    public int isYue;
}
