/*
 * Shows one topic fetched by the topic_uuid extra: its topic types in a list under a header that
 * carries the topic text. postData posts the uuid, story type 1 and mCurrentPage, parses the reply
 * into a HomeBean and, on status "200", uses only the first list entry. That entry's topic types
 * fill bannerAdapter, the adapter is attached, the header is built, and the header's title and
 * text are set. postData relies on initData having created bannerAdapter and configured the
 * RecyclerView.
 */
package com.bridarex.taketurns.findfragment.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;
import com.bridarex.taketurns.findfragment.adapter.BannerAdapter;
import com.bridarex.taketurns.homefragment.bean.HomeBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class BannerActivity extends BaseActivity {


    private RecyclerView rv_data_banner;
    private HomeBean homeBean;
    /**
     * Page sent as currentPage; nothing here raises it, and each successful reply overwrites it
     * with the page bean's currentPage.
     */
    private int mCurrentPage = 1;

    /**
     * Header views; both text views receive the same topic text, prefixed with two tabs.
     */
    private RelativeLayout script_alldetail_rela;
    private RelativeLayout script_detail_rela;
    private TextView detail_tv_script;
    private TextView alldetail_tv_script;

    private BannerAdapter bannerAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        initHeaderWidget();
        rv_data_banner = (RecyclerView) findViewById(R.id.rv_data_banner);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        BtnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_data_banner.setLayoutManager(new LinearLayoutManager(this));
        rv_data_banner.setHasFixedSize(true);
        rv_data_banner.setItemAnimator(new DefaultItemAnimator());
        rv_data_banner.setNestedScrollingEnabled(false);
        // The adapter is created here but only attached in postData once data has arrived, so
        // postData must not run before initData.
        bannerAdapter = new BannerAdapter();
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public int getParentView() {
        return R.layout.activity_banner;
    }

    @Override
    public void initToolBar() {

    }

    /**
     * Inflates the header against the list for its layout params without attaching it, then hands
     * it to the adapter; the two arrow images send their clicks to this activity's onClick.
     * postData writes into the four fields set here right afterwards.
     */
    private void setHeader(RecyclerView view) {
        View head = LayoutInflater.from(this).inflate(R.layout.home_video_head, view, false);
        script_alldetail_rela = (RelativeLayout) head.findViewById(R.id.script_alldetail_rela);
        script_detail_rela = (RelativeLayout) head.findViewById(R.id.script_detail_rela);
        detail_tv_script = (TextView) head.findViewById(R.id.detail_tv_script);
        alldetail_tv_script = (TextView) head.findViewById(R.id.alldetail_tv_script);

        head.findViewById(R.id.pull_down_img).setOnClickListener(this);
        head.findViewById(R.id.pull_up_img).setOnClickListener(this);
        bannerAdapter.setHeaderView(head);
    }

    @Override
    protected void postData() {

        // ImageActivity supplies this value, taken from the tapped link.
        String topic_uuid = getStringExtra("topic_uuid");
        Log.e("debug_tag", "-----------" + topic_uuid);
        // Tagged with the activity so that OkGo can cancel it by tag.
        OkGo.post("http://www.app-server.example/app/hopeful/topicList.action")
                .tag(this)
                .params("story_type", 1)
                .params("topic_uuid", topic_uuid)
                .params("currentPage", mCurrentPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any other HTTP code is dropped without feedback; only a body status of
                        // "200" goes on, otherwise a toast is shown.
                        if (response.code() == 200) {
                            homeBean = gson.fromJson(s, HomeBean.class);
                            if (homeBean.getMsg().getStatus().equals("200")) {
                                mCurrentPage = homeBean.getPageBean().getCurrentPage();
                                // Only the first entry of the returned list is used; an empty list
                                // leaves the screen empty.
                                if (homeBean.getPageBean().getList().isEmpty()) {
                                    return;
                                }
                                // Data goes in before the adapter is attached, and setHeader must
                                // come before the two setText calls because the header text views
                                // are only assigned there.
                                bannerAdapter.addData(BannerActivity.this, homeBean.getPageBean().getList().get(0).getTopicTypes());
                                rv_data_banner.setAdapter(bannerAdapter);
                                setHeader(rv_data_banner);
                                setTitle(homeBean.getPageBean().getList().get(0).getTname());
                                detail_tv_script.setText("\t\t" + homeBean.getPageBean().getList().get(0).getTcontent());
                                alldetail_tv_script.setText("\t\t" + homeBean.getPageBean().getList().get(0).getTcontent());
                                mCurrentPage = homeBean.getPageBean().getCurrentPage();
                            } else {
                                Toast.makeText(BannerActivity.this, "获取数据失败，请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

}
