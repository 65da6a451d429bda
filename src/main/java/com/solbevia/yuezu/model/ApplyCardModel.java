/*
 * Carries three values: the card id and the order number as strings, and the amount as an int.
 */
package com.solbevia.yuezu.model;

/**
 * 申请充值卡返回模型
 */
public class ApplyCardModel
{
    public String userCardId;
    public String rechargeNo;//充值卡的单号
    public int money;//自定义的充值金额
}
