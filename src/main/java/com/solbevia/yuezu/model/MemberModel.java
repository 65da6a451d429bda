package com.solbevia.yuezu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户等级信息
 */
public class MemberModel implements Serializable
{
    public int expVal;//累计经验值
    public int expLv;//经验等级，
    public CurrlevelModel currLevel;
    public int spiritVal;//灵感累计值
    public int spiritLv;//灵感等级，
    public int totalTicket;//累计门票值
    public int charmVal;//累计魅力值
    public int charmLv;//魅力等级，
    public int beanNum;//红豆收入
    public int ticketNum;//门票收入
    public int todayBean;//今日红豆数量
    public int todayCharm;//今日魅力数量
    public int todayExp;//今日经验值
    public List<TagModel> taskList;//任务说明
}
