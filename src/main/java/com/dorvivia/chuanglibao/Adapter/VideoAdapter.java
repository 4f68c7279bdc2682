/*
 * Backs a list of videos. Each row binds the item's describe and title fields to two text views,
 * opens PlayActivity with the video URL on a row tap, and starts a share through CommonUtils from
 * the share button. The cover comes from Picasso when an image URL exists. Otherwise a frame is
 * taken from the video with MediaMetadataRetriever, after first cancelling any Picasso request
 * pending on the reused view. setData replaces the list without a redraw, so callers notify the
 * adapter themselves.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvivia.chuanglibao.activity.PlayActivity;
import com.dorvivia.chuanglibao.bean.VideoOutBean;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference. getCount and getView read it directly, so it must not be null.
     */
    private ArrayList<VideoOutBean.Data.Video> list;

    public VideoAdapter(ArrayList<VideoOutBean.Data.Video> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list; nothing redraws until notifyDataSetChanged is called.
     */
    public void setData(ArrayList<VideoOutBean.Data.Video> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // size() is never negative, so the result is always list.size().
        return list.size() > 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViedHolder vh;
        // With no recycled row, inflate one and cache its children in a holder stored in the tag;
        // otherwise reuse that holder.
        if (view == null){

            view = inflater.inflate(MResource.getIdByName(context,"layout","item_video_layout"),viewGroup,false);
            vh = new ViedHolder();
            vh.title = (TextView) view.findViewById(MResource.getIdByName(context,"id","video_title"));
            vh.face = (ImageView) view.findViewById(MResource.getIdByName(context,"id","back_imag"));
            vh.content = (TextView) view.findViewById(MResource.getIdByName(context,"id","content"));
            vh.share_img = (ImageView) view.findViewById(MResource.getIdByName(context,"id","share_img"));
            vh.out_layout = (FrameLayout) view.findViewById(MResource.getIdByName(context,"id","out_layout"));
            view.setTag(vh);

        } else {
            vh = (ViedHolder) view.getTag();
        }


        final VideoOutBean.Data.Video video = list.get(i);
        // The title view shows the describe field and the content view shows the title field.
        vh.title.setText(video.getDescribe());
        vh.content.setText(video.getTitle());
        //分享
        vh.share_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is title and describe joined by '-'. An empty URL ends in a toast
                // instead of a share.
                initTG(video.getVidelUrl(), video.getTitle() + "-" + video.getDescribe());
            }
        });

        // Listeners are set on every bind, so a reused row opens the video it currently shows.
        vh.out_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PlayActivity.class)
                        .putExtra("url",video.getVidelUrl()));
            }
        });

        String imgUrl = video.getImgUrl();
        // Only a null or empty image URL leads to reading a frame from the video.
        if (imgUrl != null && !imgUrl.equals("")){
            Picasso.with(context)
                    .load(imgUrl)
                    .into(vh.face);
        } else {
            // Cancelling first keeps an earlier Picasso load for this reused ImageView from
            // landing over the frame set below.
            Picasso.with(context).cancelRequest(vh.face);
            vh.face.setImageDrawable(null);
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            try {
                String videlUrl = video.getVidelUrl();
                Log.d("zanZQ", "getView: "+videlUrl);
                // Runtime exceptions from these calls are caught here and do not leave
                // getView.
                media.setDataSource(videlUrl, new HashMap<String, String>());
                // A null frame, returned when none can be read, leaves the image cleared.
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

    /**
     * WrongConstant is suppressed because the toast duration is the literal 0x0001, the value of
     * Toast.LENGTH_LONG.
     */
    @SuppressLint("WrongConstant")
    private void initTG(String url, String title) {
        // A null or empty URL skips the share and shows a long toast with a failure message.
        // Otherwise the share receives the title, empty body text, the logo drawable id and the
        // URL.
        if (!TextUtils.isEmpty(url)) {
            CommonUtils.showShare(context, title, "", MResource.getIdByName(context,"drawable","logo"), url);
        } else {
            Toast.makeText(context, "分享失败", 0x0001).show();
        }
    }
}
