/*
 * Opens a share board limited to the platforms in displaylist. When the user picks one,
 * MShareBordListener passes the title, text, link and image URL it captured on to share(), which
 * builds the image and sends the content. MShareListener then handles the outcome: success adds
 * points through MainActivity when a user is signed in, while an error or a cancel shows a short
 * toast. One instance is created lazily by get() and shared by all callers.
 */
package com.bellalor.yubeitd.util;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareUtil {

    private static ShareUtil instance = null;

    private ShareUtil() {}

    public static ShareUtil get() {
        if(instance == null) {
            synchronized(ShareUtil.class) {
                if(instance == null) {
                    instance = new ShareUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Only these SHARE_MEDIA entries appear on the board that show() opens, in this order.
     */
    private SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] {
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.SINA,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE
    };

    /**
     * The arguments are not used here; they are held by the board listener until a platform is
     * tapped.
     */
    public void show(Activity activity, String title, String content, String targetUrl, String imgUrl) {
        new ShareAction(activity).setDisplayList(displaylist)
                .setShareboardclickCallback(new MShareBordListener(activity, title, content, targetUrl, imgUrl))
                .open();
    }

    /**
     * Inner class, so each listener also holds a reference to the ShareUtil instance that created
     * it.
     */
    class MShareBordListener implements ShareBoardlistener {

        private Activity activity;
        private String title;
        private String content;
        private String targetUrl;
        private String imgUrl;

        public MShareBordListener(Activity activity, String title, String content, String targetUrl, String imgUrl) {
            this.activity = activity;
            this.title = title;
            this.content = content;
            this.targetUrl = targetUrl;
            this.imgUrl = imgUrl;
        }

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            share(activity, share_media, title, content, targetUrl, imgUrl);
        }
    }

    /**
     * Can also be called directly to share to one platform without showing the board.
     */
    public void share(Activity activity, SHARE_MEDIA share_media, String title, String content, String targetUrl, String imgUrl) {
        UMImage image;
        // A null or empty imgUrl falls back to the app's launcher icon, decoded from resources;
        // otherwise the image is given to UMImage as a URL.
        if(TextUtils.isEmpty(imgUrl)) {
            image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher));
        } else {
            image = new UMImage(activity, imgUrl);
        }
        new ShareAction(activity).setPlatform(share_media)
                .withTitle(title)
                .withText(content)
                .withTargetUrl(targetUrl)
                .setCallback(new MShareListener(activity))
                .withMedia(image)
                .share();
    }

    class MShareListener implements UMShareListener {

        private Activity activity;
        public MShareListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The cast means a successful share with a signed-in user requires the activity to be
            // a MainActivity, or a ClassCastException is thrown; with no user info, success does
            // nothing.
            if(GlobalData.get().mUserInfoBean != null) {
                ((MainActivity)activity).requestIntegralAdd(GlobalData.get().mUserInfoBean.getId(), "integeral_share");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(activity, "分享失败了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(activity, "取消分享", Toast.LENGTH_SHORT).show();
        }
    }

}
