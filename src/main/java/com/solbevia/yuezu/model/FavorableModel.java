/*
 * Wraps a single string in a field named s.
 */
package com.solbevia.yuezu.model;

/**
 * 精品优惠包含的优惠劵信息
 */
public class FavorableModel
{
    public String s;
}
