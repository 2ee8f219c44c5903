/*
 * Collects a feedback message and a contact field and posts them to the server's saveFeedBack
 * action, along with the user id and nickname from shared preferences. The header's back and
 * right-hand buttons share one listener, told apart by view id. A confirmed success shows a toast
 * and closes the screen; the request is cancelled if the activity is destroyed first.
 */
package com.bridarex.taketurns.myfragment.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;
import com.bridarex.taketurns.myfragment.bean.FeedBackBean;
import com.bridarex.taketurns.utils.PreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class FeedBackActivity extends BaseActivity {

    private EditText et_data_feedback;
    private EditText et_contact_feedback;

    @Override
    public void initView(Bundle savedInstanceState) {
        initHeaderWidget();
        et_data_feedback = (EditText) findViewById(R.id.et_data_feedback);
        et_contact_feedback = (EditText) findViewById(R.id.et_contact_feedback);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("反馈");
        // The back button closes the screen, and the right-hand text submits. Any other id falls
        // through the switch and does nothing.
        BtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back_allmy:
                        FeedBackActivity.this.finish();
                        break;
                    case R.id.tv_right_allmy:
                        postFeed();
                        break;
                }
            }
        });
    }

    void postFeed() {
        String content = et_data_feedback.getText().toString();
        String information = et_contact_feedback.getText().toString();
        SharedPreferences preferences = PreferencesUtil.preferences;
        // Both values fall back to empty strings when absent and are still sent.
        String user_id = preferences.getString("user_id", "");
        String unickname = preferences.getString("unickname", "");
        // Both fields are required. Length is checked without trimming, so input made only of
        // spaces counts as filled.
        if (content.length() == 0 || information.length() == 0) {
            Toast.makeText(this, "提交内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            OkGo.post("http://www.appserver.example/app/home/saveFeedBack.action")
                    .tag(this)
                    .params("user_id", user_id)
                    .params("unickname", unickname)
                    .params("content", content)
                    .params("information", information)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // The screen closes only when the HTTP code is 200 and the body status
                            // is "200". Otherwise it stays open with the input intact and shows no
                            // message.
                            if (response.code() == 200) {
                                FeedBackBean feedBackBean = gson.fromJson(s, FeedBackBean.class);
                                if (feedBackBean.getMsg().getStatus().equals("200")) {
                                    Toast.makeText(FeedBackActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                                    FeedBackActivity.this.finish();
                                }
                            }
                        }
                    });
        }

    }

    @Override
    protected void postData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a submit still in flight, so its callback cannot call finish on a destroyed
        // activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public int getParentView() {
        return R.layout.activity_feedback_setting;
    }

    @Override
    public void onClick(View v) {

    }
}
