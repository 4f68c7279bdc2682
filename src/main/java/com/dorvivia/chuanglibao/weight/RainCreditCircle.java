/*
 * Draws a credit score gauge. A grey 240-degree track is drawn with a blue arc over it, and the
 * blue arc's length follows the score. The score, its level text and the evaluation date are
 * stacked under the centre. Each setter stores its value and calls invalidate, and onDraw reads
 * all three values, so they can be set in any order.
 */
package com.dorvivia.chuanglibao.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Credit score gauge: a 240-degree arc filled in proportion to the score (out of MAX_SCORE),
 * with the score, its evaluation text and the evaluation date written inside.
 */
public class RainCreditCircle extends View {

    /**
     * A score of 0 leaves the blue arc empty, and a score of 1000 or more fills the whole track.
     */
    private static final int MAX_SCORE = 1000;
    /**
     * Android angles start at 3 o'clock and turn clockwise, so the arc runs from 150 round to 30
     * degrees, leaving a 120-degree gap at the bottom.
     */
    private static final float START_ANGLE = 150;
    private static final float SWEEP_ANGLE = 240;

    private int mCreditValue = 0;
    private String mElavateTime = "";
    private String mLevel = "";

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final float mDensity;

    public RainCreditCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStrokeWidth(10 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCreditValue(int creditValue) {
        mCreditValue = creditValue;
        invalidate();
    }

    public void setElavateTime(String elavateTime) {
        mElavateTime = elavateTime;
        invalidate();
    }

    public void setmLevel(String level) {
        mLevel = level;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The square is inset by the full stroke width on each side, so the stroke, which is
        // centred on the rect's edge, stays inside the view.
        float inset = mArcPaint.getStrokeWidth();
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        mArcRect.set(left, top, left + size - 2 * inset, top + size - 2 * inset);

        mArcPaint.setColor(0xFFDDDDDD);
        canvas.drawArc(mArcRect, START_ANGLE, SWEEP_ANGLE, false, mArcPaint);
        // The fraction is clamped to 0..1. For example, 750 gives 0.75, so the arc sweeps 180
        // degrees; -5 gives 0 and 1200 gives a full arc. The text below still shows the raw value.
        float part = Math.max(0, Math.min(MAX_SCORE, mCreditValue)) / (float) MAX_SCORE;
        mArcPaint.setColor(0xFF3F7FE8);
        canvas.drawArc(mArcRect, START_ANGLE, SWEEP_ANGLE * part, false, mArcPaint);

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mTextPaint.setColor(0xFF3F7FE8);
        mTextPaint.setTextSize(48 * mDensity);
        // The y value is the text baseline, so the score sits just above the centre line, with the
        // level and date below it.
        canvas.drawText(String.valueOf(mCreditValue), cx, cy, mTextPaint);
        mTextPaint.setColor(0xFF333333);
        mTextPaint.setTextSize(18 * mDensity);
        canvas.drawText(mLevel, cx, cy + 32 * mDensity, mTextPaint);
        mTextPaint.setColor(0xFF999999);
        mTextPaint.setTextSize(12 * mDensity);
        canvas.drawText("评估时间:" + mElavateTime, cx, cy + 60 * mDensity, mTextPaint);
    }
}
