/*
 * Serializable booking result with order and locate numbers, int goods and beauty money, and a
 * double total.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

/**
 * 订位返回成功信息
 */
public class LocateOrederSuccModel implements Serializable
{
    public String orderNo;
    public int goodsMoney;
    public int beautyMoney;
    public double totalMoney;
    public String locateNo;
}
