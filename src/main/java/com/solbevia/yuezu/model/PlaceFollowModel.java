/*
 * Serializable follow record linking a followId to a PlaceModel, with text and numeric times.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class PlaceFollowModel implements Serializable {

    public String date;
    public int followId;
    public PlaceModel place;
    public long lastTime;
}
