/*
 * Serializable holder of a remark string and an int num; used as the element type of
 * VipCardMsgModel.remark.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class VipCardRemarkModel implements  Serializable {
    public String remark;
    public int num;
}
