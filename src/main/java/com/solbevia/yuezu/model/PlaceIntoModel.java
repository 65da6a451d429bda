/*
 * Place landing data: a follow flag, contact, coordinates as doubles, a card, a coupon, and lists
 * of activities, advisers and followed users.
 */
package com.solbevia.yuezu.model;

import java.util.List;

public class PlaceIntoModel {

    public int isFollow;
    public String userName;
    public PlaceIntoIconModel thumbIcon;
    public PlaceIntoIconModel icon;
    public double latitude;
    public String contact;
    public String openShopDate;
    public double longitude;
    public VipCardMsgModel placeCard;
    public DiscountModel placeCoupon;
    public List<PlaceActivityModel> activitieList;
    public List<AdviserModel> adviserList;
    public List<MyFollowModel> beautyList;
}
