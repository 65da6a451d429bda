package com.solbevia.yuezu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 酒水商品 (place/locate/goods/list, gifts of advisers and ladies, the pre-order cart in
 * MenuUtils.goodsModelList). A goods with isGang == 1 is a set whose items are in gangGoods.
 */
public class GoodsModel implements Serializable {

    public String goodsId;
    public String goodsName;
    public String[] imgs;
    public double price;
    public double oldPrice;
    public int num;
    public String unit;          // 单位
    public int isGang;           // 1 套餐
    public List<ReserveGoodsModel> gangGoods;
    public long lastTime;        // 分页游标

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
