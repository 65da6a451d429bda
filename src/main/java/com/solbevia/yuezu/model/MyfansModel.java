/*
 * Basic user card with code, sex, head image, name and age.
 */
package com.solbevia.yuezu.model;

public class MyfansModel {

    public String code;
    public int sex;
    public String headImg;
    public String userName;
    public int age;
}
