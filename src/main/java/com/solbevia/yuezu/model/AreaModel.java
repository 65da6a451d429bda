/*
 * Serializable code and name pair; CityModel keeps a list of these as its counties.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

/**
 * 区县选择绑定模型
 */
public class AreaModel implements Serializable
{
    public String code;
    public String name;

}
