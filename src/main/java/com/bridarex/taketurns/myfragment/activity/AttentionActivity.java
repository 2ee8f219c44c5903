/*
 * Shows the signed-in user's list of followed users (server opt_type 5) in a ListView, with paging
 * through a SpringView footer. initView reads the user id from shared preferences and finds the
 * views. initData builds the adapter and the listeners. postData fetches page 1 and gives the rows
 * to the adapter, keeping the same list in listBeanList so item clicks can find the row. Each
 * load-more pull advances currentPage, and while that page does not pass the last reported
 * totalPage, postDatas fetches it and appends it. Every request is tagged with this activity so
 * onDestroy can cancel any that are still running.
 */
package com.bridarex.taketurns.myfragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;
import com.bridarex.taketurns.activity.PersonalActivity;
import com.bridarex.taketurns.myfragment.adapter.AttentionListAdapter;
import com.bridarex.taketurns.myfragment.bean.AttentionBean;
import com.bridarex.taketurns.utils.PreferencesUtil;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AttentionActivity extends BaseActivity {

    private ListView lv_attention_data;
    private String user_id;
    AttentionListAdapter attentionListAdapter;
    /**
     * Rows currently shown, in adapter order. Item clicks index straight into it, so it has to
     * grow in step with the adapter.
     */
    private  List<AttentionBean.PageBeanBean.ListBean> listBeanList;
    private SpringView spring_attention;
    /**
     * 1-based number of the last page requested. Each page holds up to 8 rows (pageSize).
     */
    private int currentPage=1;
    /**
     * Page count from the most recent successful reply. It stays 0 until a reply arrives, and then
     * any load-more pull is refused.
     */
    private int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getParentView());

    }

    @Override
    protected void postData() {
        // back on the screen the list starts again from page 1
        currentPage = 1;
        OkGo.post("http://www.appserver.example/app/home/getUserZan.action")
                .tag(this)
                .params("user_id", user_id)
                .params("opt_type",5)
                .params("currentPage",currentPage)
                .params("pageSize",8)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                      // State changes only when the HTTP code is 200 and the body's status is also
                      // "200". Any other reply is ignored, and the list stays as it was.
                      if(response.code()==200){
                          AttentionBean attentionBean = gson.fromJson(s, AttentionBean.class);
                          if(attentionBean.getMsg().getStatus().equals("200")){
                              totalPage = attentionBean.getPageBean().getTotalPage();
                              // Page 1 replaces the list reference instead of appending to it, so
                              // later pages from postDatas extend this same object.
                              listBeanList = attentionBean.getPageBean().getList();
                              attentionListAdapter.addList(listBeanList);
                          }
                      }
                    }
                });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Falls back to an empty string when no user id is stored, and requests are still sent
        // with it.
        user_id = PreferencesUtil.preferences.getString("user_id","");
        initHeaderWidget();
        lv_attention_data = (ListView) findViewById(R.id.lv_attention_data);
        spring_attention = (SpringView) findViewById(R.id.spring_attention);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        attentionListAdapter = new AttentionListAdapter(this);
        lv_attention_data.setAdapter(attentionListAdapter);

        /**
         * 标题的信息
         */
        setTitle("我的关注");
        BtnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        spring_attention.setFooter(new DefaultFooter(this));
        spring_attention.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                // The page is incremented first and then checked. With totalPage 3 and currentPage
                // 3, it becomes 4; since 3 < 4 it is rolled back to 3, the footer closes and the
                // "no more data" toast shows. With currentPage 2 it becomes 3 and page 3 is
                // fetched.
                currentPage++;
                if(totalPage<currentPage){
                    currentPage--;
                    spring_attention.onFinishFreshAndLoad();
                    Toast.makeText(AttentionActivity.this,"没有数据了",Toast.LENGTH_SHORT).show();
                }else{
                    postDatas();
                    // The footer closes after a fixed 1000 ms, not when the reply arrives.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            spring_attention.onFinishFreshAndLoad();
                        }
                    },1000);
                }

            }
        });
        lv_attention_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AttentionActivity.this, PersonalActivity.class);
                // The click position is used directly as an index into listBeanList. This relies
                // on that list holding the rows in the same order the adapter shows them.
                intent.putExtra("user_id",""+listBeanList.get(position).getUser_id());
                Log.e("zzz",""+listBeanList.get(position).getUser_id());
                AttentionActivity.this.startActivity(intent);
            }
        });

    }

    /**
     * Requests the page currentPage points to, with the same parameters as postData. On success it
     * refreshes totalPage and appends the rows to both listBeanList and the adapter, keeping the
     * two aligned for item clicks.
     */
    private void postDatas() {
        OkGo.post("http://www.appserver.example/app/home/getUserZan.action")
                .tag(this)
                .params("user_id", user_id)
                .params("opt_type",5)
                .params("currentPage",currentPage)
                .params("pageSize",8)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(response.code()==200){
                            AttentionBean attentionBean = gson.fromJson(s, AttentionBean.class);
                            if(attentionBean.getMsg().getStatus().equals("200")){
                                totalPage = attentionBean.getPageBean().getTotalPage();
                                listBeanList.addAll(attentionBean.getPageBean().getList());
                                attentionListAdapter.addLists(attentionBean.getPageBean().getList());
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending requests tagged with this activity, so their callbacks do not run against
        // a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public int getParentView() {
        return R.layout.activity_attention;
    }

    @Override
    public void onClick(View v) {

    }

}
