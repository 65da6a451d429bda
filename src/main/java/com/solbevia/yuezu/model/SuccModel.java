/*
 * Result flags and ids: succ, group and order ids, a gift record and its state, a ticket count and
 * a registration flag.
 */
package com.solbevia.yuezu.model;

public class SuccModel {


    public String groupId;
    public boolean succ;
    public String headImg;
    public String orderNo;
    public int giftGiveId;//赠送记录id
    public int partakerId;
    public int state;//礼物赠送情况 1 收到礼物  2 赠送  3 退回
    public int ticketNum;
    public int isRegist;
}
