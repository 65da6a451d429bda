/*
 * One log entry with a user, remark, message, date string and two time values.
 */
package com.solbevia.yuezu.model;

/**
 * 用户探店流水信息
 */
public class LogModel
{
    public String date;
    public int lastTime;
    public int logId;
    public UserModel user;
    public String remark;
    public String msg;
    public long time;
}
