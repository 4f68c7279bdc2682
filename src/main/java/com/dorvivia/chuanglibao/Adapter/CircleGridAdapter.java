/*
 * Feeds a grid with square thumbnails, one per relative file path in the array, each loaded
 * through Picasso from that path appended to UrlConfig.FileUrl. getView reuses recycled cells
 * through a holder kept in the view tag, sizes the image from the screen width on every bind and
 * then starts the load.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvivia.chuanglibao.config.UrlConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.utils.MResource;
import com.squareup.picasso.Picasso;

public class CircleGridAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private String[] mFiles;
    private int with;

    public CircleGridAdapter(Context context, String[] files, int with) {
        super();
        this.mFiles = files;
        this.with = with;
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // A null array gives an empty grid instead of failing.
        return (mFiles == null) ? 0 : mFiles.length;
    }

    @Override
    public String getItem(int position) {
        return mFiles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Layout and view ids are resolved by name through MResource rather than through
            // generated R constants.
            convertView = mLayoutInflater.inflate(MResource.getIdByName(mContext, "layout", "item_gridview_circle"), parent, false);
            holder.imageView = (ImageView) convertView.findViewById(MResource.getIdByName(mContext, "id", "album_image"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int width = WholeConfig.mScreenWidth;// 获取屏幕宽度
        float density = mContext.getResources().getDisplayMetrics().density;// dp转px
        // Three columns share the screen width less a 60dp margin, and each cell then loses
        // another 40px; for example 1080px wide at density 3 gives grid_p 180, then (1080 - 180) /
        // 3 = 300, then 260, so each image is 260 by 260.
        int grid_p = (int) (60 * density + 0.5f);
        int imageWidth = (width - grid_p) / 3;
        imageWidth = imageWidth - 40;
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(imageWidth, imageWidth);
        holder.imageView.setLayoutParams(layoutParams);
        String url = getItem(position);

        Picasso.with(mContext).load(UrlConfig.FileUrl + url).into(holder.imageView);

        return convertView;
    }

    private static class ViewHolder {
        private ImageView imageView;
    }
}
