package com.solbevia.yuezu.model;

/**
 * Same headcount and age fields as DynamicAppointedModel, but spendMoney is text that holds a
 * level from 0 to 9.
 */
public class DynamicConstraintModel
{
    public int boyNum;//男士人数
    public int girlNum;//女士人数
    public int girlMinAge;//女生最小年龄
    public int girlMaxAge;//女生最大年龄
    public int boyMinAge;//男生最小年龄
    public int boyMaxAge;//男生最大年龄
    public String payAgreement;//AA协议 N Aa 平摊AI AI协议
    public String spendMoney;//消费协议N N 平摊I I协议 则显示一级消费要求消费等级0-9
    public String wineAgreement;//酒水协议除此之外按照具体场所约定
}
