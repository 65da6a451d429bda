package com.solbevia.yuezu.model;

/**
 * How placrId and typeVal are read depends on type: 1 uses a place id, and 2 uses 0 and an
 * official id.
 */
public class BusinessArray
{
    public String placrId;  //精品Id 精品活动类型填写placeId  系统活动类型填写0
    public int type;    //活动类型  1 精品活动 2 系统活动
    public String typeVal;  //精品活动填写placeId 系统活动填写ActivityOfficialId
}
