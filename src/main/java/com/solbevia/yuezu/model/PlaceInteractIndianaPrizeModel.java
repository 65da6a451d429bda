/*
 * Serializable winner record with a bet count, a text draw date, the prize code and a user name.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

//中奖皇冠
public class PlaceInteractIndianaPrizeModel implements Serializable {

    public int betNum;
    public String openPrizeDate;
    public String prizeCode;
    public String userName;
}
