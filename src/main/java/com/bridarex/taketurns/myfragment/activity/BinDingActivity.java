/*
 * Shows a header titled for WeChat binding, whose left button finishes the activity. The screen
 * loads nothing: initData, postData and onClick are empty, and all setup happens in initView.
 */
package com.bridarex.taketurns.myfragment.activity;

import android.os.Bundle;
import android.view.View;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;

public class BinDingActivity extends BaseActivity {
    @Override
    public void initToolBar() {

    }

    @Override
    public int getParentView() {
        // Layout resource id; AttentionActivity's onCreate shows it being passed to
        // setContentView.
        return R.layout.activity_binding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initHeaderWidget();
        setTitle("微信绑定");
        BtnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void postData() {

    }
}
