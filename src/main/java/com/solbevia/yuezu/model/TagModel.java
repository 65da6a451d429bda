/*
 * Serializable tag with color, name and remark text, a String tagId, and int values for the limit,
 * today's count, exp and bean.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class TagModel implements Serializable {

    public int countLimit;
    public String color;
    public String name;
    public String remark;
    public String tagId;
    public int type;
    public int todayNum;
    public int exp;
    public int bean;
}
