/*
 * Serializable record of one image's id, thumbnail path, full path and selection flag, unselected
 * by default.
 */
package com.dorvivia.chuanglibao.utils;

import java.io.Serializable;

public class ImageItem implements Serializable
{
    private static final long serialVersionUID = -3917764214596708310L;
    public String imageId;
    public String thumbnailPath;
    public String imagePath;
    public boolean isSelected = false;
}
