/*
 * Serializable detail for one dynamic: the place, appointment info, timing and status flags, and
 * two DynamicJoinModel lists that keep joined users and applying users apart.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 报名列表
 */
public class DynamicInfoModel implements Serializable
{
    public PlaceModel place;//精品信息
    public String invoType;//邀约类型袖儿定制，STK存酒
    public DynamicAppointedModel appointed;//预约信息
    public String beginTime;//预约到场时间
    public String hiddenBeginTime;//提前到场时间
    public int isBegin;//是否开始
    public int state;//是否成功
    /**
     * Kept as a string, unlike the int ids elsewhere in these models.
     */
    public String groupId;
    /**
     * isOver and isScore are int flags rather than booleans.
     */
    public int isOver;
    public int isScore;
    public ArrayList<DynamicJoinModel> joinList;//报名列表
    public ArrayList<DynamicJoinModel> applyList;//申请列表

}
