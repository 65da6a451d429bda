package com.solbevia.yuezu.model;

/**
 * Activity times are kept as text, and imgs stays null until it is assigned.
 */
public class ActivityArray
{
    public int activityId;  //活动Id
    public String beginTime;    //活动开始时间
    public String endTime;  //活动结束时间
    public String[] imgs;   //图片Url数组
}
