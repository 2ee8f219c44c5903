/*
 * Shows the signed-in user's fans (server opt_type 4) in a ListView, using the same request, bean
 * and 8-row paging as the followed-users screen. postData fetches page 1, stores the rows in
 * listBeen and hands them to the adapter. On each load-more pull, postDatas fetches the next page
 * and appends it to both. Row clicks open the tapped user's personal page, indexing into listBeen.
 * Requests are tagged with the activity and cancelled in onDestroy.
 */
package com.bridarex.taketurns.myfragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;
import com.bridarex.taketurns.activity.PersonalActivity;
import com.bridarex.taketurns.myfragment.adapter.FansListAdapter;
import com.bridarex.taketurns.myfragment.bean.AttentionBean;
import com.bridarex.taketurns.utils.PreferencesUtil;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FansActivity extends BaseActivity {

    private ListView lv_fans_data;
    private String user_id;
    private FansListAdapter fansListAdapter;
    private SpringView spring_fans;
    private int currentPage=1;
    /**
     * Rows currently shown, in adapter order. Item-click positions index into it.
     */
    private List<AttentionBean.PageBeanBean.ListBean> listBeen;
    /**
     * Page count from the last successful reply. It is 0 until one arrives, so load-more does
     * nothing but show the toast.
     */
    private int totalPage;

    @Override
    public void initView(Bundle savedInstanceState) {

        // Empty string when no user id is stored.
        user_id = PreferencesUtil.preferences.getString("user_id", "");
        initHeaderWidget();
        spring_fans = (SpringView) findViewById(R.id.spring_fans);
        lv_fans_data = (ListView) findViewById(R.id.lv_fans_data);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        fansListAdapter = new FansListAdapter(FansActivity.this);
        lv_fans_data.setAdapter(fansListAdapter);

        /**
         * 标题的信息
         */
        setTitle("我的粉丝");
        BtnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        spring_fans.setFooter(new DefaultFooter(this));
        spring_fans.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore(){
                // The check happens before the increment. With totalPage 3 and currentPage 2, the
                // page becomes 3 and page 3 is requested. At currentPage 3, nothing is requested
                // and the "no more data" toast shows.
                if(totalPage>currentPage){
                    currentPage++;
                    postDatas();
                }else{
                    Toast.makeText(FansActivity.this,"没有数据了",Toast.LENGTH_SHORT).show();
                }
                // Runs in both branches, so the footer always closes 1000 ms after the pull,
                // whether or not a reply has come back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        spring_fans.onFinishFreshAndLoad();
                    }
                },1000);
            }
        });
        lv_fans_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FansActivity.this, PersonalActivity.class);
                // Assumes listBeen and the adapter hold the same rows in the same order.
                intent.putExtra("user_id",""+listBeen.get(position).getUser_id());
                FansActivity.this.startActivity(intent);
            }
        });

    }

    /**
     * Fetches the page currentPage now points to. On success it updates totalPage and appends the
     * rows to both listBeen and the adapter.
     */
    private void postDatas() {
        OkGo.post("http://www.appserver.example/app/home/getUserZan.action")
                .tag(this)
                .params("user_id", user_id)
                .params("opt_type",4)
                .params("currentPage",currentPage)
                .params("pageSize",8)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(response.code()==200){
                            AttentionBean attentionBean = gson.fromJson(s, AttentionBean.class);
                            if(attentionBean.getMsg().getStatus().equals("200")){
                                totalPage = attentionBean.getPageBean().getTotalPage();
                                listBeen.addAll(attentionBean.getPageBean().getList());
                                fansListAdapter.addLists(attentionBean.getPageBean().getList());
                            }
                        }
                    }
                });
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public int getParentView() {
        return R.layout.activity_fans;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void postData() {
        // back on the screen the list starts again from page 1
        currentPage = 1;
        // First-page request. Only a reply with HTTP 200 and body status "200" replaces listBeen;
        // anything else leaves the screen unchanged.
        OkGo.post("http://www.appserver.example/app/home/getUserZan.action")
                .tag(this)
                .params("user_id", user_id)
                .params("opt_type",4)
                .params("currentPage",currentPage)
                .params("pageSize",8)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(response.code()==200){
                            AttentionBean attentionBean = gson.fromJson(s, AttentionBean.class);
                            if(attentionBean.getMsg().getStatus().equals("200")){
                                totalPage = attentionBean.getPageBean().getTotalPage();
                                // Replaces the reference instead of appending, so postDatas later
                                // extends this same list object.
                                listBeen = attentionBean.getPageBean().getList();
                               fansListAdapter.addList(listBeen);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity so no callback reaches a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
