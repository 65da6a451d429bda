/*
 * Serializable city with a code, a name and a list of AreaModel counties under it.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 城市集合绑定模型
 */
public class CityModel implements Serializable
{
    public String code;
    public String name;
    public ArrayList<AreaModel> countys;

}
