/*
 * Backs the address list in JwxfAdressChooseActivity, one row per JwxfAdressOutBean.Data, showing
 * the consignee, the phone number, the address parts joined together and a default-address flag.
 * The host calls setStatus to switch every row between a plain view and an edit view. In the edit
 * view each row offers three actions: a default toggle that rewrites the IsDefault flag of every
 * item in the list, an edit action that opens JwxfEditAdressActivity for a result, and a delete
 * action passed with the item's ID and position to the OnUpgradeClick listener. The list from the
 * constructor is kept by reference, so getData returns it with any default changes made here.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.activity.JwxfAdressChooseActivity;
import com.dorvivia.chuanglibao.activity.JwxfEditAdressActivity;
import com.dorvivia.chuanglibao.bean.JwxfAdressOutBean;
import com.dorvivia.chuanglibao.utils.MResource;

import java.util.List;

public class AdressChooseAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The same object as mContext, cast once so edit clicks can call startActivityForResult on the
     * hosting screen.
     */
    private JwxfAdressChooseActivity mActivity;
    /**
     * Shared with the caller and changed in place by the default toggle; every count, lookup and
     * row bind reads from it.
     */
    private List<JwxfAdressOutBean.Data> mList;
    /**
     * When false, each row's action bar is hidden, so its default, edit and delete controls cannot
     * be tapped.
     */
    private boolean mIsEditStatus;
    private Gson mGson = new Gson();
    private Handler handler = new Handler();
    private OnUpgradeClick onUpgradeClick;

    /**
     * The context must be a JwxfAdressChooseActivity, or the cast throws ClassCastException while
     * the adapter is being built.
     */
    public AdressChooseAdapter(Context context, List<JwxfAdressOutBean.Data> list) {
        this.mContext = context;
        this.mActivity = (JwxfAdressChooseActivity) context;
        this.mList = list;
    }

    /**
     * Redraws all visible rows so their action bars appear or disappear at once.
     */
    public void setStatus(boolean isEditStatus) {
        this.mIsEditStatus = isEditStatus;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, including IsDefault values set by the toggle.
     */
    public List<JwxfAdressOutBean.Data> getData() {
        return this.mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it changes whenever items are added or removed before a
        // row.
        return position;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mHolder;
        // A new row inflates the layout once and stores its views in a ViewHolder tag; a recycled
        // row reuses that holder and skips the lookups.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext)
                    .inflate(MResource.getIdByName(mContext, "layout", "item_adress_choose"), null);
            mHolder.name = (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "name"));
            mHolder.phone = (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "phone"));
            mHolder.adress = (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "adress"));
            mHolder.bottom = (PercentRelativeLayout) convertView.findViewById(MResource.getIdByName(mContext, "id",
                    "botton_layout"));
            mHolder.checkboxlayout = (LinearLayout) convertView.findViewById(MResource.getIdByName(mContext, "id",
                    "checkbox_layout"));
            mHolder.editlayout = (LinearLayout) convertView.findViewById(MResource.getIdByName(mContext, "id",
                    "edit_layout"));
            mHolder.deletelayout = (LinearLayout) convertView.findViewById(MResource.getIdByName(mContext, "id",
                    "delete_layout"));
            mHolder.checkbox = (CheckBox) convertView.findViewById(MResource.getIdByName(mContext, "id", "checkbox"));
            mHolder.default_text = (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id",
                    "default_text"));
            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        final JwxfAdressOutBean.Data bean = mList.get(position);
        final String id = bean.getID();

        if (!TextUtils.isEmpty(bean.getName())) {
            mHolder.name.setText("收货人：" + bean.getName());
        }
        if (!TextUtils.isEmpty(bean.getPhoneNumber())) {
            mHolder.phone.setText(bean.getPhoneNumber());
        }
        // Non-empty parts are joined with no separator, province then city, area and detail, and
        // empty or null parts are skipped; for example, province "A" with no city, area "B" and
        // detail "C" gives "ABC".
        String adress = "";
        if (!TextUtils.isEmpty(bean.getProviceName())) {
            adress += bean.getProviceName();
        }
        if (!TextUtils.isEmpty(bean.getCityName())) {
            adress += bean.getCityName();
        }
        if (!TextUtils.isEmpty(bean.getAreaName())) {
            adress += bean.getAreaName();
        }
        if (!TextUtils.isEmpty(bean.getDetailAdress())) {
            adress += bean.getDetailAdress();
        }
        mHolder.adress.setText("收货地址：" + adress);
        // Only the exact string "1" marks the default address; "0", any other value, empty or null
        // all show the unchecked "set as default" state.
        if (!TextUtils.isEmpty(bean.getIsDefault())) {
            if ("1".equals(bean.getIsDefault())) {
                mHolder.checkbox.setChecked(true);
                mHolder.default_text.setText("默认地址");
            } else {
                mHolder.checkbox.setChecked(false);
                mHolder.default_text.setText("设为默认");
            }
        } else {
            mHolder.checkbox.setChecked(false);
            mHolder.default_text.setText("设为默认");
        }

        if (!mIsEditStatus) {
            mHolder.bottom.setVisibility(View.GONE);
        } else {
            mHolder.bottom.setVisibility(View.VISIBLE);
            final CheckBox checkboxflag = mHolder.checkbox;
            mHolder.checkboxlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already the default does nothing, so the default
                    // cannot be cleared this way.
                    if (!checkboxflag.isChecked()) {
                        // Makes this row the only default. For three items with a tap on position
                        // 2, the flags become "0", "0", "1", and the redraw moves the check mark.
                        for (int i = 0; i < mList.size(); i++) {
                            if (i == position) {
                                mList.get(i).setIsDefault("1");
                            } else {
                                mList.get(i).setIsDefault("0");
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            mHolder.editlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 1 lets the hosting activity recognise the edit result; "isedit"
                    // true and the "ID" extra mark the request as an edit of this existing
                    // address.
                    mActivity.startActivityForResult(new Intent(mContext, JwxfEditAdressActivity.class)
                            .putExtra("name", bean.getName())
                            .putExtra("phone", bean.getPhoneNumber())
                            .putExtra("province", bean.getProviceName())
                            .putExtra("city", bean.getCityName())
                            .putExtra("area", bean.getAreaName())
                            .putExtra("detail", bean.getDetailAdress())
                            .putExtra("isedit", true)
                            .putExtra("ID", bean.getID())
                            , 1);
                }
            });
            mHolder.deletelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter does not remove the item itself; the listener gets the item's ID
                    // and position and decides what to do.
                    onUpgradeClick.onClick(id, position);
                }
            });
        }

        return convertView;
    }

    /**
     * Caches the row's views so recycled rows skip repeated findViewById calls.
     */
    class ViewHolder {
        private TextView name;
        private TextView phone;
        private TextView adress;
        private CheckBox checkbox;
        private TextView default_text;
        private PercentRelativeLayout bottom;
        private LinearLayout checkboxlayout;
        private LinearLayout editlayout;
        private LinearLayout deletelayout;
    }

    public void setOnUpgradeClick(OnUpgradeClick onUpgradeClick) {
        this.onUpgradeClick = onUpgradeClick;
    }

    /**
     * Callback for the delete action, registered through setOnUpgradeClick.
     */
    public interface OnUpgradeClick {
        void onClick(String id, int position);
    }
}
