/*
 * Shows a topic's story videos in a three-column grid below a header with the topic description
 * and heat/new sort tabs. postDatas fetches page 1 for the current sort and replaces both
 * storyList and the adapter's items. postData runs on load-more, fetches the current page and
 * appends it to both lists, so a grid position finds its video in storyList. A tapped video opens
 * TryPlayActivity, and iv_video_three opens YWRecordVideoActivity for the topic. Both fetches
 * write into header views, so initData, which creates the adapter and calls setHeader, must run
 * before them.
 */
package com.bridarex.taketurns.findfragment.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;
import com.bridarex.taketurns.activity.YWRecordVideoActivity;
import com.bridarex.taketurns.findfragment.adapter.ThreeRelAdapter;
import com.bridarex.taketurns.findfragment.bean.LevelThreeBean;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 三级界面
 */
public class LevelThreeActivity extends BaseActivity {

    /**
     * Page index sent to the server; load-more raises it, postDatas (resume, sort tabs) sets it back
     * to 1.
     */
    private int page = 1;
    /**
     * Sort sent as hot: 2 for heat, the default restored on every resume, and 1 for newest; each
     * tab sets it together with the matching header styling from heat or news.
     */
    private int hot = 2;
    private SpringView spring_view_three;
    private RecyclerView recy_data_three;
    private ThreeRelAdapter threeRelAdapter;
    private LevelThreeBean levelThreeBean;
    /**
     * Cleared only by postDatas; grows by one page on each successful load-more.
     */
    private List<StoryVideoBean> storyList = new ArrayList<>();

    private TextView tv_head_heat, tv_head_new;
    private ImageView iv_head_heat, iv_head_new;

    private RelativeLayout rela_three_detail;
    private TextView tv_three_detail;

    private RelativeLayout rela_three_all;
    private TextView tv_three_all;

    private RelativeLayout stage_rela_title;

    private RelativeLayout three_rela_title;

    private TextView tv_title_three;
    /**
     * Read from the intent in postDatas and passed on as stageName and as the recording title;
     * postData's local of the same name does not change it.
     */
    private String movie_brief;
    /**
     * Passed through to TryPlayActivity unchanged.
     */
    private String lastpage;

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lastpage = intent.getStringExtra("lastpage");
        tv_title_three = (TextView) findViewById(R.id.tv_title_three);
        spring_view_three = (SpringView) findViewById(R.id.spring_view_three);
        recy_data_three = (RecyclerView) findViewById(R.id.recy_data_three);
        stage_rela_title = (RelativeLayout) findViewById(R.id.stage_rela_title);

        // Back and iv_video_three clicks are handled in onClick.
        findViewById(R.id.iv_back_three).setOnClickListener(this);
        findViewById(R.id.iv_video_three).setOnClickListener(this);

        three_rela_title = (RelativeLayout) findViewById(R.id.three_rela_title);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Only a footer is set, so loading happens at the bottom; onRefresh below does nothing.
        spring_view_three.setFooter(new DefaultFooter(this));

        // With pageSize 9 and three columns, each full page adds three rows.
        recy_data_three.setLayoutManager(new GridLayoutManager(this, 3));
        recy_data_three.setHasFixedSize(true);
        recy_data_three.setItemAnimator(new DefaultItemAnimator());
        threeRelAdapter = new ThreeRelAdapter();
        recy_data_three.setAdapter(threeRelAdapter);
        setHeader(recy_data_three);
        spring_view_three.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                // page rises before the request, so the first load-more after a reset asks for
                // page 2. It rises even if that page comes back empty. Both sort values take the
                // same call because hot is already a request parameter.
                page++;
                if (hot == 2) {
                    postData();
                } else if (hot == 1) {
                    postData();
                }
                // The footer closes after a fixed 1000 ms, whether or not the response has
                // arrived.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        spring_view_three.onFinishFreshAndLoad();
                    }
                }, 1000);
            }
        });
        // 标题栏吞掉所有触摸事件
        three_rela_title.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                }
                return true;
            }
        });
        threeRelAdapter.setOnItemClickListener(new ThreeRelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(LevelThreeActivity.this, TryPlayActivity.class);
                // storyList holds the same items as the adapter (both replaced by postDatas and
                // appended by load-more), so the data index maps to its video.
                intent.putExtra("storyVideoBean", storyList.get(position));
                intent.putExtra("stageName", movie_brief);
                intent.putExtra("lastpage", lastpage);
                startActivity(intent);
            }
        });
    }


    /**
     * Builds the header holding both description layouts and the sort tabs; all its buttons route
     * clicks to onClick. postDatas, postData, heat and news write into the views kept here, so
     * calling any of them before this throws a NullPointerException.
     */
    private void setHeader(RecyclerView view) {
        View head = LayoutInflater.from(this).inflate(R.layout.level_head_item, view, false);
        tv_head_heat = (TextView) head.findViewById(R.id.tv_head_heat);
        iv_head_heat = (ImageView) head.findViewById(R.id.iv_head_heat);
        tv_head_new = (TextView) head.findViewById(R.id.tv_head_new);
        iv_head_new = (ImageView) head.findViewById(R.id.iv_head_new);

        rela_three_detail = (RelativeLayout) head.findViewById(R.id.rela_three_detail);
        tv_three_detail = (TextView) head.findViewById(R.id.tv_three_detail);
        head.findViewById(R.id.stage_img_pulldown).setOnClickListener(this);

        rela_three_all = (RelativeLayout) head.findViewById(R.id.rela_three_all);
        tv_three_all = (TextView) head.findViewById(R.id.tv_three_all);
        head.findViewById(R.id.stage_img_pullup).setOnClickListener(this);

        head.findViewById(R.id.btn_hot_heat).setOnClickListener(this);
        head.findViewById(R.id.btn_hot_new).setOnClickListener(this);

        threeRelAdapter.setHeaderView(head);
    }

    @Override
    public int getParentView() {
        return R.layout.activity_level_three;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets the sort to heat and fetches the first page again, replacing the
        // list. BaseActivity.onResume has just sent postData (load-more) as well; it is dropped so
        // that its page is not appended on top.
        hot = 2;
        // Restores the tab styling so it matches hot = 2.
        heat();
        OkGo.getInstance().cancelTag(this);
        postDatas();
    }

    /**
     * Fetches the first page in the current sort and replaces both storyList and the adapter's
     * items with it.
     */
    void postDatas() {
        page = 1;
        Intent intent = getIntent();
        // A missing topic_id falls back to -1 and is sent as is.
        int topic_id = intent.getIntExtra("topic_id", -1);
        String movie_desc = intent.getStringExtra("movie_desc");
        movie_brief = intent.getStringExtra("movie_brief");
        tv_title_three.setText(movie_brief);
        Log.e("debug_tag", movie_desc);
        // Both description views get the same tab-indented text; pulldown and pullup in onClick
        // decide which one is visible.
        tv_three_all.setText("\t\t" + movie_desc);
        tv_three_detail.setText("\t\t" + movie_desc);

        // Same endpoint and parameters as postData; only page is forced to 1 first.
        OkGo.post("http://www.app-server.example/app/movie/selectMovieByTopiclList.action")
                .tag(this)
                .params("topic_id", topic_id)
                .params("currentPage", page)
                .params("pageSize", 9)
                .params("hot", hot)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.code() == 200) {
                            levelThreeBean = gson.fromJson(s, LevelThreeBean.class);
                            // A non-200 HTTP code or body status leaves the grid and storyList
                            // untouched.
                            if (levelThreeBean.getMsg().getStatus().equals("200")) {
                                List<StoryVideoBean> list = levelThreeBean.getPageBean().getList();
                                storyList.clear();
                                storyList.addAll(list);
                                threeRelAdapter.addData(LevelThreeActivity.this, levelThreeBean.getPageBean().getList());
                                threeRelAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Load-more fetch: same request as postDatas, but it appends the page to both storyList and the
     * adapter.
     */
    @Override
    protected void postData() {
        Intent intent = getIntent();
        int topic_id = intent.getIntExtra("topic_id", -1);
        String movie_desc = intent.getStringExtra("movie_desc");
        // A local that shadows the field, so a load-more leaves movie_brief as postDatas set it.
        String movie_brief = intent.getStringExtra("movie_brief");

        tv_title_three.setText(movie_brief);

        tv_three_all.setText("\t\t" + movie_desc);
        tv_three_detail.setText("\t\t" + movie_desc);
        OkGo.post("http://www.app-server.example/app/movie/selectMovieByTopiclList.action")
                .tag(this)
                .params("topic_id", topic_id)
                .params("currentPage", page)
                .params("pageSize", 9)
                .params("hot", hot)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.code() == 200) {
                            LevelThreeBean levelThreeBean = gson.fromJson(s, LevelThreeBean.class);
                            if (levelThreeBean.getMsg().getStatus().equals("200")) {
                                storyList.addAll(levelThreeBean.getPageBean().getList());
                                threeRelAdapter.addDatas(LevelThreeActivity.this, levelThreeBean.getPageBean().getList());
                            }
                        }
                    }
                });
    }

    /**
     * Styles the new tab as selected (log_out colour, bold, indicator shown) and the heat tab as
     * not; it changes no data.
     */
    void news() {
        tv_head_new.setTextColor(getResources().getColor(R.color.log_out));
        tv_head_new.setTypeface(Typeface.DEFAULT_BOLD);
        iv_head_new.setVisibility(View.VISIBLE);
        tv_head_heat.setTextColor(getResources().getColor(R.color.white));
        tv_head_heat.setTypeface(Typeface.DEFAULT);
        iv_head_heat.setVisibility(View.GONE);
    }

    /**
     * Mirror of news: the heat tab is selected and the new tab is plain.
     */
    void heat() {
        tv_head_new.setTextColor(getResources().getColor(R.color.white));
        tv_head_new.setTypeface(Typeface.DEFAULT);
        iv_head_new.setVisibility(View.GONE);
        tv_head_heat.setTextColor(getResources().getColor(R.color.log_out));
        tv_head_heat.setTypeface(Typeface.DEFAULT_BOLD);
        iv_head_heat.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_three:
                finish();
                break;
            case R.id.iv_video_three:
                // The clip is a trial video of this movie, as from FindRelaAdapter's add tile.
                Intent intentRecord = new Intent(this, YWRecordVideoActivity.class);
                // topic_id goes over as a string, for example "-1" when the extra is missing.
                intentRecord.putExtra("topic_id", "" + getIntent().getIntExtra("topic_id", -1));
                intentRecord.putExtra("find", "find");
                intentRecord.putExtra("title", movie_brief);
                startActivity(intentRecord);
                break;
            // Pulldown shows the all layout and hides the detail one; pullup does the reverse.
            case R.id.stage_img_pulldown:
                rela_three_detail.setVisibility(View.GONE);
                rela_three_all.setVisibility(View.VISIBLE);
                break;
            case R.id.stage_img_pullup:
                rela_three_detail.setVisibility(View.VISIBLE);
                rela_three_all.setVisibility(View.GONE);
                break;
            // Style first, then hot, then postDatas, which resets page to 1 and replaces the grid
            // with the first page in the new sort.
            case R.id.btn_hot_heat:
                heat();
                hot = 2;
                postDatas();
                break;
            case R.id.btn_hot_new:
                news();
                hot = 1;
                postDatas();
                break;
        }
    }
}
