/*
 * Displays the privacy policy page from the app server in a WebView, under a header whose back
 * button finishes the activity. The screen sends no request of its own, so postData is empty.
 */
package com.bridarex.taketurns.myfragment.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;

public class IntimacyActivity extends BaseActivity {

    private WebView wv_intimacy;

    @Override
    public void initToolBar() {

    }

    @Override
    public int getParentView() {
        return R.layout.activity_intimacy;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initHeaderWidget();
        wv_intimacy = (WebView) findViewById(R.id.wv_intimacy);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("隐私政策");
        BtnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loaded in initData, which relies on initView having already found the WebView.
        wv_intimacy.loadUrl("https://www.appserver.example/app/secret.html");

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void postData() {

    }
}
