/*
 * Describes one bubble package with its id, price, bonus experience and bonus bubbles, a remark,
 * and bubble and ticket counts.
 */
package com.solbevia.yuezu.model;

public class  BubbleRechargeModel{
    public int packageId;//气泡礼包的ID
    public int money;//气泡礼包的费用
    public int expVal;//购买气泡礼包的赠送经验
    public int giveBubble;//购买气泡礼包的赠送气泡数量
    public String remark;//购买气泡礼包的备注
    public int bubble;
    public int ticket;
}
