/*
 * Shows the device's image albums in a grid. When an album is tapped, it opens ImageGridActivity
 * with that album's image list and finishes the hosting activity. obtainRootView inflates the
 * layout, binds the grid and then loads album data through AlbumHelper, in that order.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorvivia.chuanglibao.Adapter.ImageBucketAdapter;
import com.dorvivia.chuanglibao.activity.ImageGridActivity;
import com.dorvivia.chuanglibao.activity.MyApplication;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.AlbumHelper;
import com.dorvivia.chuanglibao.utils.ImageBucket;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.io.Serializable;
import java.util.List;

/**
 * @功能 图片所处相册的grid
 */
public class PictureSelectView extends BaseView {
    /**
     * Intent extra key under which the tapped album's image list is passed to ImageGridActivity.
     */
    public static final String EXTRA_IMAGE_LIST = "imagelist";

    private AlbumHelper mHelper;
    /**
     * Public and static, so it outlives this view. Each call to initData replaces it with a fresh
     * decode of the placeholder drawable.
     */
    public static Bitmap mBimap;     //封面背景图片
    private List<ImageBucket> mDataList;

    private View mView;
    private GridView mGridView;
    private LayoutInflater mInflater;
    private ImageBucketAdapter mAdapter;

    public PictureSelectView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_image_bucket"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mGridView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "gridview"));
    }

    private void initData() {
        mHelper = AlbumHelper.getHelper();
        mHelper.init(MyApplication.getInstance().getApplicationContext());
        mDataList = mHelper.getImagesBucketList(false);     //图片数据
        mBimap = BitmapFactory.decodeResource(     //封面背景图片
                mContext.getResources(),
                MResource.getIdByName(mContext, "drawable", "icon_addpic_unfocused"));
        // The adapter and the click handler share mDataList, so a grid position indexes the same
        // album in both.
        mAdapter = new ImageBucketAdapter((Activity) mContext, mDataList);
        mGridView.setAdapter(mAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                //进入imageGridView,即图片所在路径
                Intent intent = new Intent(mContext, ImageGridActivity.class);
                // The album's imageList is cast to Serializable for putExtra, so that list's
                // runtime class must be serializable. The hosting activity is finished right
                // after, so it leaves the back stack.
                intent.putExtra(EXTRA_IMAGE_LIST, (Serializable) mDataList.get(position).imageList);
                mContext.startActivity(intent);
                ((Activity)mContext).finish();
            }
        });
    }
}
