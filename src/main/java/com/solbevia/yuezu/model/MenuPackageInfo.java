/*
 * Serializable holder for one package line, with prices, quantity and codes kept as text plus a
 * list of MenuDetailsModel entries. Each getter returns its field as it is and each setter stores
 * the given value without checks, so the public fields and the accessors are two views of the same
 * state.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;
import java.util.List;

public class MenuPackageInfo implements Serializable{

    /**
     * Prices, counts and totals are Strings, so callers parse them (for example with
     * Double.parseDouble) and must handle null or non-numeric text themselves.
     */
    public String 会员单价;
    public String 菜品单价;
    public String 菜品名称;
    public String 菜品代码;
    public String 数量;
    public String 余量合计;
    public String 出品要求;
    public String 取酒编号;
    public String 套餐方案代码;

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

    public String get数量() {
        return 数量;
    }

    public void set数量(String 数量) {
        this.数量 = 数量;
    }

    public String get余量合计() {
        return 余量合计;
    }

    public void set余量合计(String 余量合计) {
        this.余量合计 = 余量合计;
    }

    public String get出品要求() {
        return 出品要求;
    }

    public void set出品要求(String 出品要求) {
        this.出品要求 = 出品要求;
    }

    public String get取酒编号() {
        return 取酒编号;
    }

    public void set取酒编号(String 取酒编号) {
        this.取酒编号 = 取酒编号;
    }

    public String get套餐方案代码() {
        return 套餐方案代码;
    }

    public void set套餐方案代码(String 套餐方案代码) {
        this.套餐方案代码 = 套餐方案代码;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<MenuDetailsModel> get套餐明细() {
        return 套餐明细;
    }

    public void set套餐明细(List<MenuDetailsModel> 套餐明细) {
        this.套餐明细 = 套餐明细;
    }

    public List<MenuDetailsModel> 套餐明细;


}
