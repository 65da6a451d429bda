/*
 * Serializable place summary that joins the online count, sign state and streak with one red bag
 * model, one draw model and one bet model.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

//互动model
public class PlaceInteractModel implements Serializable {
    public int onLineNum;
    public int isSign;
    public PlaceInteractRedBagModel coupons;
    public PlaceInteractIndianaModel indiana;
    public int continuiSignNum;
    public PlaceInteractBetModel interactBet;
}
