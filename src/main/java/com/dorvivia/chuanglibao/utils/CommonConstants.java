/*
 * Holds external-storage folder paths; the image folder sits inside the base folder.
 */
package com.dorvivia.chuanglibao.utils;

import android.os.Environment;

public interface CommonConstants {
    String SDPATH = Environment.getExternalStorageDirectory() + "/friendcircle/";
    String SDPATH_IMAGE = SDPATH + "image/";
}
