/*
 * Runs the withdrawal form. obtainRootView inflates the layout, binds views and buttons, then
 * shows the bank name, the last four card digits and the balance passed in the intent. Tapping
 * withdraw runs tianxian. It checks that the text is non-empty and numeric, at least 10 and not
 * above the balance, then calls TixianPresenter.getTixian, so setmPresenter must be called before
 * any tap. The presenter's reply comes back through getTixianSucess. It parses nResul and sMessage
 * from JSON, then either opens TixianSucessActivity with the typed amount and the two rate strings
 * or shows the message as a toast.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvivia.chuanglibao.activity.EarningRecordActivity;
import com.dorvivia.chuanglibao.activity.TixianSucessActivity;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.TixianContract;
import com.dorvivia.chuanglibao.mvp.presenter.TixianPresenter;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("WrongConstant")
public class TixianView extends BaseView implements TixianContract.View, View.OnClickListener {

    private View mView;
    private TextView mBalance;
    private TextView mBankName;
    private TextView mCardno;
    private EditText mTixianMoney;
    private String bankName;
    private String bankcardno;
    private String balance;
    /**
     * Holds the raw text from the last withdraw tap. getTixianSucess forwards this text, not the
     * parsed aDouble, so the result screen receives "10.50" exactly as typed.
     */
    String money;
    private double aDouble;
    /**
     * Never parsed here; they are only carried from this screen's intent to the result screen's
     * intent.
     */
    private String cashRate, singleCashRate;

    /**
     * Must be called before a withdraw tap, because tianxian calls mPresenter without a null
     * check.
     */
    public void setmPresenter(TixianPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    private TixianPresenter mPresenter;
    private LayoutInflater mInflater;


    public TixianView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_tixian"), null);
        initView();
        initData();

        return mView;
    }

    private void initData() {
        // Only mUserInfo itself is null-checked, so getBankInfo() and getBank_stlno() must return
        // objects here.
        if (WholeConfig.mUserInfo != null) {
            if (!TextUtils.isEmpty(WholeConfig.mUserInfo.getBankInfo().getCardNo())) {
                bankcardno = WholeConfig.mUserInfo.getBankInfo().getCardNo();
            }

            if (WholeConfig.mUserInfo.getBank_stlno().getBANK() != null) {
                bankName = WholeConfig.mUserInfo.getBank_stlno().getBANK();
            }
        }
        // Shows the last four digits in brackets, for example "(1234)". An empty or shorter number
        // leaves the view as inflated.
        if (!TextUtils.isEmpty(bankcardno) && bankcardno.length() >= 4) {
            String card = bankcardno.substring(bankcardno.length() - 4, bankcardno.length());
            mCardno.setText("(" + card + ")");
        }
        // Kept as the raw string. tianxian parses it later with Double.valueOf outside any try, so
        // the extra must be present and numeric before a tap passes the 10 yuan check.
        balance = ((Activity) mContext).getIntent().getStringExtra("balance");

        cashRate = ((Activity) mContext).getIntent().getStringExtra("cashRate");
        singleCashRate = ((Activity) mContext).getIntent().getStringExtra("singleCashRate");

        if (!TextUtils.isEmpty(balance)) {
            mBalance.setText("当前可提现余额" + "¥" + balance);
        }
        if (!TextUtils.isEmpty(bankName)) {
            mBankName.setText(bankName);
        }
    }


    private void initView() {
        mBalance = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "balance"));
        mBankName = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bankname"));
        mCardno = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "cardno"));
        mTixianMoney = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "et_money"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn_tixian"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","tv_cancle"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","tixiain_record"),this);
    }


    @Override
    public void onClick(View view) {
        int mMyId=view.getId();
        // Withdraw validates and submits. Cancel finishes the Activity. The record link opens
        // EarningRecordActivity on top of this screen.
        if (mMyId==MResource.getIdByName(mContext,"id","btn_tixian")){
            tianxian();
        }else if (mMyId==MResource.getIdByName(mContext,"id","tv_cancle")){
            ((Activity) mContext).finish();
        }else if (mMyId==MResource.getIdByName(mContext,"id","tixiain_record")){
            mContext.startActivity(new Intent(mContext,EarningRecordActivity.class));
        }

    }

    private void tianxian() {
        money = mTixianMoney.getText().toString();
        if (!money.equals("")) {
            try {
                // Non-numeric text such as "abc" gets the same prompt as empty input.
                // Double.valueOf also accepts forms such as "1e2", which becomes 100.0.
                aDouble = Double.valueOf(money);
            } catch (NumberFormatException e) {
                Toast.makeText(mContext, "请输入金额", Toast.LENGTH_SHORT).show();
                return;
            }
            // The minimum is 10, so 9.99 is rejected and 10 passes on to the balance check.
            if (aDouble >= 10) {
                if (aDouble > Double.valueOf(balance)) {
                    Toast.makeText(mContext, "提现金额不能大于账户余额", Toast.LENGTH_SHORT).show();
                } else {
                    // The amount is sent as Double.toString of the parsed value, so a typed "100"
                    // is sent as "100.0".
                    mPresenter.getTixian(WholeConfig.mUserInfo.getMerchant().getMerchantNo(), "" + aDouble);
                }
            } else {
                Toast.makeText(mContext, "提现金额不能少于10元", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "请输入金额", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getTixianSucess(String response) {
        // A null or empty response is ignored without any message to the user.
        if (response != null && !response.equals("")) {
            try {
                JSONObject object = new JSONObject(response);
                // A missing nResul or sMessage throws JSONException, which is only printed, so the
                // user sees no feedback.
                int nResul = object.getInt("nResul");
                String sMessage = object.getString("sMessage");
                // This server message is replaced by "余额不足" before it is shown.
                if (sMessage.equals("该商户没有钱包")) {
                    sMessage = "余额不足";
                }
                if (nResul == 1) {
                    // The form is not finished, so returning from the result screen lands back
                    // here with the typed amount still in the field.
                    mContext.startActivity(new Intent(mContext, TixianSucessActivity.class)
                            .putExtra("TixianMoney", money)
                            .putExtra("cashRate", cashRate)
                            .putExtra("singleCashRate", singleCashRate)
                    );
                } else {
                    Toast.makeText(mContext, sMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
