/*
 * Serializable card record; money is a double, while the other amounts and counts are ints.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class MyCardModel implements Serializable {


    public int spendNum;
    public String name;
    public int corpusMoney;
    /**
     * PlaceModel is Serializable, so a place set here is serialized along with the card.
     */
    public PlaceModel plaec;
    public String cardNo;
    public double money;
    public int spendMoney;
    public int addedMoney;
    public String cardClassName;
    public String time;
    public int cardId;
    public String cardClassCode;
    public int score;
    public String img;
    public String userMobile;
    public String userCardId;
    public String userName;
}
