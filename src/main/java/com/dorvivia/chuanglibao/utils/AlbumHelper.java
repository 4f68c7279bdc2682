/*
 * Reads every image row from the external media store and groups the rows into albums keyed by
 * bucket id, giving each image the thumbnail path stored for its id. One shared instance holds the
 * resolver and the cached albums. init must run before the first getImagesBucketList call, because
 * the queries go through the resolver it stores. Albums are rebuilt only on a refresh or on the
 * first call, and each call returns a new list over the cached albums in hash-map order, not
 * media-store order.
 */
package com.dorvivia.chuanglibao.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 相册帮助类：从系统媒体库读取所有图片，按相册(文件夹)分组
 */
public class AlbumHelper {
    /**
     * Created lazily by getHelper; the synchronized method keeps two threads from each creating an
     * instance.
     */
    private static AlbumHelper mInstance;

    private Context mContext;
    private ContentResolver mResolver;
    /**
     * image id -> thumbnail path
     */
    private HashMap<String, String> mThumbnailList = new HashMap<>();
    /**
     * bucket id -> album
     */
    private HashMap<String, ImageBucket> mBucketList = new HashMap<>();
    /**
     * Set after every build, even when the media query returned null, so a later call without
     * refresh returns an empty list instead of querying again.
     */
    private boolean mHasBuildImagesBucketList = false;

    private AlbumHelper() {
    }

    public static synchronized AlbumHelper getHelper() {
        if (mInstance == null) {
            mInstance = new AlbumHelper();
        }
        return mInstance;
    }

    /**
     * Keeps the first context given; pass the application context.
     */
    public void init(Context context) {
        if (mContext == null) {
            mContext = context;
            mResolver = context.getContentResolver();
        }
    }

    /**
     * 得到相册列表
     *
     * @param refresh true reads the media store again; false reuses the last result
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !mHasBuildImagesBucketList) {
            buildImagesBucketList();
        }
        return new ArrayList<>(mBucketList.values());
    }

    private void getThumbnail() {
        mThumbnailList.clear();
        String[] projection = {MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
        Cursor cursor = mResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
        // A resolver returns null when the media provider is unavailable.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            // The key is the id as text so it matches the _ID strings read in
            // buildImagesBucketList; a later row with the same image id replaces the earlier path.
            mThumbnailList.put(String.valueOf(cursor.getInt(0)), cursor.getString(1));
        }
        cursor.close();
    }

    private void buildImagesBucketList() {
        // Thumbnails are loaded first because each image below looks up its thumbnail by id; an
        // image with no thumbnail row gets null.
        getThumbnail();
        mBucketList.clear();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = mResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String bucketId = cursor.getString(1);
                String path = cursor.getString(2);
                String bucketName = cursor.getString(3);

                ImageBucket bucket = mBucketList.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    // An ArrayList, because the list is put into an Intent as Serializable.
                    bucket.imageList = new ArrayList<ImageItem>();
                    bucket.bucketName = bucketName;
                    mBucketList.put(bucketId, bucket);
                }
                // count grows by one per image row, so it stays equal to imageList.size().
                bucket.count++;
                ImageItem imageItem = new ImageItem();
                imageItem.imageId = id;
                imageItem.imagePath = path;
                imageItem.thumbnailPath = mThumbnailList.get(id);
                bucket.imageList.add(imageItem);
            }
            cursor.close();
        }
        mHasBuildImagesBucketList = true;
    }
}
