package com.solbevia.yuezu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 动态列表
 */
public class DynamicModel implements Serializable
{
    public int dynamicId;
    public List<CommentModel> comment;//评论
    public UserModel user;//发表人
    public String content;//内容
    public String date;
    public long lastTime;
    public int isGreat;//是否为我点赞
    public int greatNum;//点赞数据
    public int type;//动态类别
    public DynamicInfoModel info;//当前动态活动信息
    public String distance;//距离
    public int commentNum;//评论数量
    public int isBegin;//是否开始
    public int isApply;//是否报名 0未报名 1通过
    public int isPartaker;   //用户是否在参与活动   1在 0否
    public int partakerId;   //邀约Id
    public String joinTime; //参加活动时间
    /**
     * imgs and thumbImgs are separate arrays, and nothing here enforces equal length.
     */
    public String[] imgs;   //动态图片（大图）
    public String[] thumbImgs;  //动态缩略图
    public String aggregateDate;
    public int greatId;
    public int sharesNum;//分享数量

    /**
     * The accessors read and write the same public partakerId field.
     */
    public int getPartakerId()
    {
        return partakerId;
    }

    public void setPartakerId(int partakerId)
    {
        this.partakerId = partakerId;
    }
}
