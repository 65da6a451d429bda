/*
 * A message with its author, an optional reply target, content, image and timestamps.
 */
package com.solbevia.yuezu.model;

public class MsgModel {

    public int msgId;
    public int isReply;
    public String img;
    public String date;
    public ReplyUserModel replyUser;
    public String content;
    public UserModel user;

    public long lastTime;

}
