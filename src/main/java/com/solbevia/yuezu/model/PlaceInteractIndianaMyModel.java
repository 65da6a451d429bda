/*
 * Serializable personal draw data; codes[] is an ordinary String[] of codes.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

//我的夺宝
public class PlaceInteractIndianaMyModel implements Serializable {
    /**
     * 参与次数
     */
    public int betNum;

    /**
     * name
     * values
     * phone
     */
    public String data;
    public String codes[];
}
