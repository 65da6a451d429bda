/*
 * Serializable goods line with the old and current price as ints, plus count, code, name, image
 * and unit.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class ReserveGoodsModel implements Serializable{

    public int oldPrice;
    public String goodsCode;
    public String goodsName;
    public int goodsId;
    public int price;
    public int num;
    public String img;
    public String unit;
}
