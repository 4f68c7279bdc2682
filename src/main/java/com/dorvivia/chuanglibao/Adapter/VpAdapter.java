/*
 * Builds one card per GradeBean for a ViewPager, looking up the layout and every view id by name
 * through MResource each time a card is made. The pager calls instantiateItem to build and attach
 * a card and destroyItem to detach it. isViewFromObject can compare by identity because the card
 * view itself is returned as the page key. The upgrade listener is read when a button is tapped,
 * not when the card is built, so a listener set after cards exist still takes effect.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.bean.GradeBean;
import com.dorvivia.chuanglibao.utils.MResource;

import java.util.List;

/**
 * One card per membership level: icon, name, a mark on the user's own level, the upgrade fee,
 * the rates and a button. For a level that needs no upgrade (GradeBean.isFree) the button is
 * grey and does nothing; otherwise it reports the card's level value to OnUpgradeClick.
 */
public class VpAdapter extends PagerAdapter {

    private Context mContext;
    private List<GradeBean> mList;
    /**
     * May stay null; the click handler checks it before calling, so a tap with no listener does
     * nothing.
     */
    private OnUpgradeClick mOnUpgradeClick;

    public interface OnUpgradeClick {
        void onClick(int value);
    }

    public VpAdapter(Context context, List<GradeBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnUpgradeClick(OnUpgradeClick onUpgradeClick) {
        mOnUpgradeClick = onUpgradeClick;
    }

    @Override
    public int getCount() {
        // The list must not be null. The page count follows its current size.
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, so the card itself comes back rather than the container. It
        // is added to the container below.
        View view = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "item_upgrade"), container, false);
        final GradeBean bean = mList.get(position);
        ((ImageView) view.findViewById(MResource.getIdByName(mContext, "id", "icon"))).setImageResource(bean.getIcon());
        ((TextView) view.findViewById(MResource.getIdByName(mContext, "id", "name"))).setText(bean.getName());
        // The mark shows only when the card's level equals the user's level. For example,
        // levelValue 2 with currentLevel 2 shows it, and 3 with 2 hides it.
        view.findViewById(MResource.getIdByName(mContext, "id", "current"))
                .setVisibility(bean.getLevelValue() == bean.getCurrentLevel() ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(MResource.getIdByName(mContext, "id", "standard"))).setText(bean.getStandard());
        ((TextView) view.findViewById(MResource.getIdByName(mContext, "id", "content"))).setText(bean.getContent());
        TextView button = (TextView) view.findViewById(MResource.getIdByName(mContext, "id", "btn"));
        button.setText(bean.getButton());
        // A free card gets a grey button and no click listener.
        if (bean.isFree()) {
            button.setBackgroundColor(0xFFBBBBBB);
        } else {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnUpgradeClick != null) {
                        mOnUpgradeClick.onClick(bean.getLevelValue());
                    }
                }
            });
        }
        // The returned view is the key that isViewFromObject matches and that destroyItem removes.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
