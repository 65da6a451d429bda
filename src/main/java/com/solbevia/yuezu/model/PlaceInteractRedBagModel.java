/*
 * Serializable red bag or coupon offer: amounts, limits and counts are ints, while dates and text
 * are Strings.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

//红包条目
public class PlaceInteractRedBagModel implements Serializable {

    public String passDate;
    public int couponsId;
    public int type;
    public int limitMoney;
    public int totalNum;
    public String foodIcon;
    public int money;
    public String useMsg;
    public int receiveType;
    public int placeId;
    public int consumeMoney;
    /**
     * maxReceiveNum, receiveNum, totalNum and surplusNum are separate ints, and nothing here keeps
     * them consistent with each other.
     */
    public int maxReceiveNum;
    public int receiveNum;
    public int foodNum;
    public int discount;
    public String title;
    public String releaseDate;
    public boolean isReceive;
    public String values;
    public String useTimeLimit;
    public int surplusNum;
    public int signNum;
    public String foodName;
}
