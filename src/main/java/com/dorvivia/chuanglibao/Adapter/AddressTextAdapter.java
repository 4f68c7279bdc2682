package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Wheel adapter with one line of text per item, taken from the list in order, so a wheel
 * position is also an index into that list. All items are one height, so the wheel rows line up.
 */
public class AddressTextAdapter implements WheelViewAdapter {

    private static final int TEXT_SIZE = 16;

    private Context mContext;
    private ArrayList<String> mList;
    private int mCurrentItem;
    private int mMaxTextSize;
    private int mMinTextSize;

    public AddressTextAdapter(Context context, ArrayList<String> list, int currentItem) {
        this(context, list, currentItem, TEXT_SIZE, TEXT_SIZE);
    }

    /**
     * Text sizes are in sp: the item at currentItem gets maxTextSize, every other item
     * minTextSize.
     */
    protected AddressTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxTextSize, int minTextSize) {
        mContext = context;
        mList = list;
        mCurrentItem = currentItem;
        mMaxTextSize = maxTextSize;
        mMinTextSize = minTextSize;
    }

    public CharSequence getItemText(int index) {
        return mList.get(index);
    }

    @Override
    public int getItemsCount() {
        return mList.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = convertView == null ? newTextView() : (TextView) convertView;
        view.setText(getItemText(index));
        view.setTextSize(index == mCurrentItem ? mMaxTextSize : mMinTextSize);
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = convertView == null ? newTextView() : (TextView) convertView;
        view.setText("");
        return view;
    }

    // The items are fixed when the adapter is made, so there is never a change to report.
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    private TextView newTextView() {
        TextView view = new TextView(mContext);
        // Twice the largest text size, but at least 40dp, so the rows stay easy to hit.
        float rowHeight = Math.max(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, mContext.getResources().getDisplayMetrics()),
                2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mMaxTextSize, mContext.getResources().getDisplayMetrics()));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) rowHeight));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF333333);
        view.setTextSize(mMinTextSize);
        // maxLines rather than singleLine: a single-line TextView scrolls its text into place only
        // while attached to a window, and the wheel draws its items detached.
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }
}
