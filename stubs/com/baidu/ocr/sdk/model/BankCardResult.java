/*
 * Stand-in for the Baidu OCR SDK, which no registry serves: a bank card in which nothing was
 * recognised.
 */
package com.baidu.ocr.sdk.model;

public class BankCardResult {

    public String getBankName() {
        return "";
    }

    public String getBankCardNumber() {
        return "";
    }
}
