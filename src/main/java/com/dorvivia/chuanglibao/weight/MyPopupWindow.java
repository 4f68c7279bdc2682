package com.dorvivia.chuanglibao.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Action sheet at the foot of the screen: one row per choice and a cancel row below them.
 */
public class MyPopupWindow extends PopupWindow {

    private Context mContext;

    /**
     * Gets the tapped text and its index in the items array.
     */
    public interface Callback {
        void callback(String text, int position);
    }

    public MyPopupWindow(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Shows the items over the bottom of the Activity the context belongs to. A tap on an item
     * closes the sheet and reports the item; cancel or a touch outside only closes it.
     */
    public void showPopupWindowForFoot(final String[] items, final Callback callback) {
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView row = newRow(items[i]);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    callback.callback(items[position], position);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
            // 1px gaps show the sheet's grey background as dividers.
            lp.topMargin = i == 0 ? 0 : 1;
            layout.addView(row, lp);
        }
        TextView cancel = newRow("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        lp.topMargin = (int) (8 * density);
        layout.addView(cancel, lp);

        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFE5E5E5));
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private TextView newRow(String text) {
        TextView row = new TextView(mContext);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(16);
        row.setTextColor(0xFF333333);
        row.setBackgroundColor(0xFFFFFFFF);
        return row;
    }
}
