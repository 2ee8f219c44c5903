/*
 * Shows one text topic: its title, a list of the topic's types, and a header that can switch
 * between a short and a full description. Data comes from a paged POST request. postData runs when
 * HomeActivity reports that the flip into this fragment has ended, and it sends the topic id from
 * the arguments. postDatas, from the replace button, moves to the next page and wraps back to the
 * first. Both callbacks parse the JSON with the activity's Gson, fill the title, feed and attach
 * the adapter, rebuild the header and set its texts, so initWidget and setWidgetState must have
 * run first. Hiding the fragment or pressing the watch button clears the shown topic.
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
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.HomeActivity;
import com.bridarex.taketurns.homefragment.adapter.ScriptTextAdapter;
import com.bridarex.taketurns.homefragment.bean.HomeTextBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class HomeTextFragment extends Fragment implements View.OnClickListener, HomeActivity.CompletedAnimListener {

    private TextView title_name_tv;
    private RecyclerView rv_data_home_text;
    private RelativeLayout script_detail_rela_text;
    private RelativeLayout script_alldetail_rela_text;
    private ScriptTextAdapter scriptTextAdapter;
    private TextView detail_tv_script_text;
    private TextView alldetail_tv_script_text;
    /**
     * Topic id sent by postData. It is copied as a String from the int argument and keeps its old
     * value when no argument is set.
     */
    private String topic_uuid;
    private View mRootView;
    private HomeActivity activity;
    private HomeTextBean homeTextBean;
    /**
     * Page the server last reported, starting at 1. postDatas advances or wraps it before each
     * request.
     */
    private int mCurrentPage = 1;
    /**
     * Page count stored from the last successful postData response. It stays 0 until then, so
     * before that postDatas never reaches the wrap and only increments.
     */
    private int mTotalPage;
    /**
     * True from a fresh inflation until the fragment is first shown. onHiddenChanged skips
     * clearing while it is set.
     */
    private boolean isFirst;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // From KitKat on, the status bar is translucent and content would draw under it. The
        // spacer set below makes up for this from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The view tree is inflated once and reused until onDestroyView drops it.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home_text, container, false);
            isFirst = true;
        }
        // A reused view may still hang on the previous container. A view can have only one parent,
        // so it is detached here, or adding it again would throw.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // Pad the layout below the translucent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View mStateBarFixer = mRootView.findViewById(R.id.status_bar_fix);
            // The spacer is as tall as the status bar, pushing the content below it.
            mStateBarFixer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(getActivity())));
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
        // Views are looked up and the list is configured here. The adapter is attached only when a
        // response arrives.
        initWidget();
        setWidgetState();
    }

    private void initWidget() {
        title_name_tv = (TextView) mRootView.findViewById(R.id.title_name_tv);
        rv_data_home_text = (RecyclerView) mRootView.findViewById(R.id.rv_data_home_text);
        mRootView.findViewById(R.id.watch_img).setOnClickListener(this);
        mRootView.findViewById(R.id.replace_img).setOnClickListener(this);
    }

    private void setWidgetState() {
        rv_data_home_text.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_data_home_text.setHasFixedSize(true);
        rv_data_home_text.setItemAnimator(new DefaultItemAnimator());
        rv_data_home_text.setNestedScrollingEnabled(false);
        // The adapter starts empty and is attached to the list only in the response callbacks.
        scriptTextAdapter = new ScriptTextAdapter();
    }

    /**
     * Inflates a new header on every successful response and rebinds the four header fields to it,
     * so the description fields always refer to the latest header. It also wires the expand and
     * collapse arrows and hands the header to the adapter.
     */
    private void setHeader(RecyclerView rv_data_home_text) {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.home_text_head, rv_data_home_text, false);
        detail_tv_script_text = (TextView) header.findViewById(R.id.detail_tv_script_text);
        alldetail_tv_script_text = (TextView) header.findViewById(R.id.alldetail_tv_script_text);
        script_detail_rela_text = (RelativeLayout) header.findViewById(R.id.script_detail_rela_text);
        script_alldetail_rela_text = (RelativeLayout) header.findViewById(R.id.script_alldetail_rela_text);
        header.findViewById(R.id.pull_down_img).setOnClickListener(this);
        header.findViewById(R.id.pull_up_img).setOnClickListener(this);
        scriptTextAdapter.setHeaderView(header);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for the flip-end callback on every resume, so animEnd, and with it postData,
        // reaches this fragment.
        activity.setCompleteAnimListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.watch_img:

                // Finds the home fragment by the tag "0", the same tag it is re-added under below.
                HomeFragment homeFragment = (HomeFragment) getActivity().getSupportFragmentManager().findFragmentByTag("0");
                if (homeTextBean != null) {
                    Bundle bundle = new Bundle();
                    // Passes on the id of the first list entry, which is the entry whose title and
                    // text this fragment shows.
                    bundle.putInt("topic_uuid", homeTextBean.getPageBean().getList().get(0).getTopic_uuid());
                    // setArguments throws on an added fragment, so it is taken out, given the topic
                    // and put back (hidden, the flip shows it)
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    fm.beginTransaction().remove(homeFragment).commitNow();
                    homeFragment.setArguments(bundle);
                    fm.beginTransaction().add(R.id.realtabcontent, homeFragment, "0").hide(homeFragment).commitNow();
                }

                ((HomeActivity) getActivity()).applyRotation(false, homeFragment, 0f, -90f, this);
                invalidata();
                break;
            case R.id.replace_img:
                postDatas();
                break;
            // The arrows switch the header between the short and the full description. The adapter
            // is notified so the list rebinds its rows.
            case R.id.pull_down_img:
                script_detail_rela_text.setVisibility(View.GONE);
                script_alldetail_rela_text.setVisibility(View.VISIBLE);
                scriptTextAdapter.notifyDataSetChanged();
                break;
            case R.id.pull_up_img:
                script_detail_rela_text.setVisibility(View.VISIBLE);
                script_alldetail_rela_text.setVisibility(View.GONE);
                scriptTextAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be HomeActivity. The reference is used for its Gson, its
        // map and listener registration.
        activity = (HomeActivity) context;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. If the lookup gives 0, for
     * example when no such resource exists, the height returned is 0.
     */
    public static int getStatusBarHeight(Activity context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached root makes the next onCreateView inflate a new tree and set isFirst
        // again.
        mRootView = null;
        // Removes the "tid" entry from the activity's shared map, then clears the activity's
        // reference to that map.
        activity.map.remove("tid");
        activity.map = null;
        // Cancels pending requests tagged with this fragment, so their success callbacks don't
        // fill views that are gone.
        OkGo.getInstance().cancelTag(this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Once the fragment has been shown at least once, hiding it clears the topic so stale
        // content isn't seen on the next show. Showing it registers for the flip-end callback and
        // ends the first-show phase.
        if (hidden) {
            if (!isFirst) {
                homeTextBean = null;
                // Null until a topic has loaded and setHeader has run
                if (detail_tv_script_text != null) {
                    detail_tv_script_text.setText(null);
                    rv_data_home_text.setAdapter(null);
                    mRootView.postInvalidate();
                }
            }
        } else {
            activity.setCompleteAnimListener(this);
            isFirst = false;
        }
    }

    /**
     * Does the same clearing as on hide: it drops the bean, empties the short description,
     * detaches the adapter and posts a redraw.
     */
    private void invalidata() {
        homeTextBean = null;
        if (detail_tv_script_text != null) {
            detail_tv_script_text.setText(null);
            rv_data_home_text.setAdapter(null);
            mRootView.postInvalidate();
        }
    }

    public void postData() {
        // The argument is set by the watch-button path under the same key.
        if (getArguments() != null && getArguments().containsKey("topic_uuid")) {
            topic_uuid = String.valueOf(getArguments().getInt("topic_uuid"));
        }
        Log.e("devlog", topic_uuid + "");
        // Asks for page mCurrentPage of story type 2, narrowed to the topic. The request is tagged
        // with this fragment so onDestroyView can cancel it.
        OkGo.post("http://www.service.example/app/hopeful/topicList.action")
                .tag(this)
                .params("story_type", 2)
                .params("currentPage", mCurrentPage)
                .params("topic_uuid", topic_uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The screen changes only when the HTTP code is 200 and the message status
                        // is "200". Any other result leaves the old content, and only the first
                        // list entry is ever shown.
                        if (response.code() == 200) {
                            homeTextBean = activity.gson.fromJson(s, HomeTextBean.class);
                            if (homeTextBean.getMsg().getStatus().equals("200")) {
                                mCurrentPage = homeTextBean.getPageBean().getCurrentPage();
                                title_name_tv.setText(homeTextBean.getPageBean().getList().get(0).getTname());
                                scriptTextAdapter.addData(getActivity(), homeTextBean.getPageBean().getList().get(0).getTopicTypes());
                                rv_data_home_text.setAdapter(scriptTextAdapter);
                                // The header is built after the adapter is attached. Its text
                                // fields exist only after this call, which is why the texts are
                                // set after it.
                                setHeader(rv_data_home_text);
                                // Two tab characters indent the start of the description.
                                detail_tv_script_text.setText("\t\t" + homeTextBean.getPageBean().getList().get(0).getTcontent());
                                alldetail_tv_script_text.setText("\t\t" + homeTextBean.getPageBean().getList().get(0).getTcontent());
                                // The total is stored only here, so the wrapping in postDatas
                                // depends on the last postData response.
                                mTotalPage = homeTextBean.getPageBean().getTotalPage();
                            }
                        }
                    }
                });

    }


    // Loads the next page, wrapping back to the first after the last one
    public void postDatas() {
        // Example: with 3 total pages the sequence goes 1, 2, 3, then back to 1. Unlike postData,
        // this request sends no topic_uuid.
        if (mCurrentPage == mTotalPage) {
            mCurrentPage = 1;
        } else {
            mCurrentPage++;
        }
        OkGo.post("http://www.service.example/app/hopeful/topicList.action")
                .tag(this)
                .params("story_type", 2)
                .params("currentPage", mCurrentPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.code() == 200) {
                            homeTextBean = activity.gson.fromJson(s, HomeTextBean.class);
                            if (homeTextBean.getMsg().getStatus().equals("200")) {
                                mCurrentPage = homeTextBean.getPageBean().getCurrentPage();
                                title_name_tv.setText(homeTextBean.getPageBean().getList().get(0).getTname());
                                scriptTextAdapter.addData(getActivity(), homeTextBean.getPageBean().getList().get(0).getTopicTypes());
                                rv_data_home_text.setAdapter(scriptTextAdapter);
                                setHeader(rv_data_home_text);
                                detail_tv_script_text.setText("\t\t" + homeTextBean.getPageBean().getList().get(0).getTcontent());
                                alldetail_tv_script_text.setText("\t\t" + homeTextBean.getPageBean().getList().get(0).getTcontent());
                                mCurrentPage = homeTextBean.getPageBean().getCurrentPage();
                            }
                        }
                    }
                });
    }


    @Override
    public void animEnd(Animation animation) {
        // Loading waits until the flip animation into this fragment has finished.
        postData();
    }

}
