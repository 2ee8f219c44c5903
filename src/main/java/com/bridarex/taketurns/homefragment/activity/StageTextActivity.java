/*
 * Shows one topic's text entries as a three-column grid under a header that holds the topic title,
 * its script text and a newest/hottest toggle. postData fetches pages of nine entries in the
 * chosen order and appends them to textList. The adapter displays that list, and it is handed
 * whole to ReadWordActivity when a tile is tapped, along with the paging state. Each reply also
 * refreshes the header text and re-registers the load-more listener with the reply's total page
 * count. Switching order, or stopping the activity, clears the list and resets to page 1.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;
import com.bridarex.taketurns.activity.ReadWordActivity;
import com.bridarex.taketurns.activity.WriteScreenActivity;
import com.bridarex.taketurns.customview.ThumbnailView;
import com.bridarex.taketurns.homefragment.adapter.StageTextRelAdapter;
import com.bridarex.taketurns.homefragment.bean.StageTextBean;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class StageTextActivity extends BaseActivity {


    private RecyclerView stage_recy;
    private SpringView spring_view;
    /**
     * 1-based page of the last request; load-more advances it, and order switches and onStop reset
     * it to 1.
     */
    private int currentPage = 1;
    private RelativeLayout stage_rela_script_all, stage_rela_script_detail;
    private TextView stage_tv_title, stage_tv_script_detail, stage_tv_script_all;
    /**
     * Sort order sent as "hot": 2 for hottest, which is the default, and 1 for newest, as set by
     * the header buttons.
     */
    private int hot = 2;
    private ImageView iv_head_heat, iv_head_new;
    private TextView tv_head_heat, tv_head_new;
    private String title;
    private String lastpage;
    private boolean isLoaded;
    private int topic_id;
    private int topic_type_id;
    private String story_type;
    private String type_content;
    private StageTextRelAdapter stageTextRelAdapter;
    /**
     * Last parsed reply; the item click reads its total page count, and a tile can only exist once
     * a reply has filled the grid.
     */
    private StageTextBean stageTextBean;
    /**
     * Accumulates every page fetched since the last reset; the adapter and the reader screen both
     * use this same list.
     */
    private ArrayList<StoryVideoBean> textList = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Nothing reads this flag except setLoadMoreListener, which only clears it.
        isLoaded = true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // -1 when the extra is missing; both ids are sent as request params and passed on to other
        // screens as strings.
        topic_id = intent.getIntExtra("topic_id", -1);
        topic_type_id = intent.getIntExtra("topic_type_id", -1);
        story_type = intent.getStringExtra("story_type");
        // When present, this text replaces the first entry's text in the header.
        type_content = intent.getStringExtra("type_content");
        title = getStringExtra("title");
        lastpage = getIntent().getStringExtra("lastpage");

        ThumbnailView stage_thv_back = (ThumbnailView) findViewById(R.id.stage_thv_back);
        stage_tv_title = (TextView) findViewById(R.id.stage_tv_title);

        spring_view = (SpringView) findViewById(R.id.spring_view);
        stage_recy = (RecyclerView) findViewById(R.id.stage_recy);

        findViewById(R.id.iv_text_record).setOnClickListener(this);
        stage_thv_back.setOnClickListener(this);
        spring_view.setFooter(new DefaultFooter(this));
        findViewById(R.id.iv_text_record).setOnClickListener(this);
        stage_thv_back.setOnClickListener(this);
        setWidgetState();
    }

    private void setWidgetState() {
        // Three columns, so one page of nine entries fills three rows.
        stage_recy.setLayoutManager(new GridLayoutManager(this, 3));
        stage_recy.setHasFixedSize(true);
        stage_recy.setItemAnimator(new DefaultItemAnimator());
        stageTextRelAdapter = new StageTextRelAdapter();
        stage_recy.setAdapter(stageTextRelAdapter);

        setHeader(stage_recy);
    }

    private void setHeader(RecyclerView view) {
        View header = LayoutInflater.from(this).inflate(R.layout.stage_text_head, view, false);

        stage_rela_script_detail = (RelativeLayout) header.findViewById(R.id.stage_rela_script_detail);
        stage_rela_script_all = (RelativeLayout) header.findViewById(R.id.stage_rela_script_all);
        stage_tv_script_detail = (TextView) header.findViewById(R.id.stage_tv_script_detail);
        stage_tv_script_all = (TextView) header.findViewById(R.id.stage_tv_script_all);

        header.findViewById(R.id.stage_img_pulldown).setOnClickListener(this);
        header.findViewById(R.id.stage_img_pullu).setOnClickListener(this);
        header.findViewById(R.id.btn_hot_new_text).setOnClickListener(this); //最新
        header.findViewById(R.id.btn_hot_heat_text).setOnClickListener(this);//最热

        tv_head_heat = (TextView) header.findViewById(R.id.tv_head_heat);
        tv_head_new = (TextView) header.findViewById(R.id.tv_head_new);
        iv_head_new = (ImageView) header.findViewById(R.id.iv_head_new);
        iv_head_heat = (ImageView) header.findViewById(R.id.iv_head_heat);

        // The adapter owns the header from here on; the fields found above still point at its
        // views, and the click cases and postData update them.
        stageTextRelAdapter.setHeaderView(header);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        stageTextRelAdapter.setOnItemClickListener(new StageTextRelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(StageTextActivity.this, ReadWordActivity.class);
                // The whole list is passed, not just the tapped entry, and position indexes into
                // it; cuPage, totalPage and hot let the reader continue paging in the same order.
                intent.putExtra("list",textList);
                intent.putExtra("lastPage", "stage");
                intent.putExtra("topic_id", "" + topic_id);
                intent.putExtra("topic_type_id", "" + topic_type_id);
                intent.putExtra("hot", hot);
                intent.putExtra("position", position);
                intent.putExtra("cuPage", currentPage);
                intent.putExtra("totalPage", stageTextBean.getPageBean().getTotalPage());
                intent.putExtra("lastpage", lastpage);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getParentView() {
        return R.layout.activity_stage_text;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //回退本页面
            case R.id.stage_thv_back:
                finish();
                break;
            case R.id.iv_text_record:
                Intent intent = new Intent(StageTextActivity.this, WriteScreenActivity.class);
                intent.putExtra("topic_id", ""+topic_id);
                intent.putExtra("topic_type_id", ""+topic_type_id);
                // Sends the title extra as read in initView, which may be null.
                intent.putExtra("type_title", title);
                startActivity(intent);
                break;
            //由台词详情控件切换到控件旧样式
            case R.id.stage_img_pulldown:
                stage_rela_script_detail.setVisibility(View.GONE);
                stage_rela_script_all.setVisibility(View.VISIBLE);
                break;
            //由台词旧样式切换到台词控件详情
            case R.id.stage_img_pullu:
                stage_rela_script_detail.setVisibility(View.VISIBLE);
                stage_rela_script_all.setVisibility(View.GONE);
                break;
            //最热按钮点击事件
            case R.id.btn_hot_heat_text:
                // Switching order clears the list, which the adapter shows, and starts from page 1.
                heat(); //字体加粗
                textList.clear(); //清空数组
                currentPage = 1;
                hot = 2; //标记
                postData();//刷新数据
                break;
            //最新按钮点击事件
            case R.id.btn_hot_new_text:
                news();
                textList.clear();
                currentPage = 1;
                hot = 1;
                postData();
                break;
            default:
                break;
        }
    }

    /**
     * 最新控件设置高亮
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
     * 最热控件设置高亮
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
    public void postData() {
        // Fetches page currentPage in the current hot order; the tag ties the request to this
        // activity so onDestroy can cancel it.
        OkGo.<String>post("http://api.example/app/hopeful/selectTopicInfo.action")
                .tag(this)
                .params("topic_id", topic_id)
                .params("topic_type_id", topic_type_id)
                .params("story_type", 2)
                .params("currentPage", currentPage)
                .params("pageSize", 9)
                .params("hot", hot)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.code() == 200) {
                            stageTextBean = gson.fromJson(s, StageTextBean.class);
                            if (stageTextBean.getMsg().getStatus().equals("200")) {
                                List<StoryVideoBean> list = stageTextBean.getPageBean().getList();
                                // The adapter shows textList, the list the reader is handed, so a
                                // tile's position is the same entry in both.
                                textList.addAll(list);
                                // The full accumulated list is handed to the adapter on each
                                // reply, not only the new page.
                                stageTextRelAdapter.addData(StageTextActivity.this, textList);
                                // The header text is the intent's type_content when given, else
                                // the first entry's, indented with two tabs; with an empty list
                                // and no extra, the header keeps whatever text it had.
                                if (type_content == null) {
                                    if (textList.size() > 0) {
                                        stage_tv_script_detail.setText("\t\t" + textList.get(0).getType_content());
                                        Log.e("zzz" , textList.get(0).getType_content() + "type");
                                        stage_tv_script_all.setText("\t\t" + textList.get(0).getType_content());
                                    }
                                } else {
                                    stage_tv_script_detail.setText("\t\t" + type_content);
                                    stage_tv_script_all.setText("\t\t" + type_content);
                                }
                                // An intent title is shown as it is; the fallback from the first
                                // entry gets the same two-tab indent.
                                if (title == null) {
                                    if (textList.size()>0) {
                                        stage_tv_title.setText("\t\t" + textList.get(0).getType_title());
                                    }
                                } else {
                                    stage_tv_title.setText(title);
                                }

                                // Registered after every reply so that onLoadmore compares against
                                // the newest total.
                                int totalPage = stageTextBean.getPageBean().getTotalPage();
                                setLoadMoreListener(totalPage);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        map.remove("tid");
        map.remove("pid");
        map = null;
        // Cancels the requests tagged with this activity so that no reply lands on the destroyed
        // views.
        OkGo.getInstance().cancelTag(this);
        Glide.get(this).clearMemory(); //清理Glide内存
        stageTextRelAdapter = null;
    }

    /**
     * Replaces any earlier listener; totalPage is captured separately for each reply.
     */
    private void setLoadMoreListener(final int totalPage) {
        if (isLoaded) {
            isLoaded = false;
        }
        spring_view.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                // With totalPage 3, pulling at page 1 and then page 2 requests pages 2 and 3, and
                // pulling at page 3 only shows the toast. The reply arrives later, so the notify
                // below only redraws the list as it already is.
                if(totalPage != currentPage){
                    currentPage++;
                    postData();
                    stageTextRelAdapter.notifyDataSetChanged();
                }else {
                    Toast.makeText(StageTextActivity.this, "没有数据了", Toast.LENGTH_SHORT).show();
                }
                //结束加载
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
        // Clears the list the adapter shows, and the grid with it; the request on returning fills it
        // again from page 1.
        textList.clear();
        stageTextRelAdapter.notifyDataSetChanged();
        currentPage = 1;
    }
}
