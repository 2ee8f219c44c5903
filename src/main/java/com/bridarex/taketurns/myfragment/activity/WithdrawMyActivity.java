/*
 * Shows the user's gift total and a button whose action depends on whether the account is linked
 * to WeChat. postData sends two independent requests. getUser fills the user field and labels the
 * button "bind WeChat" or "WeChat withdraw" depending on whether uhiddenid is empty. getUserMoney
 * shows income_glod and stores money in balance. When the account is linked, the button opens
 * BinDingActivity; otherwise it asks the UMeng share SDK for WeChat profile info. The listener
 * saves uid and openid and posts them to updateUser, and a "200" status finishes the screen.
 */
package com.bridarex.taketurns.myfragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;
import com.bridarex.taketurns.myfragment.bean.PersonalBean;
import com.bridarex.taketurns.myfragment.bean.PropertyBean;
import com.bridarex.taketurns.myfragment.bean.SetPersonBean;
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

public class WithdrawMyActivity extends BaseActivity {
    private double balance;
    //微信登录分享中的类
    private UMShareAPI mShareAPI = null;
    /**
     * Filled by umAuthListener from the "uid" and "openid" entries of the WeChat info map, then
     * sent by getData.
     */
    private String uhiddenid;
    private String openid;
    private TextView tv_total_assets_property;
    private TextView tv_binding_withdraw;
    private String user_id;
    /**
     * Stays null until getUser returns status "200"; onClick relies on this null to ignore taps
     * made before then.
     */
    private PersonalBean.UserBean user;

    @Override
    public int getParentView() {
        return R.layout.activity_withdraw_my;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //微信第三方需要的实例
        mShareAPI = UMShareAPI.get(this);
        // Read once here. Both requests in postData and the updateUser call send this value, which
        // is "" when nothing is stored.
        user_id = PreferencesUtil.getPreferences("user_id", "", this);
        tv_total_assets_property = (TextView) findViewById(R.id.tv_total_assets_withdraw);
        findViewById(R.id.tv_binding_withdraw).setOnClickListener(this);
        TextView we_chat_withdraw = (TextView) findViewById(R.id.we_chat_withdraw);
        tv_binding_withdraw = (TextView) findViewById(R.id.tv_binding_withdraw);
        //标题
        initHeaderWidget();
        we_chat_withdraw.setText("公众号:" + PreferencesUtil.getPreferences("weChat",
                "", this));
    }

    @Override
    protected void postData() {
        //根据接口：getUser
        OkGo.<String>post("http://www.backend.example/service/home/getUser.action")
                .tag(this)
                .params("user_id", user_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The profile is used only if both the HTTP code and the body's msg status
                        // are 200. Any other result leaves user null and the button text
                        // unchanged.
                        int code = response.code();
                        if (code == 200){
                            PersonalBean personalBean = gson.fromJson(s, PersonalBean.class);
                            String status = personalBean.getMsg().getStatus();
                            if ("200".equals(status)){
                                // The user is kept so onClick can make the same linked-or-not
                                // choice. Only an exact empty uhiddenid counts as unlinked, so a
                                // null uhiddenid gets the withdraw label.
                                user = personalBean.getUser();
                                //判断是否微信授权
                                if("".equals(user.getUhiddenid())){
                                    //如果未微信授权显示绑定微信
                                    tv_binding_withdraw.setText("绑定微信");

                                }else{
                                    //如果微信授权过显示微信提现
                                    tv_binding_withdraw.setText("微信提现");

                                }
                            }
                        }
                    }
                });
        //根据接口：getUserMoney
        OkGo.<String>post("http://www.backend.example/service/home/getUserMoney.action")
                .params("user_id",user_id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        int code = response.code();
                        if (code == 200){
                            PropertyBean bean = gson.fromJson(s, PropertyBean.class);
                            String status = bean.getMsg().getStatus();
                            if (status.equals("200")){
                                // The number shown is income_glod; the money value is stored
                                // separately in balance.
                                tv_total_assets_property.setText(bean.getIncome_glod() + "");
                                balance = bean.getMoney();

                            }
                        }
                    }
                });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("礼物");
        BtnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_binding_withdraw:
                if (user == null) {
                    // the profile has not come: the button shows no word yet
                    break;
                }
                // Same test as in getUser's callback on the same user object, so the action
                // matches the label the button shows.
                if("".equals(user.getUhiddenid())) {
                    //走微信授权
                    SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
                    // isNeedAuthOnGetUserInfo(true) asks the SDK to authorize before fetching
                    // profile info. The config is installed on the shared UMShareAPI instance
                    // before getPlatformInfo, which reports back to umAuthListener.
                    UMShareConfig config = new UMShareConfig();
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(this).setShareConfig(config);
                    mShareAPI.getPlatformInfo(WithdrawMyActivity.this, platform, umAuthListener);
                }else{
                    startActivity(new Intent(this,BinDingActivity.class));
                }
                break;
        }
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The result map is kept in the activity's map field. A null map stops here: no
            // request is sent and nothing is shown.
            WithdrawMyActivity.this.map = map;
            if (map != null) {
                uhiddenid = WithdrawMyActivity.this.map.get("uid");
                openid = WithdrawMyActivity.this.map.get("openid");
                //根据接口：updateUser
                getData();

            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(getApplicationContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Posts the WeChat ids together with user_id to updateUser. On HTTP 200 with status "200" the
     * screen closes; any other outcome leaves it open with no notice.
     */
    private void getData() {
        OkGo.<String>post("http://www.backend.example/service/home/updateUser.action")
                .tag(this)
                .params("user_id",user_id)
                .params("uhiddenid",uhiddenid)
                .params("openid",openid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        int code = response.code();
                        if (code == 200){
                            SetPersonBean personBean = gson.fromJson(s, SetPersonBean.class);
                            String status = personBean.getMsg().getStatus();
                            if ("200".equals(status)){
                                finish();
                            }
                        }
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so it can finish the WeChat step it started
        // and report to umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
