/*
 * Serializable place record with name, address, logos, image arrays, counts and its activities;
 * only isFollow has a getter and setter pair.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;
import java.util.List;

public class PlaceModel implements Serializable {

    public int system;
    public int state;
    public String distance;
    public String[] ategoryArr;
    public String[] businessArr;
    public String description;
    public int isFollow;
    public int avgMoney;
    public String placeName;
    public String[] thumbImgs;
    public String countyCode;
    public String streetAddr;
    public long time;
    public int beautyNum;
    public String logo;
    public long lastTime;
    public int placeId;
    public int followNum;
    public String[] imgs;
    /**
     * Items in this list can point back to a place through PlaceActivityModel.place.
     */
    public List<PlaceActivityModel> activitys;
    public int isTip;
    public int heatNum;
    public int licence;
    public String thumbLogo;
    public int surplusRoomNum;
    public String url;
    public int todaySignNum;
    public String date;

    /**
     * Returns the int flag as it is stored; it is not a boolean, so callers compare it with a
     * number.
     */
    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
