/*
 * Shows the page at the imgurl extra in a WebView titled by the title extra, and turns its links
 * into topic screens. Every navigation is intercepted: a URL containing n1, n2 or n3 opens
 * BannerActivity with the text after its last '=' as topic_uuid. Any other link is swallowed
 * without loading.
 */
package com.bridarex.taketurns.findfragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;

public class ImageActivity extends BaseActivity {

    private WebView web_view;
    private String imgurl;
    private String title;

    @Override
    public void initView(Bundle savedInstanceState) {
        initHeaderWidget();
        imgurl = getIntent().getStringExtra("imgurl");
        title = getIntent().getStringExtra("title");
        web_view = (WebView) findViewById(R.id.web_view);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(title);
        BtnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        web_view.loadUrl(imgurl);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient() {
            // Returning true for every URL keeps the WebView on its first page; the three branches
            // differ only in the substring tested, which may occur anywhere in the URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                String splitUrl = null;
                Intent intent = new Intent(ImageActivity.this, BannerActivity.class);
                if (url.indexOf("n1") != -1) {
                    splitUrl = TruncateUrlPage(url);
                    Log.e("debug_tag", "" + splitUrl);
                    intent.putExtra("topic_uuid", splitUrl);
                    startActivity(intent);
                } else if (url.indexOf("n2") != -1) {
                    splitUrl = TruncateUrlPage(url);
                    Log.e("debug_tag", "" + splitUrl);
                    intent.putExtra("topic_uuid", splitUrl);
                    startActivity(intent);
                } else if (url.indexOf("n3") != -1) {
                    splitUrl = TruncateUrlPage(url);
                    Log.e("debug_tag", "" + splitUrl);
                    intent.putExtra("topic_uuid", splitUrl);
                    startActivity(intent);
                }
                return true;
            }
        });
    }

    //截取最后一个=后面的字符串
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        String strURL1 = strURL.trim().toLowerCase();
        String[] arrSplit = strURL1.split("[=]");
        // Gives null when there is no '=' or when only one piece remains, as with "a=", because
        // split drops trailing empty strings.
        if (strURL1.length() > 1) {
            if (arrSplit.length > 1) {
                for (int i = 1; i < arrSplit.length; i++) {
                    strAllParam = arrSplit[i];
                }
            }
        }
        return strAllParam;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public int getParentView() {
        return R.layout.activity_image;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void postData() {

    }
}
