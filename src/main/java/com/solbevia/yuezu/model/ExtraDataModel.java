/*
 * Four public fields; recordCreateTime is a long and the rest are strings.
 */
package com.solbevia.yuezu.model;

public class ExtraDataModel{
    public String thumbTitle;//机器人点击弹框的标题
    public String content;//机器人点击弹框的内容
    public long recordCreateTime;//机器人点击弹框的时间
    public String url;//机器人点击弹框的访问路径
}
