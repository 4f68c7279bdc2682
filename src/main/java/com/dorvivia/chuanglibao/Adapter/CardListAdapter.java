/*
 * Binds a list of bank cards to list rows and reuses row views through a ViewHolder. The caller
 * passes the cards, the card kind and the edit flag. setData swaps the cards and the flag later,
 * but the card kind stays as given at construction. A tap on a row's check image is not handled
 * here: the row position goes to CardView.setClickItem. The selection comes back through each
 * item's isSelect on the next redraw.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.bean.CardOutBean;
import com.dorvivia.chuanglibao.mvp.view.CardView;
import com.dorvivia.chuanglibao.utils.MResource;

import java.util.ArrayList;

/**
 * Bank card rows: bank, card kind (checkState 2 credit, 1 debit), a default mark and the card
 * number masked down to its last 4 digits. While selectEditFlag is false (edit mode) each row
 * shows a check mark; tapping it toggles the card's selection through CardView.setClickItem.
 */
public class CardListAdapter extends BaseAdapter {

    private ArrayList<CardOutBean.Item> mList;
    private Context mContext;
    /**
     * Card kind for every row, not per card: 2 gives each row the first label, any other value the
     * second.
     */
    private int mCheckState;
    /**
     * True hides the check marks; false shows them.
     */
    private boolean mSelectEditFlag;
    private CardView mCardView;
    private LayoutInflater mInflater;

    /**
     * list must not be null, since getCount reads its size with no check.
     */
    public CardListAdapter(ArrayList<CardOutBean.Item> list, Context context, int checkState, boolean selectEditFlag, CardView cardView) {
        mList = list;
        mContext = context;
        mCheckState = checkState;
        mSelectEditFlag = selectEditFlag;
        mCardView = cardView;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list and the edit flag and redraws at once.
     */
    public void setData(ArrayList<CardOutBean.Item> list, boolean selectEditFlag) {
        // Like the constructor's list, the new list must not be null.
        mList = list;
        mSelectEditFlag = selectEditFlag;
        notifyDataSetChanged();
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
        // The position doubles as the id, so ids do not follow a card once the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list view has none to recycle. The looked-up child views
        // are kept in the tag, so recycled rows skip the lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "item_card_list"), parent, false);
            holder = new ViewHolder();
            holder.bankName = (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "bank_name"));
            holder.cardType = (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "card_type"));
            holder.defaultFlag = (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "default_flag"));
            holder.cardNo = (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "card_no"));
            holder.check = (ImageView) convertView.findViewById(MResource.getIdByName(mContext, "id", "check"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CardOutBean.Item item = mList.get(position);

        // Null or empty bank names show as empty text, so a recycled row never keeps the previous
        // card's name.
        holder.bankName.setText(TextUtils.isEmpty(item.getBankName()) ? "" : item.getBankName());
        holder.cardType.setText(mCheckState == 2 ? "信用卡" : "借记卡");
        // Only isDefault 1 shows the default mark. GONE rather than INVISIBLE lets the other
        // fields close the gap.
        holder.defaultFlag.setVisibility(item.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
        // "6222001234" shows as "**** **** **** 1234"; numbers shorter than 4 are shown whole.
        String cardNo = item.getCardNo() == null ? "" : item.getCardNo();
        if (cardNo.length() >= 4) {
            cardNo = "**** **** **** " + cardNo.substring(cardNo.length() - 4);
        }
        holder.cardNo.setText(cardNo);

        // Visibility and image are set on every bind, so a recycled row always matches this card's
        // selection.
        if (mSelectEditFlag) {
            holder.check.setVisibility(View.GONE);
        } else {
            holder.check.setVisibility(View.VISIBLE);
            holder.check.setImageResource(MResource.getIdByName(mContext, "drawable",
                    item.isSelect() ? "shap_h3_check_on" : "shap_h3_check_off"));
        }
        // The listener is replaced on every bind. The final position it captures is then this
        // row's current position, not the one the recycled view had before.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCardView.setClickItem(position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView bankName;
        TextView cardType;
        TextView defaultFlag;
        TextView cardNo;
        ImageView check;
    }
}
