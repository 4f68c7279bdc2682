/*
 * Shows one paged list of team merchants for a given level and check state, and lets the user
 * phone a listed merchant. The host fragment supplies the presenter and calls setData, and
 * obtainRootView builds the list. loaData, refresh or a pull gesture then builds a
 * TeamDetailOnBean from these fields plus the static search filters in TeamDetailView and hands it
 * to the presenter. Results come back through getTeamDetailInfoSuccess, which either replaces or
 * extends mListUse, the list the adapter shows. Tapping a row saves its phone number, then either
 * starts the call or asks for CALL_PHONE and finishes in onRequestPermissionsResult.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.TeamDetailAdapter;
import com.dorvivia.chuanglibao.bean.TeamDetailOnBean;
import com.dorvivia.chuanglibao.bean.TeamItemOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.fragment.TeamDetailFragment;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.TeamDetailFragmentContract;
import com.dorvivia.chuanglibao.mvp.presenter.TeamDetailFragmentPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TeamDetailFragmentView extends BaseView implements TeamDetailFragmentContract.View {
    private TeamDetailFragmentPresenter mPresenter;
    private View mView;

    private String mMerchantNo;

    private PullToRefreshListView mListView;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    private int mLevel;
    private int mCheckState;
    /**
     * 1-based page number sent with every request; reset to 1 on reload, advanced by one on
     * pull-up, and pulled back in getTeamDetailInfoSuccess when it runs past mPageCount.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    private TeamDetailAdapter mAdapter;
    /**
     * Rows shown by mAdapter; item clicks index into this list, so it must stay in step with what
     * the adapter displays.
     */
    private ArrayList<TeamItemOutBean.Item> mListUse = new ArrayList<>();
    /**
     * Page total from the last response, compared with mPage to detect the end of the list.
     */
    private int mPageCount;
    private TextView mCountTxt;
    private TeamDetailFragment mFragment;
    /**
     * Number from the last tapped row, kept so the call can still be placed after the permission
     * dialog returns.
     */
    private String mPhoneNumber;

    public void setPresenter(TeamDetailFragmentPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Stores the level and check state sent with every request, and the fragment used to request
     * permissions and start the call; call before loaData.
     */
    public void setData(int levelValue, int i, TeamDetailFragment teamDetailFragment) {

        mLevel = levelValue;
        mCheckState = i;
        mFragment = teamDetailFragment;
    }

    /**
     * Requests page mPage with index 1, so the response replaces the list; setPresenter and
     * obtainRootView must have run first.
     */
    public void loaData() {
        TeamDetailOnBean teamDetailOnBean = new TeamDetailOnBean(mMerchantNo, mLevel + "", mCheckState + "", mPage + "", mPageSize + "", TeamDetailView.mearchType + "", TeamDetailView.search_merchant_by_name, TeamDetailView.search_merchant_by_phone);
        mPresenter.getTeamDetailInfo(teamDetailOnBean, 1, mListView);
    }


    /**
     * Field initializers run after the superclass constructor, so this reads mContext as
     * BaseView's constructor left it.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    public TeamDetailFragmentView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "frament_team"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listView"));
        mCountTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "count"));
    }

    private void initData() {
        // mMerchantNo is only taken when the user info, its merchant and a non-empty merchant
        // number are all present; otherwise it stays null in requests.
        if (WholeConfig.mUserInfo != null) {
            if (WholeConfig.mUserInfo.getMerchant() != null)
                if (!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
                    mMerchantNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();

                }
        }
        CommonUtils.initListView(mListView, mLastUpdateTime);
        // BOTH enables pull-down reload and pull-up paging.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                TeamDetailOnBean teamDetailOnBean = new TeamDetailOnBean(mMerchantNo, mLevel + "", mCheckState + "", mPage + "", mPageSize + "", TeamDetailView.mearchType + "", TeamDetailView.search_merchant_by_name, TeamDetailView.search_merchant_by_phone);
                // Index 1 marks a reload, which getTeamDetailInfoSuccess handles by clearing
                // mListUse before adding the new rows.
                mPresenter.getTeamDetailInfo(teamDetailOnBean, 1, mListView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances before the bean is built, so the request carries the next page; index 2
                // then lets getTeamDetailInfoSuccess append or clamp.
                mPage++;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                TeamDetailOnBean teamDetailOnBean = new TeamDetailOnBean(mMerchantNo, mLevel + "", mCheckState + "", mPage + "", mPageSize + "", TeamDetailView.mearchType + "", TeamDetailView.search_merchant_by_name, TeamDetailView.search_merchant_by_phone);
                mPresenter.getTeamDetailInfo(teamDetailOnBean, 2, mListView);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The reported position is one ahead of the mListUse index: position 1 maps to the
                // first row.
                mPhoneNumber = mListUse.get(position - 1).get_m().getPhoneNumber();
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext, android.app.AlertDialog.THEME_HOLO_LIGHT);//建立对话框
                builder.setTitle("提示")//标题
                        .setMessage("\t\t你要拨打联系人电话吗？")//内容
                        .setPositiveButton("马上拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Without CALL_PHONE the fragment asks for it with request code
                                // 113, which onRequestPermissionsResult checks; below API 23 no
                                // request is made and the tap ends here.
                                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        mFragment.requestPermissions(
                                                new String[]{Manifest.permission.CALL_PHONE},
                                                113);
                                    }
                                } else {

                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    Uri data = Uri.parse("tel:" + mPhoneNumber);
                                    intent.setData(data);
                                    mFragment.startActivity(intent);

                                }

                            }
                        }).setNegativeButton("取消", null).show();//设置按钮，并显示对话框

            }

        });
    }

    @Override
    public void getTeamDetailInfoSuccess(TeamItemOutBean.Data data, int index) {
        // Stays null when data is null, which the branches below treat like an empty page.
        ArrayList<TeamItemOutBean.Item> arratList = null;
        if (data != null) {
            mPageCount = data.getPageCount();
            int totalCount = data.getTotalCount();
            mCountTxt.setText("你当前拥有:" + totalCount + "商户");
            arratList = data.getMerchant();
        }

        if (index == 1) {
            mListUse.clear();
            // By operator precedence this reads (non-null and empty) or null, so both cases show
            // the no-data toast.
            if (arratList != null && arratList.size() == 0 || arratList == null) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }


        } else if (index == 2) {
            // Reaching exactly the last page still appends its rows after the toast. Past it, e.g.
            // mPageCount 3 and mPage 4, mPage goes back to 3 and the method returns before
            // appending; with mPageCount 0, mPage becomes 1.
            if (mPage == mPageCount) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
            } else if (mPage > mPageCount) {
                if (mPageCount == 0) {
                    mPageCount = 1;
                }
                mPage = mPageCount;

                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                return;
            }
        }

        // The first response creates the adapter over mListUse; later ones append to mListUse and
        // hand it back, which after the clear for index 1 amounts to replacing the list.
        if (mAdapter == null) {
            mListUse.clear();
            if (arratList != null && arratList.size() > 0) {
                mListUse.addAll(arratList);
            }
            mAdapter = new TeamDetailAdapter(mListUse, mContext);
            mListView.setAdapter(mAdapter);
        } else {
            if (arratList != null && arratList.size() > 0) {
				for (TeamItemOutBean.Item item : arratList) {
					mListUse.add(item);
				}
            }
            mAdapter.setData(mListUse);
        }

    }

    /**
     * Restarts at page 1 with index 1, so the current static filters in TeamDetailView apply to a
     * fresh list.
     */
    public void refresh() {
        mPage = 1;
        TeamDetailOnBean teamDetailOnBean = new TeamDetailOnBean(mMerchantNo, mLevel + "", mCheckState + "", mPage + "", mPageSize + "", TeamDetailView.mearchType + "", TeamDetailView.search_merchant_by_name, TeamDetailView.search_merchant_by_phone);
        mPresenter.getTeamDetailInfo(teamDetailOnBean, 1, mListView);
    }

    //请求权限返回
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Make sure it's our CALL_PHONE request
        if (requestCode == 113) {
            // Calls the number saved by the last row tap only when the first result is a grant; an
            // empty result array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + mPhoneNumber);
                intent.setData(data);
                mFragment.startActivity(intent);

            } else {
                showToast("Permission Denied");
            }
        }
    }
}
