/*
 * The same user card fields as MyfansModel, with a String id in place of code.
 */
package com.solbevia.yuezu.model;

/**
 * 覬覦我的
 */
public class MylookModel{
    public String headImg;
    public int sex;
    public String userName;
    public int age;
    public String id;
}
