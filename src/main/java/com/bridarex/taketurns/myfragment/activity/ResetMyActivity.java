/*
 * Recharge screen that lists purchasable virtual items with the user's balance and pays for one
 * through the Ping++ SDK. postData loads items and balance; tapping an item stores its uuid and
 * selectPayWay opens a dialog whose grid postWay fills with payment channels. Choosing a channel
 * makes postJson send user, channel and item uuid to the server and pass the response body to
 * Pingpp.createPayment; the payment result returns in onActivityResult and showMsg displays it.
 * The result dialog's continue button reopens channel selection for the stored uuid, and every
 * request is tagged with the activity so onDestroy can cancel it.
 */
package com.bridarex.taketurns.myfragment.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;
import com.bridarex.taketurns.myfragment.adapter.ResetGridAdapter;
import com.bridarex.taketurns.myfragment.adapter.ResetListAdapter;
import com.bridarex.taketurns.myfragment.bean.ResetGridBean;
import com.bridarex.taketurns.myfragment.bean.ResetListBean;
import com.bridarex.taketurns.utils.PreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.pingplusplus.android.Pingpp;

import okhttp3.Call;
import okhttp3.Response;

public class ResetMyActivity extends BaseActivity{
    private GridView gv_reset_logo;
    private ListView lv_reset_data;
    private TextView tv_user_money;
    private String user_id;
    /**
     * Last item response; item clicks index into its virtuals list by list position.
     */
    private ResetListBean resetListBean;
    private ResetListAdapter resetListAdapter;
    private ResetGridAdapter resetGridAdapter;
    /**
     * Last payment-channel response; grid clicks read the pay type at the tapped position from it.
     */
    private ResetGridBean resetGridBean;
    private static final String CHANNEL_WECHAT = "wx";
    private static final String CHANNEL_ALIPAY = "alipay";
    public static final boolean LIVEMODE = false;
    private ImageView mCadpWchatImg;
    private ImageView mCadpAlipayImg;
    /**
     * Result dialog built by showMsg; both of its buttons dismiss it in onClick.
     */
    private AlertDialog payDialog;

    /**
     * Uuid of the item last tapped, reused by the continue button to pay again for the same item.
     */
    private int uuid;
    private int amount;
    private AlertDialog alertDialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        initHeaderWidget();
        lv_reset_data = (ListView) findViewById(R.id.lv_reset_data);
        tv_user_money = (TextView) findViewById(R.id.tv_user_money);
        resetListAdapter = new ResetListAdapter();
    }

    @Override
    public void onClick(View v) {
       // These ids are the buttons of the result dialog, whose clicks initDialog routes here.
       switch (v.getId()){
           case R.id.pay_tv_continue:
               selectPayWay(uuid);
               payDialog.dismiss();
               break;
           case R.id.pay_tv_determine:
               payDialog.dismiss();
               break;
       }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("充值");
        BtnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetMyActivity.this.finish();
            }
        });

        lv_reset_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position maps directly onto getVirtuals(), the same list the adapter
                // was given.
                uuid = resetListBean.getVirtuals().get(position).getUuid();
               selectPayWay(uuid);
            }
        });
    }

    @Override
    public int getParentView() {
        return R.layout.activity_reset_my;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void postData() {
        // Logged-in user's id from shared preferences, empty when none is stored; postJson sends
        // it as well.
        user_id = PreferencesUtil.preferences.getString("user_id","");
        PostRequest core = OkGo.post("http://app-server.example/app/hopeful/getVirtual.action")
                .tag(this)
                .params("user_id",user_id);
        core.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if(response.code() == 200){
                    resetListBean = gson.fromJson(s,ResetListBean.class);
                    // The balance and list are filled only when the body status is "200";
                    // otherwise the screen stays empty.
                    if (resetListBean.getMsg().getStatus().equals("200")){
                        tv_user_money.setText(""+resetListBean.getMoney());
                        resetListAdapter.addData(ResetMyActivity.this,resetListBean.getVirtuals());
                        lv_reset_data.setAdapter(resetListAdapter);

                    }
                }
            }
        });
    }

    /**
     * 选择支付方式
     *
     * @param virtualUuid 充值项的uuid
     */
    protected void selectPayWay(final int virtualUuid) {
        // A new dialog is built on every call and replaces the previous reference in alertDialog.
        alertDialog = new AlertDialog.Builder(this)
                .create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View inflate = View.inflate(this, R.layout.center_alertdialog_pay, null);
        initAlert(inflate,virtualUuid);

        alertDialog.show();
        // The window is fixed at 900 by 420 pixels and gets the inflated content after show().
        alertDialog.getWindow().setLayout(900, 420);
        alertDialog.getWindow().setContentView(inflate);
    }

    /**
     * 加载支付方式并设置点击发起支付
     */
    private void initAlert(View inflate,final int virtualUuid) {
        gv_reset_logo = (GridView) inflate.findViewById(R.id.gv_reset_logo);
        resetGridAdapter = new ResetGridAdapter();
        // The grid stays empty until postWay's response arrives and sets its adapter.
        postWay();

        gv_reset_logo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // The server's pay_type string is sent unchanged as the channel for the charge
              // request.
              String mode = resetGridBean.getPays().get(position).getPay_type();
                postJson("http://app-server.example/app/hopeful/zfbPay.action",mode,virtualUuid);
                alertDialog.dismiss();
            }
        });
    }

    private void postWay() {
        PostRequest core = OkGo.post("http://app-server.example/app/hopeful/getPay.action")
                .tag(ResetMyActivity.this);
        core.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if(response.code() == 200){
                      resetGridBean = gson.fromJson(s,ResetGridBean.class);
                    if(resetGridBean.getMsg().getStatus().equals("200")) {
                        resetGridAdapter.addData(ResetMyActivity.this, resetGridBean.getPays());
                        gv_reset_logo.setAdapter(resetGridAdapter);
                    }
                }
            }
        });

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                Log.e("payLog",result+"*********---");
                Log.e("payLog",result+"*********---");
                Log.e("payLog",errorMsg+"*********---");
                Log.e("payLog",extraMsg+"*********---");
                // The pay_result value becomes the title, which initDialog compares with "success"
                // to choose the success or failure view.
                showMsg(result, errorMsg, extraMsg);
            }
        }
    }

    /**
     * 充值成功/失败
     */
    public void showMsg(String title, String msg1, String msg2) {
        payDialog= new AlertDialog.Builder(this)
                .create();

        payDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View inflate = View.inflate(this, R.layout.center_alertdialog_pay_results, null);
        initDialog(inflate,title);


        payDialog.show();
        payDialog.getWindow().setLayout(900, 720);
        payDialog.getWindow().setContentView(inflate);
    }

    /**
     * 根据支付结果显示成功或失败
     */
    private void initDialog(View inflate, String title) {
        TextView pay_tv_title = (TextView) inflate.findViewById(R.id.pay_tv_title);
        ImageView pay_iv_succeed = (ImageView) inflate.findViewById(R.id.pay_iv_succeed);
        ImageView pay_iv_fail = (ImageView) inflate.findViewById(R.id.pay_iv_fail);
        inflate.findViewById(R.id.pay_tv_continue).setOnClickListener(this);
        inflate.findViewById(R.id.pay_tv_determine).setOnClickListener(this);
        Log.e("payLog",title+"--------");
        // Any result other than exactly "success" is shown as a failed recharge.
        if(title.equals("success")) {
            pay_tv_title.setText("充值成功");
            pay_tv_title.setTextColor(getResources().getColor(R.color.pay_succeed));
            pay_iv_fail.setVisibility(View.GONE);
            pay_iv_succeed.setVisibility(View.VISIBLE);
        }else{
            pay_tv_title.setText("充值失败");
            pay_tv_title.setTextColor(getResources().getColor(R.color.pay_fail));
            pay_iv_fail.setVisibility(View.VISIBLE);
            pay_iv_succeed.setVisibility(View.GONE);
        }

    }



    /**
     * Asks the server for a charge for this item and channel; on HTTP 200 the body is handed as-is
     * to Pingpp.createPayment, which starts the payment and reports back through onActivityResult.
     */
    private void postJson(String url,String mode,int virtualUuid) {
        PostRequest core = OkGo.post(url)
                .tag(ResetMyActivity.this)
                .params("user_id", user_id)
                .params("nike_name", "测试商家")
                .params("channel", mode)
                .params("virtual_uuid", virtualUuid);
        core.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if(response.code() == 200){
                    String data = s.toString();
                    Log.e("payLog","data--------------"+ data);
                    // 启动支付
                    if (data == null) {
                        showMsg("请求出错","请检查URL","URL无法获取charge");

                    } else {
                        Pingpp.createPayment(ResetMyActivity.this, data);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels all requests tagged with this activity, covering the item, channel and charge
        // calls.
        OkGo.getInstance().cancelTag(ResetMyActivity.this);
    }
}
