/*
 * Serializable wrapper that groups a list of coupon models with an array of card images.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;
import java.util.List;

public class DiscountParentModel implements Serializable
{

    public List<PlaceNewDiscountModel> coupons;//优惠券列表

    public String[] cardImgs;//大图会员卡图片
}
