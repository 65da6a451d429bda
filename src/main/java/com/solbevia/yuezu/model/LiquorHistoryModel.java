/*
 * Two string fields, s and history, for one history entry.
 */
package com.solbevia.yuezu.model;

public class LiquorHistoryModel
{
    public String s;//历史纪录
    public String history;//历史纪录的酒名
}
