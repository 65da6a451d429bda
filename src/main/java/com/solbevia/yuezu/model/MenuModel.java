/*
 * Serializable menu item with thirteen String fields, each exposed through a plain getter and
 * setter of the same name; prices, flags and the photo are all text, so prices must be parsed
 * before any arithmetic.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class MenuModel implements Serializable
{
    public String 菜类代码;//对应于网址的参数栏目ID
    public String 菜品名称;
    public String 菜品代码;
    /**
     * Both price fields are text, and nothing in this class parses or compares them.
     */
    public String 会员单价;
    public String 菜品单价;
    public String 单位;
    /**
     * The 启用 fields are strings, so any test on them compares text rather than booleans.
     */
    public String 启用允许打折;
    public String 启用计入最低消费;
    public String 启用允许赠送;
    public String 落单频率;
    public String 启用只限赠送;
    /**
     * Only a string is stored here; no image data is held.
     */
    public String 相片;
    public String 是否套餐;//Y N

    /**
     * Every accessor below only reads or writes its matching field, with no checks, so a null
     * value passes through unchanged.
     */
    public String get菜类代码() {
        return 菜类代码;
    }

    public void set菜类代码(String 菜类代码) {
        this.菜类代码 = 菜类代码;
    }

    public String get菜品名称() {
        return 菜品名称;
    }

    public void set菜品名称(String 菜品名称) {
        this.菜品名称 = 菜品名称;
    }

    public String get菜品代码() {
        return 菜品代码;
    }

    public void set菜品代码(String 菜品代码) {
        this.菜品代码 = 菜品代码;
    }

    public String get会员单价() {
        return 会员单价;
    }

    public void set会员单价(String 会员单价) {
        this.会员单价 = 会员单价;
    }

    public String get菜品单价() {
        return 菜品单价;
    }

    public void set菜品单价(String 菜品单价) {
        this.菜品单价 = 菜品单价;
    }

    public String get单位() {
        return 单位;
    }

    public void set单位(String 单位) {
        this.单位 = 单位;
    }

    public String get启用允许打折() {
        return 启用允许打折;
    }

    public void set启用允许打折(String 启用允许打折) {
        this.启用允许打折 = 启用允许打折;
    }

    public String get启用计入最低消费() {
        return 启用计入最低消费;
    }

    public void set启用计入最低消费(String 启用计入最低消费) {
        this.启用计入最低消费 = 启用计入最低消费;
    }

    public String get启用允许赠送() {
        return 启用允许赠送;
    }

    public void set启用允许赠送(String 启用允许赠送) {
        this.启用允许赠送 = 启用允许赠送;
    }

    public String get落单频率() {
        return 落单频率;
    }

    public void set落单频率(String 落单频率) {
        this.落单频率 = 落单频率;
    }

    public String get启用只限赠送() {
        return 启用只限赠送;
    }

    public void set启用只限赠送(String 启用只限赠送) {
        this.启用只限赠送 = 启用只限赠送;
    }

    public String get相片() {
        return 相片;
    }

    public void set相片(String 相片) {
        this.相片 = 相片;
    }

    public String get是否套餐() {
        return 是否套餐;
    }

    public void set是否套餐(String 是否套餐) {
        this.是否套餐 = 是否套餐;
    }
}
