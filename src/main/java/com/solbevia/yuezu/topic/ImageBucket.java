/*
 * Groups ImageItem entries under one bucket name, with a separately kept count.
 */
package com.solbevia.yuezu.topic;

import java.util.List;

/**
 *media.Images.buckets中的一个实体类, 将image按照bucket的来进行分类
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
