/*
 * Shows a pager of PlayVideoFragments, one page per video, reached either from home or from a
 * topic grid. With the "home" extra set to "home", lastCount fetches a video list keyed by the
 * passed video, loadData makes one fragment per item, and setAdapter opens on that video's page.
 * Otherwise the passed "list" is shown through StageFragmentAdapter starting at position-1.
 * Selecting its last page makes postLoad fetch the next page, which is appended to intentList and
 * gets its own fragments. Both adapters read fragments by index, so fragments must stay at least
 * as long as the list being shown.
 */
package com.bridarex.taketurns.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.fragment.PlayVideoFragment;
import com.bridarex.taketurns.homefragment.bean.HomePlayVideoBean;
import com.bridarex.taketurns.homefragment.bean.StageVideoBean;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;
import com.bridarex.taketurns.interfaces.OnKeyListener;
import com.bridarex.taketurns.utils.ToastUtils;
import com.bridarex.taketurns.widget.ViewPager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

//视频轮播展示页面
public class PlayVideoActivity extends BaseActivity {

    private View rootView;
    private ViewPager viewPager;
    private OnKeyListener listener;
    /**
     * Pre-made page fragments: index i pairs with item i of list on the home path, or of
     * intentList on the topic path; the adapters only fill in their arguments.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private PlayFragmentAdapter adapter;
    private StageFragmentAdapter stageFragmentAdapter;
    private HomePlayVideoBean homePlayVideoBean;
    /**
     * Videos from the home request; stays null on the topic path.
     */
    private ArrayList<StoryVideoBean> list;
    private StoryVideoBean storyVideosBean;
    private final String homeVideoTag = "homevideo";
    /**
     * Value of the "home" extra; only the exact string "home" selects the home path in initView.
     */
    private String lastPage;
    private StageVideoBean playVideoBean;
    private ArrayList<StoryVideoBean> stageList;
    private int topicId;
    private int typeid;
    private int topicid;
    private Context mContext;
    private int typeKey;
    private int position;
    public String lastpage;
    /**
     * Last page number asked of the server; raised by one each time the last loaded item is
     * selected, and lowered again when that request fails.
     */
    private int cuPage;
    /**
     * Page count passed in; once cuPage goes past it, no request is sent and a toast is shown
     * instead.
     */
    private int totalPage;
    /** The grid's sort, 2 by views or 1 newest first, so that the next page follows on. */
    private int hot;
    private ArrayList<StoryVideoBean> stageloadList = new ArrayList<>();
    /**
     * Topic videos passed in as "list"; postLoad appends each new page, and the stage adapter's
     * count follows its size.
     */
    private ArrayList<StoryVideoBean> intentList;
    protected Fragment curFragment;
    /**
     * True only until setStageAdapter first builds the adapter; later calls just refresh it.
     */
    private boolean isLoaded;

    /**
     * Page to open on the topic path: the position extra minus one, so 5 opens index 4.
     */
    private int currentPosition;
    @Override
    public void initView(Bundle savedInstanceState) {
        // Missing int extras fall back to -1, except hot, which falls back to 2.
        topicid = getIntent().getIntExtra("topicid", -1);
        typeid = getIntent().getIntExtra("typeid", -1);
        position = getIntent().getIntExtra("position",-1);
        cuPage = getIntent().getIntExtra("page",-1);
        totalPage = getIntent().getIntExtra("totalPage",-1);
        hot = getIntent().getIntExtra("hot", 2);

        lastpage = getIntent().getStringExtra("lastpage");

        storyVideosBean = (StoryVideoBean) getIntent().getSerializableExtra("videobean");
        lastPage = getIntent().getStringExtra("home");
        typeKey = getIntent().getIntExtra("typeKey", -1);
        viewPager = setViewById(R.id.play_viewpager);
        intentList = (ArrayList<StoryVideoBean>) getIntent().getSerializableExtra("list");
        currentPosition  = position-1;
        // Null or any other value takes the topic path, which needs the "list" extra to be
        // present.
        if ("home".equals(lastPage)) {
            lastCount();
        } else {
            Log.d("zzz","stage");
            // Set before setStageAdapter so that its first call creates the adapter and jumps to
            // currentPosition.
            isLoaded = true;
            loadData(intentList,0);
            setStageAdapter();
            Log.d("zzz",intentList.size()+"size");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getParentView() {
        return R.layout.activity_play_video;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void postData() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // listener is never assigned in this class; until one is set from elsewhere a hard
        // keyboard change is passed to no one.
        if (listener == null) {
            return;
        }
        // Only the two definite keyboard states are forwarded; HARDKEYBOARDHIDDEN_UNDEFINED calls
        // neither method.
        if(newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO)
        {
            Log.d("zzz","show");
            listener.onKeyPop();
        }
        else if(newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES)
        {
            listener.onKeyHide();
            Log.d("zzz","hide");
        }
    }



    @Override
    public void onClick(View v) {

    }


    /**
     * Fetches one page of 9 topic videos and appends it; startIndex is the first list index still
     * lacking a fragment, so fragments stay index-aligned with intentList.
     */
    private void postLoad(String currentpage,int startIndex){
        // Tagged with the activity itself, which onDestroy cancels; hot is sent so that new pages
        // continue in the grid's sort.
        OkGo.post("http://www.backend.example/app/hopeful/selectTopicInfo.action")
                .tag(this)
                .params("topic_id",topicid)
                .params("topic_type_id",typeid)
                .params("story_type",1)
                .params("currentPage",currentpage)
                .params("pageSize",9)
                .params("hot",hot)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Two checks: the HTTP code and then the status string inside the JSON
                        // body; videos are added only when both pass.
                        if (response.code() == 200){
                            playVideoBean = gson.fromJson(s,StageVideoBean.class);
                            if (playVideoBean.getMsg().getStatus().equals("200")){
                                Log.e("zzz","playSuccess");
                               stageList = (ArrayList<StoryVideoBean>) playVideoBean.getPageBean().getList();
                                // Appended before loadData so that the loop runs up to the new
                                // intentList.size().
                                intentList.addAll(stageList);
                                loadData(intentList, startIndex);
                                // isLoaded is already false here, so this refreshes the existing
                                // adapter and registers a fresh page listener.
                                setStageAdapter();
                           }else {
                                cuPage -= 1; // not loaded: the next visit to the last page asks again
                                ToastUtils.showShortMessage("当前网络状态不好，请重试");
                            }
                        } else {
                            // A non-200 HTTP code gets the same rollback as above, but without a
                            // toast.
                            cuPage -= 1;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network failure also rolls back the page number, so the same page is
                        // asked for again.
                        cuPage -= 1;
                        Log.d("zzz",e.getMessage()+"----------");
                    }
                });
    }

    //加载头部轮播列表
    public void lastCount() {
        // Tagged homeVideoTag, which onDestroy cancels; the request is keyed by
        // getStoryVideo_uuid, so the "videobean" extra must be set on this path.
        OkGo.post("http://www.backend.example/app/hopeful/getTypeVideo.action")
                .tag(homeVideoTag)
                .params("video_id", storyVideosBean.getStoryVideo_uuid())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A body status other than "200" leaves the pager empty with no message;
                        // only a non-200 HTTP code shows the toast.
                        if (response.code() == 200) {
                            homePlayVideoBean = gson.fromJson(s, HomePlayVideoBean.class);
                            if (homePlayVideoBean.getMsg().getStatus().equals("200")) {
                                list = (ArrayList<StoryVideoBean>) homePlayVideoBean.getVideos();
                                Log.d("zzz", s);
                                loadData(list,0);
                                setAdapter();
                            }
                        } else {
                            ToastUtils.showShortMessage("当前网络状态不好，请重试");
                        }
                    }
                });
    }

    //配置头部适配器信息
    private void setAdapter() {
        // A new adapter is built on each call, and visiCurrent then moves to the passed video's
        // page.
        adapter = new PlayFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        visiCurrent();
    }

    //添加Fragment
    public <T> void loadData(ArrayList<T> list,int startIndex) {
        // Only the list's size is used: one new fragment per index from startIndex to size-1, so
        // size 9 with startIndex 0 gives 9 fragments at indexes 0 to 8.
        for (int i = startIndex; i < list.size(); i++) {
            PlayVideoFragment fragment = new PlayVideoFragment();
            fragments.add(fragment);
            Log.d("zzz",list.size()+"size");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests from both paths: lastCount's tag and postLoad's tag, which is
        // the activity.
        OkGo.getInstance().cancelTag(homeVideoTag);
        OkGo.getInstance().cancelTag(this);
    }

    //配置其他页适配器信息
    public void setStageAdapter() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("zzz",position+"");
               // Example: with totalPage 3 and cuPage 2, cuPage becomes 3 and page 3 is requested.
               // With cuPage at 3 it becomes 4, which is above 3, so only the toast shows and
               // cuPage is left at 4.
               if (position == intentList.size()-1){
                   cuPage+=1;
                   Log.e("zzz",cuPage+"-------------");
                   if (totalPage<cuPage){
                       Toast.makeText(PlayVideoActivity.this, "没有更多视频了", Toast.LENGTH_SHORT).show();
                   }else {
                       postLoad(cuPage+"",position);
                       // Runs right after the request is sent, before any data arrives; the
                       // adapter is refreshed again from postLoad's success path.
                       stageFragmentAdapter.notifyDataSetChanged();
                   }
               }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener is set first, so a pager opened on the last loaded tile loads the next page.
        // After the first call, later calls only refresh the existing adapter instead of resetting
        // the pager position.
        if (isLoaded) {
            stageFragmentAdapter = new StageFragmentAdapter(getSupportFragmentManager());
            viewPager.setAdapter(stageFragmentAdapter);
            viewPager.setCurrentItem(currentPosition);
            isLoaded = false;
        }else if (stageFragmentAdapter != null){
            stageFragmentAdapter.notifyDataSetChanged();
        }
    }


    //头部适配器
    public class PlayFragmentAdapter extends FragmentPagerAdapter {
        public PlayFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Reuses the pre-made fragment at index i rather than creating one. It gives the fragment
         * the video and, when the video is not null, its type title; fragments must hold at least
         * list.size() entries.
         */
        @Override
        public Fragment getItem(int i) {
            final StoryVideoBean videosBean = list.get(i);
            PlayVideoFragment fragment = (PlayVideoFragment) fragments.get(i);
            Bundle bundle = new Bundle();
            bundle.putSerializable("videobean", videosBean);

            if (videosBean != null) {
                bundle.putString("title", videosBean.getType_title());
            }

            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    //其他页适配器
    public class StageFragmentAdapter extends FragmentPagerAdapter {
        public StageFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Works like the home adapter but reads intentList, whose size grows as pages load.
         */
        @Override
        public Fragment getItem(int i) {
            final StoryVideoBean videosBean = intentList.get(i);
            PlayVideoFragment fragment = (PlayVideoFragment) fragments.get(i);
            Bundle bundle = new Bundle();
            bundle.putSerializable("videobean", videosBean);

            if (videosBean != null) {
                bundle.putString("title", videosBean.getType_title());
            }

            fragment.setArguments(bundle);
            Log.d("zzz",videosBean.toString());
            return fragment;
        }

        @Override
        public int getCount() {
            return intentList.size();
        }
    }


    /**
     * Checks every item, skipping nulls, and moves the pager to each one whose getUuid matches the
     * passed video; if several match, the last match stays selected.
     */
    private void visiCurrent() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && storyVideosBean.getUuid() == list.get(i).getUuid()) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result goes to the fragment of the page on screen, looked up in fragments by the
        // pager's current index.
        Fragment fragment = fragments.get(viewPager.getCurrentItem());

        fragment.onActivityResult(requestCode,resultCode,data);
        Log.d("result","onActivityResult");
    }
}
