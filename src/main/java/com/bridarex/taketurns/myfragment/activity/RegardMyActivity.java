/*
 * Fills an about screen from local data only. The app's version name comes from the package
 * manager, and three contact lines are read from preferences under weChat, website and webemail,
 * each after a fixed label. postData and the permission hooks do nothing, and getNeedPermissions
 * returns an empty array. The static helpers getVersionName and getVersionCode both go through
 * getPackageInfo.
 */
package com.bridarex.taketurns.myfragment.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;
import com.bridarex.taketurns.utils.PreferencesUtil;

public class RegardMyActivity extends BaseActivity {
    private TextView version_name,we_chat;
    private TextView tv_url_regard,tv_mail_regard;
    @Override
    public void initView(Bundle savedInstanceState) {
        initHeaderWidget();
        version_name = (TextView) findViewById(R.id.version_name);
        we_chat = (TextView) findViewById(R.id.we_chat);
        tv_url_regard = (TextView) findViewById(R.id.tv_url_regard);
        tv_mail_regard = (TextView) findViewById(R.id.tv_mail_regard);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("关于我们");
        BtnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The version name comes from the installed package, not from preferences.
        version_name.setText("Edition "+getVersionName(this));
        // Each contact line is read through PreferencesUtil with this activity as the context.
        we_chat.setText("公众号:"+ PreferencesUtil.getPreferences("weChat","",this));
        tv_url_regard.setText("官方网址:"+ PreferencesUtil.getPreferences("website","",this));
        tv_mail_regard.setText("官方邮箱:"+PreferencesUtil.getPreferences("webemail","",this));
    }

    @Override
    public int getParentView() {
        return R.layout.activity_regard_my;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void postData() {

    }

    @Override
    protected String[] getNeedPermissions() {
        // A zero-length array, not null, is returned.
        return new String[0];
    }

    @Override
    protected void permissionGrantedSuccess() {

    }

    @Override
    protected void permissionGrantedFail() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reads versionName straight from the result of getPackageInfo.
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }
    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {
        // Reads versionCode from the same lookup that getVersionName uses.
        return getPackageInfo(context).versionCode;
    }
    /**
     * 获取包信息
     */
    private static PackageInfo getPackageInfo(Context context) {
        // pi starts as null, so the method returns null when the lookup throws; the return inside
        // try covers success.
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            // Looks up this app's own package by its package name; the flag also asks for
            // configuration details.
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

}
