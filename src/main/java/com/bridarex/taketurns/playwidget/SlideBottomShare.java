/*
 * Shows a bottom popup with a five-cell grid of share targets for a story video. On a tap, it
 * hands a web link for that video to ShareUtils together with the matching SHARE_MEDIA platform.
 * Construction stores the video, an optional stage title and the listener, then bindEvent fills
 * the grid if onCreatePopupView has already set popupView. The icon order in setAdapter must match
 * the switch in the click listener, since the position alone selects the platform.
 */
package com.bridarex.taketurns.playwidget;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.adapter.RewardGridAdapter;
import com.bridarex.taketurns.basepopup.BasePopupWindow;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;
import com.bridarex.taketurns.interfaces.OnShareListener;
import com.bridarex.taketurns.utils.Constant;
import com.bridarex.taketurns.utils.ShareUtils;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SlideBottomShare extends BasePopupWindow{

    private final Gson gson;
    private Activity mActivity;
    private StoryVideoBean storyVideoBean;
    private String stageTitle;
    private OnShareListener onShareListener;
    private View popupView;
    private boolean isShare;
    private GridView gridView;

    public SlideBottomShare(Activity context, StoryVideoBean storyVideoBean, String stageTitle, OnShareListener onShareListener) {
        super(context, null);
        this.mActivity = context;
        this.storyVideoBean = storyVideoBean;
        this.stageTitle = stageTitle;
        this.gson = new Gson();
        this.onShareListener = onShareListener;
        bindEvent();
    }

    private void bindEvent() {
        if (popupView != null) {
            gridView = popupView.findViewById(R.id.share_grid);//item
            setAdapter();
        }
    }
    private void setAdapter() {
        //取数据
        String[] comment = mActivity.getResources().getStringArray(R.array.comment);
        // The anonymous subclass gives RewardGridAdapter the row layout and the ids of the image
        // and text views it fills in each row.
        RewardGridAdapter commentAdapter = new RewardGridAdapter(mActivity) {
            @Override
            public int getImgId() {
                return R.id.comment_item_img;
            }

            @Override
            public int getTvId() {
                return R.id.comment_item_tv;
            }

            @Override
            public View getRes() {
                return View.inflate(mActivity,R.layout.comment_item,null);
            }
        };
        // Labels from R.array.comment are paired with these icons by the adapter. The icon order
        // matches the switch below: QQ, Qzone, WeChat, WeChat Moments, Sina.
        commentAdapter.setData(comment, new int[]{R.drawable.qq,
                R.drawable.zone,
                R.drawable.wchat_tr,
                R.drawable.friends,
                R.drawable.sina});
        gridView.setAdapter(commentAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside 0 to 4 match no case and share nothing. The int uuid is turned
                // into a string by concatenation, for example 42 becomes "42".
                switch (position) {
                    case 0:
                        shareQQF(storyVideoBean.getUuid() + "", SHARE_MEDIA.QQ);
                        break;
                    case 1:
                        shareQQF(storyVideoBean.getUuid() + "", SHARE_MEDIA.QZONE);
                        break;
                    case 2:
                        shareQQF(storyVideoBean.getUuid() + "", SHARE_MEDIA.WEIXIN);
                        break;
                    case 3:
                        shareQQF(storyVideoBean.getUuid() + "", SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 4:
                        shareQQF(storyVideoBean.getUuid() + "", SHARE_MEDIA.SINA);
                        break;
                }

            }
        });

    }



    @Override
    public View onCreatePopupView() {
        // Keeps the inflated layout in popupView so bindEvent, initAnimaView and
        // getClickToDismissView can find their views in it.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.simple_bottom_share,null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.share_rela);
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500,0, 300);
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.share_cancle_img);
    }

    private void shareQQF(String uuid,SHARE_MEDIA share_media) {
        Log.e("zzz",storyVideoBean.toString());
        // The link is the base URL, the share path and the uuid joined directly, with no separator
        // added here.
        String mUrl = Constant.url + Constant.SHARE_URL_UUID + uuid;
        // A non-null stageTitle is used as the share title, and otherwise the video's type_title
        // is used. The content, frame URL, login image, platform and listener are passed the same
        // way in both cases.
        if (stageTitle != null){
            Log.e("zzz",storyVideoBean.getFrame_url() + "");
            ShareUtils.shareWeb(mActivity, mUrl, stageTitle,storyVideoBean.getContent(),storyVideoBean.getFrame_url(), R.mipmap.login, share_media,onShareListener);
        }else { //stageTitle  数据是null
            Log.e("zzz",storyVideoBean.getFrame_url()+"frame");
            ShareUtils.shareWeb(mActivity, mUrl, storyVideoBean.getType_title(),storyVideoBean.getContent(),storyVideoBean.getFrame_url(), R.mipmap.login, share_media,onShareListener);
        }
    }
}
