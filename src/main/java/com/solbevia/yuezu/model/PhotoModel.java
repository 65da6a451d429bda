/*
 * Serializable photo entry with full and thumbnail image strings, a type, and an isLook flag.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class PhotoModel implements Serializable {

    public String icon;
    public String date;
    public int type;
    public int photoId;
    public int isLook;
    public String thumbIcon;
}
