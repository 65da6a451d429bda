/*
 * Two text fields: s and a place name.
 */
package com.solbevia.yuezu.model;

public class SiteModel {


    public String s;
    public String name;//场所名称
}
