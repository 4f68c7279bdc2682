/*
 * Lets the user pick images from a grid and adds the chosen paths to the shared CommonUtils.mDrr
 * list. initData reads the image list from the starting intent and gives it to the adapter
 * together with mHandler, whose only case shows the six-image limit toast. A callback keeps the
 * done button's count label current. Pressing done collects the adapter's selected values, opens
 * the post screen if a shared flag asks for it, appends paths while the shared list holds fewer
 * than six, and finishes the activity. The context must be an Activity.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.dorvivia.chuanglibao.Adapter.ImageGridAdapter;
import com.dorvivia.chuanglibao.activity.MyApplication;
import com.dorvivia.chuanglibao.activity.PushPyqActivity;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.AlbumHelper;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.ImageItem;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ImageGridView extends BaseView {

    private GridView mGridView;
    private ImageGridAdapter mAdapter;
    private AlbumHelper mHelper;
    private Button mButton;
    private List<ImageItem> mDataList;
    private LayoutInflater mInflater;
    private View mView;

    public static final String EXTRA_IMAGE_LIST = "imagelist";

    public ImageGridView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_image_grid"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mGridView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "gridview"));
        mButton = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bt"));
    }

    private void initData() {
        mHelper = AlbumHelper.getHelper();
        // The helper is initialised with the application context rather than the activity.
        mHelper.init(MyApplication.getInstance().getApplicationContext());

        // The cast is unchecked, so the starting intent must put a List of ImageItem under
        // EXTRA_IMAGE_LIST.
        mDataList = (List<ImageItem>) ((Activity) mContext).getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);

        // A transparent selector hides the default pressed highlight on grid cells.
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new ImageGridAdapter((Activity) mContext, mDataList,mHandler);
        mGridView.setAdapter(mAdapter);
        mAdapter.setTextCallback(new ImageGridAdapter.TextCallback() {
            public void onListen(int count) {
                mButton.setText("完成" + "(" + count + ")");
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only redraws the grid; selection state is kept in the adapter.
                mAdapter.notifyDataSetChanged();
            }

        });
        mButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<String>();
                // The adapter's mMap values are taken as the selected image paths.
                Collection<String> c = mAdapter.mMap.values();
                Iterator<String> it = c.iterator();
                for (; it.hasNext(); ) {
                    list.add(it.next());
                }
                // The flag is used once: after it opens the post screen it is cleared, so later
                // completions only append paths.
                if (CommonUtils.mActBool) {
                    Intent intent = new Intent(mContext, PushPyqActivity.class);
                    mContext.startActivity(intent);
                    CommonUtils.mActBool = false;
                }
                // at most 6 images are kept
                for (int i = 0; i < list.size(); i++) {
                    // For example, with 4 paths already held and 3 selected, the first 2 are added
                    // and the third is dropped without a message.
                    if (CommonUtils.mDrr.size() < 6) {
                        CommonUtils.mDrr.add(list.get(i));
                    }
                }
                ((Activity) mContext).finish();
            }

        });
    }

    /**
     * A field initializer, so it already exists during construction, before obtainRootView passes
     * it to the adapter.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showToast("最多选择6张图片");
                    break;
            }
        }
    };

}
