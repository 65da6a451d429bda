/*
 * Holds a single String s, which is null when never set.
 */
package com.solbevia.yuezu.model;

public class ShowModel {

    public String s;
}
