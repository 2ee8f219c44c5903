/*
 * The "lastPage" extra picks the path. If it is "home", postHome fetches a list keyed by the
 * "textBean" story's uuid, builds fragments, and opens HomeTextAdapter on that story's page. Any
 * other value shows the "list" extra through StageTextAdapter from position-1. Selecting the last
 * page there runs postStage, which appends the next page to stageList and adds one fragment per
 * new item. Both adapters read fragments by index, so it must keep pace with videos or stageList.
 * Activity results are passed to UMShareAPI, not to the pages.
 */
package com.bridarex.taketurns.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.fragment.ReadViewFragment;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;
import com.bridarex.taketurns.homefragment.bean.StageTextBean;
import com.bridarex.taketurns.model.HomeTextBean;
import com.bridarex.taketurns.widget.ViewPager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Pager of ReadViewFragments for text stories, from the home list or from a paged topic list
 * loaded 9 at a time like the topic grid, in its order.
 */
public class ReadWordActivity extends BaseActivity {

    private ViewPager viewPager;
    private HomeTextAdapter homeTextAdapter;
    private StageTextAdapter stageTextAdapter;
    /**
     * Pre-made pages: index i pairs with videos on the home path, or with stageList on the topic
     * path.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Holds only the latest fragment made by loadData.
     */
    private ReadViewFragment fragment;
    private StoryVideoBean storyTextBean;
    private final String homeText = "homeText";
    private final String stageText = "stageText";
    /**
     * Stories from postHome; null on the topic path.
     */
    private ArrayList<StoryVideoBean> videos;
    /**
     * Stories passed in as "list" and grown by postStage; the stage adapter's count follows its
     * size.
     */
    private ArrayList<StoryVideoBean> stageList;
    private String topic_id;
    private String lastPage;
    private String topic_type_id;
    private String title;
    private int position;
    /**
     * Last page loaded; raised by one each time the last item is selected.
     */
    private int cuPage;
    public String lastpage;
    private int totalPage;

    @Override
    public void initView(Bundle savedInstanceState) {
        topic_id = getIntent().getStringExtra("topic_id");
        topic_type_id = getIntent().getStringExtra("topic_type_id");
        title = getIntent().getStringExtra("title");
        storyTextBean = (StoryVideoBean) getIntent().getSerializableExtra("textBean");
        lastPage = getIntent().getStringExtra("lastPage");
        stageList = (ArrayList<StoryVideoBean>) getIntent().getSerializableExtra("list");
        position = getIntent().getIntExtra("position",-1);
        // The page number is read from the "cuPage" key here, with -1 when it is absent.
        cuPage = getIntent().getIntExtra("cuPage",-1);
        totalPage = getIntent().getIntExtra("totalPage",-1);
        lastpage = getIntent().getStringExtra("lastpage");
        viewPager = setViewById(R.id.read_viewpager);
        // Only the exact string "home" takes the home path; otherwise the "list" extra must be
        // present.
        if ("home".equals(lastPage)) {
            postHome();
            Log.d("zzz",topic_id+"-----"+topic_type_id);
            Log.d("cheng", storyTextBean.toString());
        } else {
            // Fragments are built before the adapter because getItem reads them by index.
            loadData(stageList);
            setStageAdapter();
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getParentView() {
        return R.layout.activity_read_word;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void postData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Only the list's size is used: one new fragment is appended per element, so a page of 9 adds
     * 9.
     */
    private <T> void loadData(List<T> list) {
        for (int i = 0; i < list.size(); i++) {
            fragment = new ReadViewFragment();
            fragments.add(fragment);
        }
    }
    //加载头部
    private void postHome() {
        // Keyed by getUuid and tagged homeText; a non-200 HTTP code or body status is dropped
        // without a message.
        OkGo.post("http://www.backend.example/app/hopeful/getTypeVideo.action")
                .tag(homeText)
                .params("video_id",storyTextBean.getUuid())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.code() == 200){
                            HomeTextBean homeTextBean = gson.fromJson(s,HomeTextBean.class);
                            if (homeTextBean.getMsg().getStatus().equals("200")){
                                Log.d("cheng", s+"-----------");
                                videos = (ArrayList<StoryVideoBean>) homeTextBean.getVideos();
                                loadData(videos);
                                setAdapter();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.d("zzz",e.getMessage() + "");
                    }
                });
    }
    //配置首页适配器信息
    private void setAdapter() {
        homeTextAdapter = new HomeTextAdapter(getSupportFragmentManager());
        viewPager.setAdapter(homeTextAdapter);
        Integer.parseInt(topic_type_id);
            visiCurrent();

    }

    //加载其他页数据
    private void postStage(String currentPage) {
        // hot is read from the intent on each call, with a default of 2, so pages follow the
        // grid's sort; only the page listener changes cuPage.
        OkGo.post("http://www.backend.example/app/hopeful/selectTopicInfo.action")
                .tag(stageText)
                .params("topic_id",topic_id)
                .params("topic_type_id", topic_type_id)
                .params("story_type","2")
                .params("currentPage",currentPage)
                .params("pageSize","9")
                .params("hot", getIntent().getIntExtra("hot", 2))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                            if (response.code() == 200){
                                StageTextBean stageTextBean = gson.fromJson(s,StageTextBean.class);
                                if (stageTextBean.getMsg().getStatus().equals("200")){
                                    // The list grows first, then fragments are added for just the
                                    // new page, which keeps both lengths equal: 9 held plus 9
                                    // fetched gives 18 of each.
                                    stageList.addAll(stageTextBean.getPageBean().getList());
                                    loadData(stageTextBean.getPageBean().getList());
                                    // Tells the adapter its count has grown; this is the refresh
                                    // that shows the new pages.
                                    stageTextAdapter.notifyDataSetChanged();
                                }
                            }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.d("zzz",e.getMessage() + "");
                    }
                });
    }

    private void setStageAdapter() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Example: with totalPage 2 and cuPage 1, reaching the last item requests page 2.
                // Reaching the last item again makes cuPage 3, which is above 2, so only the toast
                // shows.
                if (position == stageList.size()-1){
                    cuPage+=1;
                    if (totalPage<cuPage){
                        Toast.makeText(ReadWordActivity.this, "没有更多视频了", Toast.LENGTH_SHORT).show();
                    }else {
                        postStage(cuPage+"");
                        // Runs right after the request is sent, so nothing new appears until
                        // postStage's success refresh.
                        stageTextAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener is set first, so a pager opened on the last loaded text loads the next page.
        stageTextAdapter = new StageTextAdapter(getSupportFragmentManager());
        viewPager.setAdapter(stageTextAdapter);
        // The position extra minus one, so 4 opens index 3.
        viewPager.setCurrentItem(position-1);
    }

    /**
     * Checks every item, skipping nulls, and moves to each match by getUuid; with several matches,
     * the last one stays selected.
     */
    private void visiCurrent() {
        for (int i = 0; i < videos.size(); i++) {
            if (videos.get(i) != null && storyTextBean.getUuid() == videos.get(i).getUuid()) {
                viewPager.setCurrentItem(i);
            }
        }
    }


    public class StageTextAdapter extends FragmentPagerAdapter {
        public StageTextAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Reuses the pre-made fragment at index i and gives it the story and that story's own type
         * title.
         */
        @Override
        public Fragment getItem(int i) {

            Fragment readViewFragment = fragments.get(i);
            Bundle bundle = new Bundle();
            bundle.putSerializable("storyTextBean", stageList.get(i));
            bundle.putString("title", stageList.get(i).getType_title());
            readViewFragment.setArguments(bundle);
            return readViewFragment;
        }

        @Override
        public int getCount() {
            return stageList.size();
        }
    }
    public class HomeTextAdapter extends FragmentPagerAdapter {
        public HomeTextAdapter(FragmentManager fm) {
            super(fm);
        }
        /**
         * Unlike the stage adapter, every page gets the activity's "title" extra, and a null story
         * leaves the fragment without arguments.
         */
        @Override
        public Fragment getItem(int i) {
            Fragment readViewFragment = fragments.get(i);
            StoryVideoBean storyVideoBean = videos.get(i);
            if (storyVideoBean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("storyTextBean", storyVideoBean);
                Log.d("aaa", videos.size()+ "--------");
                bundle.putString("title", title);
                readViewFragment.setArguments(bundle);
            }
            return readViewFragment;
        }

        @Override
        public int getCount() {
            return videos.size();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to UMShareAPI; the pages' fragments are not called directly.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.d("result","onActivityResult");
    }
}
