/*
 * Serializable item in a set-meal plan: eight String fields plus one boolean, 已经购买, each with a
 * plain getter and setter and no validation.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

/**
 * 点菜套餐详情
 */
public class MenuPackageDetailModel implements Serializable {

    public String ID;//ID 套餐ID

    public String 套餐方案代码;

    public String 菜品名称;

    public String 菜品代码;

    public String 单位;

    /**
     * Quantity and price are strings, so any sum needs parsing first.
     */
    public String 数量;

    public String 启用落单必点;

    public String 菜品单价;

    /**
     * The only non-string field; it stays false until it is set.
     */
    public boolean 已经购买;

    /**
     * The boolean accessor uses the is prefix instead of get.
     */
    public boolean is已经购买() {
        return 已经购买;
    }

    public void set已经购买(boolean 已经购买) {
        this.已经购买 = 已经购买;
    }

    /**
     * getID and setID keep the upper-case field name ID.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String get套餐方案代码() {
        return 套餐方案代码;
    }

    public void set套餐方案代码(String 套餐方案代码) {
        this.套餐方案代码 = 套餐方案代码;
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

    public String get单位() {
        return 单位;
    }

    public void set单位(String 单位) {
        this.单位 = 单位;
    }

    public String get数量() {
        return 数量;
    }

    public void set数量(String 数量) {
        this.数量 = 数量;
    }

    public String get启用落单必点() {
        return 启用落单必点;
    }

    public void set启用落单必点(String 启用落单必点) {
        this.启用落单必点 = 启用落单必点;
    }

    public String get菜品单价() {
        return 菜品单价;
    }

    public void set菜品单价(String 菜品单价) {
        this.菜品单价 = 菜品单价;
    }
}
