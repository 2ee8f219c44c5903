/*
 * Shows the signed-in user's own videos in a paged list of two kinds, and puts the count for each
 * kind on the two tab labels. Tapping a tab sets vedio_type, resets the page to 1, empties list
 * and calls postData. Pulling up the footer moves currentPage forward and calls postData with
 * isClear false, so that page goes to the adapter through addLists instead of addList. Each good
 * response appends to list, and item taps read list by position to open a reading screen or a
 * playing screen. currentPage, totalPage, isClear and list are shared by the listeners, the
 * network callback and onStop.
 */
package com.bridarex.taketurns.myfragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;
import com.bridarex.taketurns.activity.TryReadActivity;
import com.bridarex.taketurns.findfragment.activity.TryPlayActivity;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;
import com.bridarex.taketurns.myfragment.adapter.PlayMyListAdapter;
import com.bridarex.taketurns.myfragment.bean.PlayMyBean;
import com.bridarex.taketurns.utils.PreferencesUtil;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PlayMyActivity extends BaseActivity {
    private TextView tv_play_planting,tv_play_part;
    private ListView lv_play_data;
    private SpringView spring_view_play;
    private PlayMyBean playMyBean;
    private PlayMyListAdapter playMyListAdapter;
    /**
     * totalPage stays 0 until the first good response, so any load-more before then fails the page
     * check and only shows the toast.
     */
    private int currentPage = 1,totalPage;
    /**
     * True means the next response starts a fresh listing and goes to the adapter through addList;
     * load-more sets it false so the page goes through addLists.
     */
    private boolean isClear;
    /**
     * Rows loaded so far, in the order they arrived; item clicks index it by position, so it must
     * grow in the same order as the adapter.
     */
    private List<StoryVideoBean> list=new ArrayList<>();
    /**1  接茬   2 试戏*/
    private int vedio_type = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        initHeaderWidget();
        tv_play_planting = (TextView) findViewById(R.id.tv_play_planting);
        tv_play_part = (TextView) findViewById(R.id.tv_play_part);
        spring_view_play = (SpringView) findViewById(R.id.spring_view_play);
        lv_play_data = (ListView) findViewById(R.id.lv_play_data);
        // Only a footer is set and onRefresh below is empty, so pull-up to load more is the only
        // gesture that does anything.
        spring_view_play.setFooter(new DefaultFooter(this));
        playMyListAdapter = new PlayMyListAdapter(this);
        tv_play_planting.setOnClickListener(this);
        tv_play_part.setOnClickListener(this);

        // Marks the first fetch as a fresh page 1.
        isClear = true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        lv_play_data.setAdapter(playMyListAdapter);
        setTitle("我的参与");
        BtnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        spring_view_play.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }
            @Override
            public void onLoadmore() {
                // The page moves forward first and steps back if it passes the end. With totalPage
                // 2 and currentPage 2, currentPage becomes 3, 2 < 3 holds, so it returns to 2, the
                // footer closes and the toast shows.
                currentPage++;
                if (totalPage < currentPage) {
                    currentPage--;
                    spring_view_play.onFinishFreshAndLoad();
                    Toast.makeText(PlayMyActivity.this, "没有数据了", Toast.LENGTH_SHORT).show();
                } else {
                    isClear = false;
                    postData();
                    // The footer closes after a fixed one-second delay, not when the response
                    // arrives, so it closes even if the request fails or is still running.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            spring_view_play.onFinishFreshAndLoad();
                        }
                    }, 1000);
                }
            }
        });

        lv_play_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // "2".equals(...) sends a null story type to the else branch. Rows with type 2
                // open TryReadActivity under the key storyTextBean; every other row opens
                // TryPlayActivity under storyVideoBean, each with the row's type_key_title.
                if("2".equals(list.get(position).getStory_type())){
                    Intent intent = new Intent(PlayMyActivity.this, TryReadActivity.class);
                    intent.putExtra("storyTextBean",list.get(position));
                    intent.putExtra("title",list.get(position).getType_key_title());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(PlayMyActivity.this, TryPlayActivity.class);
                    intent.putExtra("storyVideoBean",list.get(position));
                    intent.putExtra("stageName",list.get(position).getType_key_title());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getParentView() {
        return R.layout.activity_play_my;
    }

    @Override
    public void initToolBar() {

    }
    @Override
    protected void onStop() {
        super.onStop();
        list.clear();
        // page 1 fetched again on resume then replaces the rows, as it does list
        isClear = true;
        currentPage = 1;
    }

    @Override
    protected void postData() {
        String user_id = PreferencesUtil.preferences.getString("user_id", "");
        // Sends the user, the page, the kind and a page size of 3. The tag is this activity, which
        // lets onDestroy cancel the request.
        OkGo.<String>post("http://www.app-server.example/api/home/getMyVideo.action")
                .tag(this)
                .params("user_id", user_id)
                .params("currentPage", currentPage)
                .params("vedio_type",vedio_type)
                .params("pageSize", 3).execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // Only HTTP 200 together with a body status of "200" changes anything; any other
                // response leaves list, adapter, totalPage and labels as they were.
                if (response.code() == 200) {
                    playMyBean = gson.fromJson(result, PlayMyBean.class);
                    if ("200".equals(playMyBean.getMsg().getStatus())) {
                        List<StoryVideoBean> storyList = playMyBean.getPageBean().getList();
                        // list always grows here; isClear only decides which adapter method
                        // receives the page.
                        list.addAll(storyList);
                        if (isClear) {
                            playMyListAdapter.addList(storyList);
                        } else {
                            playMyListAdapter.addLists(storyList);
                        }

                        // totalPage and both tab counts are read from every page, so the load-more
                        // limit and the labels follow the latest response.
                        totalPage = playMyBean.getPageBean().getTotalPage();
                        tv_play_planting.setText("接茬 "+playMyBean.getJiechaCount());
                        tv_play_part.setText("试戏 "+playMyBean.getShixiCount());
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
    public void onClick(View v) {
        switch (v.getId()){
            // Both tab cases do the same reset. The tapped tab gets the log_out color and the
            // other gets play_my.
            case R.id.tv_play_planting:
                // 标记为当前选择模式
                tv_play_planting.setBackgroundColor(getResources().getColor(R.color.log_out));
                tv_play_part.setBackgroundColor(getResources().getColor(R.color.play_my));
                // vedio_type is sent with every later request until the other tab is tapped.
                vedio_type = 1;
                currentPage = 1;
                isClear = true;
                //清空数据
                list.clear();
                // 请求数据
                postData();
                break;
            case R.id.tv_play_part:
                //标记为当前选择状态
                tv_play_part.setBackgroundColor(getResources().getColor(R.color.log_out));
                tv_play_planting.setBackgroundColor(getResources().getColor(R.color.play_my));
                vedio_type = 2;
                isClear = true;
                currentPage = 1;
                // 清空数据
                list.clear();
                // 请求数据
                postData();
                break;
        }
    }
}
