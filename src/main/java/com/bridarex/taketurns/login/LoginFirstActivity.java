/*
 * Third-party login screen. If the "isFirst" preference is already true, it opens HomeActivity
 * right away. Otherwise the WeChat or QQ button asks Umeng for the user's platform profile, which
 * is then posted to the server's thirdLogin endpoint. When the HTTP code is 200 and the msg status
 * is "200", the returned uuid and nickname are saved along with isFirst, and HomeActivity opens.
 * The click handler sets loginType and platform, the Umeng callback fills the profile fields, and
 * getData reads all of them, so these fields carry state from one step to the next.
 */
package com.bridarex.taketurns.login;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;
import com.bridarex.taketurns.activity.HomeActivity;
import com.bridarex.taketurns.utils.PreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 第三方登录页面
 */
public class LoginFirstActivity extends BaseActivity {
    //第三方登录
    private UMShareAPI mShareAPI = null;
    /**
     * Set in onClick just before getPlatformInfo, which decides which platform is asked for the
     * profile.
     */
    private SHARE_MEDIA platform = null;//平台
    private String uhiddenid;
    private String unickname;
    private String avatar;
    private String openid;
    private String sex;
    /**
     * Derived in onComplete from sex: "1" or "0" is what gets posted as the sex parameter.
     */
    private String sexs;
    /**
     * Posted as-is as the loginType request parameter.
     */
    private String loginType;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Calling finish() does not end this method, so the button wiring below still runs before
        // the activity closes.
        if (preferences.getBoolean("isFirst", false)) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
        mShareAPI = UMShareAPI.get(this);
        findViewById(R.id.btn_login_weixin).setOnClickListener(this);
        findViewById(R.id.btn_login_qq).setOnClickListener(this);
        findViewById(R.id.btn_login_weibo).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initToolBar() {
    }

    @Override
    protected void postData() {
    }

    @Override
    public int getParentView() {
        return R.layout.activity_login_first;
    }

    @Override
    public void onClick(View v) {
        // The weibo button only shows a toast and returns, so no authorization is started for it.
        switch (v.getId()) {
            case R.id.btn_login_weixin:
                //loginType 1:微信  2:QQ
                loginType = "1";
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.btn_login_qq:
                loginType = "2";
                platform = SHARE_MEDIA.QQ;
                break;
            case R.id.btn_login_weibo:
                Toast.makeText(this, "此功能暂未开通", Toast.LENGTH_SHORT).show();
                return;
        }
        //获取用户信息时每次都重新授权
        UMShareConfig config = new UMShareConfig();
        // The config must be applied before getPlatformInfo below, which uses it for this request.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        mShareAPI.getPlatformInfo(this, platform, umAuthListener);
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The result is kept in the shared map field as well as being unpacked into the
            // profile fields below.
            map = data;
            if (map != null) {
                uhiddenid = map.get("uid");
                unickname = map.get("name");
                avatar = map.get("iconurl");
                openid = map.get("openid");
                sex = map.get("gender");
                // Only the exact string 男 maps to "1"; every other gender value maps to "0".
                if (sex.equals("男")) {
                    sexs = "1";
                } else {
                    sexs = "0";
                }
                // getData runs only after every profile field has been filled from this callback's
                // data.
                getData();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    //授权结果交给友盟处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("zzz",resultCode+"++++++");
        // Umeng needs the activity result forwarded so the authorization can complete and
        // umAuthListener gets its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //把第三方数据提交到服务器登录
    private void getData() {
        String urlPath = "https://www.app-server.example/app/login/thirdLogin.action";
        TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        // The request is tagged with this activity so onDestroy can cancel it; uqq and phoneKey
        // are always sent empty.
        OkGo.post(urlPath)
                .tag(this)
                .params("uhiddenid", uhiddenid)
                .params("unickname", unickname)
                .params("uqq", "")
                .params("avatar", avatar)
                .params("sex", sexs)
                .params("phoneKey", "")
                .params("loginType", loginType)
                .params("openid", openid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Login only goes ahead when both the HTTP code and the body's msg status
                        // are 200; any other response leaves the user on this screen with no
                        // message.
                        if (response.code() == 200) {
                            LogBean logBean = gson.fromJson(s,LogBean.class);
                            if(logBean.getMsg().getStatus().equals("200")){
                                // The int uuid is turned into text, so 42 is stored as "42".
                                // Setting isFirst makes initView skip this screen next time.
                                PreferencesUtil.putPreferences("user_id", ""+logBean.getUser().getUuid(), LoginFirstActivity.this);
                                PreferencesUtil.putPreferences("unickname", logBean.getUser().getUnickname(), LoginFirstActivity.this);
                                PreferencesUtil.putPreferences("isFirst", true, LoginFirstActivity.this);
                                Intent intent = new Intent(LoginFirstActivity.this, HomeActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any requests still tagged with this activity, so their callbacks do not run
        // after it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
