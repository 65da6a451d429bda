package com.solbevia.yuezu.model;

import java.io.Serializable;

/**
 *
 * 礼券信息
 *
 */
public class DiscountModel implements Serializable
{
    public int couponsId;//子券ID
    public String logo;//优惠券的logo
    public String give;//优惠券所属门店
    public String activity;//所属活动
    public String fullMoney;//满多少元
    public String timeZone;//使用时间段
    /**
     * type selects which value applies: couponMoney for cash coupons (1) and disCount for discount
     * coupons (2).
     */
    public int type;//1是现金券 2是折扣券
    public int couponMoney;//抵扣点的金额
    public int disCount;//折扣点的大小，是几折
    public int stock;//库存数
    public String startTime;//有效期开始时间
    public String endTime;//有效期结束
    public String remark;//备注
    public int iscard;//是否有会员卡可以享受 1 都可以 2 需要网站会员卡
    public String iscardStr;//是否有会员卡可以享受中文
    public String receiveType;//礼券来源
    public int placeId;
    public int state;
    public String typeName;
    public String receiveTime;//到账时间
    public String receiveStartTime;//优惠券生成时间
    public String receiveEndTime;//优惠券到期时间
    public int actualMoney;
    public int receiveNum;//领取数量
    public String useEndTime;//使用时间段----用于显示使用结束时间
    /**
     * Lists are expected to hold only 0. The -1 and 2 states are filtered out.
     */
    public int useState;//使用状态，0为可用的优惠券，一般情况是不会出现-1未生效，2已过期（这2个过滤掉的）
    public int isReceive;//1-领取;0-未领取如果已领取则按钮显示为领取，否则显示为立即领取
}
