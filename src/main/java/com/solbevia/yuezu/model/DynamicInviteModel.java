package com.solbevia.yuezu.model;

/**
 * How state is read depends on type. When type is 3, the invite has expired or the dynamic was
 * removed.
 */
public class DynamicInviteModel
{
    public DynamicModel dynamic;//动态信息
    public int type;//如果为3表示邀约已经过期；
    public int lastTime;//过期信息，单位为小时
    public int state;//0=未处理，1=接受，2=拒绝 当type=3的时候代表动态已经删除
    public int inviteId;
    public int partakerId;//接受还是拒绝的邀请ID

}
