/*
 * Stand-in for the Baidu OCR SDK, which no registry serves: the bank card photo to recognise.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class BankCardParams {

    private File mImageFile;

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }
}
