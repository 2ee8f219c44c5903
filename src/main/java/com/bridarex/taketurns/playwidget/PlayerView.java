/*
 * Drives one video screen. The constructor looks up the views of the player layout and wires the
 * clicks, then chained setters load the video's data, title, target screens and source before
 * startPlay hands the URL to a VideoView. The thumbnail stays visible until the media player
 * reports prepared; at that point a scale type of 4 also resizes the view to 16:9. Like, unlike,
 * follow, share and report post to the server under one request tag, and each reply updates the
 * shared state zanCount, isLiked and isComplain. The host passes its lifecycle on through onPause,
 * onResume, stopPlay and onDestroy.
 */
package com.bridarex.taketurns.playwidget;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;
import com.bridarex.taketurns.interfaces.IsLikeListener;
import com.bridarex.taketurns.interfaces.OnPlayerBackListener;
import com.bridarex.taketurns.interfaces.OnShareListener;
import com.bridarex.taketurns.interfaces.OnShowThumbnailListener;
import com.bridarex.taketurns.model.MsgBeanss;
import com.bridarex.taketurns.model.ShareBean;
import com.bridarex.taketurns.utils.PreferencesUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 视频播放器: plays one video of simple_player_view_player with the platform's media player, shows
 * the thumbnail until it plays, and carries the like (also by double tap), follow, report and share
 * actions on the video; the author's and the record screens are the classes it is handed.
 */
public class PlayerView implements View.OnClickListener, IsLikeListener, HeartViewGroup.CompleteAnimListener, OnShareListener {

    private final Activity mActivity;
    private final View rootView;
    private final VideoView videoView;
    private final ImageView iv_thumbnail;
    private final HeartViewGroup heart_group;
    private final View play_menu;
    private final TextView app_video_title;
    private final ImageView video_head_img;
    private final TextView video_tv_add;
    private final ImageView play_like_img;
    private final TextView play_like_tv;
    private final TextView play_record_tv;
    private final TextView play_name_tv;
    private final Gson gson = new Gson();
    /**
     * Tag put on every request sent from this class, so onDestroy can cancel them all in one call.
     */
    private final String optTag = "playerOptTag";

    private String url;
    /**
     * Only the value 4 has an effect here: it makes onPrepared set the height to 9/16 of the
     * width.
     */
    private int scaleType;
    private OnPlayerBackListener backListener;
    private StoryVideoBean video;
    private String title;
    private Class<?> recordClass;
    private Class<?> authorClass;
    /**
     * Name of the screen that opened the player. The value "personal" stops the avatar click from
     * opening the author screen again.
     */
    private String lastPage;
    private boolean isLiked;
    private boolean isComplain;
    /**
     * Like count shown beside the heart. It starts from the video's count and moves by one on each
     * like or unlike the server confirms with status 200.
     */
    private int zanCount;
    /**
     * Read once in the constructor, so a later change of the stored user is not seen by this
     * instance.
     */
    private String user_id;
    private String unickname;
    /**
     * Set by stopPlay, because stopPlayback releases the source and start alone would not play it
     * again; onResume then sets the URI anew.
     */
    private boolean stopped;

    /**
     * @param rootView the inflated simple_player_view_player, or null when it is the activity's content
     */
    public PlayerView(Activity activity, View rootView) {
        this.mActivity = activity;
        // With a null rootView the views are looked up under app_video_box in the activity, so
        // that layout must already be the activity's content.
        this.rootView = rootView != null ? rootView : activity.findViewById(R.id.app_video_box);
        videoView = (VideoView) this.rootView.findViewById(R.id.video_view);
        iv_thumbnail = (ImageView) this.rootView.findViewById(R.id.iv_thumbnail);
        heart_group = (HeartViewGroup) this.rootView.findViewById(R.id.heart_group);
        play_menu = this.rootView.findViewById(R.id.play_menu);
        app_video_title = (TextView) this.rootView.findViewById(R.id.app_video_title);
        video_head_img = (ImageView) this.rootView.findViewById(R.id.video_head_img);
        video_tv_add = (TextView) this.rootView.findViewById(R.id.video_tv_add);
        play_like_img = (ImageView) this.rootView.findViewById(R.id.play_like_img);
        play_like_tv = (TextView) this.rootView.findViewById(R.id.play_like_tv);
        play_record_tv = (TextView) this.rootView.findViewById(R.id.play_record_tv);
        play_name_tv = (TextView) this.rootView.findViewById(R.id.play_name_tv);
        this.rootView.findViewById(R.id.app_video_finish).setOnClickListener(this);
        this.rootView.findViewById(R.id.play_like_rela).setOnClickListener(this);
        this.rootView.findViewById(R.id.play_share_tv).setOnClickListener(this);
        this.rootView.findViewById(R.id.play_report_tv).setOnClickListener(this);
        video_head_img.setOnClickListener(this);
        video_tv_add.setOnClickListener(this);
        play_record_tv.setOnClickListener(this);
        // heart_group reports the end of its animation through onAnimEnd and a double tap through
        // isLike.
        heart_group.setListener(this);
        heart_group.setLikeListener(this);
        // PreferencesUtil.preferences must already be set here, because the field is read directly
        // and not through a Context.
        user_id = PreferencesUtil.preferences.getString("user_id", "");
        unickname = PreferencesUtil.preferences.getString("unickname", "");
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // For example, a view 1080 pixels wide gets a height of 1080 * 9 / 16 = 607 after
                // integer division.
                if (scaleType == 4) { //16:9
                    videoView.getLayoutParams().height = videoView.getWidth() * 9 / 16;
                    videoView.requestLayout();
                }
                // The thumbnail is hidden only once the media is ready to play, so it covers the
                // view until then.
                iv_thumbnail.setVisibility(View.GONE);
            }
        });
    }

    public PlayerView setScaleType(int scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /** true: the double tap heart is off */
    public PlayerView forbidTouch(boolean forbid) {
        // Passing heart_group as its own touch listener turns the double-tap heart on; null
        // removes the listener.
        heart_group.setOnTouchListener(forbid ? null : heart_group);
        return this;
    }

    public PlayerView hideMenu(boolean hide) {
        play_menu.setVisibility(hide ? View.GONE : View.VISIBLE);
        return this;
    }

    public PlayerView setPlayerRotation(int rotation) {
        videoView.setRotation(rotation);
        return this;
    }

    /**
     * Makes the thumbnail visible again and lets the caller load an image into it; the next
     * onPrepared hides it.
     */
    public PlayerView showThumbnail(OnShowThumbnailListener listener) {
        iv_thumbnail.setVisibility(View.VISIBLE);
        listener.onShowThumbnail(iv_thumbnail);
        return this;
    }

    public PlayerView setPlaySource(String url) {
        this.url = url;
        return this;
    }

    public PlayerView setPlayerBackListener(OnPlayerBackListener listener) {
        this.backListener = listener;
        return this;
    }

    /**
     * Must run before the first click or like, because the click handlers, the server calls and
     * setAttention all read video.
     */
    public PlayerView setStoryVideoBean(StoryVideoBean video) {
        this.video = video;
        zanCount = video.getZan_count();
        play_like_tv.setText(zanCount + "");
        play_name_tv.setText("@" + video.getUnickname());
        Glide.with(mActivity).load(video.getAvatar()).into(video_head_img);
        // 自己的视频不能关注自己
        if (user_id.equals(video.getUser_id() + "")) {
            video_tv_add.setVisibility(View.GONE);
        }
        return this;
    }

    public PlayerView setTitle(String title) {
        this.title = title;
        app_video_title.setText(title);
        return this;
    }

    /** 录制页面: the user carries the story on with a video of their own */
    public PlayerView intentActivity(Class<?> recordClass) {
        this.recordClass = recordClass;
        // Showing the button here ties it to recordClass being set, which its click needs to build
        // the Intent.
        play_record_tv.setVisibility(View.VISIBLE);
        return this;
    }

    /** 作者主页 */
    public PlayerView intentAuthorActivity(Class<?> authorClass) {
        this.authorClass = authorClass;
        return this;
    }

    public PlayerView setLastPage(String lastPage) {
        this.lastPage = lastPage;
        return this;
    }

    public PlayerView startPlay() {
        // Without a source nothing plays and the thumbnail stays up, since onPrepared only follows
        // a set URI.
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
        return this;
    }

    public PlayerView setLikeStatus(boolean isLiked) {
        this.isLiked = isLiked;
        // Only updates the flag and the icon. The server is told by addOpt or reduceLike, which
        // call this with the state from their reply.
        play_like_img.setImageResource(isLiked ? R.drawable.heart : R.drawable.heart_off);
        return this;
    }

    public void setAttention(boolean isAttention) {
        // Also hides the button on the user's own video, whatever the follow state. It reads
        // video, so setStoryVideoBean must come first.
        if (isAttention || user_id.equals(video.getUser_id() + "")) {
            video_tv_add.setVisibility(View.GONE);
        } else {
            video_tv_add.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set by the host from its own data, and set true after a report succeeds; report checks it to
     * refuse a second report.
     */
    public void setComplain(boolean isComplain) {
        this.isComplain = isComplain;
    }

    public void onPause() {
        videoView.pause();
    }

    public void onResume() {
        if (stopped) { // stopPlayback let the source go
            stopped = false;
            startPlay();
        } else {
            // After a plain onPause the VideoView still holds its source, so start resumes from
            // the paused point.
            videoView.start();
        }
    }

    public void stopPlay() {
        videoView.stopPlayback();
        stopped = true;
    }

    public void onDestroy() {
        videoView.stopPlayback();
        // Cancels pending like, follow and report requests, so their replies no longer update this
        // screen.
        OkGo.getInstance().cancelTag(optTag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_video_finish:
                if (backListener != null) {
                    backListener.onPlayerBack();
                }
                break;
            case R.id.play_like_rela:
                // The heart button toggles: an existing like is removed, otherwise opt type 2 adds
                // one.
                if (isLiked) {
                    reduceLike();
                } else {
                    addOpt("2");
                }
                break;
            case R.id.video_tv_add:
                addOpt("4");
                break;
            case R.id.video_head_img:
                // 从个人主页进来的不再打开个人主页
                if (authorClass != null && !"personal".equals(lastPage)) {
                    Intent intent = new Intent(mActivity, authorClass);
                    intent.putExtra("user_id", video.getUser_id() + "");
                    mActivity.startActivity(intent);
                }
                break;
            case R.id.play_record_tv:
                // Passes the topic ids and the title to the record screen; recordClass comes from
                // intentActivity, which also shows this button.
                Intent intent = new Intent(mActivity, recordClass);
                intent.putExtra("topic_id", video.getTopic_id() + "");
                intent.putExtra("topic_type_id", video.getTopic_type_id() + "");
                intent.putExtra("title", title);
                mActivity.startActivity(intent);
                break;
            case R.id.play_share_tv:
                // The share popup reports a finished share through shareSucc, which then posts opt
                // type 3.
                new SlideBottomShare(mActivity, video, title, this).showPopupWindow();
                break;
            case R.id.play_report_tv:
                report();
                break;
        }
    }

    /** 双击点赞 */
    @Override
    public void isLike(boolean isLike) {
        // A double tap only adds a like and never removes one, so tapping an already liked video
        // sends nothing.
        if (isLike && !isLiked) {
            addOpt("2");
        }
    }

    @Override
    public void onAnimEnd() {
    }

    @Override
    public void shareSucc(SHARE_MEDIA share_media) {
        addOpt("3");
    }

    /** opt_type 2 点赞, 3 分享, 4 关注 */
    private void addOpt(final String optType) {
        // Sends the user plus the video's topic, type, id and author with the option type. For
        // every type, the reply's zan and guanzhu flags then set the heart and the follow button.
        OkGo.post("http://www.app-server.example/app/hopeful/updateOption.action")
                .tag(optTag).params("user_id", user_id)
                .params("user_nike_name", unickname)
                .params("topic_id", video.getTopic_id())
                .params("type_id", video.getTopic_type_id())
                .params("video_id", video.getUuid())
                .params("video_user_id", video.getUser_id())
                .params("video_user_nike_name", video.getUnickname())
                .params("opt_type", optType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.code() == 200) {
                            ShareBean shareBean = gson.fromJson(s, ShareBean.class);
                            // A status other than 200 leaves the count, heart and follow button
                            // unchanged and shows no message.
                            if (shareBean.getMsg().getStatus().equals("200")) {
                                // isLiked is read before setLikeStatus below updates it, so the
                                // count grows only for a like that was not already on. For
                                // example, 12 likes with isLiked false become 13.
                                if (optType.equals("2") && !isLiked) {
                                    zanCount++;
                                    play_like_tv.setText(zanCount + "");
                                }
                                setLikeStatus(shareBean.isZan());
                                setAttention(shareBean.isGuanzhu());
                            }
                        } else {
                            // Any HTTP code other than 200 shows the retry message.
                            Toast.makeText(mActivity, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /** 取消点赞 */
    private void reduceLike() {
        OkGo.post("http://www.app-server.example/app/hopeful/deleteOpt.action")
                .tag(optTag).params("user_id", user_id)
                .params("video_id", video.getUuid())
                .params("opt_type", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.code() == 200) {
                            MsgBeanss msgBeanss = gson.fromJson(s, MsgBeanss.class);
                            if (msgBeanss.getMsg().getStatus().equals("200")) {
                                // The count drops only after the server confirms with status 200;
                                // for example, 13 becomes 12.
                                zanCount--;
                                play_like_tv.setText(zanCount + "");
                                setLikeStatus(false);
                            }
                        } else {
                            Toast.makeText(mActivity, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /** 举报 */
    private void report() {
        // Blocks a second report from this screen; isComplain turns true only once the server
        // confirms a report.
        if (isComplain) {
            Toast.makeText(mActivity, "您已经举报过了", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(mActivity).setTitle("举报")
                .setItems(R.array.report, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which counts the list entries from 0, so the first reason in
                        // R.array.report is sent as content_id 1.
                        postReport(which + 1);
                    }
                }).setNegativeButton("取消", null).show();
    }

    private void postReport(int contentId) {
        OkGo.post("http://www.app-server.example/app/hopeful/saveComplainLog.action")
                .tag(optTag).params("video_id", video.getUuid())
                .params("user_id", user_id)
                .params("content_id", contentId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.code() == 200) {
                            MsgBeanss msgBeanss = gson.fromJson(s, MsgBeanss.class);
                            if (msgBeanss.getMsg().getStatus().equals("200")) {
                                isComplain = true;
                                Toast.makeText(mActivity, "举报成功", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mActivity, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
