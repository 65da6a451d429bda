/*
 * One video record: an int id, a title, thumbnail and full image strings, the video url and name,
 * a date, and a remark.
 */
package com.solbevia.yuezu.model;

/**
 * 直播回忆展示记录
 */
public class LiveRecordModel
{
    public int videoId;
    public String title;//视频标题
    public String videoImgthumb;//缩略图
    public String videoUrl;//视频链接保存的地址
    public String videoName;//视频链接保存的地址
    public String date;
    public String videoImg;
    public String remark;//视频备注
}
