/*
 * Serializable draw record with an id, a bet count, a text date, a UserModel and a long timestamp.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

//夺宝记录
public class PlaceInteractIndianaRecordModel implements Serializable {
    public int recordId;
    public int betNum;
    public String date;
    public UserModel user;
    public long lastTime;
}
