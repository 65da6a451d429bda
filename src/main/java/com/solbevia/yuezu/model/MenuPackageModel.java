/*
 * Three text fields; the member limit count is a String and must be parsed before use.
 */
package com.solbevia.yuezu.model;

public class MenuPackageModel {
    public String 套餐方案代码;
    public String 套餐成员限制数量;
    public String 菜品名称;
}
