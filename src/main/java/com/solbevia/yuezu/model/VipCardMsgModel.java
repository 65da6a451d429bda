/*
 * Serializable holder of public fields with no methods or logic. rechargeMoney and giveMoney are
 * ints while receiveMoney is a double, and nothing here derives one from the others. The remark
 * list holds VipCardRemarkModel entries, which are Serializable too, so Java serialization can
 * write it.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;
import java.util.List;

public class VipCardMsgModel implements Serializable {
    public String name;
    public String img;
    public int cardId;
    public int cardClassCode;
    public String cardClassName;
    public int ruleId;
    public int typeId;
    /** 最低充值金额 */
    public int rechargeMoney;
    /** 赠送 */
    public int giveMoney;
    /** 到账 */
    public double receiveMoney;
    /** 充值卡描述 */
    public List<VipCardRemarkModel> remark;
    public int isDiscount;
    /** 类别是否可透支 */
    public int overDraft;
    /** 区域是否可使用 */
    public int isLocate;
    public int placeId;
    /** 过期时间 */
    public String pastTime;
    public String createTime;
    public String msg;
    /** 是否申请 */
    public int isApply;
}
