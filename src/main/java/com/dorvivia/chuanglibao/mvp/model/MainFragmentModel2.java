/*
 * Serves the second main fragment: user info, manager registration, banners, short-video pages and
 * manager login. Every method derives TransType, TransKey and TrasnTimeSpan from a transaction
 * code and one EncryptionHelper.getDate value, with the key being the MD5 of the code followed by
 * that value. It then serializes a bean with the shared Gson. getManager and loginManger send
 * through OkHttp.post and the others through OkHttp.get, and each hands the reply to the caller's
 * HttpCallback.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.BannerOnBean;
import com.dorvivia.chuanglibao.bean.ManagerFragmentOnBean;
import com.dorvivia.chuanglibao.bean.ManagerOnBean;
import com.dorvivia.chuanglibao.bean.UserInfoOnBean;
import com.dorvivia.chuanglibao.bean.VideoOnBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.contract.MainFragmentContract2;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

/**
 * KITKAT is required for the whole class because each method builds its headers in an
 * android.util.ArrayMap.
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class MainFragmentModel2 implements MainFragmentContract2.Model {
    Gson mGson = new Gson();

    //获取用户信息
    @Override
    public void getUserInfo(String mchtNo,HttpCallback callback) {
        // getDate is read once, so TransKey, md5("1017" + value), and TrasnTimeSpan carry the same
        // value.
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1017" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1017");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        UserInfoOnBean bean = new UserInfoOnBean(mchtNo);
        String value = mGson.toJson(bean);
        OkHttp.get(map,value,callback);
    }

    //获取经纪人信息
    @Override
    public void getManager(String guanJiaAgendId, HttpCallback callback) {
        String name = "";
        String phoneNo = "";
        // The password is always "111111" and email is always empty; neither is taken from the
        // merchant.
        String password = "111111";
        String email = "";
        String adressDetail = "";
        String idCardNo = "";
        String type = "";
        String provinceId = "";
        String cityId = "";
        String thridData = "";
        String merchantId = "";
        // Every field stays empty unless a loaded merchant has a non-empty merchant number, in
        // which case the fields are copied from it. The request is posted either way.
        if (WholeConfig.mUserInfo!=null&&WholeConfig.mUserInfo.getMerchant()!=null&&!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
            name = WholeConfig.mUserInfo.getMerchant().getName();
            phoneNo = WholeConfig.mUserInfo.getMerchant().getPhoneNumber();
            adressDetail = WholeConfig.mUserInfo.getMerchant().getDetailAddress();
            idCardNo = WholeConfig.mUserInfo.getMerchant().getIDCardNo();
            type = WholeConfig.mUserInfo.getMerchant().getType();
            provinceId = WholeConfig.mUserInfo.getMerchant().getProvince();
            cityId = WholeConfig.mUserInfo.getMerchant().getCity();
            thridData = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
            merchantId = WholeConfig.mUserInfo.getMerchant().getID()+"";
        }
        long transTyp = EncryptionHelper.getDate();
        // Appending "" changes nothing; the key hashes "1107" followed by the getDate value.
        String transTy = "1107" + transTyp+"";
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1107");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        // Positional arguments: the merchant number goes into the thridData slot, the merchant ID
        // is turned into text with +"", and the caller's agent ID comes last.
        ManagerOnBean  bean = new ManagerOnBean(name,phoneNo, password, email, adressDetail, idCardNo, type, provinceId, cityId, thridData, merchantId,guanJiaAgendId);
        String value = mGson.toJson(bean);
        OkHttp.post(map,value,callback);
    }

    //获取图片
    @Override
    public void getBannerInfo(HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1057" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1057");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        // The banner request carries only AppConfig.AgentID.
        BannerOnBean  bean = new BannerOnBean(AppConfig.AgentID);
        String value = mGson.toJson(bean);
        OkHttp.get(map,value,callback);
    }

    //获取短视频
    @Override
    public void getVideo( int pageSize,int  pageIndex,int  type,int  agentID, HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1059" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1059");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        // pageSize, pageIndex and type are passed into VideoOnBean unchanged, with
        // AppConfig.AgentID as its agent value.
        VideoOnBean  bean = new VideoOnBean( pageSize,  pageIndex,  type, AppConfig.AgentID);
        String value = mGson.toJson(bean);
        OkHttp.get(map,value,callback);
    }

    //登录经理
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void loginManger(String guanJIaAgendId,String phone,HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1102" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1102");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        // Phone is passed before the agent ID, the reverse of the parameter order, and the bean is
        // posted rather than fetched.
        ManagerFragmentOnBean bean = new ManagerFragmentOnBean(phone, guanJIaAgendId);
        String mStr = mGson.toJson(bean);
        OkHttp.post(map,mStr,callback);
    }

}
