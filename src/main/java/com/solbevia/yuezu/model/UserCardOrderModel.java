/*
 * Public string fields with no methods or logic, in two groups split by a blank line. Every value,
 * including amounts and times such as txnAmt and txnTime, is kept as text, so any numeric use
 * needs parsing by the caller.
 */
package com.solbevia.yuezu.model;

public class UserCardOrderModel {

    public String merId;
    public String orderBody;
    public String orderId;
    public String txnAmt;
    public String txnSubType;
    public String payAccessType;
    public String termId;
    public String txnType;
    public String channelType;
    public String currencyType;
    public String txnTime;
    public String orderTime;
    public String encoding;
    public String signAture;
    public String signMethod;
    public String respCode;
    public String respMsg;
    public String txnSeqId;
    public String sign;

    public String prepayid;
    public String noncestr;
    public String partnerid;
    public String timestamp;
    public String appid;

}
