/*
 * Serializable coupon offer that has every field of PlaceInteractRedBagModel, with the same types,
 * plus place, redBagMoney and lastTime.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class PlaceNewDiscountModel implements Serializable {


    public int consumeMoney;
    /**
     * A double here, unlike the int redBagMoney in PlaceInteractRedBagDetailsModel and
     * MyDiscountModel.
     */
    public double redBagMoney;
    public int discount;
    public int limitMoney;
    public String foodIcon;
    public String foodName;
    public String title;
    public String releaseDate;
    public boolean isReceive;
    public int surplusNum;
    public String values;
    public int receiveType;
    public String useMsg;
    public int totalNum;
    public int receiveNum;
    public String useTimeLimit;
    public int foodNum;
    public String passDate;
    public int money;
    public PlaceModel place;
    public int type;
    public int maxReceiveNum;
    public int couponsId;
    public int placeId;
    public int signNum;
    public long lastTime;
}
