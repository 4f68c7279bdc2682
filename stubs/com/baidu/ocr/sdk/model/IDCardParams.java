/*
 * Stand-in for the Baidu OCR SDK, which no registry serves: what to recognise on an ID card photo.
 * The stand-in recognises nothing, so the settings are taken and ignored.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {

    public static final String ID_CARD_SIDE_FRONT = "front";

    public void setImageFile(File imageFile) {
    }

    public void setIdCardSide(String idCardSide) {
    }

    public void setDetectDirection(boolean detectDirection) {
    }

    public void setImageQuality(int imageQuality) {
    }
}
