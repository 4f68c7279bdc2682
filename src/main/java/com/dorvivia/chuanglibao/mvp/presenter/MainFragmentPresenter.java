/*
 * Fetches the home fragment's data through the model: user info, the banner list, announcements,
 * the manager list, manager login and a manager check. Each method hands the model an anonymous
 * HttpCallback. Its onFailure toasts a non-empty error, and its onSuccess parses the JSON, checks
 * the nResul code and calls the matching view method, with parse exceptions printed and swallowed.
 * Methods that show the loading view dismiss it at the top of both callbacks. getUserInfo instead
 * ends pull-to-refresh on the scroll view it was given, and it also writes the raw Data string
 * into the shared WholeConfig.mPayNeed.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dorvivia.chuanglibao.bean.BannerOutBean;
import com.dorvivia.chuanglibao.bean.InfoListOnBean;
import com.dorvivia.chuanglibao.bean.MainInfoOutBean;
import com.dorvivia.chuanglibao.bean.ManagerInfoBean;
import com.dorvivia.chuanglibao.bean.ManagerOutBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.contract.MainFragmentContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFragmentPresenter extends MainFragmentContract.Presenter {
    /**
     * One Gson instance is shared by all callbacks in this presenter.
     */
    Gson mGson = new Gson();

    @Override
    public void getUserInfo(String mchtNo, final PullToRefreshScrollView mScrollView) {

        mModel.getUserInfo(mchtNo, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // The refresh is completed on both failure and success, so the pull indicator
                // stops however the request ends.
                mScrollView.onRefreshComplete();
                if (!TextUtils.isEmpty(errmsg)) {
                    // This path toasts through ToastUtils with mContext rather than through the
                    // view's showToast.
                    ToastUtils.showToast(mContext,errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mScrollView.onRefreshComplete();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject mJson = new JSONObject(response);
                        //找到Data获取参数
                        String data = null;
                        if (mJson.has("Data")) {
                            data = mJson.getString("Data");
                        }
                        // As in the login flow, a non-empty Data string overwrites
                        // WholeConfig.mPayNeed before the bean is parsed, even when nResul later
                        // turns out not to be 1.
                        if (!TextUtils.isEmpty(data)) {
                            WholeConfig.mPayNeed = data;
                        }
//                      需要把字符串返回的对象转换成指定的类型
                        UserInfoOutBean bean = mGson.fromJson(response, UserInfoOutBean.class);
                        if (bean != null) {
                            if (bean.getnResul() == 1) {
                                // Only the bean's Data part reaches the view; a result other than
                                // 1 is dropped with no toast.
                                mView.getUserSuccess(bean.getData());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    //获取轮播图信息
    @Override
    public void getBannerInfo() {
        mModel.getBannerInfo(new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {

                        JSONObject mJson = new JSONObject(response);
                        // Data defaults to an empty string, so if the key is missing while nResul
                        // is 1, new JSONArray("") throws. The catch below swallows it, and the
                        // view gets neither a list nor a toast.
                        String Data = "";
                        if (mJson.has("Data")) {
                            Data = mJson.getString("Data");
                        }
                        // getString throws if nResul or sMessage is absent, which also lands in
                        // the catch; a numeric nResul of 1 is read as the string "1", so the
                        // comparison still matches.
                        String nResul = mJson.getString("nResul");
                        String sMessage = mJson.getString("sMessage");
                        if (!TextUtils.isEmpty(nResul) && "1".equals(nResul)) {
                            JSONArray array = new JSONArray(Data);
                            List<BannerOutBean> beanList = new ArrayList<>();
                            // Each element is turned back into a string with getString and mapped
                            // on its own, so a Data array of two objects gives the view a two-item
                            // list in server order.
                            for (int i = 0; i < array.length(); i++) {
                                BannerOutBean loginInfo = mGson.fromJson(array.getString(i), BannerOutBean.class);
                                beanList.add(loginInfo);
                            }
                            // sMessage travels with the list so the view can use it even on
                            // success.
                            mView.getBannerInfoSuccess(beanList, sMessage);
                        } else {
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    //获取公告信息
    @Override
    public void getInfoList(InfoListOnBean bean) {
        mView.showLoadingView();
        mModel.getInfoList(bean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(response)) {
                    MainInfoOutBean bean = null;
                    try {
                        // A parse failure is caught right here, which leaves bean null so the
                        // checks below skip everything silently.
                        bean = mGson.fromJson(response, MainInfoOutBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bean != null) {
                        if (bean.getnResul() == 1) {
                            // The reply nests two blocks of the same Announcement type, the
                            // announcement and the Required block, and the view receives them
                            // together in that order.
                            MainInfoOutBean.Data data = bean.getData();
                            if (data != null) {
                                MainInfoOutBean.Announcement data1 = data.getAnnouncement();
                                MainInfoOutBean.Announcement data2 = data.getRequired();
                                mView.getInfoListSuccess(data1, data2);
                            }
                        }
                    }
                }
            }
        });
    }
    //获取经理人信息
    @Override
    public void getManagerInfo() {
        mModel.getManagerInfo(new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject mJson = new JSONObject(response);
                        // Unlike getBannerInfo, this method checks the result code before it reads
                        // Data.
                        String nResul = mJson.getString("nResul");
                        String sMessage = mJson.getString("sMessage");
                        if (!TextUtils.isEmpty(nResul) && "1".equals(nResul)) {
                            String Data = "";
                            if (mJson.has("Data")) {
                                Data = mJson.getString("Data");
                            }
                            // With nResul 1 but no Data key, Data stays empty, and this
                            // constructor throws into the catch.
                            JSONArray array = new JSONArray(Data);
                            List<ManagerOutBean> list = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                ManagerOutBean loginInfo = mGson.fromJson(array.getString(i), ManagerOutBean.class);
                                list.add(loginInfo);
                            }
                            mView.getManagerInfoSuccess(list, sMessage);
                        } else {
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void loginManger(String guanJIaAgendId, String phone) {
        mView.showLoadingView();
        mModel.loginManger(guanJIaAgendId, phone, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject mJson = new JSONObject(response);
                        // Data is read with getString, not guarded by has(), so a reply without
                        // Data throws here before nResul is looked at, and even a failure message
                        // is then never toasted.
                        String Data = mJson.getString("Data");
                        String nResul = mJson.getString("nResul");
                        String sMessage = mJson.getString("sMessage");
                        if (!TextUtils.isEmpty(nResul) && "1".equals(nResul)) {
                            // An empty Data with nResul 1 produces neither a success call nor a
                            // toast.
                            if (!TextUtils.isEmpty(Data)) {
                                ManagerInfoBean bean = mGson.fromJson(Data, ManagerInfoBean.class);
                                mView.loginMangerSuccess(bean);
                            }
                        } else {
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }

    //获取经理人信息
    @Override
    public void getManager(String guanJiaAgendId) {
        mModel.getManager(guanJiaAgendId, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) {
                    ToastUtils.showToast(mContext,errmsg);
                }
            }
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject mJson = new JSONObject(response);
                        // getInt accepts either a number or a numeric string. Codes 1 and 2 both
                        // count as success, and getManagerSucess carries no payload.
                        int nResul = mJson.getInt("nResul");
                        String sMessage = mJson.getString("sMessage");
                        if (nResul == 1 || nResul == 2) {
                            mView.getManagerSucess();
                        } else {
                            // Any other code sends sMessage to ToastUtils without the emptiness
                            // check the other methods use.
                            ToastUtils.showToast(mContext,sMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
