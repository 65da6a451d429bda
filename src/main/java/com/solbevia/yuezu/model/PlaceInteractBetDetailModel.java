/*
 * Serializable bet record carrying both a userId and a UserModel.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

//哈殇列表
public class PlaceInteractBetDetailModel implements Serializable {
    public int betId;
    public int recordId;
    public String recordTime;
    public int userId;
    public UserModel user;
}
