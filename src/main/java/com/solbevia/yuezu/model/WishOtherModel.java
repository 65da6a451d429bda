/*
 * Public-field holder with no methods and not Serializable; the money fields are ints, while
 * wishTime and realizeTime are kept as strings.
 */
package com.solbevia.yuezu.model;

/**
 * 其他人心愿的model
 */
public class WishOtherModel {

    public int Id;
    public int giftWishId;
    public String wishName;
    public String img;
    public int wishNum;
    public int wishMoney;
    public int totalMoney;
    public String wishTime;
    public String realizeTime;
    public int realizeUserId;
    public String realizeUserName;
    public String wishtype;
}
