/*
 * Serializable sign record; lastTime is an int here, where other models use a long.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class SignListModel implements Serializable {

    public String date;
    public int lastTime;
    public int signId;
    public UserModel user;
}
