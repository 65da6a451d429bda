/*
 * Wraps one string in a field named s.
 */
package com.solbevia.yuezu.model;

public class LiquorMenuModel
{
    public String s; //菜单名称
}
