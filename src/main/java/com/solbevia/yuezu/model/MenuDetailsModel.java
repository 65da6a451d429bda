/*
 * One ordered dish line with a code, name, quantity, production note and unit price, all strings,
 * each with a plain getter and setter.
 */
package com.solbevia.yuezu.model;

public class MenuDetailsModel
{
    public String 菜品代码;//网址参数menuCode
    public String 菜品名称;//名称

    public String get菜品代码() {
        return 菜品代码;
    }

    public void set菜品代码(String 菜品代码) {
        this.菜品代码 = 菜品代码;
    }

    public String get菜品名称() {
        return 菜品名称;
    }

    public void set菜品名称(String 菜品名称) {
        this.菜品名称 = 菜品名称;
    }

    /**
     * Reads a field that is declared further down; Java resolves fields regardless of their
     * declaration order.
     */
    public String get数量() {
        return 数量;
    }

    public void set数量(String 数量) {
        this.数量 = 数量;
    }

    public String get出品要求() {
        return 出品要求;
    }

    public void set出品要求(String 出品要求) {
        this.出品要求 = 出品要求;
    }

    public String get单价() {
        return 单价;
    }

    public void set单价(String 单价) {
        this.单价 = 单价;
    }

    /**
     * These three fields come after their accessors, but they behave like the two fields at the
     * top.
     */
    public String 数量;//订单数量
    public String 出品要求;//菜品备注
    public String 单价;//菜品单价
}
