/*
 * Serializable record of one image: its id, thumbnail and full paths, and whether it is selected.
 */
package com.solbevia.yuezu.topic;

import java.io.Serializable;

/**
 * media.Images.buckets中的一个实体类, 将image的信息保存
 */
public class ImageItem implements Serializable{
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
}
