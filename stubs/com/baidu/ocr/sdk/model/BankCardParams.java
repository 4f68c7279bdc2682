/*
 * Stand-in for the Baidu OCR SDK, which no registry serves: the bank card photo to recognise.
 * The stand-in recognises nothing, so the photo is taken and ignored.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class BankCardParams {

    public void setImageFile(File imageFile) {
    }
}
