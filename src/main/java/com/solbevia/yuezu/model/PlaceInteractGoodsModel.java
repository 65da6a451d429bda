/*
 * Serializable goods item with an int price and count; thumbImgs[] and imgs[] are plain String[]
 * fields.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

/**
 * 商品model
 */
public class PlaceInteractGoodsModel implements Serializable {

    public String unit;
    public String remark;
    public String goodsName;
    public int num;
    public String goodsNo;
    public int price;
    public String thumbImgs[];
    public String imgs[];
}
