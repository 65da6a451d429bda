/*
 * Serializable bill record whose fields all have Chinese names and are all strings, so amounts and
 * times arrive as text and must be parsed before any arithmetic.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class BillNoModel implements Serializable
{
    public String 帐单号;
    public String 房台名称;
    public String 最低消费金额;
    public String 消费人数;
    public String 应收金额;
    public String 赠送金额;
    public String 实收金额;
    public String 收入类别;
    public String 开台时间;
    public String 结算时间;
    public String 实际消费金额;
    public String 合计金额;
    public String 订位人姓名;
}
