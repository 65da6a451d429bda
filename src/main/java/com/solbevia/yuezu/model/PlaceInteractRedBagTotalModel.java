/*
 * Serializable totals with money held as doubles, except redBagMoney, which is a long and so holds
 * whole units only.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

//红包计算
public class PlaceInteractRedBagTotalModel implements Serializable {
    public int totalNum;
    public String receiveDate;
    public double totalMoney;
    public long redBagMoney;
    public int surplusNum;
    public double receiveMoney;
}
