/*
 * Lists the merchant's saved addresses so one can be picked, with a manage mode for adding,
 * deleting and saving the default. The presenter loads the list through getAddress and returns it
 * to getAddressSuccess, which binds it to a fresh adapter. Tapping a row returns that address with
 * result code 2 and finishes. The right title switches between manage and save, and on save each
 * address flagged as default is sent. Adds coming back from JwxfEditAdressActivity reach
 * onActivityResult and trigger a reload. setmPresenter must be called before obtainRootView,
 * because initData calls the presenter.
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
import android.widget.ListView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.Adapter.AdressChooseAdapter;
import com.dorvivia.chuanglibao.activity.JwxfEditAdressActivity;
import com.dorvivia.chuanglibao.bean.JwxfAdressOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.JwxfAdressContract;
import com.dorvivia.chuanglibao.mvp.presenter.JwxfAdressPresenter;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.util.List;

public class JwxfAdressChooseView extends BaseView implements AdressChooseAdapter.OnUpgradeClick, JwxfAdressContract.View {
    private View mView;
    private LayoutInflater mInflater= LayoutInflater.from(mContext);
    private ListView mListView;
    private AdressChooseAdapter mAdapter;
    private TextView mRightTitle;
    private Button mAddBtn;
    private JwxfAdressPresenter mPresenter;
    /**
     * The shown addresses: set from each load, taken from the adapter again on save, and shrunk on
     * delete.
     */
    private List<JwxfAdressOutBean.Data> beans;
    public void setmPresenter(JwxfAdressPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public JwxfAdressChooseView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        mView=mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_jwxf_choose_adress"),null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView= ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","listview"));
        mAddBtn= ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","add_adress"));
        mRightTitle= ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","right_title"));
        mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity)mContext).startActivityForResult(new Intent(mContext, JwxfEditAdressActivity.class),2);
            }
        });
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightClick();
            }
        });
    }

    private void initData() {
        if (WholeConfig.mUserInfo!=null) {
            if (WholeConfig.mUserInfo.getMerchant() != null) {
                if (!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())){
                    mPresenter.getAddress(WholeConfig.mUserInfo.getMerchant().getMerchantNo());
                }
            }
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes beans directly, since the plain ListView here adds no
                // header row.
                JwxfAdressOutBean.Data bean=beans.get(position);
                Intent data=new Intent();
                data.putExtra("data",bean);
                ((Activity) mContext).setResult(2,data);
                ((Activity) mContext).finish();
            }
        });
    }

    public void rightClick() {
        // The title text holds the mode. "管理" means browsing, and a click switches to editing,
        // which shows the add button and puts the adapter into its edit state.
        if (mRightTitle.getText().toString().equals("管理")){
            mRightTitle.setText("保存");
            mAddBtn.setVisibility(View.VISIBLE);
            if (mAdapter!=null){
                mAdapter.setStatus(true);
            }
        } else {
            // Leaving edit mode saves each entry whose default flag is "1", with a toast; if
            // several are flagged, several saves are sent.
            mAddBtn.setVisibility(View.GONE);
            mRightTitle.setText("管理");
            if (mAdapter!=null){
                beans=mAdapter.getData();
                for (int i=0;i<beans.size();i++){
                    JwxfAdressOutBean.Data adbean=beans.get(i);
                    if (adbean.getIsDefault().equals("1")){
                        saveData(adbean.getID(),adbean.getIsDefault(),true);
                    }
                }
                mAdapter.setStatus(false);
            }
        }
    }

    @Override
    public void onClick(String Id, int position) {
        // An empty id is ignored; the position is passed on so getDeletAddressSuccess can drop the
        // same row.
        if (!TextUtils.isEmpty(Id)){
            mPresenter.getDeletAddress(Id,position);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only for the pairs 1/1 and 2/2; any other request and result pair is ignored.
        if (requestCode==1&&resultCode==1){
            getData();
        } else if (requestCode==2&&resultCode==2){
            getData();
        }
    }

    private void getData() {
        // Resets the title and add button to browsing mode before asking for the list again.
        mRightTitle.setText("管理");
        mAddBtn.setVisibility(View.GONE);
        if (WholeConfig.mUserInfo!=null) {
            if (WholeConfig.mUserInfo.getMerchant() != null) {
                if (!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())){
                    mPresenter.getAddress(WholeConfig.mUserInfo.getMerchant().getMerchantNo());
                }
            }
        }
    }

    @Override
    public void getDeletAddressSuccess(int position) {
        // Removes the element found at that position from beans, then tells the adapter that built
        // its view from beans to refresh.
        beans.remove(beans.get(position));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAddressSuccess(JwxfAdressOutBean bean) {
        // A new adapter is built for every list returned, including an empty one.
        if (bean!=null&&bean.getData()!=null){
            beans=bean.getData();
            if (beans!=null){
                mAdapter=new AdressChooseAdapter(mContext,beans);
                mAdapter.setOnUpgradeClick(this);
                mListView.setAdapter(mAdapter);
            }
        }
    }

    /**
     * Sends the save only when the logged-in user has a merchant number; otherwise nothing is
     * sent.
     */
    private void saveData(String respId, String isDefault,boolean isToast) {
        if (WholeConfig.mUserInfo!=null) {
            if (WholeConfig.mUserInfo.getMerchant() != null) {
                if (!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())){
                    mPresenter.getSaveAddress(respId,WholeConfig.mUserInfo.getMerchant().getMerchantNo(),isDefault,isToast);
                }
            }
        }
    }
}
