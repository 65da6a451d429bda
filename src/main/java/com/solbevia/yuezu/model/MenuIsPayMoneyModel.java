/*
 * Paid and unpaid totals, kept as strings rather than numbers.
 */
package com.solbevia.yuezu.model;

public class MenuIsPayMoneyModel
{
    public String 已付款金额;//已付款金额
    public String 未付款金额;//未付款金额
}
