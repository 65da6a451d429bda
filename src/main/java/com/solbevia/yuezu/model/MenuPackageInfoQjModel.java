/*
 * Five text fields, named as in MenuPackageInfo; MenuQuJiuOrderModel carries one.
 */
package com.solbevia.yuezu.model;

public class MenuPackageInfoQjModel {

    public String 菜品名称;
    public String 取酒编号;
    public String 菜品代码;
    public String 数量;
    public String 余量合计;

}
