/*
 * Serializable payment coupon: money values are floats, ids and counts are ints, dates are text,
 * and a PlaceModel may be attached.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class PayDiscountModel implements Serializable {

    /**
     * A float keeps about seven significant digits, so sums of these values can show rounding.
     */
    public float consumeMoney;
    public int discount;
    public float limitMoney;
    public String foodIcon;
    public String passDate;
    public String useTimeLimit;
    public float money;
    public int type;
    public int recordId;
    public int couponsId;
    public String title;
    public boolean isUsable;
    public String useMsg;
    public String values;
    public float redBagMoney;

    public int signNum;
    public String receiveDate;
    public long lastTime;

    public PlaceModel place;
}
