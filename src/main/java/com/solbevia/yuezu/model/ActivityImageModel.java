/*
 * Pairs an activity id with one image string, one record per picture.
 */
package com.solbevia.yuezu.model;

/**
 * 活动的图片
 */
public class ActivityImageModel
{
    public int activityId;
    public String image;
}
