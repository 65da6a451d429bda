/*
 * Wraps one String field named string, which is null when never set.
 */
package com.solbevia.yuezu.model;

public class StringModel {


    public String string;
}
