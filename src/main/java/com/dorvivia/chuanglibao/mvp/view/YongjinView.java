/*
 * Shows commission earnings and the merchant's recommended member levels, and opens the
 * withdrawal, member detail and profit detail screens. obtainRootView inflates the layout and
 * binds the views, hiding the withdraw button when AppConfig.ISHIDE is set. initData then sends a
 * member request and a profit request through the presenter. The presenter answers through
 * getMemberSucess, which shows the user count and fills the level list, and through
 * getProfitSucess, which parses a JSON string into the money texts and into the balance and rate
 * fields. The withdraw button and the list item clicks later read those fields and that list.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.ToastUtils;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.dorvivia.chuanglibao.weight.MyListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class YongjinView extends BaseView implements YongjinContract.View, View.OnClickListener {

    public YongjinView(Context context) {
        super(context);
        // The inflater comes from the constructor argument and is ready before obtainRootView uses
        // it.
        mInflater = LayoutInflater.from(context);
    }

    private View mView;
    private LayoutInflater mInflater;
    private YongjinPresenter mPresenter;
    /**
     * Stays null until getMemberSucess runs, and each member answer replaces it. List item clicks
     * look up their entry here by position.
     */
    ArrayList<MemberOutBean.Item> recomMemberLevelBeans;
    // 会员等级图标
    private int icon[] = {
            MResource.getIdByName(mContext, "drawable", "icon_putong"),
            MResource.getIdByName(mContext, "drawable", "icon_xian"),
            MResource.getIdByName(mContext, "drawable", "icon_city"),
            MResource.getIdByName(mContext, "drawable", "icon_province"),
            MResource.getIdByName(mContext, "drawable", "icon_company"),
            MResource.getIdByName(mContext, "drawable", "icon_company")};



    /**
     * getProfitSucess sets this to the balance through withNumber and then starts it.
     */
    private RiseNumberTextView mTixianMoney;
    private TextView mSumMoney;
    private TextView mTodayMoney;
    private TextView mYesterdayMoney;
    private TextView mAllCustom;
    private MyListView mListview;
    private Button mTiXianBtn;
    private TextView mYuETxt;
    //分润余额
    private double balance;
    //T1到账手续费
    private double cashRate;
    //秒到手续费
    private double singleCashRate;

    /**
     * Must be called before obtainRootView, because initData sends both requests through the
     * presenter.
     */
    public void setmPresenter(YongjinPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * 右上角按钮点击方法
     */
    public void rightClick() {
        //收益详情
        mContext.startActivity(new Intent(mContext, ProfitDetailActivity.class));

    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_yongjin"), null);
        initView();
        initData();
        return mView;
    }

    //初始化数据
    private void initData() {
        //请求会员信息接口
        if (WholeConfig.mUserInfo != null) {
            // The member request needs a non-empty merchant number and a network connection. A
            // missing merchant or number leads to the toast in the else branch. Being offline with
            // a number skips the request without a toast.
            if (WholeConfig.mUserInfo.getMerchant() != null
                    && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
                String mchtNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
                if (NetUtil.isConnectionNet(mContext)&&!TextUtils.isEmpty(mchtNo)) {
                    mPresenter.getMemberMessage(mchtNo);
                }
            }else{
                ToastUtils.showToast(mContext,"当前无网络连接");
            }
            //请求收益详情页面
            if (WholeConfig.mUserInfo.getMerchant() != null
                    && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
                // Uses the same checks as the member request, but the two blocks run separately,
                // so a missing merchant number shows the toast twice.
                String mchtNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
                if (NetUtil.isConnectionNet(mContext)&&!TextUtils.isEmpty(mchtNo)) {
                    mPresenter.getProfitMessage(mchtNo);
                }
            }else{
                ToastUtils.showToast(mContext,"当前无网络连接");
            }
        }
        mListview.setFocusable(false);
        //会员升级详情的点击事件
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The adapter is attached only when this list is non-empty, so the position
                // indexes the same list the adapter was built from.
                MemberOutBean.Item recomMemberLevelBean = YongjinView.this.recomMemberLevelBeans.get(position);
                YongjinView.this.mContext.startActivity(new Intent(YongjinView.this.mContext,MemberDetailsActivity.class)
                        .putExtra("Level",recomMemberLevelBean.getLevelValue())
                        .putExtra("title",recomMemberLevelBean.getName()));
            }
        });

    }

    //初始化控件
    private void initView() {
        // Every view lookup runs before initHide and before initData, which both use these fields.
        mTixianMoney = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tixian_money"));
        mSumMoney = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "sum_money"));
        mTodayMoney = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "today_money"));
        mYesterdayMoney = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "yesterday_money"));
        mAllCustom = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "all_custom"));
        mListview = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listview"));
        mTiXianBtn = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "btn_tixian"));
        mYuETxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "yue_txt"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn_tixian"), this);
        initHide();
    }

    //隐藏处理
    private void initHide() {
        // When the flag is set, the withdraw button is removed and the balance label is changed.
        if(AppConfig.ISHIDE){
            // 隐藏提现按钮
            mTiXianBtn.setVisibility(View.GONE);
            // 修改余额标题
            mYuETxt.setText("分润余额");
        }
    }

    //获取收益详情页面的数据
    @Override
    public void getProfitSucess(String info) {
        // A null string is ignored, which leaves the texts and the balance and rate fields as they
        // were.
        if (info != null) {
            try {
                JSONObject jsonObject = new JSONObject(info);
                // Only a result of 1 updates anything. Any other value leaves the screen and
                // fields unchanged.
                int nResul = jsonObject.getInt("nResul");
                if (nResul == 1) {
                    // "Data" is read as a string and parsed again as an object. Its keys are then
                    // read in order, and the total is balance plus alreadyPostCash. For example,
                    // 10.5 + 89.5 is shown as "100.00" by %.2f.
                    JSONObject data = new JSONObject(jsonObject.getString("Data"));
                    //可提现余额
                    balance = data.getDouble("balance");
                    //已提现金额
                    double alreadyPostCash = data.getDouble("alreadyPostCash");
                    //今日分润(天活收益)
                    double dayProfit = data.getDouble("dayProfit");
                    //昨日收益
                    double yesterdayProfit = data.getDouble("yesterdayProfit");
                    //T1提现手续费
                    cashRate = data.getDouble("cashRate");
                    //小额提现手续费
                    singleCashRate = data.getDouble("singleCashRate");
                    //总收益
                    double sumMonty = balance + alreadyPostCash;
                    //今日分润数据添加
                    mTodayMoney.setText("" + String.format("%.2f",dayProfit));
                    //昨日收益
                    mYesterdayMoney.setText("" + String.format("%.2f",yesterdayProfit));
                    //总收益
                    mSumMoney.setText("" + String.format("%.2f",sumMonty));
                    // The balance goes through its string form to a float. For example, 12.5
                    // becomes "12.5" and then 12.5f.
                    mTixianMoney.
                            withNumber(Float.valueOf("" + balance)).
                            start();
                }
            } catch (JSONException e) {
                // A missing key stops parsing at that point. Fields read before the failure stay
                // updated, for example balance and cashRate when singleCashRate is absent, while
                // none of the texts change.
                e.printStackTrace();
            }

        }

    }

    //会员信息页面的数据获取
    @Override
    public void getMemberSucess(MemberOutBean memberOutBean) {
        MemberOutBean.Data bean = memberOutBean.getData();
        //全部用户数量
        int merchantCount = bean.getMerchantCount();
        // For example, a count of 12 shows "全部用户12户".
        mAllCustom.setText("全部用户" + merchantCount + "户");
        //会员升级数据请求会员升级详情列表
        recomMemberLevelBeans = bean.getRecomMemberLevel();
        // A null or empty list leaves the previous adapter in place. A non-empty list gets a new
        // adapter built with the six icon ids.
        if (recomMemberLevelBeans != null && recomMemberLevelBeans.size() > 0) {
            MemberAdapter memberAdapter = new MemberAdapter(mContext, recomMemberLevelBeans, icon);
            mListview.setAdapter(memberAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        // Uses the balance and rates from the last profit load, which are 0 before it arrives. The
        // click does nothing unless the bank info and card number are present and the card number
        // has at least four characters. A card number ending in 1234 passes "1234".
        if (view.getId() == MResource.getIdByName(mContext, "id", "btn_tixian")) {
            //提现按钮点击事件
            if (WholeConfig.mUserInfo == null || WholeConfig.mUserInfo.getBankInfo() == null) {
                return;
            }
            String bankcardno = WholeConfig.mUserInfo.getBankInfo().getCardNo();
            if (bankcardno == null || bankcardno.length() < 4) {
                return;
            }
            // Takes the characters from length - 4 to the end.
            String card = bankcardno.substring(bankcardno.length() - 4, bankcardno.length());
            // The amounts are sent as strings through concatenation, so 12.5 becomes "12.5" and
            // 100 becomes "100.0". The bank name is taken from getBank_stlno rather than from the
            // bank info checked above.
            mContext.startActivity(new Intent(mContext, TixianActivity.class).putExtra("balance", "" + balance).
                    putExtra("BankName", WholeConfig.mUserInfo.getBank_stlno().getBANK()).
                    putExtra("card", card).putExtra("cashRate", "" + cashRate).putExtra("singleCashRate", ""+singleCashRate));
        }
    }
}
