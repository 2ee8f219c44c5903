/*
 * A FrameLayout that inflates a layout holding a VideoView and a "next" image, plays a URI passed
 * to start, and lets a horizontal drag on the video box seek in fixed 1000 ms steps. The host
 * context must be a WidthMatchVideo: when playback completes or "next" is clicked, it either
 * finishes the host (when its lastpage is "edit") or starts EditVideoActivity with the host's
 * fields as extras. Child views are found and wired only in onFinishInflate, so start,
 * setFullScreen and setNormalScreen depend on that having run first.
 */
package com.bridarex.taketurns.widget;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.EditVideoActivity;
import com.bridarex.taketurns.activity.WidthMatchVideo;

import java.util.Timer;

/**
 * One instance serves as listener for the player, touch, click, animation and seek bar callbacks,
 * so these share the fields below.
 */
public class CommonVideoView extends FrameLayout implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        View.OnTouchListener, View.OnClickListener, Animator.AnimatorListener, SeekBar.OnSeekBarChangeListener {
    private VideoView videoView;
    private FrameLayout viewBox;
    private final int UPDATE_VIDEO_SEEKBAR = 1000;
    private LinearLayout videoPauseBtn;
    private ImageView videoPauseImg;
    private TextView videoCurTimeText;
    private SeekBar videoSeekBar;
    private TextView videoTotalTimeText;
    private LinearLayout screenSwitchBtn;
    private ProgressBar progressBar;

    private String formatTotalTime;
    private LinearLayout videoControllerLayout;
    private LinearLayout touchStatusView;
    private ImageView touchStatusImg;
    private Timer timer = new Timer();
    private TextView touchStatusTime;
    private float touchLastX;
    /**
     * Milliseconds added or subtracted for each qualifying drag move event, however far the finger
     * travelled.
     */
    private int touchStep = 1000; // 滑动步长
    /**
     * -1 means no drag seek is pending; any other value is the target in ms applied on ACTION_UP.
     */
    private int touchPosition = -1;

    /**
     * Flipped at the end of each animation; it decides whether a finished drag consumes the touch.
     */
    private boolean videoControllerShow = false;
    private boolean animation = false;
    private ImageView videoPlayImg;
    private WidthMatchVideo context;
    private ImageView mNext;
    /**
     * Working position in ms during a drag, seeded from the player on ACTION_DOWN.
     */
    private int position;
    /**
     * Set in onPrepared; stays 0 until then, so a forward drag before preparation clamps to 0.
     */
    private int duration;

    public CommonVideoView(Context context) {
        this(context, null);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Throws ClassCastException unless the context is a WidthMatchVideo, whose fields
        // onCompletion and onClick read.
        this.context = (WidthMatchVideo) context;
    }

    //设置播放加载的视频源
    public void start(String videoPath) {
        videoView.setVideoURI(Uri.parse(videoPath));
        // onPrepared also calls start on the MediaPlayer once the source is ready.
        videoView.start();
    }

    //设置横屏显示
    public void setFullScreen() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Fills the parent in both dimensions; requestLayout makes the VideoView re-measure
        // against the new size.
        CommonVideoView.this.setLayoutParams(layoutParams);
        videoView.requestLayout();
    }

    public void setNormalScreen() {
        // LayoutParams sizes are in pixels, so the normal height is 400 px regardless of screen
        // density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400);
        CommonVideoView.this.setLayoutParams(layoutParams);
        videoView.requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        // With a null root the inflated root's layout_* attributes are not applied; addView below
        // gives it default FrameLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.common_video_view, null);
        viewBox = (FrameLayout) view.findViewById(R.id.viewBox);
        videoView = (VideoView) view.findViewById(R.id.videoView);
        mNext = (ImageView) view.findViewById(R.id.videoNext);

        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        // Touch and click both go to viewBox; onTouch returns false unless a drag ends while the
        // controller shows, so clicks otherwise still arrive.
        viewBox.setOnTouchListener(this);
        viewBox.setOnClickListener(this);
        mNext.setOnClickListener(this);

        addView(view);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        //获取分钟和秒
        duration = videoView.getDuration();
        // duration is kept so drag seeking can clamp to the end of the video.
        getMinuteAndSecond(duration);
        mp.start();

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Rewinds first so the video is at its start if this view is shown again.
        videoView.seekTo(0);

        // Same branch as the "next" button: "edit" finishes the host, anything else opens the
        // editor with the host's values.
        if("edit".equals(context.lastpage)){
            context.finish();
        }else {
            Intent intent = new Intent(context, EditVideoActivity.class);
            intent.putExtra("framePicPath", context.framePicPath);
            intent.putExtra("videoPath", context.videoPath);
            intent.putExtra("topic_id", context.topic_id);
            intent.putExtra("topic_type_id", context.topic_type_id);
            intent.putExtra("find", context.find);
            intent.putExtra("title", context.title);
            context.startActivity(intent);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false leaves the error unhandled here, so VideoView's own error handling
        // proceeds.
        return false;
    }

    /****************************************************
     * 视频滑动快进、快退处理
     ****************************************************/
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Drag state is recorded only while playing; when paused, later moves are ignored
                // and touchPosition stays -1.
                if (videoView.isPlaying()) {
                    touchLastX = event.getRawX();
                    Log.d("FilmDetailActivity","downX"+ touchLastX);
                    position = videoView.getCurrentPosition();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (videoView.isPlaying()) {
                    float x = event.getRawX();
                    float deltaX = x - touchLastX;
                    float deltaXAbs = Math.abs(deltaX);
                    // Moves of 1 px or less keep touchLastX unchanged, so small moves add up until
                    // they pass the threshold; e.g. three qualifying moves right from 5000 ms give
                    // 8000 ms, capped at duration.
                    if (deltaXAbs > 1) {
                        touchLastX = x;
                        Log.d("FilmDetailActivity","deltaX"+ deltaX);
                        if (deltaX > 1) {
                            position = position + touchStep;
                            if (position > duration) {
                                position = duration;
                            }
                            touchPosition = position;
                            getMinuteAndSecond(position);
                        } else if (deltaX < -1) {
                            position = position - touchStep;
                            if (position < 0) {
                                position = 0;
                            }
                            touchPosition = position;
                            getMinuteAndSecond(position);

                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Seeks only on release, then clears the sentinel so a plain tap does not seek.
                if (touchPosition != -1) {
                    videoView.seekTo(touchPosition);
                    touchPosition = -1;
                    if (videoControllerShow) {
                        // Returning true stops the view's own touch handling, so no click fires
                        // for this gesture.
                        consumed = true;
                    }
                }
                break;
        }
        return consumed;
    }

    /*****************************************************
     * 根据时间获取分钟和秒
     *****************************************************/
    private int[] getMinuteAndSecond(int millis) {
        // Integer division truncates: 125400 ms gives 125 s, then minute 2 and second 5.
        int seconds = millis / 1000;
        int minute = seconds / 60;
        int second = seconds % 60;
        return new int[]{minute, second};
    }

    /*****************************************************
     * 点击事件处理：下一步按钮
     *****************************************************/
    @Override
    public void onClick(View v) {
        // Only the next button acts; clicks on viewBox fall to default and do nothing.
        switch (v.getId()) {
            case R.id.videoNext:
                if("edit".equals(context.lastpage)){
                    context.finish();
                }else {
                    Intent intent = new Intent(context, EditVideoActivity.class);
                    intent.putExtra("framePicPath", context.framePicPath);
                    intent.putExtra("videoPath", context.videoPath);
                    intent.putExtra("topic_id", context.topic_id);
                    intent.putExtra("topic_type_id", context.topic_type_id);
                    intent.putExtra("find", context.find);
                    intent.putExtra("title", context.title);
                    context.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**************************************************
     * 界面动画处理
     **************************************************/
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Clears the in-progress flag and flips controller visibility once the animation finishes.
        this.animation = false;
        videoControllerShow = !videoControllerShow;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /****************************************************
     * 处理拖动开始、暂停和停止
     *****************************************************/
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //获取分钟和秒
        int[] minuteAndSecond = getMinuteAndSecond(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pauses so playback does not move the position while the thumb is dragged.
        videoView.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek bar progress is used directly as a position in milliseconds.
        videoView.seekTo(videoSeekBar.getProgress());
        videoView.start();
        videoPlayImg.setVisibility(INVISIBLE);
    }

}
