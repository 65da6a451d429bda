/*
 * Goods line record that nests a list of its own type in goodsList, so entries can form a tree.
 */
package com.solbevia.yuezu.model;

import java.util.List;

/**
 * 使用其他包里面数据的集合
 */
public class ExtModer
{
    public String goodsId;
    public String num;
    public String remark;
    public float price;
    public float money;
    public List<ExtModer> goodsList;
    public String foodCode;
    public String foodName;
}
