/*
 * Phone, person and room ids and names together with one package item.
 */
package com.solbevia.yuezu.model;

public class MenuQuJiuOrderModel {

    public String Phone;
    public String OrderDish_Man_ID;
    public String OrderDish_Man_Name;
    public String RoomID;
    public String RoomName;
    /**
     * Holds a MenuPackageInfoQjModel, not the MenuPackageInfo class.
     */
    public MenuPackageInfoQjModel MenuPackageInfo;

}
