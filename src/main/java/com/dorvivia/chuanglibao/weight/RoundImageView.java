/*
 * Draws the image as a circle: the largest circle that fits the view, centred in it, and filled
 * with the image scaled to cover it. Bitmap drawables are used as they are. Other drawables are
 * first drawn into a new bitmap.
 */
package com.dorvivia.chuanglibao.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round avatar: the image fills the largest circle that fits the view, cropped around its
 * centre whatever the scale type.
 */
public class RoundImageView extends ImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // ImageView's own drawing is skipped, so the scale type and image matrix have no effect.
        // An empty or unmeasured view draws nothing.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap bitmap = toBitmap(drawable);
        float size = Math.min(getWidth(), getHeight());
        // Taking the larger ratio makes the image cover the circle. Example: a 200x100 bitmap in a
        // 100x100 view has scale max(0.5, 1) = 1, so x is shifted by (100-200)/2 = -50 and the
        // middle 100 pixels fill the circle.
        float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        // CLAMP decides what lies outside the bitmap, but the scaling above means the circle never
        // reaches that far.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(mMatrix);
        mPaint.setShader(shader);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f, mPaint);
    }

    /**
     * Anything that is not a BitmapDrawable is drawn into a new bitmap on every onDraw.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Shapes and colours have no bitmap (and often no size): draw them at the view's size.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        // For example, a colour drawable reports -1 for its intrinsic sizes, so it is drawn at the
        // view's width and height.
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
