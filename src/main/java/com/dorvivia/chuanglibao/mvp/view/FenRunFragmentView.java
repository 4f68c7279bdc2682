/*
 * Shows the merchant's commission summary: balance, total earned, today's and yesterday's profit,
 * and a list of referred members grouped by level. obtainRootView inflates the layout and binds
 * the views. loaData then asks the presenter for member data and profit data, which come back
 * through getMemberSucess and getProfitSucess. The profit callback stores the balance and two cash
 * rates in fields that onClick later passes to the withdrawal screen. The member callback keeps
 * the level list that item clicks index into. The context must be an Activity, because initData
 * casts it to one to measure the status bar.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.chuanglibao.Adapter.MemberAdapter;
import com.dorvivia.chuanglibao.activity.MemberDetailsActivity;
import com.dorvivia.chuanglibao.activity.ProfitDetailActivity;
import com.dorvivia.chuanglibao.activity.TixianActivity;
import com.dorvivia.chuanglibao.bean.MemberOutBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.YongjinContract;
import com.dorvivia.chuanglibao.mvp.presenter.YongjinPresenter;
import com.dorvivia.chuanglibao.myview.RiseNumberTextView;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.ToastUtils;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.dorvivia.chuanglibao.weight.MyListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FenRunFragmentView extends BaseView implements YongjinContract.View, View.OnClickListener {
    private YongjinPresenter mPresenter;
    private View mView;
    private View mTransView;
    private RiseNumberTextView mTixianMoney;
    private TextView mSumMoney;
    private TextView mTodayMoney;
    private TextView mYesterdayMoney;
    private TextView mAllCustom;
    private MyListView mListview;
    private Button mTiXianBtn;
    private TextView mYuETxt;
    /**
     * Six level icons in a fixed order, passed to MemberAdapter together with the member levels.
     */
    private int[] icon;
    /**
     * Set by getProfitSucess and sent as text extras when withdrawing; they stay 0.0 until profit
     * data arrives, so an early tap sends "0.0".
     */
    private double balance;
    private double cashRate;
    private double singleCashRate;
    /**
     * Level list from the last member response; item clicks read from it by list position.
     */
    ArrayList<MemberOutBean.Item> recomMemberLevelBeans;
    private LayoutInflater mInflater;

    public FenRunFragmentView(Context context) {
        super(context);
        icon = new int[]{MResource.getIdByName(mContext, "drawable", "icon_putong"),
                MResource.getIdByName(mContext, "drawable", "icon_xian"),
                MResource.getIdByName(mContext, "drawable", "icon_city"),
                MResource.getIdByName(mContext, "drawable", "icon_province"),
                MResource.getIdByName(mContext, "drawable", "icon_company"),
                MResource.getIdByName(mContext, "drawable", "icon_wholecountry")
        };
        mInflater = LayoutInflater.from(context);
    }

    public void setmPresenter(YongjinPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Opens the profit detail screen.
     */
    public void rightClick() {
        mContext.startActivity(new Intent(mContext, ProfitDetailActivity.class));

    }

    /**
     * Sends two separate requests, member data and then profit data, and each needs a non-empty
     * merchant number and a network connection. When no user is stored, nothing happens. When the
     * merchant number is missing, a toast is shown once for each request.
     */
    public void loaData() {
        if (WholeConfig.mUserInfo != null) {
            String mchtNo;
            if (WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
                mchtNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
                if (NetUtil.isConnectionNet(mContext) && !TextUtils.isEmpty(mchtNo)) {
                    mPresenter.getMemberMessage(mchtNo);
                }
            } else {
                ToastUtils.showToast(mContext, "当前无网络连接");
            }
            if (WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
                mchtNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();

                if (NetUtil.isConnectionNet(mContext) && !TextUtils.isEmpty(mchtNo)) {
                    mPresenter.getProfitMessage(mchtNo);
                }
            } else {
                ToastUtils.showToast(mContext, "当前无网络连接");
            }

        }
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_yongjin"), null);
        initView();
        initData();
        return mView;
    }


    private void initData() {
       // Sizes the spacer view to the full screen width and the status bar height, and shows it
       // only when that height is positive.
       int  height = CommonUtils.getStatusBarHeight((Activity) mContext);
        if (height > 0) {
            mTransView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WholeConfig.mScreenWidth, height);
            mTransView.setLayoutParams(params);
        }
        mListview.setFocusable(false);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position maps directly onto recomMemberLevelBeans, because mListUse, which
                // backs the adapter, is copied from it in the same order.
                MemberOutBean.Item recomMemberLevelBean = recomMemberLevelBeans.get(position);
                mContext.startActivity(new Intent(mContext, MemberDetailsActivity.class)
                        .putExtra("Level", recomMemberLevelBean.getLevelValue())
                        .putExtra("title", recomMemberLevelBean.getName()));

            }
        });
    }

    private void initView() {
        mTransView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "trans"));
        mTixianMoney = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tixian_money"));
        mSumMoney = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "sum_money"));
        mTodayMoney = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "today_money"));
        mYesterdayMoney = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "yesterday_money"));
        mAllCustom = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "all_custom"));
        mListview = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listview"));
        mTiXianBtn = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "btn_tixian"));
        mYuETxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "yue_txt"));
        // Taps on the withdrawal button go to onClick, which recognises them by the same resource
        // id.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn_tixian"), this);
        initHide();

    }

    private void initHide() {
        // When ISHIDE is set, the withdrawal button is removed and the balance caption is
        // relabelled, so onClick's withdrawal branch cannot be reached from the button.
        if (AppConfig.ISHIDE) {
            mTiXianBtn.setVisibility(View.GONE);
            mYuETxt.setText("账单余额");
        }
    }


    @Override
    public void getProfitSucess(String info) {
        // Only a response with nResul 1 updates the screen; a null string or any other result
        // leaves it as it was.
        if (info != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(info);
                if (jsonObject.getInt("nResul") == 1) {
                    // Data is read as a string and parsed again as its own object.
                    JSONObject data = new JSONObject(jsonObject.getString("Data"));
                    // Any missing key throws JSONException, which is caught and printed. Fields
                    // read before the failure keep their new values, while none of the labels
                    // change: a missing cashRate, for example, leaves balance updated but the
                    // texts untouched.
                    balance=data.getDouble("balance");
                    double alreadyPostCash=data.getDouble("alreadyPostCash");
                    double dayProfit=data.getDouble("dayProfit");
                    double yesterdayProfit=data.getDouble("yesterdayProfit");
                     cashRate=  data.getDouble("cashRate");
                     singleCashRate= data.getDouble("singleCashRate");
                    // Total earned is the current balance plus the amount already withdrawn: 12.5
                    // plus 7.25 shows "19.75". Every amount shown is rounded to two decimals.
                    double sumMonty=balance+alreadyPostCash;
                    mTodayMoney.setText(""+String.format("%.2f", dayProfit));
                    mYesterdayMoney.setText(""+String.format("%.2f", yesterdayProfit));
                    mSumMoney.setText(""+String.format("%.2f", sumMonty));
                    // Animates the withdrawable amount up to the balance, which is converted to a
                    // float through its string form.
                    mTixianMoney.withNumber(Float.valueOf(""+balance)).start();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void getMemberSucess(MemberOutBean memberOutBean) {
        // The header shows the merchant count, then the level list is copied into mListUse, which
        // backs a new adapter.
        MemberOutBean.Data bean = memberOutBean.getData();
        int merchantCount = bean.getMerchantCount();
        mAllCustom.setText("全部用户" + merchantCount + "户");

        recomMemberLevelBeans = bean.getRecomMemberLevel();
        // mListUse is rebuilt on every response. A new adapter is set on every response, even when
        // no level came back.
        mListUse.clear();
        if (recomMemberLevelBeans != null && recomMemberLevelBeans.size() > 0) {
            for (int i = 0; i < recomMemberLevelBeans.size(); i++) {
                mListUse.add(recomMemberLevelBeans.get(i));
            }
        }
        if (mListUse != null) {
            MemberAdapter memberAdapter = new MemberAdapter(mContext, mListUse, icon);
            mListview.setAdapter(memberAdapter);
        }

    }

    /**
     * Backing list for the member adapter; this view owns it and getMemberSucess refills it.
     */
    ArrayList<MemberOutBean.Item> mListUse = new ArrayList<>();

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Resource ids are looked up by name at run time, so the tapped view's id is compared with
        // the looked-up value.
        if (id == MResource.getIdByName(mContext, "id", "btn_tixian")) {
            // Without stored bank info the tap is ignored.
            if (WholeConfig.mUserInfo == null || WholeConfig.mUserInfo.getBankInfo() == null) {
                return;
            }
            String bankcardno = WholeConfig.mUserInfo.getBankInfo().getCardNo();
            if (bankcardno == null || bankcardno.length() < 4) {
                return;
            }
            // Keeps the last four characters of the card number, so a number ending in 1234 gives
            // "1234". Without a card number of at least four characters the tap does nothing.
            String card = bankcardno.substring(bankcardno.length() - 4, bankcardno.length());
            // Amounts go to the withdrawal screen as strings made by plain concatenation, so a
            // balance of 12.5 becomes "12.5". The bank name and the card's last four characters
            // are sent with them.
            mContext.startActivity(new Intent(mContext, TixianActivity.class)
                    .putExtra("balance", balance + "")
                    .putExtra("BankName", WholeConfig.mUserInfo.getBank_stlno().getBANK())
                    .putExtra("card", card)
                    .putExtra("cashRate", cashRate + "")
                    .putExtra("singleCashRate", singleCashRate + ""));
        }
    }
}
