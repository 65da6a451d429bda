/*
 * Serializable holder for two PhotoModel lists, privateList and simplessList, kept separate.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户的私房照列表
 */
public class EditPhotoModel implements Serializable
{
    public List<PhotoModel> privateList;
    public List<PhotoModel> simplessList;
}
