/*
 * Stand-in for the Baidu OCR SDK, which no registry serves: the error type of OnResultListener; the
 * stand-in never fails.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends RuntimeException {
}
