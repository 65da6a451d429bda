/*
 * Live room entry; several of its field names use underscores, and every value is a string.
 */
package com.solbevia.yuezu.model;

/**
 * 女神正在直播列表
 */
public class LiveModel
{
    public String live_id;
    public String cover_image;
    public String pid;
    public String nick_name;
    public String placeName;
    public String online_number;
}
