/*
 * Lists the signed-in user's messages in a RecyclerView, 20 per page, with pull-to-refresh and
 * load-more through a SpringView. postData resets to page 1, clears msgList and calls postMsgData.
 * Each successful reply reaches setAdapter, which appends the rows to msgList and, on the first
 * page after a reset, attaches the adapter. setAdapter also reinstalls the refresh and load-more
 * listeners. A row click opens ReplyCommentActivity with that row's fields. Every request carries
 * msgTag, which onDestroy cancels.
 */
package com.bridarex.taketurns.myfragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;
import com.bridarex.taketurns.model.MyMsgBean;
import com.bridarex.taketurns.myfragment.adapter.MsgAdapter;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MessageMyActivity extends BaseActivity {


    private RecyclerView mMsgConRecy;
    private SpringView mMsgConSpring;
    /**
     * One shared tag for all message requests, so onDestroy can cancel them all by it.
     */
    private final String msgTag = "msgTag";
    /**
     * Set by postData and cleared by setAdapter once the first page arrives. While it is true,
     * setAdapter attaches the adapter instead of only notifying it.
     */
    private boolean isLoaded;
    /**
     * Last parsed reply. The load-more check reads the total page count from it.
     */
    private MyMsgBean myMsgBean;
    private MsgAdapter adapter;
    /**
     * Rows of the latest reply only; msgList is the list that accumulates.
     */
    private List<MyMsgBean.PageBeanBean.ListBean> list;
    private int currentPage;
    private String user_id;
    /**
     * Every row shown. The adapter is given this list, and click positions index into it.
     */
    private ArrayList<MyMsgBean.PageBeanBean.ListBean> msgList = new ArrayList<>();

    @Override
    public void initToolBar() {

    }

    @Override
    public int getParentView() {
        return R.layout.activity_message_my;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        user_id = preferences.getString("user_id", "");
        initHeaderWidget();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("消息");
        BtnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The views are looked up here rather than in initView, using the base class's
        // setViewById.
        mMsgConRecy = setViewById(R.id.msg_con_recy);
        mMsgConSpring = setViewById(R.id.msg_con_spring);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mMsgConRecy.setLayoutManager(manager);
        adapter = new MsgAdapter(this);
        adapter.setOnItemClickListener(new MsgAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MessageMyActivity.this, ReplyCommentActivity.class);
                intent.putExtra("uuid", msgList.get(position).getUuid());
                intent.putExtra("videoid", msgList.get(position).getVideo_id());
                intent.putExtra("user_id", msgList.get(position).getUser_id());
                intent.putExtra("unickname", msgList.get(position).getUser_nike_name());
                // The frame URL is added only when story_type is "1". For other types the extra is
                // simply absent.
                if (msgList.get(position).getStory_type().equals("1")) {
                    intent.putExtra("frame", msgList.get(position).getFrame_url());
                }
                MyMsgBean.PageBeanBean.ListBean listBean = msgList.get(position);
                // The whole row also travels as an extra. Intent.putExtra only takes Serializable
                // or Parcelable objects, so ListBean must be one of them.
                intent.putExtra("bean", listBean);
                startActivity(intent);
            }

        });


    }

    @Override
    public void onClick(View v) {

    }

    //获取评论数据
    @Override
    protected void postData() {
        // The flag and the page are reset before clearing, so the next reply is treated as page 1.
        isLoaded = true;
        currentPage = 1;
        if (msgList != null) {
            msgList.clear();
            // Notifies the adapter so the emptied list shows at once, before the new reply
            // arrives.
            adapter.notifyDataSetChanged();
        }
        postMsgData("" + currentPage);
    }

    //解析数据
    public void postMsgData(String page) {

        OkGo.post("http://www.appserver.example/app/home/getMyMsg.action")
                .tag(msgTag)
                .params("user_id", user_id)
                .params("currentPage", page)
                .params("pageSize", "20")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.code() == 200) {
                            myMsgBean = gson.fromJson(s, MyMsgBean.class);

                            if (myMsgBean.getMsg().getStatus().equals("200")) {
                                list = myMsgBean.getPageBean().getList();
                                // The footer closes only on a successful reply. On error the
                                // failure is just logged, and the footer is left open.
                                setAdapter();
                                mMsgConSpring.onFinishFreshAndLoad();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("zzz", "" + e.getMessage());
                    }
                });
    }

    //刷新设置
    private void setAdapter() {
        // First page after a reset: the adapter gets msgList and is attached to the RecyclerView.
        // Later pages only append and notify.
        if (isLoaded) {
            msgList.addAll(list);
            adapter.setData(msgList);
            mMsgConRecy.setAdapter(adapter);
            isLoaded = false;
        } else {
            // a further page has arrived: append it
            msgList.addAll(list);
            adapter.notifyDataSetChanged();
        }
        // The listeners are installed again on every page. Refresh restarts from page 1. Load-more
        // first increments currentPage: with a total of 2 pages and currentPage 2, it becomes 3, 2
        // < 3, so the toast shows and nothing is fetched.
        mMsgConSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                postData();
            }

            @Override
            public void onLoadmore() {
                currentPage++;
                if (myMsgBean.getPageBean().getTotalPage() < currentPage) {
                    Toast.makeText(MessageMyActivity.this, "没有更多评论了", Toast.LENGTH_SHORT).show();
                    mMsgConSpring.onFinishFreshAndLoad();
                } else {
                    postMsgData("" + currentPage);

                }
            }
        });
        mMsgConSpring.setFooter(new DefaultFooter(this));
        mMsgConSpring.setHeader(new DefaultFooter(this));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by msgTag, the tag used for every request this screen sends.
        OkGo.getInstance().cancelTag(msgTag);


    }
}
