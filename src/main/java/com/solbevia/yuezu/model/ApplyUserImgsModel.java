/*
 * Serializable per-user record with an id, age, sex code, and both full and thumbnail head image
 * strings.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

/**
 * 参加动态邀请的用户头像
 */
public class ApplyUserImgsModel implements Serializable
{
    public int userId;
    public String thumbHeadImg;

    public int age;
    public int sex; // 1男 2女
    public String headImg;
}
