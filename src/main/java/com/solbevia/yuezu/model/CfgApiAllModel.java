/*
 * Id and name pair, both strings, so the id is compared as text.
 */
package com.solbevia.yuezu.model;

public class CfgApiAllModel
{
    public String id;//性别id,0是所有
    public String name;//性别名称
}
