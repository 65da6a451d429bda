/*
 * One invite: its id, a user, an int state, a date string and a numeric time.
 */
package com.solbevia.yuezu.model;

/**
 * 报名列表的用户
 */
public class InviteModel
{
    public int inviteId;
    public UserModel user;
    public int state;
    public String date;
    public long time;
}
