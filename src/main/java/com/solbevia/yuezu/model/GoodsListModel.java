/*
 * Goods id and quantity pair, both ints.
 */
package com.solbevia.yuezu.model;

public class GoodsListModel
{
    public int goodsId;
    public int num;
}
