/*
 * User summary held by MsgModel.replyUser, with name, images, signature, age, sex, a follow flag
 * and a userId.
 */
package com.solbevia.yuezu.model;

public class ReplyUserModel {

    public String signature;
    public String date;
    public int isFollow;
    public String headImg;
    public String thumbHeadImg;
    public String userName;
    public int sex;
    public int userId;
    public int age;
}
