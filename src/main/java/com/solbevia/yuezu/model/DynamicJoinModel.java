/*
 * Serializable entry for one user in a dynamic's join or apply list, with profile fields, star
 * counts, several related ids and a state code.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

/**
 * 用户报名信息
 */
public class DynamicJoinModel implements Serializable
{
    public int userId;
    public String headImg;
    public int sex;//1男2女
    public String date;
    public long time;
    public String userName;
    public int isStar;
    public int totalStar;
    /**
     * The codes for this field are listed in the block comment at the end of the class.
     */
    public int state;//不存在待邀请状态state查询的回邀未回邀参数
    public int applicantId;
    public int partakerId;
    public int inviteId;

    public int applyId;

    public String thumbHeadImg;
    public UserModel user;
    /*
    *申请状态，0代表待邀请则列表显示为申请
    * 1代表待回邀则列表显示为回邀
    * 201代表ID出错
    * 202代表已经邀请
    * 203已经被选档
    * 204已经回邀
    * 205 申请已经回绝
    * */
}
