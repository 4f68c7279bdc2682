/*
 * Serves a second home fragment and adds a paged video list to the user-info, manager-check,
 * banner and manager-login requests. Each request hands the model an anonymous HttpCallback:
 * failures toast the error, successes parse the JSON, test nResul and call the view, and parse
 * exceptions are printed and swallowed. getVideo and loginManger show the loading view and dismiss
 * it first in both callbacks, while getUserInfo ends the refresh on the scroll view it was passed.
 * getUserInfo, getManager and loginManger parse replies the same way as in MainFragmentPresenter,
 * but getBannerInfo here only reports the message and builds no banner list.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dorvivia.chuanglibao.bean.ManagerInfoBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.bean.VideoOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.contract.MainFragmentContract2;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFragmentPresenter2 extends MainFragmentContract2.Presenter {


    /**
     * One Gson instance is shared by all callbacks in this presenter.
     */
    Gson mGson = new Gson();

    //获取视频列表信息
    @Override
    public void getVideo(int pageSize, int pageIndex, int type, int agentID) {
        // The loading view is shown before the request, and both callbacks dismiss it first.
        mView.showLoadingView();
        // The paging and filter arguments pass to the model unchanged; this presenter keeps no
        // page state, so the caller must track which page to ask for next.
        mModel.getVideo(pageSize, pageIndex, type, agentID, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    ToastUtils.showToast(mContext,errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        // The whole reply maps onto VideoOutBean, which carries its own nResul and
                        // sMessage alongside the video data.
                        VideoOutBean bean = mGson.fromJson(response, VideoOutBean.class);
                        if (bean != null) {
                            // On nResul 1 the view gets the full bean, not just its data; other
                            // codes toast sMessage only when it is non-empty.
                            if (bean.getnResul() == 1) {
                                mView.getVideoSucess(bean);
                            } else {
                                if (!TextUtils.isEmpty(bean.getsMessage())) {
                                    mView.showToast(bean.getsMessage());
                                }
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
    public void getUserInfo(String mchtNo, final PullToRefreshScrollView mScrollView) {

        mModel.getUserInfo(mchtNo, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mScrollView.onRefreshComplete();
                if (!TextUtils.isEmpty(errmsg)) {
                    ToastUtils.showToast(mContext,errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                // The refresh is completed on both paths so the pull indicator always stops once a
                // reply or error arrives.
                mScrollView.onRefreshComplete();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject mJson = new JSONObject(response);
                        //找到Data获取参数
                        String data = null;
                        if (mJson.has("Data")) {
                            data = mJson.getString("Data");
                        }
                        // A non-empty Data string overwrites the shared WholeConfig.mPayNeed
                        // before the result code is checked.
                        if (!TextUtils.isEmpty(data)) {
                            WholeConfig.mPayNeed = data;
                        }
//                      需要把字符串返回的对象转换成指定的类型
                        UserInfoOutBean bean = mGson.fromJson(response, UserInfoOutBean.class);
                        if (bean != null) {
                            if (bean.getnResul() == 1) {
                                // Only the Data part reaches the view; a result other than 1 is
                                // dropped with no toast.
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
                        int nResul = mJson.getInt("nResul");
                        String sMessage = mJson.getString("sMessage");
                        // Codes 1 and 2 both count as success; getInt also accepts a numeric
                        // string such as "2".
                        if (nResul == 1 || nResul == 2) {
                            mView.getManagerSucess();
                        } else {
                            // Any other code sends sMessage to ToastUtils without checking it for
                            // emptiness.
                            ToastUtils.showToast(mContext,sMessage);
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
                        // Data is read here but never used; only nResul and sMessage decide the
                        // outcome.
                        String Data = "";
                        if (mJson.has("Data")) {
                            Data = mJson.getString("Data");
                        }
                        // A missing nResul or sMessage makes getString throw into the catch, so
                        // the view hears nothing.
                        String nResul = mJson.getString("nResul");
                        String sMessage = mJson.getString("sMessage");
                        // A code other than 1 is dropped without a toast, unlike the banner
                        // handling in MainFragmentPresenter.
                        if (!TextUtils.isEmpty(nResul) && nResul.equals("1")) {
                            // The view receives only the server message and no banner items.
                            mView.getBannerInfoSuccess(sMessage);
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
                        // Data is fetched with getString before nResul, so a reply without Data
                        // throws, and even a failure message is then never toasted.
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


}
