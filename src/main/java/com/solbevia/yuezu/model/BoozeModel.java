package com.solbevia.yuezu.model;

import java.io.Serializable;

/**
 * 酒水的信息
 */
public class BoozeModel implements Serializable
{
    public String contact;//置存联系人
    public long lastTime;//置存时间N天
    public int operateType;//置存或者提取
    public String operateName;    //陪同人员的姓名
    public String date;//置存的时间
    public int isPass;//是否提取成功
    public int totalMargin;//解约需要保证金
    public int boozeId;//置存的ID
    public int num;//置存或者提取数量
    public String pastDate;//N天后
    public long pastTime;//N天
    public String goodsName;//置存或者提取的酒水名称
    public String unit;//单位
    public String goodsImgs;    //置存提取酒类对应的图片列表
    public double surplusNum;//剩余数量
    public int logId;
    public int source;//置存渠道 1 线下 2线上
    public String goodsId;  //置存商品Id
    public int libraryId;
    public int type;    //1、自此 2、自彼 3、自彼与客
    public String remark;
    public String goodsCode;    //置存商品的编号
    public String boozeLockerId;    //存酒柜 Id
    public String createDate;
    public int system;//置存系统
}
