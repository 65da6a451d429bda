/*
 * Serializable coupon record with a use state, dates kept as text, and a nested DiscountModel.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class MyDiscountModel implements Serializable {

    public int useState;
    public int redBagMoney;
    public String useEndTime;
    public String timeZone;
    public int id;
    public String placeName;
    public int isRedBag;
    public String receiveTime;
    public String useStateName;
    public int use;
    public DiscountModel placeCoupons;
    public int placeId;

    /**
     * Numeric timestamp kept beside the text dates; it is 0 when never set.
     */
    public long lastTime;
    public String useTime;
}
