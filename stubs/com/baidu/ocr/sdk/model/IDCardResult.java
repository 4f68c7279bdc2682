/*
 * Stand-in for the Baidu OCR SDK, which no registry serves: an ID card in which nothing was
 * recognised; every field is an empty Word.
 */
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private final Word mNothing = new Word("");

    public Word getName() {
        return mNothing;
    }

    public Word getIdNumber() {
        return mNothing;
    }

    public Word getAddress() {
        return mNothing;
    }

    public Word getSignDate() {
        return mNothing;
    }

    public Word getExpiryDate() {
        return mNothing;
    }

    public Word getIssueAuthority() {
        return mNothing;
    }
}
