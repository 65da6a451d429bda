/*
 * Serializable seat entry: ids, names and color as text, a seat count, a minimum spend, and int
 * codes for type, reservation and state.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class PositionModel implements Serializable {


    public String seatId;
    public String seatNo;
    public String color;
    public String stateDesc;
    public String areaNo;
    public int isSyn;
    public int type;
    public int isReserve;
    public String typeDesc;
    public int sitNum;
    public int lowestMoney;
    public String seatsName;
    public String areaDesc;
    public int payType;//消费类型   1 按座位收费  2 按包房收费  3 按桌位收费  4 按点位收费   5 按点位不加座收费
    public int state;//状态 1 待分配  2 已分配  3 已占用

}
