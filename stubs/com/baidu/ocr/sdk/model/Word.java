/*
 * Stand-in for the Baidu OCR SDK, which no registry serves: one recognised text field; empty when
 * nothing was recognised.
 */
package com.baidu.ocr.sdk.model;

public class Word {

    private final String mWords;

    Word(String words) {
        mWords = words;
    }

    @Override
    public String toString() {
        return mWords;
    }
}
