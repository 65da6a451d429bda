/*
 * Serializable id and name pair; the id is a String.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class PlaceClassifySortModel implements Serializable{

    public String id;
    public String name;
}
