package com.dorvivia.chuanglibao.weight.wheelnew;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.chuanglibao.Adapter.AddressTextAdapter;

import java.util.ArrayList;

/**
 * Text items of the date wheels. The item at currentItem starts at maxTextSize, the others at
 * minTextSize; after a wheel stops, CommonUtils.setTextviewSize resizes the views listed by
 * getTestViews so the chosen one is the large one.
 */
public class CalendarTextAdapter extends AddressTextAdapter {

    private final ArrayList<View> mTestViews = new ArrayList<>();

    public CalendarTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxTextSize, int minTextSize) {
        super(context, list, currentItem, maxTextSize, minTextSize);
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = super.getItem(index, convertView, parent);
        if (!mTestViews.contains(view)) {
            mTestViews.add(view);
        }
        return view;
    }

    /**
     * Every item TextView made so far, the ones on screen among them.
     */
    public ArrayList<View> getTestViews() {
        return mTestViews;
    }
}
