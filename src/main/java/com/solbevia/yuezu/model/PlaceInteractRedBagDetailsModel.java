/*
 * One received red bag with its user and amount; coupons here is a String, not a model.
 */
package com.solbevia.yuezu.model;

//红包信息
public class PlaceInteractRedBagDetailsModel {
    public int recordId;
    public UserModel user;
    public int redBagMoney;
    public String receiveDate;
    public String coupons;
    public long lastTime;
}
