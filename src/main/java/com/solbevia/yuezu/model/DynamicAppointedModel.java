package com.solbevia.yuezu.model;

import java.io.Serializable;

/**
 * 预约信息
 */
public class DynamicAppointedModel implements Serializable
{
    public int isBail;//是否需要缴纳保证金，0不需要1需要 如果需要要获取保证金
    public double bailMoney;//保证金
    public long date;//预约时间
    public int boyNum;//男士人数
    public int girlNum;//女士人数
    /**
     * Each sex has its own age range, given as a min and max pair.
     */
    public int girlMinAge;//女生最小年龄
    public int girlMaxAge;//女生最大年龄
    public int boyMinAge;//男生最小年龄
    public int boyMaxAge;//男生最大年龄
    public String payAgreement;//AA协议 N Aa 平摊AI AI协议
    public String spendAgreement;//消费协议N N 平摊I I协议 则显示
    public String wineAgreement;//酒水协议除此之外按照具体场所约定
}
