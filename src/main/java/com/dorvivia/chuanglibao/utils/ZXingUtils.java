package com.dorvivia.chuanglibao.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class ZXingUtils {
    /**
     * Light modules around the code, on each side.
     */
    private static final int QUIET_ZONE = 1;

    /**
     * Black-on-white QR code of content, widthPix x heightPix. The encoder is called directly so
     * that an empty text still gives a (valid, empty) code. The last argument (a logo) is not used:
     * callers pass null. null if the text cannot be encoded.
     */
    public Bitmap createQRImage(String content, int widthPix, int heightPix, Bitmap unused) {
        ByteMatrix matrix;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            matrix = Encoder.encode(content, ErrorCorrectionLevel.H, hints).getMatrix();
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int codeWidth = matrix.getWidth() + QUIET_ZONE * 2;
        int codeHeight = matrix.getHeight() + QUIET_ZONE * 2;
        int outputWidth = Math.max(widthPix, codeWidth);
        int outputHeight = Math.max(heightPix, codeHeight);
        int multiple = Math.min(outputWidth / codeWidth, outputHeight / codeHeight);
        int leftPadding = (outputWidth - matrix.getWidth() * multiple) / 2;
        int topPadding = (outputHeight - matrix.getHeight() * multiple) / 2;

        int[] pixels = new int[outputWidth * outputHeight];
        for (int y = 0; y < outputHeight; y++) {
            for (int x = 0; x < outputWidth; x++) {
                int mx = x - leftPadding;
                int my = y - topPadding;
                boolean dark = mx >= 0 && my >= 0 && mx < matrix.getWidth() * multiple && my < matrix.getHeight() * multiple
                        && matrix.get(mx / multiple, my / multiple) == 1;
                pixels[y * outputWidth + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, outputWidth, 0, 0, outputWidth, outputHeight);
        return bitmap;
    }
}
