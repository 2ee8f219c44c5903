package com.bridarex.taketurns.activity;

import android.os.Bundle;

/**
 * 发布页的视频预览: the same screen as WidthMatchVideo for the clip at "url", coming back to the
 * editor.
 */
public class WidthPlayActivity extends WidthMatchVideo {

    @Override
    public void initView(Bundle savedInstanceState) {
        // Super runs first so these two assignments replace what it read from the intent.
        super.initView(savedInstanceState);
        videoPath = getIntent().getStringExtra("url");
        lastpage = "edit";
    }
}
