/*
 * Serializable payment result holding two ExtModer lists from different sources, the order id and
 * state, a float amount, the pay channel and pay state, and a date.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单支付完成request返回参数
 */
public class MenuIsPayWebModel implements Serializable
{
    public List<ExtModer> gangExt;  //钢管处返回的数据

    public int state;
    public String orderId;
    public List<ExtModer> goodsExt;  //Mal处返回的数据
    public float money;
    public int payChannel;
    public int payState;
    public String date;
}
