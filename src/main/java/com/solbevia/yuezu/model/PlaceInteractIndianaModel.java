/*
 * Serializable draw entry with counts, nested goods, prize and personal records, and a money
 * value.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

//夺宝条目
public class PlaceInteractIndianaModel implements Serializable {

    public int effectiveTime;
    public int indianaId;
    public int state;
    public int targetNum;
    public int surplusNum;
    public int betNum;
    public String title;
    public String content;

    /**
     * The nested types are Serializable, so any goods, prize or my object that is set is
     * serialized with the entry.
     */
    public PlaceInteractGoodsModel goods;

    public PlaceInteractIndianaPrizeModel prize;


    public String prizeCode;
    public double money;
    public PlaceInteractIndianaMyModel my;

    public long lastTime;

    public int openPrizeState;//夺宝中奖状态
}
