/*
 * Feeds the picture grid of a post being written from state shared through CommonUtils. mDrr holds
 * the picked paths, mMax how many of them are decoded, and mBmps the decoded bitmaps the grid
 * shows. update decodes the new paths off the main thread, saves a JPEG copy of each and appends
 * the bitmaps on the main thread. getCount and getView then read mBmps and show one add cell after
 * the pictures while there are fewer than 6.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ReadImgToBinary2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The pictures of a new moments post (CommonUtils.mBmps) followed by one "add" cell, which is
 * left out once 6 pictures are there.
 */
public class GridAdapter extends BaseAdapter {

    /**
     * Largest number of pictures in a post; ImageGridAdapter caps picks at the same 6.
     */
    private static final int MAX_IMAGES = 6;
    // Longest side, in pixels, a picked picture is decoded at.
    private static final int MAX_SIDE = 800;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Bound to the main looper, so the posted work that touches mBmps and redraws runs on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public GridAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * On a worker thread, decodes the paths of CommonUtils.mDrr not handled yet (from index
     * CommonUtils.mMax on) and writes each as <external storage>/cache/<file name>.JPEG, the copy
     * PushPyqView uploads. The bitmaps join CommonUtils.mBmps on the main thread, in mDrr order,
     * and the grid is redrawn.
     */
    public void update() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Locking on the class keeps two overlapping update calls from reading the same
                // mMax and decoding one path twice.
                synchronized (GridAdapter.class) {
                    while (CommonUtils.mMax < CommonUtils.mDrr.size()) {
                        String path = CommonUtils.mDrr.get(CommonUtils.mMax);
                        final Bitmap bitmap = ReadImgToBinary2.getBitmap(path, MAX_SIDE, MAX_SIDE);
                        if (bitmap != null) {
                            // "/sdcard/DCIM/IMG_1.jpg" is saved as <external>/cache/IMG_1.JPEG.
                            saveBitmap(bitmap, path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));
                        }
                        // mMax moves on even when decoding fails, so a path that cannot be decoded
                        // is not tried again.
                        CommonUtils.mMax++;
                        // The add is posted rather than done here because getView reads mBmps on
                        // the main thread. Posts run in order, so the bitmaps keep mDrr's order.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                CommonUtils.mBmps.add(bitmap);
                            }
                        });
                    }
                }
                // Posted after all the adds, so by the time the grid redraws every new bitmap is
                // already in mBmps.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    private static void saveBitmap(Bitmap bitmap, String name) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/cache/");
        dir.mkdirs();
        try {
            // Writes a JPEG at quality 90 and overwrites a file of the same name. On IOException
            // the stack trace is printed and that picture is not saved.
            FileOutputStream out = new FileOutputStream(new File(dir, name + ".JPEG"));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        // With 2 bitmaps there are 3 cells, the last one the add cell; with 6 bitmaps there are 6
        // cells and no add cell.
        return CommonUtils.mBmps.size() < MAX_IMAGES ? CommonUtils.mBmps.size() + 1 : MAX_IMAGES;
    }

    @Override
    public Object getItem(int position) {
        // null stands for the add cell.
        return position < CommonUtils.mBmps.size() ? CommonUtils.mBmps.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "item_gridview_circle"), parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(MResource.getIdByName(mContext, "id", "album_image"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position < CommonUtils.mBmps.size()) {
            holder.image.setImageBitmap(CommonUtils.mBmps.get(position));
        } else {
            holder.image.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_addpic_unfocused"));
        }
        return convertView;
    }

    class ViewHolder {
        ImageView image;
    }
}
