package com.solbevia.yuezu.model;

import java.io.Serializable;

/**
 * 气泡流水
 */
public class BubbleModel implements Serializable
{
    public BubbleExtModel ext;//动态关联气泡
    public int logId;
    public String date;
    public String type;
    public int lastLime;
    public int bubble;//touser 送人气泡 souser 收人气泡 overplay 活动消费扣除气泡 getlog 报名成功奖励气泡
    public int money;//气泡收支相关的费用
    public String remark;
    public int surplusBubble;//气泡结余
}
