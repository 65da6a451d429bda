/*
 * Serializable bet offer with goods, an int price, and the draw time held as both a long and text.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

//哈殇
public class PlaceInteractBetModel implements Serializable {
    /**
     * Spelled betid here, but betId in the bet detail and success models.
     */
    public int betid;
    public String goodsName;
    public int goodsPrice;
    public String goodsImgs;
    public long openPrizeTime;
    public String openPrizeDate;
    public int placeId;
    public String countDown;
}
