/*
 * Shows a merchant's transaction bill list with a running total of successful payments, and a
 * bottom pop-up for choosing a date range and payment type before searching again. Building the
 * root view inflates the layout, binds views, runs a first query for today, and wires
 * pull-to-refresh and item taps. Every query goes through the presenter's getBilDetails, whose
 * result comes back in getBilDetailsSucess with a mode of 1 to replace the list or 2 to append a
 * page. The page counter, the date range, the type filter and the shared record list are fields
 * that the refresh listeners, date dialogs, spinners and click handler all read and change.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.BillDetailsAdapter;
import com.dorvivia.chuanglibao.activity.BillDetailsActivity;
import com.dorvivia.chuanglibao.activity.JiaoYiDetailActivity;
import com.dorvivia.chuanglibao.bean.BillDetailsOutBean;
import com.dorvivia.chuanglibao.bean.MsgBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.BillDetailsContract;
import com.dorvivia.chuanglibao.mvp.presenter.BillDetailsPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.Is;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.TimeUtils;
import com.dorvivia.chuanglibao.utils.ToastUtils;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Acts as the contract's View for the presenter and as the click listener for the pop-up's rows
 * and search button.
 */
public class BillDetailsView extends BaseView implements BillDetailsContract.View, View.OnClickListener {
    private BillDetailsPresenter mPresenter;
    private TextView mMoney, mBillNumber, mTime;
    private PullToRefreshListView mListview;
    private String mchtNos;
    /**
     * Rows per request, the server-reported page total, and the 1-based page the next request asks
     * for.
     */
    private int pageSize = 30, mPageCount, page = 1;
    private LayoutInflater mInflater;
    private View mView;
    /**
     * Gives the HH:mm:ss "last updated" text shown in the pull-to-refresh header, refreshed on
     * each pull.
     */
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm:ss");
    private String lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
    /**
     * Records currently shown; the adapter is built over this list, and getMoneyCount totals it
     * after each response.
     */
    private ArrayList<MsgBean.TransRecordsBean> mListUse = new ArrayList<>();
    private BillDetailsAdapter mAdapter;
    private PercentRelativeLayout layout_queryorder_search, layout_queryorder_pay_type_tip, layout_queryorder_pay_status_tip, layout_queryorder_start_date_tip, layout_queryorder_end_date_tip;
    private PopupWindow popupWindow;
    private DatePickerDialog dateDialog;
    private DatePickerDialog enddateDialog;
    /**
     * Query range as yyyy-MM-dd strings; an empty endDate is the signal the start-date dialog
     * checks to also set the end date and fetch.
     */
    private String startDate, endDate;
    private TextView text_start_date, text_end_date;
    private TextView start_search;
    private Spinner spinner_pay_type, spinner_pay_status;
    private EditText queryorder_search_text;
    /**
     * Filters picked in the pop-up spinners; type is passed to every query, StateType only holds
     * the status spinner's choice.
     */
    private String StateType = "", type = "";
    private LinearLayout layout_body;
    private View contentView;
    private BillDetailsActivity mActivity;

    /**
     * The context must be a BillDetailsActivity, because the cast below is used to dim that
     * activity's window.
     */
    public BillDetailsView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        mActivity = (BillDetailsActivity) context;
    }

    /**
     * Must be called before obtainRootView, since building the view calls the presenter for the
     * first page.
     */
    public void setmPresenter(BillDetailsPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }


    @Override
    public View obtainRootView() {
        // The layout id is looked up by name at run time, not through a generated R constant.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_billdetails"), null);
        // initView must run first: initData sets listeners and text on the views it finds.
        initView();
        initData();
        return mView;
    }

    private void initData() {
        // The first query covers today only, with start and end both set to the current system
        // date.
        startDate = CommonUtils.getSystemTime();
        endDate = CommonUtils.getSystemTime();

        // A first fetch runs only with logged-in user info, a merchant, a network connection and a
        // non-empty merchant number; otherwise the list stays empty until a pull or search.
        if (WholeConfig.mUserInfo != null) {
            if (WholeConfig.mUserInfo.getMerchant() != null) {
                mchtNos = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
                if (NetUtil.isConnectionNet(mContext)) {
                    if (!TextUtils.isEmpty(mchtNos)) {
                        mPresenter.getBilDetails(mListview, startDate, endDate, mchtNos, type, pageSize + "", page + "", 1);

                    }
                } else {
                    ToastUtils.showToast(mContext, "当前无网络连接");
                }
            }
        }
        // BOTH turns on pull-down and pull-up; pull-down reloads page 1 with mode 1, pull-up asks
        // for the next page with mode 2.
        mListview.setMode(PullToRefreshBase.Mode.BOTH);
        CommonUtils.initListView(mListview, lastUpdateTime);
        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListview, lastUpdateTime);
                mPresenter.getBilDetails(mListview, startDate, endDate, mchtNos, type, pageSize + "", page + "", 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Moves to the next page before asking; if the server reports fewer pages,
                // getBilDetailsSucess moves page back to the last one.
                page++;
                lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListview, lastUpdateTime);
                mPresenter.getBilDetails(mListview, startDate, endDate, mchtNos, type, pageSize + "", page + "", 2);

            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the pull-to-refresh header occupies position 0
                MsgBean.TransRecordsBean transRecordsBean = mListUse.get(position - 1);
                if (WholeConfig.mUserInfo != null) {
                    // Opens the detail screen only when the merchant has both a phone number and a
                    // name, passing them along with the tapped record.
                    if (!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getPhoneNumber()) && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getName())) {
                        mContext.startActivity(new Intent(mContext, JiaoYiDetailActivity.class)
                                .putExtra("Trans", transRecordsBean)
                                .putExtra("name", WholeConfig.mUserInfo.getMerchant().getName())
                                .putExtra("phone", WholeConfig.mUserInfo.getMerchant().getPhoneNumber()));
                    }
                }

            }
        });

        mTime.setText("(" + startDate + ")—(" + endDate + ")");
        // The pop-up views must exist before getData, which reads text_start_date to reset the
        // date range.
        initpopupWindowdow();
        getData();
        // Shows the empty-state total, ¥0.00 and no transactions, until the first response
        // arrives.
        getMoneyCount(null);

    }

    private void initView() {
        mTime = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "time"));
        mMoney = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "money"));
        mBillNumber = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "billnumber"));
        mListview = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listView"));
    }

    /**
     * Ends the refresh spinner, then merges the response into mListUse according to mType and
     * recomputes the totals.
     */
    @Override
    public void getBilDetailsSucess(BillDetailsOutBean billDetailsOutBean, int mType) {
        mListview.onRefreshComplete();
        mTime.setText("(" + startDate + ")—(" + endDate + ")");
        ArrayList<MsgBean.TransRecordsBean> list = null;
        if (billDetailsOutBean != null) {
            if (billDetailsOutBean.getData() != null) {
                list = billDetailsOutBean.getData().getTransRecords();
                // Keeps the server's page total so a later load-more can tell when page has gone
                // past the end.
                mPageCount = billDetailsOutBean.getData().getnPageCount();
            }

        }
        // Mode 1 replaces: the old rows are cleared first, and an empty or missing list only shows
        // the no-data toast.
        if (mType == 1) {
            mListUse.clear();
            if ((list != null && list.size() == 0) || list == null) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }
        } else if (mType == 2) {
            // On the last page the bottom-reached toast shows, but that page's rows are still
            // appended below.
            if (page == mPageCount) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
            } else if (page > mPageCount) {
                if (mPageCount == 0) {
                    mPageCount = 1;
                }
                page = mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                return;
            }
        }

        // The adapter is made on the first response; later responses add to the same list and hand
        // it to setData.
        if (mAdapter == null) {
            mListUse.clear();
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
            mAdapter = new BillDetailsAdapter(mContext, mListUse);
            mListview.setAdapter(mAdapter);
        } else {
            if (list != null && list.size() > 0) {
                for (MsgBean.TransRecordsBean transRecord : list) {
                    mListUse.add(transRecord);
                }
            }
            mAdapter.setData(mListUse);
        }
        // Totals are worked out over all loaded rows, not only the page that just arrived.
        getMoneyCount(mListUse);

    }


    /**
     * Builds the pop-up on first use or after dim has dropped it, dims the activity, and slides it
     * up from the bottom of layout_body.
     */
    public void rightClick() {
        if (popupWindow == null) {
            createPopupWindowdow();
        }
        popupWindow.setAnimationStyle(MResource.getIdByName(mContext, "style", "popwindow_anim_style")); // 设置动画
        backgroundAlpha(0.7f);
        popupWindow.showAtLocation(layout_body, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
    }


    /**
     * Reuses the contentView made by initpopupWindowdow, so filter choices and date text stay
     * between openings.
     */
    private void createPopupWindowdow() {

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Puts the window back to full opacity however the pop-up is closed, undoing
                // rightClick's 0.7 dimming.
                backgroundAlpha(1f);
            }
        });
        // Focus plus a background drawable let a tap outside or the back key close the pop-up.
        popupWindow.setFocusable(true);// 获取焦点
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        int location[] = new int[2];
        popupWindow.showAtLocation(layout_body, Gravity.BOTTOM, location[0], location[0]);
    }

    /**
     * Sets the alpha of the whole activity window, from 0 for clear to 1 for opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Closing the pop-up also drops the reference, so the next rightClick builds a new
     * PopupWindow.
     */
    public void dim() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Inflates the filter panel once and points its rows and search button at this class's
     * onClick.
     */
    private void initpopupWindowdow() {
        layout_body = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "layout_body"));
        contentView = View.inflate(mContext, MResource.getIdByName(mContext, "layout", "activity_query_order"), null);
        layout_queryorder_search = ViewHelper.findView(contentView, MResource.getIdByName(mContext, "id", "layout_queryorder_search"));
        layout_queryorder_pay_type_tip = ViewHelper.findView(contentView, MResource.getIdByName(mContext, "id", "layout_queryorder_pay_type_tip"));
        layout_queryorder_pay_status_tip = ViewHelper.findView(contentView, MResource.getIdByName(mContext, "id", "layout_queryorder_pay_status_tip"));
        layout_queryorder_start_date_tip = ViewHelper.findView(contentView, MResource.getIdByName(mContext, "id", "layout_queryorder_start_date_tip"));
        layout_queryorder_end_date_tip = ViewHelper.findView(contentView, MResource.getIdByName(mContext, "id", "layout_queryorder_end_date_tip"));

        ViewHelper.setOnClickListener(contentView, MResource.getIdByName(mContext, "id", "layout_queryorder_search"), this);
        ViewHelper.setOnClickListener(contentView, MResource.getIdByName(mContext, "id", "layout_queryorder_pay_type_tip"), this);
        ViewHelper.setOnClickListener(contentView, MResource.getIdByName(mContext, "id", "layout_queryorder_pay_status_tip"), this);
        ViewHelper.setOnClickListener(contentView, MResource.getIdByName(mContext, "id", "layout_queryorder_start_date_tip"), this);
        ViewHelper.setOnClickListener(contentView, MResource.getIdByName(mContext, "id", "layout_queryorder_end_date_tip"), this);
        ViewHelper.setOnClickListener(contentView, MResource.getIdByName(mContext, "id", "start_search"), this);

        start_search = ViewHelper.findView(contentView,
                MResource.getIdByName(mContext, "id", "start_search"));
        spinner_pay_type = ViewHelper.findView(contentView,
                MResource.getIdByName(mContext, "id", "spinner_pay_type"));
        spinner_pay_status = ViewHelper.findView(contentView,
                MResource.getIdByName(mContext, "id", "spinner_pay_status"));
        spinner_pay_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index 0 clears the status filter; 1 and 2 take their text from string resources.
                switch (i) {
                    case 0:
                        StateType = "";
                        break;
                    case 1:
                        StateType = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "tip_queryorder_pay_status_s"));
                        break;
                    case 2:
                        StateType = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "tip_queryorder_pay_status_c"));
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinner_pay_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Turns the spinner position into the type code sent with each query; position 0
                // sends an empty string.
                switch (i) {
                    case 0:
                        type = "";
                        break;
                    case 1:
                        type = "Z0";
                        break;
                    case 2:
                        type = "A0";
                        break;
                    case 3:
                        type = "K0";
                        break;
                    case 4:
                        type = "Q0";
                        break;
                    case 5:
                        type = "J0";
                        break;
                    case 6:
                        type = "Y0";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        text_start_date = (TextView) contentView.findViewById(MResource.getIdByName(mContext, "id", "text_start_date"));

        text_end_date = (TextView) contentView.findViewById(MResource.getIdByName(mContext, "id", "text_end_date"));

        queryorder_search_text = (EditText) contentView.findViewById(MResource.getIdByName(mContext, "id", "queryorder_search_text"));

        // Both date labels start on the same day, and getData copies the start label into
        // startDate and endDate.
        text_start_date.setText(TimeUtils.getShortStandDate());
        text_end_date.setText(TimeUtils.getShortStandDate());

    }

    /**
     * Makes the start and end date dialogs, both opening on today's date, then resets the range
     * from the start label.
     */
    private void getData() {
        dateDialog = new DatePickerDialog(mContext, AlertDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String month, day;
                        // DatePicker months start at 0, so one is added, and month and day get a
                        // leading zero; month index 2 with day 7 gives "03" and "07".
                        if (monthOfYear + 1 >= 10) {
                            month = String.valueOf(monthOfYear + 1);
                        } else {
                            month = "0" + String.valueOf(monthOfYear + 1);
                        }
                        if (dayOfMonth >= 10) {
                            day = String.valueOf(dayOfMonth);
                        } else {
                            day = "0" + String.valueOf(dayOfMonth);
                        }
                        String st = year + "-" + month + "-" + day;
                        text_start_date.setText(st);
                        // A new start date means any later page count begins again from the first
                        // page.
                        page = 1;
                        startDate = st;
                        // When endDate has been cleared, as the layout_jysj_date click does, the
                        // picked day becomes the end date too and that one-day range is fetched at
                        // once.
                        if (!Is.isNoEmpty(endDate)) {
                            text_end_date.setText(st);
                            endDate = st;
                            mPresenter.getBilDetails(mListview, startDate, endDate, mchtNos, type, pageSize + "", page + "", 1);

                        }
                    }
                }, TimeUtils.getYear(), TimeUtils.getMonth() - 1, TimeUtils.getDay());
        // The end date dialog only stores the date; the fetch waits for the search button.
        enddateDialog = new DatePickerDialog(mContext, AlertDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String month, day;
                        if (monthOfYear + 1 >= 10) {
                            month = String.valueOf(monthOfYear + 1);
                        } else {
                            month = "0" + String.valueOf(monthOfYear + 1);
                        }
                        if (dayOfMonth >= 10) {
                            day = String.valueOf(dayOfMonth);
                        } else {
                            day = "0" + String.valueOf(dayOfMonth);
                        }
                        String st = year + "-" + month + "-" + day;
                        text_end_date.setText(st);
                        page = 1;
                        endDate = st;
                        // If startDate has been cleared, the end date also becomes the start, so
                        // the range is one day.
                        if (!Is.isNoEmpty(startDate)) {
                            text_start_date.setText(st);
                            startDate = st;
                        }
                    }
                }, TimeUtils.getYear(), TimeUtils.getMonth() - 1, TimeUtils.getDay());
        String date = text_start_date.getText().toString();
        startDate = date;
        endDate = date;
    }

    @Override
    public void onClick(View view) {
        // IDs are resolved by name on every click, so each branch compares with a lookup, not a
        // constant.
        int mMyId = view.getId();
        if (mMyId == MResource.getIdByName(mContext, "id", "layout_jysj_date")) {
            if (!dateDialog.isShowing()) {
                dateDialog.show();
                // Clearing endDate makes the start dialog's callback set both dates and query
                // right away.
                endDate = "";
            }

        } else if (mMyId == MResource.getIdByName(mContext, "id", "layout_queryorder_pay_type_tip")) {
            spinner_pay_type.performClick();

        } else if (mMyId == MResource.getIdByName(mContext, "id", "layout_queryorder_pay_status_tip")) {
            spinner_pay_status.performClick();

        } else if (mMyId == MResource.getIdByName(mContext, "id", "layout_queryorder_start_date_tip")) {
            if (!dateDialog.isShowing()) {
                dateDialog.show();
            }

        } else if (mMyId == MResource.getIdByName(mContext, "id", "layout_queryorder_end_date_tip")) {
            if (!enddateDialog.isShowing()) {
                enddateDialog.show();
            }

        } else if (mMyId == MResource.getIdByName(mContext, "id", "image_return")) {
            if (dateDialog != null)
                dateDialog.cancel();
            // Dropping the dialog before finishing the activity keeps its window from outliving
            // the screen.
            dateDialog = null;
            ((Activity) mContext).finish();

        } else if (mMyId == MResource.getIdByName(mContext, "id", "start_search")) {
            // A new search replaces the list, so it starts again from page 1.
            page = 1;
            mPresenter.getBilDetails(mListview, startDate, endDate, mchtNos, type, pageSize + "", page + "", 1);
            // The search uses the dates and type chosen in the pop-up, then closes it.
            dim();
        }


    }

    /**
     * Adds up the amounts of records whose order state is "00000" and counts them; a null or empty
     * list shows ¥0.00 and no transactions.
     */
    private void getMoneyCount(ArrayList<MsgBean.TransRecordsBean> listTrans) {
        if (Is.isNoEmpty(listTrans)) {
            Double count = 0.00;
            int successCount = 0;
            for (MsgBean.TransRecordsBean Trans : listTrans) {
                if (Trans.getOrderState().equals("00000")) {
                    // Summing 10.5 and 2.25 from two such records, with a third in another state
                    // skipped, shows ¥12.75 and 2 payments.
                    count = count + Trans.getTransMoney();
                    successCount++;
                }
            }
            // Two decimals are always shown, so 12.7 appears as 12.70.
            mMoney.setText("￥" + String.format("%.2f", count));
            mBillNumber.setText("成功完成收款" + successCount + "笔");
        } else {
            mMoney.setText("￥0.00");
            mBillNumber.setText("暂无交易");
        }

    }
}
