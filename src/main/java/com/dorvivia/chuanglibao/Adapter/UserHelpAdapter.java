/*
 * Backs a list of help videos. Each row shows two text fields, a cover image and a share button,
 * and tapping the row opens PlayActivity with the video URL. Share requests are passed to the
 * UseHelpFragmentView given to the constructor. The cover is loaded by Picasso when the item has
 * an image URL; otherwise a frame is read from the video itself with MediaMetadataRetriever.
 * setData only swaps the list, so the caller must trigger the redraw.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.activity.PlayActivity;
import com.dorvivia.chuanglibao.bean.VideoOutBean;
import com.dorvivia.chuanglibao.mvp.view.UseHelpFragmentView;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class UserHelpAdapter extends BaseAdapter {

    private ArrayList<VideoOutBean.Data.Video> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Receives each row's share request, with the URL and text to share.
     */
    private UseHelpFragmentView mView;

    public UserHelpAdapter(ArrayList<VideoOutBean.Data.Video> list, Context context, UseHelpFragmentView view) {
        mList = list;
        mContext = context;
        mView = view;
        mInflater = LayoutInflater.from(context);
    }


    /**
     * Does not call notifyDataSetChanged. The rows shown change only after the caller does.
     */
    public void setData(ArrayList<VideoOutBean.Data.Video> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        // size() is never negative, so this always equals mList.size(); a null list throws here.
        return mList.size() > 0 ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup){
        ViedHolder vh;
        // With no recycled row, inflate one and cache its children in a holder stored in the tag;
        // otherwise reuse that holder.
        if (view == null){

            view = mInflater.inflate(MResource.getIdByName(mContext,"layout","item_video_layout"),viewGroup,false);
            vh = new ViedHolder();
            vh.title = ViewHelper.findView(view, MResource.getIdByName(mContext,"id","video_title"));
            vh.face = ViewHelper.findView(view, MResource.getIdByName(mContext,"id","back_imag"));
            vh.content = ViewHelper.findView(view, MResource.getIdByName(mContext,"id","content"));
            vh.share_img = ViewHelper.findView(view, MResource.getIdByName(mContext,"id","share_img"));
            vh.out_layout = ViewHelper.findView(view, MResource.getIdByName(mContext,"id","out_layout"));
            view.setTag(vh);

        } else {
            vh = (ViedHolder) view.getTag();
        }


        final VideoOutBean.Data.Video video = mList.get(i);
        // The title view gets the describe field and the content view gets the title field.
        vh.title.setText(video.getDescribe());
        vh.content.setText(video.getTitle());
        //分享
        vh.share_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is the title and the describe joined by '-', for example
                // "Intro-How to pay".
                mView.share(video.getVidelUrl(), video.getTitle() + "-" + video.getDescribe());
            }
        });

        // Listeners are replaced on every bind, so a reused row acts on the video it now shows,
        // not the one it was built for.
        vh.out_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video URL travels to PlayActivity under the extra key "url".
                mContext.startActivity(new Intent(mContext, PlayActivity.class)
                        .putExtra("url",video.getVidelUrl()));
            }
        });

        String imgUrl = video.getImgUrl();
        // A null or empty image URL falls through to taking a frame from the video.
        if (imgUrl != null && !imgUrl.equals("")){
            Picasso.with(mContext)
                    .load(imgUrl)
                    .into(vh.face);
        } else {
            // Cancels any Picasso load still aimed at this reused ImageView, so a late result for
            // an earlier row cannot replace the frame set below. The old image is then cleared.
            Picasso.with(mContext).cancelRequest(vh.face);
            vh.face.setImageDrawable(null);
            // The frame is read during getView, on the thread that calls it, from the video URL
            // with an empty header map.
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            try {
                String videlUrl = video.getVidelUrl();
                Log.d("zanZQ", "getView: "+videlUrl);
                // Runtime exceptions from the frame grab are caught, and the retriever is
                // always released.
                media.setDataSource(videlUrl, new HashMap<String, String>());
                // getFrameAtTime returns null when no frame can be read, which leaves the image
                // cleared.
                vh.face.setImageBitmap(media.getFrameAtTime());

            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                try { media.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
            }
        }
        return view;
    }
    /**
     * Child views of one row, found once at inflation and kept in the view tag.
     */
    class ViedHolder {
        ImageView face;
        TextView title;
        TextView content;
        ImageView share_img;
        FrameLayout out_layout;

    }
}
