/*
 * Serializable seat-booking invite carrying the seat details, deposits, arrival and booking dates,
 * head counts, a state, and the related user and place.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

/**
 * 订位邀约信息
 */
public class LocateInviteModel implements Serializable
{
    public int inviteId;
    public int isAdviserId;//是否有会籍顾问：0未选择顾问，1已经选择顾问
    public String seatName;//包座名称
    public String seatTypeDesc;//桌位数量描述
    /**
     * Deposits are whole ints here, while LocateOrederSuccModel holds its totalMoney as a double.
     */
    public int payMoney;//订金
    public int goodsMoney;//酒水订金
    public String arriveDate;//到场时间
    public String bespeakDate;//预定时间
    public int chumNums;
    public int beautyNum;
    public int state;//邀约状态：0未处理，1同意，2拒绝
    public UserModel user;
    public PlaceModel place;
    public String[] ategoryArr;//色彩
}
