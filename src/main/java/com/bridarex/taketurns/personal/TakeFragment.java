/*
 * Lists story videos for the host PersonalActivity's user, fetched from a server endpoint page by
 * page, five items per page. Resuming or becoming visible again resets currentPage to 1 and
 * requests that page through postData, whose items go to the adapter's addList. Pulling up the
 * SpringView footer advances currentPage and requests the next page through postDatas, whose items
 * go to addLists. Both requests send activity.user_id, and on success both overwrite currentPage
 * and totalPage with the server's values. A scroll that settles with the first row fully visible
 * calls the AttentionFragment.RecyclerTopListener set through setRecyclerListner.
 */
package com.bridarex.taketurns.personal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.PersonalActivity;
import com.bridarex.taketurns.adapter.PersonalRecyAdapter;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;
import com.bridarex.taketurns.model.PersonalTakeBean;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TakeFragment extends Fragment {
    private RecyclerView mRecyTake;
    private PersonalRecyAdapter mRecyAdapter;
    private LinearLayoutManager manager;
    private List<StoryVideoBean>listBeanList;
    /**
     * currentPage starts at 1 and totalPage stays 0 until a successful response sets it. The
     * load-more check and both requests share these two values.
     */
    private  int currentPage=1,totalPage;
    private PersonalActivity activity;
    /**
     * Uses the interface declared in AttentionFragment, so one handler type serves both lists.
     */
    private AttentionFragment.RecyclerTopListener listener;
    private SpringView mSpring;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_take, container, false);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWidget();
        setWidgetState();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a PersonalActivity or this cast throws; its user_id field is the only
        // user identifier these requests send.
        activity= (PersonalActivity) context;
    }

    private void initWidget(){
        // Resolved through the activity, which works because onActivityCreated runs after this
        // fragment's layout is attached; the first matching ID in the activity is returned.
        mSpring= (SpringView) getActivity().findViewById(R.id.spring_per_take);
        mRecyTake= (RecyclerView) getActivity().findViewById(R.id.recy_data_take);
        manager=new LinearLayoutManager(getActivity());
        mRecyTake.setLayoutManager(manager);
        mRecyTake.setHasFixedSize(true);
        // The adapter is built here and attached in setWidgetState, so initWidget has to run
        // first.
        mRecyAdapter=new PersonalRecyAdapter(getActivity());
    }
    private void setWidgetState(){
        mRecyTake.setAdapter(mRecyAdapter);
        mSpring.setFooter(new DefaultFooter(getActivity()));
        mSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }
            @Override
            public void onLoadmore() {
                // Example: with currentPage 1 and totalPage 2, page 2 is requested. After that
                // reply sets currentPage to 2, the next pull-up shows the toast instead.
                if (totalPage!=currentPage){
                    currentPage++;
                    postDatas();
                }else {
                    Toast.makeText(getActivity(),"没有数据了",Toast.LENGTH_SHORT).show();
                }
                // Closes the footer after one second regardless of whether postDatas has replied.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSpring.onFinishFreshAndLoad();
                    }
                }, 1000);
            }
        });
        mRecyTake.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                    // 获取第一个完全显示的ItemPosition
                    int firstVisibleItem = manager.findFirstCompletelyVisibleItemPosition();
                    // The listener is notified only when a scroll settles with item 0 fully
                    // visible. It must be set beforehand, since it is not null-checked.
                    if (firstVisibleItem==0){
                        listener.recyListener();
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Restarts paging, so every resume reloads from the first page.
        currentPage=1;
        postData();
    }
    /**
     * Requests the page in currentPage; both callers set it to 1 first.
     */
    private void postData(){
        OkGo.post("http://www.api.example/app/hopeful/getStoryVideoByCy.action")
                .tag(getActivity())
                .params("user_id",activity.user_id)
                .params("currentPage",currentPage)
                .params("pageSize",5)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.code()==200){
                            Gson gson=new Gson();
                            PersonalTakeBean bean = gson.fromJson(s, PersonalTakeBean.class);
                            // A non-200 HTTP code or a body status other than "200" changes
                            // nothing.
                            if (bean.getMsg().getStatus().equals("200")){
                                currentPage=bean.getPageBean().getCurrentPage();
                                totalPage=bean.getPageBean().getTotalPage();
                                listBeanList = bean.getPageBean().getList();
                                // The first page is passed to addList, while postDatas passes
                                // later pages to addLists.
                                mRecyAdapter.addList(listBeanList);
                            }
                        }
                    }
                });
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            //从不可见到可见
            currentPage=1;
            postData();
            // postData is asynchronous, so this redraws the adapter's current contents before the
            // new page arrives.
            mRecyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the page onLoadmore just advanced to; the reply may overwrite currentPage with the
     * server's own value.
     */
    private void postDatas(){
        OkGo.post("http://www.api.example/app/hopeful/getStoryVideoByCy.action")
                .tag(getActivity())
                .params("user_id",activity.user_id)
                .params("currentPage",currentPage)
                .params("pageSize",5)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.code()==200){
                            Gson gson=new Gson();
                            PersonalTakeBean bean = gson.fromJson(s, PersonalTakeBean.class);
                            if (bean.getMsg().getStatus().equals("200")){
                                currentPage=bean.getPageBean().getCurrentPage();
                                totalPage=bean.getPageBean().getTotalPage();
                                listBeanList = bean.getPageBean().getList();
                                // Later pages go through addLists rather than addList.
                                mRecyAdapter.addLists(listBeanList);
                            }
                        }
                    }
                });
    }

    //设置监听事件
    public void setRecyclerListner(AttentionFragment.RecyclerTopListener listner){
        // Only one listener is kept, and setting another replaces it.
        this.listener=listner;
    }
}
