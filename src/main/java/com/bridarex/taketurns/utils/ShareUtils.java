/*
 * Builds a web-link share payload and launches it on one platform through the social share SDK,
 * reporting the outcome by toast and, on success only, to the caller's listener.
 */
package com.bridarex.taketurns.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bridarex.taketurns.interfaces.OnShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {

    public static void shareWeb(final Activity activity, String WebUrl, String title, String description,String imageUrl,int imageID,final SHARE_MEDIA platform, final OnShareListener listener){
        UMWeb web = new UMWeb(WebUrl);
        // Only null gets the fixed default text; an empty description is kept as is.
        if(description==null){
            description = "玩视频领红包";
        }
        web.setTitle(title);                                        // 标题
        web.setDescription(description);                                 // 描述
        // A null or empty imageUrl falls back to the local resource imageID for the thumbnail.
        if(TextUtils.isEmpty(imageUrl)){
            web.setThumb(new UMImage(activity, imageID));
        }else {
            web.setThumb(new UMImage(activity, imageUrl));
        }
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.e("zzz","开始");
            }

            @Override
            public void onResult(final SHARE_MEDIA share_media) {
                Log.e("zzz","成功");
                // Runs before the toast on the callback's own thread; a null listener throws here.
                listener.shareSucc(share_media);
                // Toasts are posted through runOnUiThread so they show on the main thread
                // whichever thread delivers the callback.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Log.e("zzz","aa成功");
                        // name() is the enum constant name; WEIXIN_FAVORITE gets collected wording
                        // instead of shared wording.
                        if(share_media.name().equals("WEIXIN_FAVORITE")){
                            Toast.makeText(activity, share_media + " 收藏成功", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(activity, share_media + " 分享成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onError(final SHARE_MEDIA share_media, Throwable throwable) {
                // The message is logged only when a throwable is present; the failure toast shows
                // either way.
                if(throwable!=null){
                    Log.d("throw","throw:"+throwable.getMessage());
                }
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, share_media + " 分享失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onCancel(final SHARE_MEDIA share_media) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, share_media + " 分享取消", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).share();
    }


}
