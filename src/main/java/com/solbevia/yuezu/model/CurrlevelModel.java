/*
 * Serializable level entry giving an icon, a name and the minExp to maxExp range that the level
 * covers.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

/**
 * 等级类型与对应经验值
 */
public class CurrlevelModel implements Serializable
{
    public String icon;
    public int minExp;
    public int maxExp;
    public String name;
}
