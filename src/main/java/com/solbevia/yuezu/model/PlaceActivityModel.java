/*
 * Serializable activity record with HTML and plain content, counts, dates kept as text, and three
 * image arrays.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class PlaceActivityModel implements Serializable {


    public String htmlContent;
    public int past;
    public int commentNum;
    public String createDate;
    public int isGreat;
    public int sharesNum;
    public int placeId;
    public int activityId;
    /**
     * PlaceModel.activitys holds PlaceActivityModel items, so the two can refer to each other;
     * Java serialization writes a repeated object once and then links back to it.
     */
    public PlaceModel place;
    public String beginDate;
    public String content;
    public String endDate;
    public String endTime;
    public int type;
    public String title;
    public String url;
    public String typeVal;
    public int state;
    public int greatNum;
    public String date;
    public String time;
    public long lastTime;
    public String[] imgs;
    public String[] thumbImgs;
    public String[] thumbActivityImgs;
}
