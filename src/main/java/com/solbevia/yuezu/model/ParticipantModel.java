/*
 * Has exactly the fields of MyfansModel, so values can be copied across field by field.
 */
package com.solbevia.yuezu.model;

/**
 * 参加此活动的用户model
 */
public class ParticipantModel {

    public String code;
    public int sex;
    public String headImg;
    public String userName;
    public int age;
}
