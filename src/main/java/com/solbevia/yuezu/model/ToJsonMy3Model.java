/*
 * Serializable holder for a set of string parameters plus a list of MenuPackageInfo entries, with
 * no logic of its own. Every field is public and also has a getter and setter that read or assign
 * it directly, so both routes touch the same value. Nothing validates, trims or defaults the
 * values, so a field that is never set stays null.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;
import java.util.List;

public class ToJsonMy3Model implements Serializable {

    //我的单据，传的参数
    public String searchType;//search 查询单据
    public String roomName;
    public String roomID;
    public String accountNo;
    public String uLM_Type;                  //点餐人类型
    public String uLM_Name;
    public String uLM_ID;
    public String orderDish_Man_Name;
    public String orderDish_Man_ID;
    public String orderUnitNo;
    public String phone;
    public String luoDanPiCi;
    public String memberCardID;
    /**
     * Stays null until assigned, so a caller reading it must handle null as well as an empty list.
     */
    public List<MenuPackageInfo> menuPackageInfo;


    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    /**
     * The accessor names keep the field's own spelling after get and set, so getuLM_Type pairs
     * with uLM_Type rather than a capitalized form.
     */
    public String getuLM_Type() {
        return uLM_Type;
    }

    public void setuLM_Type(String uLM_Type) {
        this.uLM_Type = uLM_Type;
    }

    public String getuLM_Name() {
        return uLM_Name;
    }

    public void setuLM_Name(String uLM_Name) {
        this.uLM_Name = uLM_Name;
    }

    public String getuLM_ID() {
        return uLM_ID;
    }

    public void setuLM_ID(String uLM_ID) {
        this.uLM_ID = uLM_ID;
    }

    public String getOrderDish_Man_Name() {
        return orderDish_Man_Name;
    }

    public void setOrderDish_Man_Name(String orderDish_Man_Name) {
        this.orderDish_Man_Name = orderDish_Man_Name;
    }

    public String getOrderDish_Man_ID() {
        return orderDish_Man_ID;
    }

    public void setOrderDish_Man_ID(String orderDish_Man_ID) {
        this.orderDish_Man_ID = orderDish_Man_ID;
    }

    public String getOrderUnitNo() {
        return orderUnitNo;
    }

    public void setOrderUnitNo(String orderUnitNo) {
        this.orderUnitNo = orderUnitNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLuoDanPiCi() {
        return luoDanPiCi;
    }

    public void setLuoDanPiCi(String luoDanPiCi) {
        this.luoDanPiCi = luoDanPiCi;
    }

    public String getMemberCardID() {
        return memberCardID;
    }

    public void setMemberCardID(String memberCardID) {
        this.memberCardID = memberCardID;
    }

    public List<MenuPackageInfo> getMenuPackageInfo() {
        return menuPackageInfo;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list also show
     * through getMenuPackageInfo and the public field.
     */
    public void setMenuPackageInfo(List<MenuPackageInfo> menuPackageInfo) {
        this.menuPackageInfo = menuPackageInfo;
    }
}
