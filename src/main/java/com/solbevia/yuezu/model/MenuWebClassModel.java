/*
 * Serializable name with two int flags; a flag that is never set reads as 0.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class MenuWebClassModel implements Serializable{


    public String name;
    public int type;
    public int isTop;

}
