/*
 * Holds a single text name, which is null when never set.
 */
package com.solbevia.yuezu.model;

public class SnatchModel {


    public String name;
}
