/*
 * Shows one topic at a time, loaded from the topic-list endpoint page by page: its title, its
 * description in a short and a full header panel, and a list of its topic types. onResume and the
 * host's animation-end callback call postData, which sends the topic_uuid argument, if any, with
 * the current page. The replace button calls postDatas to step to the next page, wrapping after
 * the last. The word button adds or reuses a HomeTextFragment tagged "text", passes it the current
 * topic id, asks HomeActivity to rotate to it and then clears the shown data. Requests are tagged
 * with this fragment and cancelled when its view or the fragment itself is destroyed.
 */
package com.bridarex.taketurns.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.HomeActivity;
import com.bridarex.taketurns.homefragment.adapter.ScriptRelaAdapter;
import com.bridarex.taketurns.homefragment.bean.HomeBean;
import com.bridarex.taketurns.homefragment.bean.ListBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class HomeFragment extends Fragment implements View.OnClickListener, HomeActivity.CompletedAnimListener {


    private View mRootView;
    private HomeActivity activity;
    private TextView title_name_tv;
    private TextView detail_tv_script, alldetail_tv_script;
    private RecyclerView rv_data_home;
    /**
     * Overwritten from each successful response's currentPage.
     */
    private int mCurrentPage = 1;
    /**
     * Set only by postData. postDatas wraps against whatever total the last postData answer gave,
     * and that total is 0 before any answer.
     */
    private int mTotalPage;
    private RelativeLayout script_detail_rela, script_alldetail_rela;
    private ScriptRelaAdapter scriptRelaAdapter;
    private HomeTextFragment fragment;
    private HomeBean homeBean;
    private boolean isFirst;
    /**
     * Stays "" until arguments exist. If a bundle lacks the key, getInt returns 0 and "0" is sent.
     */
    private String topic_uuid = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home, container, false);
            // The text fragment is created only together with a fresh root view, so it survives
            // while the cached view is reused. It gets its bundle now, as a tap before the first
            // topic has loaded adds it without one.
            fragment = new HomeTextFragment();
            fragment.setArguments(new Bundle());
        }
        // The cached root view may still sit in an old container, and it must be detached before
        // being returned again.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        //获取statusBarFixView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The spacer's height is set to the platform status bar height and given a dark
            // background. It is sized only on Lollipop and above.
            View mStateBarFixer = mRootView.findViewById(R.id.status_bar_fix);
            mStateBarFixer.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(getActivity())));
            //设置statusBarFixView的背景色
            mStateBarFixer.setBackgroundColor(Color.parseColor("#1c1c1c"));
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWidget();
        setWidgetState();
    }

    private void initWidget() {
        title_name_tv = (TextView) mRootView.findViewById(R.id.title_name_tv);
        rv_data_home = (RecyclerView) mRootView.findViewById(R.id.rv_data_home);
        // Only the replace and word buttons live in the root layout. The pull buttons are inside
        // the header and are wired in setHeader.
        mRootView.findViewById(R.id.replace_img).setOnClickListener(this);
        mRootView.findViewById(R.id.word_img).setOnClickListener(this);
    }

    private void setWidgetState() {
        rv_data_home.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_data_home.setHasFixedSize(true);
        rv_data_home.setItemAnimator(new DefaultItemAnimator());
        rv_data_home.setNestedScrollingEnabled(false);
        // The adapter is created here but is set on the list only when a topic response arrives.
        scriptRelaAdapter = new ScriptRelaAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        postData();
    }

    @Override
    public void onClick(View v) {
        // pull_down shows the full-detail panel and hides the short one, and pull_up does the
        // reverse. Both then refresh the adapter so the header re-lays out.
        switch (v.getId()) {
            case R.id.pull_down_img:
                script_detail_rela.setVisibility(View.GONE);
                script_alldetail_rela.setVisibility(View.VISIBLE);
                scriptRelaAdapter.notifyDataSetChanged();
                break;
            case R.id.pull_up_img:
                script_detail_rela.setVisibility(View.VISIBLE);
                script_alldetail_rela.setVisibility(View.GONE);
                scriptRelaAdapter.notifyDataSetChanged();
                break;
            case R.id.replace_img:
                postDatas();
                break;
            case R.id.word_img:
                // The first tap adds the instance created in onCreateView. Later taps reuse the
                // one already registered under "text".
                FragmentManager fm = getActivity().getSupportFragmentManager();
                if (fm.findFragmentByTag("text") == null) {
                    fragment = (HomeTextFragment) addTextFragment();
                } else {
                    fragment = (HomeTextFragment) fm.findFragmentByTag("text");
                }
                if (homeBean != null) {
                    //定义set数据
                    Bundle args = new Bundle();
                    // Only the first list entry's topic is passed on; when no data has been
                    // loaded, no topic is set.
                    args.putInt("topic_uuid", homeBean.getPageBean().getList().get(0).getTopic_uuid());
                    // setArguments throws once the fragment is added, so later topics go into its bundle
                    if (fragment.getArguments() == null) {
                        fragment.setArguments(args);
                    } else {
                        fragment.getArguments().putAll(args);
                    }
                }
                ((HomeActivity) getActivity()).applyRotation(true, fragment, 0, 90, this);
                // The shown topic is cleared as soon as the rotation starts. Because this fragment
                // is passed as the listener, animEnd reloads it with postData.
                invalidata();
                break;
        }
    }

    /**
     * Runs on every successful response. It inflates a new header and repoints the four header
     * fields and both pull listeners at it.
     */
    private void setHeader(RecyclerView view) {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.home_video_head, view, false);
        script_alldetail_rela = (RelativeLayout) header.findViewById(R.id.script_alldetail_rela);
        script_detail_rela = (RelativeLayout) header.findViewById(R.id.script_detail_rela);
        detail_tv_script = (TextView) header.findViewById(R.id.detail_tv_script);
        alldetail_tv_script = (TextView) header.findViewById(R.id.alldetail_tv_script);
        header.findViewById(R.id.pull_down_img).setOnClickListener(this);
        header.findViewById(R.id.pull_up_img).setOnClickListener(this);
        scriptRelaAdapter.setHeaderView(header);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (HomeActivity) context;
    }


    /**
     * Looks up the platform dimension "status_bar_height" and returns its pixel size, or 0 when
     * the identifier is not found.
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId); //获取状态栏高度的像素值
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除所有的网络请求
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The response callbacks use activity.gson, so they depend on the fragment still being
        // attached.
        activity = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
        // Both are rebuilt on the next view creation, so a topic request still out is dropped
        // here rather than answered into null fields.
        scriptRelaAdapter = null;
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void animEnd(Animation animation) {
        postData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            if (!isFirst) {
                invalidata();
            }
        } else {
            activity.setCompleteAnimListener(this);
            isFirst = false;
        }
    }

    public void postData() {

        // Arguments are read on every call, so a topic handed in by FindFragment applies from the
        // next request onward.
        if (getArguments() != null) {
            topic_uuid = String.valueOf(getArguments().getInt("topic_uuid"));
        }

        PostRequest post = OkGo.post("http://www.server.example/app/hopeful/topicList.action").tag(this);
        post.params("story_type", 1)
                .params("topic_uuid", topic_uuid)
                .params("currentPage", mCurrentPage).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.code() == 200) {
                    homeBean = activity.gson.fromJson(s, HomeBean.class);
                    if (homeBean.getMsg().getStatus().equals("200")) {
                        mCurrentPage = homeBean.getPageBean().getCurrentPage();
                        // Only the first list entry is used. Its topic types fill the adapter, and
                        // its name and content fill the title and both description texts.
                        scriptRelaAdapter.addData(getActivity(), homeBean.getPageBean().getList().get(0).getTopicTypes());
                        // The adapter is re-set on the list and a fresh header is attached on each
                        // answer.
                        rv_data_home.setAdapter(scriptRelaAdapter);
                        setHeader(rv_data_home);
                        title_name_tv.setText(homeBean.getPageBean().getList().get(0).getTname());
                        // The two leading tabs indent the description in both panels.
                        detail_tv_script.setText("\t" + "\t" + homeBean.getPageBean().getList().get(0).getTcontent());
                        alldetail_tv_script.setText("\t" + "\t" + homeBean.getPageBean().getList().get(0).getTcontent());
                        mCurrentPage = homeBean.getPageBean().getCurrentPage();
                        mTotalPage = homeBean.getPageBean().getTotalPage();
                    } else {
                        // The toast appears only for a body status other than "200". A non-200
                        // HTTP code shows nothing.
                        Toast.makeText(getActivity(), "获取数据失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * Example: with mTotalPage 4, page 3 moves to 4 and page 4 moves to 1. Unlike postData, this
     * request sends no topic_uuid, and the answer does not update mTotalPage.
     */
    public void postDatas() {
        // after the last page, start over from the first one
        if (mCurrentPage == mTotalPage) {
            mCurrentPage = 1;
        } else {
            mCurrentPage++;
        }
        PostRequest post = OkGo.post("http://www.server.example/app/hopeful/topicList.action").tag(this);
        post.params("story_type", 1).params("currentPage", mCurrentPage).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.code() == 200) {
                    homeBean = activity.gson.fromJson(s, HomeBean.class);
                    if (homeBean.getMsg().getStatus().equals("200")) {
                        mCurrentPage = homeBean.getPageBean().getCurrentPage();
                        scriptRelaAdapter.addData(getActivity(), homeBean.getPageBean().getList().get(0).getTopicTypes());
                        rv_data_home.setAdapter(scriptRelaAdapter);
                        setHeader(rv_data_home);
                        title_name_tv.setText(homeBean.getPageBean().getList().get(0).getTname());
                        detail_tv_script.setText("\t" + "\t" + homeBean.getPageBean().getList().get(0).getTcontent());
                        alldetail_tv_script.setText("\t" + "\t" + homeBean.getPageBean().getList().get(0).getTcontent());
                        mCurrentPage = homeBean.getPageBean().getCurrentPage();
                    }
                }
            }
        });
    }

    /**
     * Drops the loaded topic and empties the list. The check on detail_tv_script skips the view
     * work until a first response has built the header.
     */
    public void invalidata() {
        homeBean = null;
        if (detail_tv_script != null) {
            detail_tv_script.setText(null);
            rv_data_home.setAdapter(null);
            mRootView.postInvalidate();
        }
    }

    /**
     * Adds the fragment field into realtabcontent under the tag "text" and returns that same
     * instance. commitAllowingStateLoss lets the add go through even after the activity's state
     * has been saved.
     */
    public Fragment addTextFragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //参数一、添加碎片到哪一个标签，参数二、碎片名字，参数三、tag标签名字
        transaction.add(R.id.realtabcontent, fragment, "text");
        transaction.commitAllowingStateLoss();
        return fragment;
    }
}
