/*
 * Serializable question and answer entry with an id, a date and an int sortIndex.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

/**
 * 帮助详情的分页加载
 */
public class HelpQuestionModel implements Serializable
{
    public String answer;
    public String date;
    public String question;
    public int questionId;
    public int sortIndex;
}
