/*
 * Shows a list of customer records, each row with a round head image, name, time and phone number
 * taken from a CustorOutBean. Rows are inflated from a named layout and their views cached in a
 * tag holder. Every field is rewritten on each bind so a recycled row never keeps another record's
 * values.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvivia.chuanglibao.bean.CustorOutBean;
import com.dorvivia.chuanglibao.config.UrlConfig;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.dorvivia.chuanglibao.weight.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomAdapter extends BaseAdapter {

	private Context mContext;
	private List<CustorOutBean> mList;
	public CustomAdapter(Context mContext,List<CustorOutBean> mList) {
		super();
		this.mContext = mContext;
		this.mList=mList;
	}
	
	/**
	 * Only swaps the list reference, so the caller has to call notifyDataSetChanged afterwards for
	 * the list to redraw.
	 */
	public void setData(List<CustorOutBean> list){
		this.mList=list;
	}
	@Override
	public int getCount() {
		// The list must be non-null while the adapter is attached, since its size is read
		// directly.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder mHolder=null;
		if (convertView==null) {
			mHolder=new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "item_custor_manager"), null);
			mHolder.head_img= ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "head_img"));
			mHolder.name= ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "name"));
			mHolder.time= ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "time"));
			mHolder.phone= ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "phone"));
		
			convertView.setTag(mHolder);
		}else{
			mHolder=(ViewHolder) convertView.getTag();
		}
		CustorOutBean custorOutBean=mList.get(position);
		if (custorOutBean!=null) {
			// With a head image path the picture is loaded from UrlConfig.FileUrl plus that path,
			// and head_default is shown if the load fails. With no path the default is set
			// directly, which also replaces a picture left from a recycled row.
			if (!TextUtils.isEmpty(custorOutBean.getHeadImage())) {
				Picasso.with(mContext).load(UrlConfig.FileUrl+custorOutBean.getHeadImage()).error(MResource.getIdByName(mContext, "drawable", "head_default")).into(mHolder.head_img);
			}else{
				mHolder.head_img.setImageResource(MResource.getIdByName(mContext, "drawable", "head_default"));
			}
			if (!TextUtils.isEmpty(custorOutBean.getName())) {
				mHolder.name.setText(custorOutBean.getName());
			}else{
				// Empty or null fields are cleared rather than skipped, since the row may be a
				// reused one still holding another customer's text.
				mHolder.name.setText("");
			}
			if (!TextUtils.isEmpty(custorOutBean.getSupportAddTime())) {
				mHolder.time.setText(custorOutBean.getSupportAddTime());
			}else{
				mHolder.time.setText("");
			}
			if (!TextUtils.isEmpty(custorOutBean.getPhoneNumber())) {
				mHolder.phone.setText(custorOutBean.getPhoneNumber());
			}else{
				mHolder.phone.setText("");
			}
		}else{
			// A null entry in the list gives a blank row with the default head image.
			mHolder.head_img.setImageResource(MResource.getIdByName(mContext, "drawable", "head_default"));
			mHolder.name.setText("");
			mHolder.time.setText("");
			mHolder.phone.setText("");
		}
		
		return convertView;
	}

	 class ViewHolder{
		 private RoundImageView head_img;
		 private TextView name;
		 private TextView time;
		 private TextView phone;
	 }
}
