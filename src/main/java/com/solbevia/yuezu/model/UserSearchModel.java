/*
 * Holds the filter chosen on the screening screens and carried back in the result Intent. It is a
 * Serializable bean of plain getters and setters, with no checks on what they store.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

/**
 * 附近的人/动态/邀约 的筛选条件, set by ScreenActivity / FindScreenActivity and passed back in
 * the result Intent. sex: 0 全部 1 男 2 女; dongtai: the dynamic type to show (0 all).
 */
public class UserSearchModel implements Serializable {

    /**
     * 0 means all, 1 male and 2 female.
     */
    private int sex;
    /**
     * minAge and maxAge are stored as given; nothing here keeps minAge at or below maxAge.
     */
    private int minAge;
    private int maxAge;
    private String tag;
    private int appearTime;
    private double distance;
    /**
     * The dynamic type to show, where 0 means all types.
     */
    private int dongtai;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getAppearTime() {
        return appearTime;
    }

    public void setAppearTime(int appearTime) {
        this.appearTime = appearTime;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getDongtai() {
        return dongtai;
    }

    public void setDongtai(int dongtai) {
        this.dongtai = dongtai;
    }
}
