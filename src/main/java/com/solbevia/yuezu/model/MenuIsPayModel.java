/*
 * Serializable line of a dish order; every field is a String, so amounts, quantities and the
 * status and yes/no values must be compared or parsed as text.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

/**
 * 用户菜单已付款菜单
 */
public class MenuIsPayModel implements Serializable
{
    public String 菜品代码;
    public String 菜品名称;
    public String 房台名称;
    public String 出品状态;//准备  完成  出品 落单
    public String 提赠人代码;
    public String 提赠人姓名;
    public String 帐单号;
    public String 出品要求;
    public String 单位;
    public String 数量;
    public String 金额;
    public String 启用计入最低消费;
    public String 启用允许打折;
    public String 是否消费赠送;//Y N
    public String 提赠方式代码;
    public String 付款状态;//未付款   已付款
}
