/*
 * Plays a video: obtainRootView inflates the layout and takes the "url" extra from the hosting
 * Activity. When the extra is present, it attaches the controls, sets the URI and starts playback
 * at once.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

/**
 * Plays the video at the "url" extra with the system controls.
 */
public class PlayView extends BaseView {
    private View mView;
    private LayoutInflater mInflater;

    public PlayView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_play"), null);
        VideoView videoView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "video_view"));
        String url = ((Activity) mContext).getIntent().getStringExtra("url");
        // With no url, or an empty one, nothing is set on the VideoView and nothing plays.
        // mContext has to be an Activity for the cast above.
        if (!TextUtils.isEmpty(url)) {
            videoView.setMediaController(new MediaController(mContext));
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
        return mView;
    }
}
