/*
 * Activity detail with counts, text times, an image array and its comments; past and type are int
 * codes.
 */
package com.solbevia.yuezu.model;

import java.util.List;

public class PlaceActivityDetailModel {

    public int sharesNum;
    public int activityId;
    public int commentNum;
    public String content;
    public String beginTime;
    public String endTime;
    public int past;
    public String title;
    public int type;
    public String typeVal;
    public String[] imgs;
    public List<CommentModel> commentModels;

    public int greatNum;

}
