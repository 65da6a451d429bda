/*
 * Serializable comment record linking the author user and a reply user to the text, with both a
 * date string and a numeric time.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

/**
 * 评论列表
 */
public class CommentModel implements Serializable
{
    public UserModel user;
    public int commentId;
    public ReplyUserModel replyUser;
    public String content;
    public String date;
    public long time;
    public int msgId;//群组id
}
