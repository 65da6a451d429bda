package com.solbevia.yuezu.model;

/**
 * 错误返回提示
 */
public class ErrayModel
{
    /**
     * succ is a separate flag from code. Nothing here keeps the two consistent.
     */
    public int code;//code为0时  说明无错误
    public String msg;
    public boolean succ;
}
