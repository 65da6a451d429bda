/*
 * Four background image strings; PlaceIntoModel uses one instance for icons and one for
 * thumbnails.
 */
package com.solbevia.yuezu.model;

public class PlaceIntoIconModel {

    public String couponsBrackground;
    public String contentBrackground;
    public String activityBrackground;
    public String adviserBrackground;
}
