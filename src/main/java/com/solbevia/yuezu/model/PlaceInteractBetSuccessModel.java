/*
 * Serializable bet result with record, bet and user ids, a time, and a text lucky number.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

//哈殇成功
public class PlaceInteractBetSuccessModel implements Serializable {
    public int recordId;
    /**
     * 0  未中奖
     * 1  中奖
     */
    public int isPrize;
    public String luckyNo;
    public String recordTime;
    public int betId;
    public int userId;
}
