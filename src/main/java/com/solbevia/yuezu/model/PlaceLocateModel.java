/*
 * Serializable seat booking record with seat, area and order fields, money totals, the linked
 * place, adviser and user, and lists of invites, goods and LadiesModel entries.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;
import java.util.List;

public class PlaceLocateModel implements Serializable {


    public int sitNum;
    /**
     * The money fields use different types: notPayMoney and hasPayMoney are floats; payMoney,
     * totalMoney and goodsMoney are doubles; menuPrice, lowestMoney and beautyMoney are ints.
     * Convert them to one type before adding them together.
     */
    public float notPayMoney;
    public double payMoney;
    public int validTime;
    public double totalMoney;
    public float hasPayMoney;
    public String orderNo;
    public String seatName;
    public int menuPrice;
    public String areaDesc;
    public List<InviteModel> inviteList;
    public List<GoodsModel> beautyGoodsList;
    public int lowestMoney;
    public String seatNo;
    public PlaceModel place;
    public int placeId;
    public long lastTime;
    public AdviserModel adviser;
    public String seatId;
    public String locateNo;
    public int isOriginal;  // 0 原点  1 原点编号  2 其它
    public String seatTypeDesc;
    public int isAdviserId;
    public int state;
    /**
     * PositionModel.payType uses the same list of codes.
     */
    public int payState;      //收费类型  1 按座位收费  2 按包房收费  3 按桌位收费  4 按点位收费  5 按点位不加座收费
    public double goodsMoney;
    public String arriveDate;
    public int isSyn; //  0 没有这个布尔值   1  享受约座权  2  没有约座牌
    public UserModel user;
    public List<LadiesModel> beautyList;
    public int beautyNum;
    public int beautyMoney;
    public List<GoodsModel> reservedGoodsList;

    public int chumNums;

}
