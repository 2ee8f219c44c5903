/*
 * Shows the chosen clip in the layout's CommonVideoView and otherwise only holds the intent extras
 * in public fields. initView copies every extra and looks the view up, and initData then starts
 * playback from videoPath. The toolbar, postData and onClick hooks are left empty.
 */
package com.bridarex.taketurns.activity;

import android.os.Bundle;
import android.view.View;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.widget.CommonVideoView;

/**
 * 视频预览: plays the recorded or imported clip full width in CommonVideoView, which reads these
 * fields and goes on to EditVideoActivity (or back to it when lastpage is "edit").
 */
public class WidthMatchVideo extends BaseActivity {

    /**
     * Each field is null when its extra was not sent; they are public so code outside the activity
     * can read them.
     */
    public String videoPath;
    public String framePicPath;
    public String topic_id;
    public String topic_type_id;
    public String find;
    public String lastpage;
    public String title;
    private CommonVideoView common_video_view;

    @Override
    public void initView(Bundle savedInstanceState) {
        videoPath = getIntent().getStringExtra("videoPath");
        framePicPath = getIntent().getStringExtra("framePicPath");
        topic_id = getIntent().getStringExtra("topic_id");
        topic_type_id = getIntent().getStringExtra("topic_type_id");
        find = getIntent().getStringExtra("find");
        lastpage = getIntent().getStringExtra("lastpage");
        title = getIntent().getStringExtra("title");
        common_video_view = setViewById(R.id.common_video_view);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Plays whatever videoPath holds at this point; WidthPlayActivity's initView overwrites it
        // with the "url" extra after calling this class's initView.
        common_video_view.start(videoPath);
    }

    @Override
    public int getParentView() {
        return R.layout.activity_width_match_video;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void postData() {

    }

    @Override
    public void onClick(View v) {

    }
}
