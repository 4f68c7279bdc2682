package com.dorvivia.chuanglibao.mvp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dorvivia.chuanglibao.Adapter.MyFrageStatePagerAdapter;
import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.MyApplication;
import com.dorvivia.chuanglibao.bean.CheckVersionOnBean;
import com.dorvivia.chuanglibao.bean.ManagerInfoBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.fragment.FenRunFragment;
import com.dorvivia.chuanglibao.fragment.InfoFragment;
import com.dorvivia.chuanglibao.fragment.MainFragment;
import com.dorvivia.chuanglibao.fragment.MainHideFragment;
import com.dorvivia.chuanglibao.fragment.MineFragment;
import com.dorvivia.chuanglibao.fragment.MineHideFragment;
import com.dorvivia.chuanglibao.fragment.ShareFragment;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.MainContract;
import com.dorvivia.chuanglibao.mvp.presenter.MainPresenter;
import com.dorvivia.chuanglibao.utils.AppInnerDownLoder;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.DialogUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.OwnerUtils;
import com.dorvivia.chuanglibao.utils.SharedPreferencesUtil;
import com.dorvivia.chuanglibao.utils.ToastUtils;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.dorvivia.chuanglibao.weight.BadgeView;
import com.dorvivia.chuanglibao.weight.NoScrollowViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainView extends BaseView implements View.OnClickListener, MainContract.View {

    private NoScrollowViewPager mViewPager;
    private ImageView mImag1,mImag2,mImag3,mImag4;
    private TextView mTxt1,mTxt2,mTxt3,mTxt4,mUnRead;
    private LinearLayout mTab1,mTab2,mTab3,mTab4;
    private View mView;
    private BadgeView mBadgeView1;
    private int mOldPosition=1;
    private List<Fragment> mFragmentLists;
    private int mInNo=0;
    private LayoutInflater mInflater;
    private MainActivity mActivity;
    private MainPresenter mPresenter;
    public MainView(Context context) {
        super(context);
        mActivity=(MainActivity)context;
        mInflater=LayoutInflater.from(mContext);
    }

    public void setPresenter(MainPresenter presenter) {
        mPresenter =presenter;
    }

    @Override
    public View obtainRootView() {
        mView =mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_main"),null);
        initView();
        initData();
        return mView;
    }

    private void initView(){
        mViewPager= ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","viewpager"));
        mImag1= ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","img_1"));
        mImag2= ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","img_2"));
        mImag3= ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","img_3"));
        mImag4= ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","img_4"));
        mTxt1= ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","txt_1"));
        mTxt2= ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","txt_2"));
        mTxt3= ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","txt_3"));
        mTxt4= ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","txt_4"));
        mUnRead= ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","mine_unread"));
        mTab1= ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","tab_1"));
        mTab2= ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","tab_2"));
        mTab3= ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","tab_3"));
        mTab4= ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","tab_4"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","tab_1"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","tab_2"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","tab_3"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","tab_4"),this);
        mBadgeView1=new BadgeView(mContext,mUnRead);
        mBadgeView1.setBadgePosition(2);
        mBadgeView1.setBadgeBackgroundColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","all_color")));
        mBadgeView1.setTextSize(10);
        mBadgeView1.hide();
    }

    private void initData(){
        //删除文件
        deleteFile();
        //获得非私有的数据
        if(WholeConfig.mUserInfo==null||!WholeConfig.mHasUserInFo){
            String mchtNo = SharedPreferencesUtil.getShare(mContext, "mchtNo");
            if(NetUtil.isConnectionNet(mContext)){
                if(!TextUtils.isEmpty(mchtNo)){
                    mPresenter.getUserInfo(mchtNo);
                }
            }else{
                //无网络，给个提示
                ToastUtils.showToast(mContext, "当前无网络连接");
            }
        }else{//如果是有的话
            getManagerInfo();
        }

        //设置极光别名
        if(WholeConfig.mUserInfo!=null&&WholeConfig.mUserInfo.getMerchant()!=null){
            UserInfoOutBean.Merchant merchant = WholeConfig.mUserInfo.getMerchant();
            if(!TextUtils.isEmpty(merchant.getPhoneNumber())){
                JPushInterface.setAlias(mContext,merchant.getPhoneNumber(),null);
            }
            //获得最新的公告
            if(!TextUtils.isEmpty(merchant.getMerchantNo())){
                mPresenter.getNewNotice(merchant.getMerchantNo());
            }
        }
        //fragmnent填充
        mViewPager.setNoScroll(true);

        if(AppConfig.ISHIDE){//如果是隐藏的
            mTxt2.setText("消息");
            mImag2.setImageResource(MResource.getIdByName(mContext,"drawable","main_4_no"));
            mTab3.setVisibility(View.GONE);
            mViewPager.setOffscreenPageLimit(3);
            mFragmentLists=new ArrayList<>();
            mFragmentLists.add(new MainHideFragment());//首页
            mFragmentLists.add(new InfoFragment());//消息
            mFragmentLists.add(new MineHideFragment());
        }else{
            mViewPager.setOffscreenPageLimit(4);
            mFragmentLists=new ArrayList<>();
            mFragmentLists.add(new MainFragment());
            mFragmentLists.add(new ShareFragment());
            mFragmentLists.add(new FenRunFragment());
            mFragmentLists.add(new MineFragment());
        }
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(),mContext,mFragmentLists));

        //*******通用*******
        String versionflag= SharedPreferencesUtil.getShare(mContext,"UrlVersion");
        if(TextUtils.isEmpty(versionflag)){
            versionflag="0";
        }
        CheckVersionOnBean bean=new CheckVersionOnBean(2, CommonUtils.getVersionName(mContext), AppConfig.AgentID,versionflag);
        mPresenter.checkVersion(bean);

        if(mInNo==0){
            mTab1.performClick();
        }else if(mInNo==1){
            mTab2.performClick();
        }else if(mInNo==2){
            mTab3.performClick();
        }else if(mInNo==3){
            mTab4.performClick();
        }
    }

    public void setInNo(int inNo){
        this.mInNo = inNo;
    }

    /**
     * 获得管家的信息
     */
    private void getManagerInfo(){
        if(WholeConfig.mUserInfo!=null&&WholeConfig.mUserInfo.getMerchant()!=null
                &&WholeConfig.mUserInfo.getMerchant().getIsSupport()==1&&!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getPhoneNumber())){
            String guanJiaAgendId = mContext.getResources().getString(MResource.getIdByName(mContext,"string","GuanJiaAgendId"));
            mPresenter.loginManger(guanJiaAgendId, WholeConfig.mUserInfo.getMerchant().getPhoneNumber());
        }
    }

    public void onResume(){
        //获得未读数量
        if(WholeConfig.mUserInfo!=null&&WholeConfig.mUserInfo.getMerchant()!=null){
            int id = WholeConfig.mUserInfo.getMerchant().getID();
            if(id!=0){
                mPresenter.getUnReadNo(id);
            }
        }
    }
    /**
     * 删除文件
     */
    public void deleteFile(){
        try {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//没有获得权限则去获取
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            } else {//有权限，则做事情
                deleteWay();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 删除文件
     */
    public void deleteWay(){
        try {
            //删除图片等文件
            String sdPath = CommonUtils.getSDPath(mContext);
            if(!TextUtils.isEmpty(sdPath)){
                File file=new File(sdPath);
                if(file.exists()){
                    CommonUtils.deleteDirWihtFile(file);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id==MResource.getIdByName(mContext,"id","tab_1")){//首页
            tabClick(1);
            mViewPager.setCurrentItem(0);
        }else if(id==MResource.getIdByName(mContext,"id","tab_2")){//分享
            tabClick(2);
            mViewPager.setCurrentItem(1);
        }else if(id==MResource.getIdByName(mContext,"id","tab_3")){//分润
            if(!WholeConfig.mIsLogin){
                OwnerUtils.pleaseLogin(mContext,false);
            }else if(WholeConfig.mUserInfo!=null&&WholeConfig.mUserInfo.getMerchant()!=null
                    &&(2!=WholeConfig.mUserInfo.getMerchant().getCheckState())){//没有实名
                OwnerUtils.pleaseRealName(mContext,false);
            }else{
                tabClick(3);
                mViewPager.setCurrentItem(2);
            }
        }else if(id==MResource.getIdByName(mContext,"id","tab_4")){//我的
            tabClick(4);
            mViewPager.setCurrentItem(3);
        }
    }

    private void tabClick(int position){
        if(mOldPosition!=position){
            if(position==1){
                mImag1.setImageResource(MResource.getIdByName(mContext,"drawable","shouye_yes"));
                mTxt1.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","all_color")));
            }else if(position==2){
                if(AppConfig.ISHIDE){
                    mImag2.setImageResource(MResource.getIdByName(mContext,"drawable","main_4_yes"));
                }else{
                    mImag2.setImageResource(MResource.getIdByName(mContext,"drawable","icon_share_yes"));
                }

                mTxt2.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","all_color")));
            }else if(position==3){
                mImag3.setImageResource(MResource.getIdByName(mContext,"drawable","icon_caifu_yes"));
                mTxt3.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","all_color")));
            }else if(position==4){
                mImag4.setImageResource(MResource.getIdByName(mContext,"drawable","mine_yes"));
                mTxt4.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","all_color")));
            }

            if(mOldPosition==1){
                mImag1.setImageResource(MResource.getIdByName(mContext,"drawable","shouye_no"));
                mTxt1.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","color_9")));
            }else if(mOldPosition==2){
                if(AppConfig.ISHIDE){
                    mImag2.setImageResource(MResource.getIdByName(mContext,"drawable","main_4_no"));
                }else{
                    mImag2.setImageResource(MResource.getIdByName(mContext,"drawable","icon_share_no"));
                }
                mTxt2.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","color_9")));
            }else if(mOldPosition==3){
                mImag3.setImageResource(MResource.getIdByName(mContext,"drawable","icon_caifu_no"));
                mTxt3.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","color_9")));
            }else if(mOldPosition==4){
                mImag4.setImageResource(MResource.getIdByName(mContext,"drawable","mine_no"));
                mTxt4.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","color_9")));
            }
            mOldPosition=position;
            mViewPager.setCurrentItem(position-1);
        }
    }

    /**
     * P-V-M
     * @param bean//登录返回的
     */
    @Override
    public void getUserSuccess(UserInfoOutBean.Data bean) {
        WholeConfig.mIsLogin=true;
        WholeConfig.mUserInfo=bean;
        //登陆管家
        getManagerInfo();
        //广播
        Intent intent=new Intent("UserInfo");
        mContext.sendBroadcast(intent);
        //极光
        if(WholeConfig.mUserInfo!=null&&WholeConfig.mUserInfo.getMerchant()!=null){
            UserInfoOutBean.Merchant merchant = WholeConfig.mUserInfo.getMerchant();
            if(!TextUtils.isEmpty(merchant.getPhoneNumber())){
                JPushInterface.setAlias(mContext,merchant.getPhoneNumber(),null);
            }
        }
    }

    @Override
    public void CheckUpdateBack(String UpdateContent, String UpdateType, String VersionNumber, String UpdateUrl) {
        String versionName = CommonUtils.getVersionName(mContext);
        if(!TextUtils.isEmpty(versionName)&&!TextUtils.isEmpty(VersionNumber)&&!versionName.equals(VersionNumber)) {
            if(!TextUtils.isEmpty(UpdateType)&&("1".equals(UpdateType)||"2".equals(UpdateType))){/*1.强制更新 2.普通更新*/
                final Dialog dialog =DialogUtils.showDialogNoTitle(mContext,MResource.getIdByName(mContext,"layout","dialog_login_notice"),false);
                dialog.setCancelable(false);//返回键不可点击
                dialog.setCanceledOnTouchOutside(false);
                final TextView sure=(TextView) dialog.findViewById(MResource.getIdByName(mContext,"id","login"));
                TextView cancle=(TextView) dialog.findViewById(MResource.getIdByName(mContext,"id","cancle"));
                final TextView cotent=(TextView) dialog.findViewById(MResource.getIdByName(mContext,"id","cotent"));
                TextView Title=(TextView) dialog.findViewById(MResource.getIdByName(mContext,"id","title"));
                View line=dialog.findViewById(MResource.getIdByName(mContext,"id","line"));

                cotent.setGravity(Gravity.LEFT);
                Title.setText("更新提示");
                if(!TextUtils.isEmpty(UpdateContent)){
                    cotent.setText(UpdateContent);
                }else{
                    cotent.setText("发现新版本，是否更新？");
                }

                if("1".equals(UpdateType)){//强制更新
                    line.setVisibility(View.GONE);
                    cancle.setVisibility(View.GONE);
                }
                final String finalUpdateUrl = UpdateUrl;
                final String finalUpdateType = UpdateType;
                sure.setText("立即更新");

                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(dialog!=null&&dialog.isShowing()){
                            dialog.dismiss();
                        }
                        if("1".equals(finalUpdateType)){//强制更新
                            MyApplication.getInstance().exit();
                        }
                    }
                });

                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(TextUtils.isEmpty(finalUpdateUrl)){
                            showToast("获取更新地址失败，请稍后重试");
                        }else{
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//没有获得权限则去获取
                                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                            }else {//有权限，则做事情
                                if("1".equals(finalUpdateType)){//强制更新
                                    cotent.setText("安装包下载中...");
                                    sure.setText("点击重试");
                                    AppInnerDownLoder.downLoadApk(mContext,finalUpdateUrl,mContext.getResources().getString(MResource.getIdByName(mContext,"string","app_name")));
                                }else if("2".equals(finalUpdateType)){//普通更新
                                    cotent.setText("安装包下载中...");
                                    sure.setText("点击重试");
                                    AppInnerDownLoder.downLoadApk(mContext,finalUpdateUrl,mContext.getResources().getString(MResource.getIdByName(mContext,"string","app_name")));
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 获得未读消息数
     * @param data
     */
    @Override
    public void getUnReadNoSuccess(String data) {
        if(!TextUtils.isEmpty(data)){
            int num = Integer.parseInt(data);
            if(num>0){
                String numflag="";
                if(num>100){
                    numflag="100+";
                }else{
                    numflag=num+"";
                }
                mBadgeView1.setText(numflag);
                mBadgeView1.show();
            }else{
                if(mBadgeView1.isShown()){
                    mBadgeView1.hide();
                }
            }
        }else{
            if(mBadgeView1.isShown()){
                mBadgeView1.hide();
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void getNewNoticeSuccess(String noticeId,String MessContent) {
        String newAlertNoticeId="";
        if(!AppConfig.ISHIDE){//如果不隐藏
            newAlertNoticeId = SharedPreferencesUtil.getShare(mContext, "newAlertNoticeId");
            if(TextUtils.isEmpty(newAlertNoticeId))//如果为空
            {
                newAlertNoticeId="";
            }
            if(!TextUtils.isEmpty(noticeId)&&!noticeId.equals(newAlertNoticeId))
            {
                final Dialog dialog = DialogUtils.showDialogNoTitle(mContext, MResource.getIdByName(mContext, "layout", "dialog_normal_notice"), false);
                TextView sure = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "login"));
                TextView cancle = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "cancle"));
                TextView cotent = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "cotent"));
                TextView Title = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "title"));

                Title.setText("提示");
                cancle.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(MessContent))
                {
                    cotent.setText(MessContent);
                }
                sure.setText("确定");
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                SharedPreferencesUtil.setShare(mContext, "newAlertNoticeId", noticeId);
            }
        }
    }

    /**
     * 登录管家成功
     */
    @Override
    public void loginMangerSuccess(ManagerInfoBean bean) {
        WholeConfig.mManagerInfo=bean;
    }
}
