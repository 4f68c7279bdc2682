/*
 * Backs the album picture picker. Each cell loads its picture with Picasso and shows a check mark
 * from the ImageItem's isSelected flag, so the choice survives view recycling. A tap updates the
 * flag, the running count mSelectTotal and mMap, then redraws that cell's mark and reports the
 * count. A tap that would pass the limit changes nothing and only signals the handler.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.ImageItem;
import com.dorvivia.chuanglibao.utils.MResource;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pictures of one album to pick from. Tapping a picture toggles it; the chosen paths are kept in
 * mMap (path to path) and their number goes to the TextCallback. Together with the pictures
 * already in CommonUtils.mDrr at most 6 can be chosen; one more sends message 0 to the handler.
 */
public class ImageGridAdapter extends BaseAdapter {

    private static final int MAX_IMAGES = 6;

    private Activity mActivity;
    private List<ImageItem> mDataList;
    private Handler mHandler;
    private TextCallback mTextCallback;
    /**
     * Pictures picked through this adapter; it starts at zero and only taps change it.
     */
    private int mSelectTotal = 0;
    /**
     * Insertion order is kept, so reading the map gives the paths in the order they were picked.
     */
    public Map<String, String> mMap = new LinkedHashMap<>();

    public interface TextCallback {
        void onListen(int count);
    }

    public ImageGridAdapter(Activity activity, List<ImageItem> list, Handler handler) {
        mActivity = activity;
        mDataList = list;
        mHandler = handler;
    }

    public void setTextCallback(TextCallback callback) {
        mTextCallback = callback;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(MResource.getIdByName(mActivity, "layout", "item_image_grid"), parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(MResource.getIdByName(mActivity, "id", "image"));
            holder.selected = (ImageView) convertView.findViewById(MResource.getIdByName(mActivity, "id", "isselected"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ImageItem item = mDataList.get(position);
        String path = item.thumbnailPath != null ? item.thumbnailPath : item.imagePath;
        Picasso.with(mActivity).load(new File(path)).fit().centerCrop().into(holder.image);
        showSelected(holder.selected, item.isSelected);
        // A new listener on each bind ties the tap to the item this recycled view shows now, not
        // the one it showed before.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unpicking is always allowed. A new pick is allowed only while mSelectTotal plus
                // the pictures already in mDrr stays below 6. With 4 in mDrr and 1 picked here, 1
                // + 4 < 6 allows one more pick; the next try has 2 + 4 = 6 and is refused.
                if (item.isSelected) {
                    item.isSelected = false;
                    mSelectTotal--;
                    // Keys are the full image path, even when a thumbnail is on screen.
                    mMap.remove(item.imagePath);
                } else if (mSelectTotal + CommonUtils.mDrr.size() < MAX_IMAGES) {
                    item.isSelected = true;
                    mSelectTotal++;
                    mMap.put(item.imagePath, item.imagePath);
                } else {
                    // The return skips the redraw and the callback, so a refused tap leaves the
                    // reported count unchanged.
                    mHandler.sendEmptyMessage(0);
                    return;
                }
                showSelected(holder.selected, item.isSelected);
                if (mTextCallback != null) {
                    mTextCallback.onListen(mSelectTotal);
                }
            }
        });
        return convertView;
    }

    private void showSelected(ImageView view, boolean selected) {
        view.setImageResource(MResource.getIdByName(mActivity, "drawable", selected ? "shap_h3_check_on" : "shap_h3_check_off"));
    }

    class ViewHolder {
        ImageView image;
        ImageView selected;
    }
}
