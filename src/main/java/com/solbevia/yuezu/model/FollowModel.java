package com.solbevia.yuezu.model;

/**
 * Carries a single boolean flag in its own type.
 */
public class FollowModel
{
    public boolean s;  //是否收藏 true收藏 false未收藏
}
