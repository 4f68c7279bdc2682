/*
 * Stand-in for the LabelsView library (com.donkingliang.labels), which no registry serves: a
 * ViewGroup that shows each label as a small bordered TextView and wraps them into rows.
 */
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class LabelsView extends ViewGroup {

    private final int mSpace;

    /**
     * The layout XML attributes reach only ViewGroup here: the fixed 6 dp gap and the fixed label
     * style in setLabels replace the library's own attributes for label text colour, background
     * and word and line margins, which this stub never reads.
     */
    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = dp(6);
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        for (String label : labels) {
            TextView text = new TextView(getContext());
            text.setText(label);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            text.setTextColor(Color.rgb(0xe0, 0x6c, 0x1f));
            text.setPadding(dp(6), dp(2), dp(6), dp(2));
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(dp(3));
            border.setStroke(dp(1), Color.rgb(0xe0, 0x6c, 0x1f));
            text.setBackground(border);
            addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > available) {
                height += rowHeight + mSpace;
                x = 0;
                rowHeight = 0;
            }
            x += w + mSpace;
            width = Math.max(width, x - mSpace);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > available) {
                y += rowHeight + mSpace;
                x = 0;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w + mSpace;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
