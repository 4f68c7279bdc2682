/*
 * Shows a paged, pull-to-refresh list of member merchants for one level and check state, and lets
 * the user dial a member's phone after a confirmation dialog. obtainRootView inflates the layout
 * and wires the list. loaData or a pull gesture asks the presenter for a page, and the presenter
 * answers through getMemberSuccess. That method either replaces (type 1) or appends to (type 2)
 * mListUse, the row list shared with the adapter. setmPresenter, setData and setData1 must be
 * called before any request or dial, because those paths read the presenter, level, state and
 * fragment.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.MemberDetailsAdapter;
import com.dorvivia.chuanglibao.bean.MemberDetailOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.fragment.MemberDetailsFragment;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.MemberFragmentContract;
import com.dorvivia.chuanglibao.mvp.presenter.MemberFragmentPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.DialogUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.ToastUtils;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MemberFragmentView extends BaseView implements MemberFragmentContract.View {
    private View mView;
    private LayoutInflater mInflater;
    private PullToRefreshListView mListView;
    private MemberDetailsAdapter memberDetailsAdapter;
    /**
     * 1-based page number sent with each request; a refresh resets it to 1, a pull-up bumps it,
     * and getMemberSuccess pulls it back when it passes the last page.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * Backing rows shared with the adapter; the list is only cleared and refilled, never replaced,
     * so the adapter always sees the same instance.
     */
    private ArrayList<MemberDetailOutBean.Data.MerchantBean> mListUse = new ArrayList<>();
    private int mLevel;
    private int mCheckState;
    private String mchtNo;
    private MemberFragmentPresenter mPresenter;
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Time of the last pull, formatted as hours:minutes:seconds and handed to
     * CommonUtils.initListView on every pull.
     */
    private String lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
    private Dialog mPhoneDialog;
    /**
     * Number from the last tapped row, kept so call() can dial it once the permission result
     * arrives.
     */
    private String phoneNumber;
    private MemberDetailsFragment mFragment;

    public MemberFragmentView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    public void setmPresenter(MemberFragmentPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // The root is inflated with no parent, and initView can only look up views after this
        // assignment.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "fragment_member_details"), null);
        initView();
        initData();
        return mView;
    }


    /**
     * Level and check state go out as strings with every request, and the level is also given to
     * the adapter, so set them before loading.
     */
    public void setData(int mLevel, int mCheckState) {
        this.mCheckState = mCheckState;
        this.mLevel = mLevel;
    }

    public void setData1(MemberDetailsFragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * Handles a permission result. For request code 1, a granted first result dials the stored
     * phoneNumber, which is skipped when it is empty. A denied or empty result shows a toast, and
     * any other code is ignored.
     */
    public void call(int requestCode, @NonNull String[] permissions,
                     @NonNull int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!TextUtils.isEmpty(phoneNumber)) {
                    CommonUtils.playPhone(mContext, mFragment, phoneNumber, 1);
                }
            } else {
                showToast("Permission Denied");
            }
        }
    }


    /**
     * Check states 0 through 3 all start a first-page load; any other value sends no request.
     */
    public void loaData() {
        if (mCheckState == 0) {
            inRequestData();
        } else if (mCheckState == 1) {
            inRequestData();
        } else if (mCheckState == 2) {
            inRequestData();
        } else if (mCheckState == 3) {
            inRequestData();
        }
    }

    /**
     * Needs a merchant number from the logged-in user; without one it shows a toast and stops.
     * With no connection it returns silently. A load resets page to 1 and uses result type 1, so
     * the list is replaced.
     */
    private void inRequestData() {
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
            mchtNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
        } else {
            ToastUtils.showToast(mContext, "当前无网络连接");
            return;
        }
        if (NetUtil.isConnectionNet(mContext)) {
            page = 1;
            mPresenter.getMemberDetails(mchtNo, mLevel + "", mCheckState + "", page + "", pageSize + "", "0", "", "", 1);
        }
    }

    private void initData() {
        // BOTH enables pull-down (page 1, type 1) and pull-up (next page, type 2); the type comes
        // back in getMemberSuccess to choose between replacing and appending.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, lastUpdateTime);
                mPresenter.getMemberDetails(mchtNo, mLevel + "", mCheckState + "", page + "", pageSize + "", "0", "", "", 1);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is bumped before the reply arrives; getMemberSuccess pulls it back if
                // it overshoots the page count.
                page++;
                lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, lastUpdateTime);
                mPresenter.getMemberDetails(mchtNo, mLevel + "", mCheckState + "", page + "", pageSize + "", "0", "", "", 2);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item position is one more than the mListUse index, hence position - 1.
                phoneNumber = mListUse.get(position - 1).get_m().getPhoneNumber();
                playKeFu();
            }
        });

    }

    /**
     * Builds a confirm/cancel dialog in which both buttons dismiss mPhoneDialog. The field is
     * assigned at the end of this method, before any click can be handled. Confirm dials
     * phoneNumber with the same value 1 that call() checks as its request code.
     */
    private void playKeFu() {
        View view = mInflater.inflate(MResource.getIdByName(mContext, "layout", "dialog_ios1"), null);
        TextView content = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "content"));
        TextView sure = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "btn_dialog_confirm"));
        TextView cancle = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "btn_dialog_cancel"));
        content.setText("确定拨打联系人电话？");

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPhoneDialog != null && mPhoneDialog.isShowing()) {
                    mPhoneDialog.dismiss();
                }
                if (!TextUtils.isEmpty(phoneNumber)) {
                    CommonUtils.playPhone(mContext, mFragment, phoneNumber, 1);
                }
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPhoneDialog != null && mPhoneDialog.isShowing()) {
                    mPhoneDialog.dismiss();
                }
            }
        });
        mPhoneDialog = DialogUtils.showDialogNoTitle(mContext, view, true, true);
    }


    private void initView() {
        mListView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listView"));
    }

    @Override
    public void getMemberSuccess(MemberDetailOutBean memberDetail, int type) {
        // Stops the refresh indicator before any checks, so it also ends when the reply is null.
        mListView.onRefreshComplete();
        if (memberDetail != null) {
            int mPageCount = memberDetail.getData().getPageCount();
            ArrayList<MemberDetailOutBean.Data.MerchantBean> list = memberDetail.getData().getMerchant();
            // Type 1 is a fresh load: old rows are dropped, and an empty or missing list shows the
            // no-data toast.
            if (type == 1) {
                mListUse.clear();
                if (list != null && list.size() == 0 || list == null) {
                    showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
                }
            } else if (type == 2) {
                // Example with 3 pages: reaching page 3 shows the bottom toast but still appends.
                // A pull to page 4 resets page to 3, shows the toast and returns without touching
                // the list. A page count of 0 resets page to 1.
                if (page == mPageCount) {
                    showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                } else if (page > mPageCount) {
                    page = mPageCount == 0 ? 1 : mPageCount;
                    showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                    return;
                }
            }

            // The first reply creates the adapter over mListUse; later replies append to mListUse
            // and hand it back through setData.
            if (memberDetailsAdapter == null) {
                mListUse.clear();
                if (list != null && list.size() > 0) {
                    mListUse.addAll(list);
                }
                memberDetailsAdapter = new MemberDetailsAdapter(mListUse, mContext, mLevel);
                mListView.setAdapter(memberDetailsAdapter);
            } else {
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        mListUse.add(list.get(i));
                    }
                }
                memberDetailsAdapter.setData(mListUse);
            }

        }

    }
}
