/*
 * Serializable gift record holding the gift's details, the giver's id, name and head image, a give
 * time string, and lastTime as a long.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class GiftModel implements Serializable
{
    public String giftMoral;
    public String giveUserName;
    public String img;
    public String giftName;
    public int giftMoney;
    public int giftId;
    public int giftNum;
    public int type;
    public int giveUserId;
    public String giveTime;
    public String headImg;
    public int giftGiveId;
    public long lastTime;
}
