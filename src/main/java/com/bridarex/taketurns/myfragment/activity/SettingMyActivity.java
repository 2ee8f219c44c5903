/*
 * Builds a settings screen whose rows open other screens, clear the app cache or log out, all
 * routed through the shared onClick. initView registers the click listeners and shows the current
 * cache size. Clearing runs on a background thread in clearCache. After a fixed pause that thread
 * re-reads the size and, if it begins with "0", sends SUCCESS to the main-thread handler, which
 * shows a toast and refreshes the size label. Logging out stores false under "isFirst", opens the
 * first login screen and finishes this one.
 */
package com.bridarex.taketurns.myfragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;
import com.bridarex.taketurns.login.LoginFirstActivity;
import com.bridarex.taketurns.utils.AppConstant;
import com.bridarex.taketurns.utils.CacheDataManager;
import com.bridarex.taketurns.utils.PreferencesUtil;

public class SettingMyActivity extends BaseActivity {
    private TextView tv_cache_data;
    private RelativeLayout btn_intimacy_setting;
    private RelativeLayout btn_notice_setting;
    private RelativeLayout btn_feedback_setting;
    private RelativeLayout btn_cache_setting;
    private RelativeLayout btn_grade_setting;


    @Override
    public int getParentView() {
        return R.layout.activity_setting_my;
    }
    @Override
    public void initToolBar() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initHeaderWidget();
        tv_cache_data = (TextView) findViewById(R.id.tv_cache_data);
        tv_cache_data.setOnClickListener(this);
        findViewById(R.id.btn_feedback_setting).setOnClickListener(this);
        findViewById(R.id.btn_cache_setting).setOnClickListener(this);
        findViewById(R.id.btn_intimacy_setting).setOnClickListener(this);
        findViewById(R.id.btn_notice_setting).setOnClickListener(this);
        findViewById(R.id.btn_logout_setting).setOnClickListener(this);
        // If computing the size fails, the error is printed and the label keeps the text from its
        // layout.
        try {
            tv_cache_data.setText(CacheDataManager.getTotalCacheSize(this)+"");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void postData() {

    }
    @Override
    public void onClick(View v) {
    switch (v.getId()){
        case R.id.btn_intimacy_setting:
            startActivity(new Intent(SettingMyActivity.this, IntimacyActivity.class));
            break;
        case R.id.btn_notice_setting:
            startActivity(new Intent(SettingMyActivity.this, NoticeActivity.class));
            break;
        case R.id.btn_feedback_setting:
            startActivity(new Intent(SettingMyActivity.this, FeedBackActivity.class));
            break;
        case R.id.btn_cache_setting:
            // Deleting cache files happens off the UI thread. The result comes back through
            // handler, because views may only be changed on the main thread.
            new Thread(new clearCache()).start();
            break;
        case R.id.btn_logout_setting:
            // The preference is written before the login screen starts, and finish() removes this
            // screen so Back does not return to it.
            PreferencesUtil.putPreferences("isFirst",false,SettingMyActivity.this);
            startActivity(new Intent(SettingMyActivity.this, LoginFirstActivity.class));
            finish();
            break;
    }
    }
    /**
     * Built while the activity is constructed, so this handler is tied to the main thread's looper
     * and handleMessage can touch views. Only AppConstant.WHAT.SUCCESS is acted on; other codes
     * are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case AppConstant.WHAT.SUCCESS:
                    Toast.makeText(SettingMyActivity.this, "清理完成",
                            Toast.LENGTH_SHORT).show();
                    try {
                        tv_cache_data.setText(CacheDataManager.getTotalCacheSize(SettingMyActivity.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    class clearCache implements Runnable {
        @Override
        public void run() {
            try {
                CacheDataManager.clearAllCache(SettingMyActivity.this);
                // The three-second sleep delays the size check. A size that begins with any
                // character other than "0" sends no message, so no toast appears. Any exception
                // ends the run without a message.
                Thread.sleep(3000);
                if (CacheDataManager.getTotalCacheSize(SettingMyActivity.this).startsWith("0")){
                    handler.sendEmptyMessage(AppConstant.WHAT.SUCCESS);
                }
            } catch (Exception e) {
            }
        }
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets the header title to "设置" (settings) and makes the header's left button close the
        // screen.
        setTitle("设置");
        BtnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
