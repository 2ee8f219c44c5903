/*
 * Shows a text in read-only form: the "title" extra goes into the toolbar title and the "content"
 * extra into the scrolling text view. Both toolbar images close the screen.
 */
package com.bridarex.taketurns.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.widget.ReadNestedScroll;

public class PreviewActivity extends BaseActivity {

    private ImageView mPvTbBackImg;
    private TextView mPvTbTnTv;
    private ImageView mPvTbNextImg;
    private ReadNestedScroll mPvFragScroll;
    private TextView mPvFragTvContent;
    private String content;
    private String title;

    @Override
    public void initView(Bundle savedInstanceState) {
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        mPvTbBackImg = setViewById( R.id.pv_tb_back_img );
        mPvTbTnTv = setViewById( R.id.pv_tb_tn_tv );
        mPvTbNextImg = setViewById( R.id.pv_tb_next_img );
        mPvFragScroll = setViewById( R.id.pv_frag_scroll );
        mPvFragTvContent = setViewById( R.id.pv_frag_tv_content );
        // All five views get the click handler, but onClick acts only on the two toolbar images;
        // taps on the title, the scroll view or the text do nothing.
        mPvTbBackImg.setOnClickListener(this);
        mPvTbTnTv.setOnClickListener(this);
        mPvTbNextImg.setOnClickListener(this);
        mPvFragScroll.setOnClickListener(this);
        mPvFragTvContent.setOnClickListener(this);
        mPvTbTnTv.setText(title);
        mPvFragTvContent.setText(content);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getParentView() {
        return R.layout.activity_preview;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void postData() {

    }

    @Override
    public void onClick(View v) {
        // Back and next both just finish the activity; next does not move on to another item.
        switch (v.getId()) {
            case R.id.pv_tb_back_img:
                finish();
                break;
            case R.id.pv_tb_next_img:
                finish();
                break;
        }
    }
}
