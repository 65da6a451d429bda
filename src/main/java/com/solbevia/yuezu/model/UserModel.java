/*
 * Serializable holder of public fields with no methods or logic. Int counters and flags default to
 * 0 and strings, arrays and lists default to null when a field is never set. Java serialization of
 * this object also writes every referenced model and list, so their element types must be
 * serializable for it to succeed.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;
import java.util.List;

public class UserModel implements Serializable {

	public int userId;
	public String userName;
	public String signature;
	/** 标签 */
	public TagModel tag;
	/**
	 * Held alongside the single tag field; nothing here keeps the list and that field consistent.
	 */
	public List<TagModel> tagList;
	public int charmVal;
	/** 灵性值 */
	public int spiritVal;
	/** 账户余额 */
	public int account;
	/** 等级 */
	public int Lv;
	public String contact;
	public String backgroundPhoto;
	public String thumbBackgroundPhoto;
	/** 星相 */
	public String constellation;
	/** 情感 */
	public String emotion;
	public String headImg;
	public String thumbHeadImg;
	/**
	 * Each image array has a thumb counterpart, such as thumbPhotoWall; nothing in this class ties
	 * their lengths or order together.
	 */
	public String[] photoWall;
	public String[] thumbPhotoWall;
	public int sex;
	public String[] addr;
	public String work;
	/** 关注数 */
	public int followNum;
	/** 粉丝数 */
	public int flourNum;
	/** 动态数 */
	public int dynamicNum;
	/** 礼物数 */
	public int giftNum;
	/** 心愿数 */
	public int wishNum;
	/** 到达数 */
	public int reachNum;
	/** 回忆数 */
	public int msgNum;
	/** 好友的新动态数 */
	public int newChumDynamicNum;
	/** 动态有关提到你的通知数  */
	public int newDynamicNoticeNum;
	/** 足迹通知数 */
	public int newLookNum;
	/** 今日足迹通知数 */
	public int todayLookNum;
	/** 最近的邀约 */
	public List<DynamicModel> lastNowInvites;
	/** 备注名称 */
	public String remark;

	/** 是否已关注 */
	public int isFollow;

	/** 获取足迹 */
	public int lookNum;
	/** 是否是我的好友 */
	public int isChum;
	public int isJoin;
	public String date;
	public String distance;
	public int age;
	public List<ApplyUserImgsModel> applyUserImgs;
	public List<PhotoModel> simplePhotos;
	/** 私密相册 */
	public List<PhotoModel> privatePhotos;
	/** 心愿图片 */
	public String[] giftWishImgs;
	/** 礼物图片 */
	public String[] giftImgs;
	public String[] dynamicImgs;
	public String[] thumbGiftWishImgs;
	public String[] thumbGiftImgs;
	public String[] thumbDynamicImgs;
	/**
	 * Carries its own constellation, emotion and work values, separate from the same-named fields
	 * above; nothing keeps the two sets in sync.
	 */
	public UserCustomTagModel customTag;
	/** 发起活动的总数 */
	public int issueActNum;
	/** 赴约活动的总数 */
	public int assistActNum;
}
