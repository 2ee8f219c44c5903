/*
 * Shows the signed-in user's account screen. postData asks the server for the user's money
 * figures; on a status of "200" it writes the income value into the total-assets text and keeps
 * the money value in balance. The recharge text opens ResetMyActivity.
 */
package com.bridarex.taketurns.myfragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;
import com.bridarex.taketurns.myfragment.bean.PropertyBean;
import com.bridarex.taketurns.utils.PreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class PropertyMyActivity extends BaseActivity {
    private TextView tv_total_assets_property, tv_cash_withdrawal_property;
    /**
     * Money value from the latest successful response.
     */
    private double balance;

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_total_assets_property = (TextView) findViewById(R.id.tv_total_assets_property);
        // Only the recharge view gets this activity as click listener, and its id is the only case
        // in onClick.
        findViewById(R.id.tv_recharge_property).setOnClickListener(this);
        initHeaderWidget();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("我的账户");
        BtnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getParentView() {
        return R.layout.activity_property_my;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void postData() {
        // user_id is read from preferences on each call.
        String user_id = PreferencesUtil.preferences.getString("user_id","");
            // Only the user id is sent; this request has no paging.
            OkGo.<String>post("http://www.app-server.example/api/home/getUserMoney.action")
                    .params("user_id",user_id)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String result, Call call, Response response) {
                            if (response.code() == 200) {
                                PropertyBean propertyBean = gson.fromJson(result,PropertyBean.class);
                                // Fields are updated only when the body status is "200"; otherwise
                                // the screen keeps its previous values.
                                if (propertyBean.getMsg().getStatus().equals("200")){
                                    // String concatenation turns the value into text before
                                    // setText receives it.
                                    tv_total_assets_property.setText(propertyBean.getIncome_glod() + "");
                                    balance = propertyBean.getMoney();
                                }
                            }
                        }
                    });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_recharge_property:
                // The screen is started fresh on each tap; no result is expected back.
                startActivity(new Intent(this,ResetMyActivity.class));
                break;
        }
    }
}
