package com.solbevia.yuezu.model;

/**
 * 菜单分类信息
 */
public class MenuClassModel
{
    public String 菜类代码;//对应于网址的参数栏目ID
    public String 菜类名称;
    public String 落单频率;//点菜设置
    public String 菜类描述;//描述
}
