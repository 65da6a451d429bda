/*
 * Two string fields, s and stockMenu, for one stock menu entry.
 */
package com.solbevia.yuezu.model;

public class LiquorStockMenuModel
{
    public String s;    //存酒菜单
    public String stockMenu;//存酒的酒名
}
