/*
 * Serializable menu item with prices as doubles, counts as ints, and a nested list of the same
 * type.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;
import java.util.List;

public class MenuWebModel implements Serializable{

    public String gangCode;
    public String foodName;
    public String unit;
    public String icon;
    public boolean isPay;
    public double price;
    public double userPrice;
    public double hallPrice;
    public String thumbIcon;
    public int foodId;
    public int num;
    public String foodCode;
    public String remark;
    public int optionalNum;
    public double roomsPrice;
    public int type;
    public int isGang;
    public String[] producedArr;
    /**
     * Child items of this same type, so entries can nest to any depth; this is null when never
     * set.
     */
    public List<MenuWebModel> webModels;
    public int isMust;

}
