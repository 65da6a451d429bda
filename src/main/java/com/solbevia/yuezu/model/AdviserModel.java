/*
 * Serializable adviser record that combines contact, money, state and popularity figures with a
 * nested user, two goods entries each paired with its own remark string, and full and thumbnail
 * head image strings.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

/**
 * 会籍顾问
 */
public class AdviserModel implements Serializable
{
    public int adviserId;
    public String contact;
    public int consumeMoney;
    public UserModel user;
    public int state;
    public int popularity;
    public String headImg;
    public GoodsModel consumeGiveGoods;
    public String consumeRemark;
    public GoodsModel giveGoods;
    public String giveRemark;
    public String thumbHeadImg;
    public String userName;
}
