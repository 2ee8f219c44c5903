/*
 * Shows a list of paged movie entries under an image carousel header, both fetched from a server
 * with OkGo and parsed through the host activity's Gson. onAttach stores the host HomeActivity.
 * onCreateView inflates and caches the root view, and onActivityCreated wires the list, its
 * adapter, the banner header and the pull-to-load footer. onResume resets to page 1 and sends both
 * requests, and loading more advances the page, wrapping back to 1 after the last page the server
 * reported. A carousel tap opens an image screen or a secondary screen, or hands a topic to the
 * home tab through the fragment manager, chosen by the item's type string.
 */
package com.bridarex.taketurns.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.HomeActivity;
import com.bridarex.taketurns.findfragment.GlideImageLoader;
import com.bridarex.taketurns.findfragment.activity.ImageActivity;
import com.bridarex.taketurns.findfragment.activity.SecondaryActivity;
import com.bridarex.taketurns.findfragment.adapter.FindRelaAdapter;
import com.bridarex.taketurns.findfragment.bean.BannerBean;
import com.bridarex.taketurns.findfragment.bean.FindBean;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class FindFragment extends Fragment {

    private View mRootView;
    /**
     * Set in onAttach. onCreateView and every response callback dereference it, and it must be a
     * HomeActivity for the gson and adapter fields it exposes.
     */
    private HomeActivity activity;
    private RecyclerView rv_find_data;

    private FindBean findBean;
    private FindRelaAdapter findRelaAdapter;
    private Banner banner_find;
    private ArrayList<String> imagePath;
    private BannerBean bannerBean;
    private SpringView find_spring;
    /**
     * One-based page index sent as currentPage. It is reset to 1 in onResume and by onLoadmore
     * after the last page.
     */
    private int page = 1;
    /**
     * Taken from the latest successful list response. It stays 0 until then, so a load-more while
     * page is 1 moves on to page 2.
     */
    private int totalPage;
    /**
     * Only ever set, to true, after a type "3" banner tap has re-added the home fragment.
     */
    public boolean isFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The translucent status flag is added again on every view creation, not only on the first
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The root view is inflated once and then reused. A view that still has a parent cannot be
        // added to a new one, so it is detached first.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_find, container, false);
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initWidget must run before setWidgetState, which uses the list and SpringView found
        // there.
        initData();
        initHeader();
        initWidget();
        setWidgetState();
    }

    private void initHeader() {

    }

    private void initData() {

    }

    private void initWidget() {
        // This reference is replaced in setHeader by the banner inside the list header, so
        // bannerData configures the header's banner.
        banner_find = (Banner) mRootView.findViewById(R.id.banner_find);
        rv_find_data = (RecyclerView) mRootView.findViewById(R.id.rv_find_data);
        find_spring = (SpringView) mRootView.findViewById(R.id.find_spring);
        // The footer is what shows the load-more gesture that onLoadmore responds to.
        find_spring.setFooter(new DefaultFooter(getActivity()));
    }

    private void setWidgetState() {
        rv_find_data.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_find_data.setHasFixedSize(true);
        rv_find_data.setItemAnimator(new DefaultItemAnimator());
        // The adapter must exist before setHeader, which attaches the header to it.
        findRelaAdapter = new FindRelaAdapter();
        rv_find_data.setAdapter(findRelaAdapter);
        setHeader(rv_find_data);
        find_spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }
            @Override
            public void onLoadmore() {
                // after the last page, start over from the first one
                if (totalPage == page) {
                    page = 1;
                } else {
                    page++;
                }
                postData();
                // The footer is closed after a fixed second, whether or not the request has
                // answered by then.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        find_spring.onFinishFreshAndLoad();
                    }
                }, 1000);
            }
        });
    }

    public void postData() {

        // Posts the current page with a fixed page size of 9.
        PostRequest post = OkGo.post("http://www.server.example/app/movie/selectMovieList.action").tag(this);
        post.params("currentPage", page)
                .params("pageSize", 9)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Rows change only when both the HTTP code and the body's status string
                        // are "200". Any other answer leaves the list as it was.
                        if (response.code() == 200) {
                            findBean = activity.gson.fromJson(s, FindBean.class);
                            if (findBean.getMsg().getStatus().equals("200")) {
                                // Stored before the rows are added, so the next onLoadmore can
                                // decide whether to wrap.
                                totalPage = findBean.getPageBean().getTotalPage();
                                // Page 1 goes through addData and every later page goes through
                                // addDatas.
                                if (page == 1) {
                                    findRelaAdapter.addData(getActivity(), findBean.getPageBean().getList());
                                } else {
                                    findRelaAdapter.addDatas(getActivity(), findBean.getPageBean().getList());
                                }
                            }
                        }
                    }
                });
    }

    public void postHead() {
        // The carousel request carries no parameters.
        PostRequest post = OkGo.post("http://www.server.example/app/movie/getCarouselList.action").tag(this);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.code() == 200) {
                    bannerBean = activity.gson.fromJson(s, BannerBean.class);
                    if (bannerBean.getMsg().getStatus().equals("200")) {
                        // A fresh list is built per response, holding each carousel item's image
                        // in order. Banner position i therefore matches getCarouses().get(i),
                        // which the click handler relies on.
                        imagePath = new ArrayList<>();
                        for (int i = 0; i < bannerBean.getCarouses().size(); i++) {
                            imagePath.add(bannerBean.getCarouses().get(i).getImg());
                        }
                        bannerData(imagePath);
                    }
                }
            }
        });
    }


    /**
     * Configures and starts the header banner with the given image paths and a 3000 ms auto-play
     * delay. It is called once per successful carousel response.
     */
    void bannerData(ArrayList<String> imagePath) {

        banner_find.setBannerStyle(1);
        //设置图片加载器
        banner_find.setImageLoader(new GlideImageLoader());
        banner_find.setImages(imagePath);
        banner_find.isAutoPlay(true);
        banner_find.setDelayTime(3000);
        banner_find.setIndicatorGravity(7);
        banner_find.start();
        banner_find.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Reads from the bannerBean that was current when the tap happened.
                String type = bannerBean.getCarouses().get(position).getType();
                // "1".equals(type) also copes with a null type, which falls through to the final
                // branch. That branch, like type "1", opens ImageActivity with the item's url and
                // title.
                if ("1".equals(type)) {
                    Intent intent = new Intent(activity, ImageActivity.class);
                    intent.putExtra("imgurl", bannerBean.getCarouses().get(position).getUrl());
                    intent.putExtra("title", bannerBean.getCarouses().get(position).getTitle());
                    startActivity(intent);
                } else if ("2".equals(type)) {
                    // Type "2" opens SecondaryActivity, passing the item's topic id under the key
                    // "uuid".
                    Intent intent = new Intent(activity, SecondaryActivity.class);
                    intent.putExtra("uuid", bannerBean.getCarouses().get(position).getTopic_id());
                    activity.startActivity(intent);
                } else if ("3".equals(type)) {
                    FragmentManager fm = activity.getSupportFragmentManager();
                    // Relies on HomeFragment having been added under tag "0". Its topic_uuid
                    // argument is read by HomeFragment.postData on its next request. setArguments
                    // throws on an added fragment ("Fragment already active"), so it is taken out,
                    // given the topic and put back under its tag; the tab switch below shows it.
                    HomeFragment homeFragment = (HomeFragment) fm.findFragmentByTag("0");
                    fm.beginTransaction().remove(homeFragment).commitNow();
                    Bundle bundle = new Bundle();
                    // The topic id goes in as an int because HomeFragment.postData reads it with
                    // getInt.
                    bundle.putInt("topic_uuid", bannerBean.getCarouses().get(position).getTopic_id());
                    homeFragment.setArguments(bundle);
                    fm.beginTransaction().add(R.id.realtabcontent, homeFragment, "0").commitNow();
                    isFragment = true;
                    activity.adapter.showTab(0);
                } else {
                    Intent intent = new Intent(activity, ImageActivity.class);
                    intent.putExtra("imgurl", bannerBean.getCarouses().get(position).getUrl());
                    intent.putExtra("title", bannerBean.getCarouses().get(position).getTitle());
                    startActivity(intent);
                }
            }
        });

    }


    private void setHeader(RecyclerView view) {
        // The layout is inflated against the list for its layout params but is not attached. The
        // adapter takes it as a header instead.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.find_header_item, view, false);
        banner_find = (Banner) header.findViewById(R.id.banner_find);
        findRelaAdapter.setHeaderView(header);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests are sent again on every resume, so returning to this screen reloads page 1
        // (replacing the rows) and the banner.
        page = 1;
        postData();
        postHead();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a HomeActivity.
        activity = (HomeActivity) context;
    }
}
