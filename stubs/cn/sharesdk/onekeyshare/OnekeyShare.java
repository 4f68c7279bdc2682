/*
 * Stand-in for ShareSDK's OnekeyShare panel, which no registry serves: show() lists what would be
 * shared (platform if one was set, title, text, link, image path, or a picture of the shared view)
 * in a plain AlertDialog and shares nothing. No platform list is shown, so there is nothing to hide.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

public class OnekeyShare {

    private String mTitle;
    private String mTitleUrl;
    private String mText;
    private String mImagePath;
    private String mUrl;
    private View mViewToShare;
    private String mPlatform;

    public void disableSSOWhenAuthorize() {
    }

    public void addHiddenPlatform(String platform) {
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleUrl(String titleUrl) {
        mTitleUrl = titleUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setViewToShare(View view) {
        mViewToShare = view;
    }

    /**
     * Shares straight to this platform (a NAME constant) instead of offering a choice.
     */
    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public void show(Context context) {
        StringBuilder message = new StringBuilder();
        for (String s : new String[]{mPlatform, mText, mUrl != null ? mUrl : mTitleUrl, mImagePath}) {
            if (!TextUtils.isEmpty(s)) {
                message.append(message.length() > 0 ? "\n" : "").append(s);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(mTitle) ? "分享" : mTitle)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
        if (mViewToShare != null && mViewToShare.getWidth() > 0 && mViewToShare.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(mViewToShare.getWidth(), mViewToShare.getHeight(),
                    Bitmap.Config.ARGB_8888);
            mViewToShare.draw(new Canvas(bitmap));
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setImageBitmap(bitmap);
            builder.setView(image);
        }
        builder.show();
    }
}
