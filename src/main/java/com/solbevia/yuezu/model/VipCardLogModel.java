/*
 * Serializable holder of public fields with no methods; money and surplusMoney are doubles, while
 * oldMoney is an int.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

/** 会员卡消费,充值记录 */
public class VipCardLogModel implements Serializable {
    public String createTime;
    public double money;
    /** 原始余额 */
    public int oldMoney;
    /** 剩余额 */
    public double surplusMoney;
    public String remark;
    public int logId;
}
