/*
 * Groups image items under a bucket name; count is kept separately from the list.
 */
package com.dorvivia.chuanglibao.utils;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
