/*
 * A user card plus a signature; distance is text, not a number.
 */
package com.solbevia.yuezu.model;

public class NearByPersonModel {

    public String code;
    public int sex;
    public String signature;
    public String distance;
    public String headImg;
    public String userName;
    public int age;
}
