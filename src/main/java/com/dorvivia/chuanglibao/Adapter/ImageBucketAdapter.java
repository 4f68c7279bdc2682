/*
 * Binds a list of photo albums to cells and reuses cell views through a ViewHolder. Picasso loads
 * the cover images from local files and fits and center-crops them to the cell.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.utils.ImageBucket;
import com.dorvivia.chuanglibao.utils.ImageItem;
import com.dorvivia.chuanglibao.utils.MResource;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * One cell per photo album: the first picture as cover, the album name and its picture count.
 */
public class ImageBucketAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<ImageBucket> mDataList;
    private LayoutInflater mInflater;

    public ImageBucketAdapter(Activity activity, List<ImageBucket> list) {
        mActivity = activity;
        mDataList = list;
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list counts as zero albums rather than failing.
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
        ViewHolder holder;
        if (convertView == null) {
            // Layouts and views are looked up by resource name at run time, not through R
            // constants.
            convertView = mInflater.inflate(MResource.getIdByName(mActivity, "layout", "item_image_bucket"), parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(MResource.getIdByName(mActivity, "id", "image"));
            holder.name = (TextView) convertView.findViewById(MResource.getIdByName(mActivity, "id", "name"));
            holder.count = (TextView) convertView.findViewById(MResource.getIdByName(mActivity, "id", "count"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageBucket bucket = mDataList.get(position);
        holder.name.setText(bucket.bucketName);
        // Concatenating with an empty string makes the count text; setText with a bare int would
        // look it up as a string resource id.
        holder.count.setText("" + bucket.count);
        if (bucket.imageList != null && bucket.imageList.size() > 0) {
            ImageItem cover = bucket.imageList.get(0);
            // The thumbnail is preferred; the full picture is used when an item has no thumbnail.
            String path = cover.thumbnailPath != null ? cover.thumbnailPath : cover.imagePath;
            Picasso.with(mActivity).load(new File(path)).fit().centerCrop().into(holder.image);
        } else {
            // For an empty album the pending load for this recycled view is cancelled and its
            // image cleared. A cover from the view's previous album then cannot land here later.
            Picasso.with(mActivity).cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView name;
        TextView count;
    }
}
