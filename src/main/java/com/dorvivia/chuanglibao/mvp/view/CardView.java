/*
 * Shows one type of card in a pull-to-refresh list; mCheckState, set through setData before
 * obtainRootView, decides which card type is kept and which texts the footer and dialog show.
 * Cards are fetched through the presenter from onResume and on pull-down, and getCardListSuccess
 * filters them into mListUse, creating the adapter once and updating it afterwards. Tapping a row
 * toggles its selection, and tapping the footer opens AddCardActivity. releaseCard asks for
 * confirmation, then asks the presenter to cancel each selected card that is not default. Each
 * successful cancel removes the card and reloads the list.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.CardListAdapter;
import com.dorvivia.chuanglibao.activity.AddCardActivity;
import com.dorvivia.chuanglibao.bean.CarDetailOnBean;
import com.dorvivia.chuanglibao.bean.CardOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.CardContract;
import com.dorvivia.chuanglibao.mvp.presenter.CardPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.DialogUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CardView extends BaseView implements CardContract.View {

    private CardListAdapter mAdapter;
    /**
     * Card type code compared against each item's getCardType; it stays 0 until setData, and then
     * no footer or dialog text is set.
     */
    private int mCheckState;
    /**
     * Read once in initData and used for pull-down refreshes, while onResume and cancleCardSuccess
     * read the merchant ID afresh from WholeConfig.
     */
    private int mMerchantId;
    private boolean mSelectEditFlag;
    private PullToRefreshListView mListView;
    private TextView mCount;
    private View mView;
    private CardPresenter mPresenter;
    private ArrayList<CardOutBean.Item> mListUse = new ArrayList<>();
    private ArrayList<CardOutBean.Item> mListDelete = new ArrayList<>();
    private Dialog mCardDialog;
    private View mFootView;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Time of the last refresh as HH:mm:ss, first taken when the view is constructed and passed to
     * CommonUtils.initListView.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    private LayoutInflater mInflater;

    public CardView(Context con) {
        super(con);
        mInflater = LayoutInflater.from(mContext);
    }


    public void setPresenter(CardPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "fragment_card"), null);
        initView();
        initData();
        return mView;

    }

    private void initView() {
        mListView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listView"));
        mCount = ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "count"));
    }

    @SuppressLint("WrongConstant")
    private void initData() {
        if(WholeConfig.mUserInfo!=null&&WholeConfig.mUserInfo.getMerchant()!=null){
            mMerchantId = WholeConfig.mUserInfo.getMerchant().getID();
        }
        // Begins in the same state that showDelete(true) produces: footer attached and selections
        // reset.
        mSelectEditFlag = true;
        mCount.setVisibility(View.GONE);
        mFootView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "item_card_footer"), null);
        TextView mTxt = ViewHelper.findView(mFootView, MResource.getIdByName(mContext, "id", "txt"));
        // Footer text depends on mCheckState, so setData has to run before obtainRootView for
        // either text to appear.
        if (mCheckState == 2) {
            mTxt.setText("添加信用卡");
        } else if (mCheckState == 1) {
            mTxt.setText("添加借记卡");
        }
        // The footer is attached here, before any adapter is set in getCardListSuccess.
        mListView.getRefreshableView().addFooterView(mFootView);
        CommonUtils.initListView(mListView, mLastUpdateTime);
        // Only pull-down is enabled, so the empty onPullUpToRefresh is never expected to fire.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                if(WholeConfig.mUserInfo!=null&&WholeConfig.mUserInfo.getMerchant()!=null){
                    CarDetailOnBean carDetailOnBean = new CarDetailOnBean(""+mMerchantId);
                    mPresenter.getCardList(carDetailOnBean,mListView);
                }else {
                    // Without a merchant nothing is fetched, so the refresh indicator is closed
                    // straight away.
                    mListView.onRefreshComplete();
                }
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are treated as shifted by one, so card k is at position k + 1 and
                // anything past the cards is the footer. Example: with 3 cards, position 4 gives 4
                // - 1 = 3 >= 3 and opens AddCardActivity with this view's card type.
                if (position - 1 >= mListUse.size()) {
                    mContext.startActivity(new Intent(mContext, AddCardActivity.class).putExtra("type", mCheckState));
                } else {
                    if (position - 1 < mListUse.size()) {
                        if (mListUse.get(position - 1).isSelect()) {
                            mListUse.get(position - 1).setSelect(false);
                        } else {
                            mListUse.get(position - 1).setSelect(true);
                        }
                    }
                    // Redraws with the changed selection and the current edit flag.
                    mAdapter.setData(mListUse, mSelectEditFlag);
                }
            }
        });
    }
    /**
     * Zero-based variant of the row tap toggle. The adapter receives this view in its constructor,
     * so it can call this method. An out-of-range position only redraws the list.
     */
    public void setClickItem(int position){
        if (position< mListUse.size()) {
            if (mListUse.get(position).isSelect()) {
                mListUse.get(position).setSelect(false);
            } else {
                mListUse.get(position).setSelect(true);
            }
        }
        mAdapter.setData(mListUse, mSelectEditFlag);
    }


    public void setData(int type) {
        this.mCheckState = type;
    }

    /**
     * Reloads on every resume, but only when a merchant is known; otherwise the list keeps its
     * previous contents.
     */
    public void onResume() {
        if(WholeConfig.mUserInfo!=null&&WholeConfig.mUserInfo.getMerchant()!=null) {
            CarDetailOnBean carDetailOnBean = new CarDetailOnBean(""+WholeConfig.mUserInfo.getMerchant().getID());
            mPresenter.getCardList(carDetailOnBean,mListView);
        }
    }

    @Override
    public void getCardListSuccess(ArrayList<CardOutBean.Item> list) {
        mListUse.clear();
        if (list != null) {
            for (CardOutBean.Item a : list) {
                if (a.getCardType() == mCheckState) {
                    mListUse.add(a);
                }
            }
        }
        // The adapter is created on the first successful load and is only updated after that, so
        // calls that use mAdapter depend on a load having completed.
        if (mAdapter == null) {
            mAdapter = new CardListAdapter(mListUse, mContext,mCheckState, mSelectEditFlag,this);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mListUse, mSelectEditFlag);
        }
    }

    @Override
    public void cancleCardSuccess(CardOutBean.Item item) {
        // The card is dropped locally for an immediate redraw, and then the full list is fetched
        // again from the server.
        mListUse.remove(item);
        mAdapter.setData(mListUse,mSelectEditFlag);
        if(WholeConfig.mUserInfo!=null&&WholeConfig.mUserInfo.getMerchant()!=null) {
            CarDetailOnBean carDetailOnBean = new CarDetailOnBean(""+WholeConfig.mUserInfo.getMerchant().getID());
            mPresenter.getCardList(carDetailOnBean,mListView);
        }
    }

    /**
     * In the true state the footer is attached and every selection is cleared. In the false state
     * the footer is removed and selections are kept, so the release dialog can act on them.
     */
    public void showDelete(boolean b) {
        mSelectEditFlag = b;
        if (mSelectEditFlag) {
            mListView.getRefreshableView().addFooterView(mFootView);
        } else {
            mListView.getRefreshableView().removeFooterView(mFootView);
        }
        if (mAdapter != null) {
            if (mSelectEditFlag) {
                // Clearing selections here means a later release only affects cards picked after
                // the mode last changed.
                for (int i = 0; i < mListUse.size(); i++) {
                    mListUse.get(i).setSelect(false);
                }
            }
            mAdapter.setData(mListUse, mSelectEditFlag);
        }
    }

    /**
     * Inflates a confirm dialog whose message depends on mCheckState. The confirm button closes
     * the dialog and then walks mListUse for selected cards.
     */
    private void reelaseWay() {
        View view1 = mInflater.inflate(MResource.getIdByName(mContext, "layout", "dialog_ios1"), null);
        TextView mContent = ViewHelper.findView(view1, MResource.getIdByName(mContext, "id", "content"));
        TextView sure = ViewHelper.findView(view1, MResource.getIdByName(mContext, "id", "btn_dialog_confirm"));
        TextView cancle = ViewHelper.findView(view1, MResource.getIdByName(mContext, "id", "btn_dialog_cancel"));
        if (mCheckState == 2) {
            mContent.setText("确定要将选中的信用卡解除绑定吗？");
        } else if (mCheckState == 1) {
            mContent.setText("确定要将选中的借记卡解除绑定吗？");
        }
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before any cancel requests are sent.
                if (null != mCardDialog && mCardDialog.isShowing())
                    mCardDialog.dismiss();
                mListDelete.clear();
                for (CardOutBean.Item a : mListUse) {
                    if (a.isSelect()) {
                        // A card with getIsDefault() == 1 is skipped with a toast showing its last
                        // four digits. Example: card number "6222001234" yields substring(6, 10) =
                        // "1234".
                        if(a.getIsDefault()==1){
                            showToast("尾号为"+a.getCardNo().substring(a.getCardNo().length()-4,a.getCardNo().length())+"的银行卡被绑定使用，无法删除");
                        }else {
                            int id = a.getId();
                            // One presenter call per selected non-default card, and each success
                            // arrives separately in cancleCardSuccess.
                            mPresenter.cancleCard(""+id,a);
                        }

                    }
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCardDialog && mCardDialog.isShowing())
                    mCardDialog.dismiss();
            }
        });
        // Kept in mCardDialog so both buttons can dismiss it.
        mCardDialog = DialogUtils.showDialogNoTitle(mContext, view1, true, true);
    }

    public void releaseCard() {
        reelaseWay();
    }
}
