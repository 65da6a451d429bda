/*
 * Serializable sign-in summary with the consecutive sign-in days, an isSign flag and the online
 * count.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

/**
 * 互动用户签到记录
 */
public class InteractionSignModel implements Serializable
{
    public int continuiSignNum;//连续签到天数
    public int isSign;//1签到同意0拒绝
    public int onLineNum;//在线人数
}
