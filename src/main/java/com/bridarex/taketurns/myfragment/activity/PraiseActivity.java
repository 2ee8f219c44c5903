/*
 * Lists the users who praised the signed-in user, eight per page, and opens a user's personal page
 * when a row is tapped. postData fetches page 1, replaces listBeanList with it and passes it to
 * the adapter's addList. postDatas runs on pull-up, fetches the next page, appends it to
 * listBeanList and passes only that page to addLists. listBeanList has to stay in step with the
 * adapter rows, because item clicks look up user_id by position. Requests carry this activity as
 * tag and are cancelled in onDestroy.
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
import com.bridarex.taketurns.myfragment.adapter.PraiseListAdapter;
import com.bridarex.taketurns.myfragment.bean.AttentionBean;
import com.bridarex.taketurns.utils.PreferencesUtil;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PraiseActivity extends BaseActivity {
    private ListView lv_praise_data;
    private SpringView spring_praise;
    PraiseListAdapter praiseListAdapter;
    /**
     * totalPage is 0 until a page has loaded, and until then every load-more takes the
     * no-more-data branch.
     */
    private int currentPage = 1, totalPage;
    private String user_id;
    /**
     * Rows shown so far, in the order the adapter received them. The field is reassigned rather
     * than changed in place.
     */
    private List<AttentionBean.PageBeanBean.ListBean> listBeanList;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read once when the view is built and reused by every request from this screen.
        user_id = PreferencesUtil.preferences.getString("user_id", "");
        lv_praise_data = (ListView) findViewById(R.id.lv_praise_data);
        spring_praise = (SpringView) findViewById(R.id.spring_praise);
        initHeaderWidget();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        praiseListAdapter = new PraiseListAdapter(this);
        lv_praise_data.setAdapter(praiseListAdapter);
        setTitle("我的得赞");
        BtnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        spring_praise.setFooter(new DefaultFooter(this));
        spring_praise.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                // The check comes before the increment. With totalPage 3 and currentPage 3, the
                // toast shows and nothing is fetched; with currentPage 2, it becomes 3 and page 3
                // is requested.
                if (totalPage <= currentPage) {
                    Toast.makeText(PraiseActivity.this, "没有数据了", Toast.LENGTH_SHORT).show();
                } else {
                    currentPage++;
                    postDatas();
                }
                // Closes the footer after one second on both branches, whatever happens to the
                // request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        spring_praise.onFinishFreshAndLoad();
                    }
                }, 1000);
            }
        });

        lv_praise_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent (PraiseActivity.this,PersonalActivity.class);
                // String concatenation sends the id as a String extra whatever type the field has.
                intent.putExtra("user_id",listBeanList.get(position).getUser_id() +"");
                startActivity(intent);
            }
        });
    }


    private void postDatas() {
        // Same request as postData except that currentPage keeps the value onLoadmore just set;
        // opt_type 2 is sent as it stands.
        OkGo.<String>post("http://www.app-server.example/api/home/getUserZan.action")
                .tag(this)
                .params("user_id",user_id)
                .params("opt_type",2)
                .params("currentPage",currentPage)
                .params("pageSize",8)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        if (response.code() == 200) {
                            AttentionBean attentionBean = gson.fromJson(result, AttentionBean.class);
                            if (attentionBean.getMsg().getStatus().equals("200")) {
                                // totalPage is refreshed from each page, so the load-more limit
                                // follows the server.
                                totalPage = attentionBean.getPageBean().getTotalPage();
                                List<AttentionBean.PageBeanBean.ListBean> pageList = attentionBean.getPageBean().getList();
                                // keep all loaded pages so item positions match the adapter
                                List<AttentionBean.PageBeanBean.ListBean> allList = new ArrayList<>();
                                if (listBeanList != null) {
                                    allList.addAll(listBeanList);
                                }
                                if (pageList != null) {
                                    allList.addAll(pageList);
                                }
                                listBeanList = allList;
                                // The adapter receives just the new page, while listBeanList holds
                                // every page.
                                praiseListAdapter.addLists(pageList);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除当前的接口请求
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public int getParentView() {
        return R.layout.activity_praise;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void postData() {
        // back on the screen the list starts again from page 1
        currentPage = 1;
        OkGo.<String>post("http://www.app-server.example/api/home/getUserZan.action")
                .tag(this)
                .params("user_id",user_id)
                .params("opt_type",2)
                .params("currentPage",currentPage)
                .params("pageSize",8)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        if (response.code() == 200) {
                            AttentionBean attentionBean = gson.fromJson(result, AttentionBean.class);
                            if (attentionBean.getMsg().getStatus().equals("200")) {
                                totalPage = attentionBean.getPageBean().getTotalPage();
                                // Page 1 replaces the whole list, so rows from earlier load-mores
                                // are dropped here.
                                listBeanList = attentionBean.getPageBean().getList();

                                praiseListAdapter.addList(listBeanList);
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }
}
