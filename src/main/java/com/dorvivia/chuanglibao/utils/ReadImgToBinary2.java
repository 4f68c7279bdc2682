package com.dorvivia.chuanglibao.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片读取与Base64编码(上传用)
 */
public class ReadImgToBinary2 {

    /**
     * Decodes the file down-sampled by a power of two while it stays at least width x height.
     * A width or height of 0 (view not measured yet) decodes the full size. null when the file
     * cannot be decoded.
     */
    public static Bitmap getBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        if (width > 0 && height > 0) {
            while (options.outWidth / (inSampleSize * 2) >= width
                    && options.outHeight / (inSampleSize * 2) >= height) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 图片转Base64(JPEG): bitmap is used when given, otherwise the file at path is decoded. The
     * picture is shrunk to fit in width x height (aspect kept; 0 means no limit). The last
     * argument is not used (callers pass null). "" when there is no picture.
     */
    public static String imgToBase64(String path, int width, int height, Bitmap bitmap, String unused) {
        if (bitmap == null) {
            bitmap = getBitmap(path, width, height);
        }
        if (bitmap == null) {
            return "";
        }
        if (width > 0 && height > 0 && (bitmap.getWidth() > width || bitmap.getHeight() > height)) {
            float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
