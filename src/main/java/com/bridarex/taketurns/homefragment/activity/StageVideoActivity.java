/*
 * Shows a three-column grid of stage-play videos for one topic type, loaded page by page from a
 * server and sorted either by view count or by publish date. initView and setWidgetState build the
 * grid and a header whose arrows switch between a short and a full script text, and whose two
 * buttons change the sort order. Each sort switch clears stagelist, sets currentPage back to 1 and
 * calls postData. Each postData call posts a request for 9 items, appends the returned page to
 * stagelist, hands the list to the adapter and then installs a load-more listener that asks for
 * further pages until the server's totalPage is reached. Tapping a tile opens PlayVideoActivity
 * with the accumulated list and the paging state; onStop empties the list, and onDestroy cancels
 * pending requests tagged with this activity.
 */
package com.bridarex.taketurns.homefragment.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;
import com.bridarex.taketurns.activity.PlayVideoActivity;
import com.bridarex.taketurns.activity.YWRecordVideoActivity;
import com.bridarex.taketurns.customview.ThumbnailView;
import com.bridarex.taketurns.homefragment.adapter.StageVideoRelAdapter;
import com.bridarex.taketurns.homefragment.bean.StageVideoBean;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 舞台剧列表
 */
public class StageVideoActivity extends BaseActivity {
    private TextView stage_tv_title;
    private TextView stage_tv_script_all; //全部剧本
    private TextView stage_tv_script_detail; //简介
    private RelativeLayout stage_rela_script_detail;
    private RelativeLayout stage_rela_script_all;
    private RecyclerView stage_recy;
    private SpringView spring_view;
    private TextView tv_head_heat;
    private ImageView iv_head_heat;
    private TextView tv_head_new;
    private ImageView iv_head_new;
    private LinearLayout btn_hot_heat_video;
    private LinearLayout btn_hot_new_video;

    /**
     * Read in postData from the launching intent, defaulting to -1 when the extra is missing. It
     * is sent as a request parameter and forwarded to the player and recorder screens.
     */
    private int topic_id;
    private int topic_type_id;
    private String type_content;
    private String title;
    /**
     * Holds the most recently parsed response, so the item click reads totalPage from the last
     * page that arrived.
     */
    private StageVideoBean stageVideoBean;
    private StageVideoRelAdapter stageVideoRelAdapter;
    /**
     * One-based page index sent as currentPage. It grows in onLoadmore, starts over on a sort
     * switch, and is compared with the server's totalPage.
     */
    private int currentPage = 1;
    private boolean isLoaded;
    /**
     * Sent as the hot parameter. The Hot button sets it to 2 and the New button to 1, and the item
     * click forwards it to PlayVideoActivity.
     */
    private int hot = 2; //按照视频观看次数排序
    @Override
    public void onResume() {
        super.onResume();
        // isLoaded is set here and reset in setLoadMoreListener. Nothing else in this class reads it.
        isLoaded = true;
    }
    /**
     * Read once in initView and only passed on, unchanged, to PlayVideoActivity.
     */
    private String lastpage;

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lastpage = intent.getStringExtra("lastpage");
        ThumbnailView stage_thv_back = (ThumbnailView) findViewById(R.id.stage_thv_back); //返回键
        stage_tv_title = (TextView) findViewById(R.id.stage_tv_title); //标题
        spring_view = (SpringView) findViewById(R.id.spring_view);
        stage_recy = (RecyclerView) findViewById(R.id.stage_recy);
        findViewById(R.id.iv_video_record).setOnClickListener(this); //我要录视频
        stage_thv_back.setOnClickListener(this); //返回键
        //添加刷新样式
        spring_view.setFooter(new DefaultFooter(this));
        setWidgetState();

    }

    /**
     * 设置控件状态
     */
    private void setWidgetState() {
        // The adapter has to exist before setHeader runs, because setHeader hands the inflated
        // header to it.
        stage_recy.setLayoutManager(new GridLayoutManager(this, 3));
        stage_recy.setHasFixedSize(true);
        stage_recy.setItemAnimator(new DefaultItemAnimator());
        stageVideoRelAdapter = new StageVideoRelAdapter();
        stage_recy.setAdapter(stageVideoRelAdapter);
        setHeader(stage_recy);
    }

    /**
     * 给RecyclerView添加HeaderView
     */
    private void setHeader(RecyclerView view) {
        // Inflating with the RecyclerView as parent, but without attaching, gives the header the
        // right layout params while leaving its placement to the adapter.
        View stageVideoHead = LayoutInflater.from(this).inflate(R.layout.stage_video_head, view, false);
        stage_rela_script_detail = (RelativeLayout) stageVideoHead.findViewById(R.id.stage_rela_script_detail);
        stage_rela_script_all = (RelativeLayout) stageVideoHead.findViewById(R.id.stage_rela_script_all);
        stage_tv_script_detail = (TextView) stageVideoHead.findViewById(R.id.stage_tv_script_detail);
        stage_tv_script_all = (TextView) stageVideoHead.findViewById(R.id.stage_tv_script_all);

        stageVideoHead.findViewById(R.id.stage_img_pulldown).setOnClickListener(this); //箭头下拉
        stageVideoHead.findViewById(R.id.stage_img_pullup).setOnClickListener(this); //箭头上拉
        btn_hot_heat_video = (LinearLayout) stageVideoHead.findViewById(R.id.btn_hot_heat_video); //hot
        tv_head_heat = (TextView) stageVideoHead.findViewById(R.id.tv_head_heat);
        tv_head_new = (TextView) stageVideoHead.findViewById(R.id.tv_head_new);
        iv_head_new = (ImageView) stageVideoHead.findViewById(R.id.iv_head_new);
        iv_head_heat = (ImageView) stageVideoHead.findViewById(R.id.iv_head_heat);
        btn_hot_heat_video.setOnClickListener(this);
        btn_hot_new_video = (LinearLayout) stageVideoHead.findViewById(R.id.btn_hot_new_video); //new
        btn_hot_new_video.setOnClickListener(this);
        stageVideoRelAdapter.setHeaderView(stageVideoHead);
    }

    /**
     * Accumulates every page fetched for the current sort order. It is cleared on a sort switch
     * and in onStop, and the same list object is handed to the adapter and to PlayVideoActivity.
     */
    private List<StoryVideoBean> stagelist = new ArrayList<>();

    /**
     * 设置数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The click passes the whole accumulated list as a Serializable (ArrayList is
        // Serializable), together with the tapped position, the last loaded page, the sort order
        // and totalPage.
        stageVideoRelAdapter.setOnItemClickListener(new StageVideoRelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(StageVideoActivity.this, PlayVideoActivity.class);
                intent.putExtra("home", "stage");
                intent.putExtra("topicid", topic_id);
                intent.putExtra("typeid", topic_type_id);
                intent.putExtra("page", currentPage);
                intent.putExtra("hot", hot);

                intent.putExtra("list", (Serializable) stagelist);
                intent.putExtra("position", position);
                intent.putExtra("totalPage", stageVideoBean.getPageBean().getTotalPage());
                intent.putExtra("lastpage", lastpage);
                startActivity(intent);

            }
        });


    }

    @Override
    public int getParentView() {
        return R.layout.activity_stage_video;
    }

    @Override
    public void initToolBar() {

    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Handles both activity views and header views, because setHeader registers this activity
        // as the listener for the header's arrows and sort buttons.
        switch (v.getId()) {
            case R.id.stage_thv_back: //返回键
                finish();
                break;
            case R.id.iv_video_record: //我要录视频
                Intent intentRecord = new Intent(this, YWRecordVideoActivity.class);
                // The ids are sent as strings by appending an empty string, not as ints.
                intentRecord.putExtra("topic_id", topic_id + "");
                intentRecord.putExtra("topic_type_id", topic_type_id + "");
                startActivity(intentRecord);
                break;
            // The two arrows switch between the short script panel and the full one, so only one
            // of them is visible at a time.
            case R.id.stage_img_pulldown: //向下箭头
                stage_rela_script_detail.setVisibility(View.GONE);
                stage_rela_script_all.setVisibility(View.VISIBLE);
                break;
            case R.id.stage_img_pullup: //向上箭头
                stage_rela_script_detail.setVisibility(View.VISIBLE);
                stage_rela_script_all.setVisibility(View.GONE);
                break;
            case R.id.btn_hot_heat_video: //Hot
                // The header is restyled before the request is sent, so the highlight changes even
                // if the request fails.
                heat();
                // Cleared before the request so the new sort order's results replace the old list
                // instead of adding to it, from its first page.
                stagelist.clear();
                currentPage = 1;
                hot = 2;
                postData();
                break;
            case R.id.btn_hot_new_video: //New
                news();
                stagelist.clear();
                currentPage = 1;
                hot = 1;
                postData();
                break;
        }
    }

    //New
    void news() {
        // Highlights New (log_out color, bold, indicator shown) and returns Hot to white, normal
        // weight with its indicator hidden; heat below does the exact reverse.
        tv_head_new.setTextColor(getResources().getColor(R.color.log_out));
        tv_head_new.setTypeface(Typeface.DEFAULT_BOLD); //字体加粗
        iv_head_new.setVisibility(View.VISIBLE);
        tv_head_heat.setTextColor(getResources().getColor(R.color.white));
        tv_head_heat.setTypeface(Typeface.DEFAULT); //字体默认
        iv_head_heat.setVisibility(View.GONE);
    }

    //Hot
    void heat() {
        tv_head_new.setTextColor(getResources().getColor(R.color.white));
        tv_head_new.setTypeface(Typeface.DEFAULT); //字体默认
        iv_head_new.setVisibility(View.GONE);
        tv_head_heat.setTextColor(getResources().getColor(R.color.log_out));
        tv_head_heat.setTypeface(Typeface.DEFAULT_BOLD); //字体加粗
        iv_head_heat.setVisibility(View.VISIBLE);
    }

    /**
     * 调取网络数据
     */
    @Override
    public void postData() {
        // Each call reads the ids, type_content and title from the launching intent again.
        // Repeated page loads therefore always use the values the screen was opened with. The
        // title is read through the inherited getStringExtra.
        Intent intent = getIntent();
        topic_id = intent.getIntExtra("topic_id", -1);
        topic_type_id = intent.getIntExtra("topic_type_id", -1);
        type_content = intent.getStringExtra("type_content");
        title = getStringExtra("title");
        stage_tv_title.setText(title); //设置标题

        OkGo.post("http://api.example/app/hopeful/selectTopicInfo.action")
                .tag(this)
                .params("topic_id", topic_id)
                .params("topic_type_id", topic_type_id)
                .params("story_type", 1) //舞台剧
                .params("currentPage", currentPage)
                .params("pageSize", 9) //pageSize不变
                .params("hot", hot) //1按发布日期排序 2按照视频观看次数排序
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The screen changes only when both the HTTP code and the body's msg
                        // status are 200. Any other outcome leaves the list and views as they
                        // were, with no message to the user.
                        if (response.code() == 200) {
                            stageVideoBean = gson.fromJson(s, StageVideoBean.class);
                            if (stageVideoBean.getMsg().getStatus().equals("200")) {
                                // Pages are appended, not replaced. After page 1 and page 2 of 9
                                // items each, stagelist holds 18 items.
                                stagelist.addAll(stageVideoBean.getPageBean().getList());
                                // The full accumulated list is passed each time, not just the new
                                // page.
                                stageVideoRelAdapter.addData(StageVideoActivity.this, stagelist);
                                // The intro text comes from the intent's type_content when one was
                                // given. Otherwise it comes from the first video's type_content,
                                // or is not set at all when the list is empty. It is prefixed with
                                // two tabs for indentation.
                                if (type_content == null){
                                    if (stagelist.size()>0){
                                        stage_tv_script_detail.setText("\t\t" + stagelist.get(0).getType_content());
                                        Log.e("zzz",stagelist.get(0).getType_content()+"type");
                                        stage_tv_script_all.setText("\t\t" + stagelist.get(0).getType_content());
                                    }
                                }else {
                                    stage_tv_script_detail.setText("\t\t" + type_content);
                                    Log.e("zzz",type_content+"type");
                                    stage_tv_script_all.setText("\t\t" + type_content);
                                }

                                int totalPage = stageVideoBean.getPageBean().getTotalPage(); //总页数
                                // A fresh listener is installed after every successful page,
                                // replacing the previous one, so the load-more check always uses
                                // the latest totalPage.
                                setLoadMoreListener(totalPage);
                            }
                        }
                    }
                });
    }

    //释放
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests tagged with this activity in postData, so their callbacks no
        // longer fire after the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
    }


    /**
     * The listener captures totalPage, and onRefresh does nothing. On load-more with totalPage 3,
     * currentPage goes from 1 to 2 to 3 across three pages, and the next pull then only shows the
     * "no more data" toast.
     */
    private void setLoadMoreListener(int totalPage) {
        if (isLoaded) {
            isLoaded = false;

        }

        spring_view.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                if (totalPage != currentPage) {
                    currentPage = currentPage + 1;
                    postData();
                    // postData is asynchronous, so this refresh runs before the next page arrives
                    // and redraws the list as it currently stands.
                    stageVideoRelAdapter.notifyDataSetChanged();

                } else {
                    Toast toast = Toast.makeText(StageVideoActivity.this, "没有数据了", Toast.LENGTH_SHORT);
                    toast.show();
                }
                // The footer is closed after a fixed 1000 ms, whether or not the request has
                // returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        spring_view.onFinishFreshAndLoad();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Empties the shared list when the activity leaves the screen, and the grid with it.
        // Returning then requests again from page 1.
        stagelist.clear();
        stageVideoRelAdapter.notifyDataSetChanged();
        currentPage = 1;
    }
}
