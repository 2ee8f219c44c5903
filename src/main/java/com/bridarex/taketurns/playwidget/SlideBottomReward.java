/*
 * Shows a bottom popup where the current user picks a tip for a story video and sends it. Once the
 * popup view exists, bindEvent looks up its widgets and postReward fetches the tip list and the
 * gold balance. The reply fills tipList, which RewardAdapter renders next to fixed icon and name
 * lists indexed in the same order. A grid tap records currentPosition, and the send button posts
 * the chosen tip with the video's topic ids, then updates the balance and reports to the
 * RewardInterListener. Both requests parse JSON with Gson and act only on HTTP 200 with a matching
 * status string.
 */
package com.bridarex.taketurns.playwidget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.basepopup.BasePopupWindow;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;
import com.bridarex.taketurns.model.RewardBean;
import com.bridarex.taketurns.model.RewardMsgBean;
import com.bridarex.taketurns.myfragment.activity.ResetMyActivity;
import com.bridarex.taketurns.utils.PreferencesUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SlideBottomReward extends BasePopupWindow {
    /**
     * Tag attached to the tip-list request, so OkGo can group requests from this popup under one
     * value.
     */
    private final String rewardTag = "rewardTag";
    private Activity mActivity;
    private  View popupView;
    private GridView gridView;
    private ImageView mRewardItemImg;
    private TextView mRewardItemTv;
    private TextView mRewardTvMoney;
    private TextView mRewardTvBut;
    private ImageView mRewardImg;
    private final SharedPreferences preferences;
    private final Gson gson;
    /**
     * Read once from shared preferences at construction; it is an empty string when no user is
     * stored, and it is sent unchanged with both requests.
     */
    private final String user_id;
    private StoryVideoBean storyVideo;
    private RewardInterListener rewardInter;
    /**
     * imgList and nameList are rebuilt in setAdapter and indexed by the same grid position as
     * tipList.
     */
    private List<Integer> imgList;
    private List<RewardBean.TipListBean> tipList;
    private ArrayList<String> nameList;
    /**
     * Index of the selected grid cell into tipList; -1 means nothing is chosen, which the send
     * button checks before posting.
     */
    private int currentPosition = -1;


    /**
     * Stores the arguments and reads user_id, then calls bindEvent, so the tip-list request starts
     * during construction if the popup view already exists.
     */
    public SlideBottomReward(Activity context, StoryVideoBean storyVideoBean, RewardInterListener reward, String property) {
        super(context, null);
        mActivity = context;
        this.storyVideo = storyVideoBean;
        this.rewardInter = reward;
        this.property = property;
        preferences = PreferencesUtil.preferences;
        gson = new Gson();
        user_id = preferences.getString("user_id", "");
        bindEvent();
    }

    private void bindEvent() {
        // popupView is only assigned in onCreatePopupView; if it is still null here, no widgets
        // are found and no tip list is requested.
        if (popupView != null) {
            gridView = popupView.findViewById(R.id.reward_grid);//item
            mRewardTvMoney = popupView.findViewById(R.id.reward_tv_money);//money
            mRewardTvBut = popupView.findViewById(R.id.reward_tv_but);
            mRewardImg = popupView.findViewById(R.id.reward_img);
            postReward();

        }
    }

    private void postReward() {
        PostRequest request = OkGo.post("http://www.service.example/api/hopeful/tipList.action")
                .params("user_id", user_id)
                .tag(rewardTag);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int code = response.code();
                // Only an HTTP 200 body is parsed; a reply whose status is not "200" is ignored,
                // which leaves tipList null and the grid without an adapter.
                if (code == 200) {
                    RewardBean rewardBean = gson.fromJson(s, RewardBean.class);
                    String status = rewardBean.getMsg().getStatus();
                    if (status.equals("200")) {
                        // tipList must be set before setAdapter, because the adapter's getCount
                        // and the send button both read it.
                        tipList = rewardBean.getTipList();
                        setAdapter(rewardBean);
                    }
                } else {
                    Toast.makeText(mActivity, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setAdapter( RewardBean rewardBean) {
        mRewardTvMoney.setText("" + rewardBean.getGlod());//总数量
        RewardAdapter gridAdapter;

        // Eight icons and eight names are matched by index to tipList. For example, position 0
        // shows the applause icon, the first name and the first tip's bi_info. The adapter indexes
        // all three lists with one position, so more than eight tips from the server would make
        // getView throw IndexOutOfBoundsException.
        imgList = new ArrayList();
        nameList = new ArrayList();
        imgList.add(R.mipmap.applause);
        imgList.add(R.mipmap.whistle);
        imgList.add(R.mipmap.light);
        imgList.add(R.mipmap.costar);
        imgList.add(R.mipmap.protagonist);
        imgList.add(R.mipmap.player);
        imgList.add(R.mipmap.movieking);
        imgList.add(R.mipmap.oscar);
        nameList.add("掌声");
        nameList.add("口哨");
        nameList.add("灯光");
        nameList.add("配角");
        nameList.add("主角");
        nameList.add("戏霸");
        nameList.add("影帝");
        nameList.add("奥斯卡");

        gridAdapter = new RewardAdapter();
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private RelativeLayout mRewardItemRela;

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mRewardItemRela = view.findViewById(R.id.reward_item_rela);
                mRewardItemImg = view.findViewById(R.id.reward_item_img);
                mRewardItemTv = view.findViewById(R.id.reward_item_tv);
                // The tapped cell is highlighted, then every other child the grid currently holds
                // is set to fully transparent, so one visible cell stays coloured. Cells not
                // attached to the grid at that moment are not visited.
                view.setBackgroundColor(Color.parseColor("#f23a58"));
                Log.d("zzz","color");
                // The position equals the index into tipList, because the adapter maps cells
                // one-to-one onto tips.
                currentPosition = position;
                String rewardType = mRewardItemTv.getText().toString().trim();

                for (int i = 0; i < parent.getChildCount(); i++) {
                    //当前显示的item项,如果不是所点击的,则都改为透明背景
                    if (parent.getChildAt(i) != view) {
                        View childAt = parent.getChildAt(i);
                        childAt.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }
            }
        });
        mRewardTvBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is the initial value, so pressing send before any tap only shows a toast
                // asking for an amount, and nothing is posted.
                if (currentPosition == -1) {
                    Toast.makeText(mActivity, "请选择打赏金额", Toast.LENGTH_SHORT).show();
                } else {
                    RewardBean.TipListBean tipListBean = tipList.get(currentPosition);
                    postRewardData(tipListBean);
                }
            }
        });

        mRewardImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance icon starts ResetMyActivity from the hosting activity.
                Intent intent = new Intent(mActivity, ResetMyActivity.class);
                mActivity.startActivity(intent);
            }
        });

    }

    /**
     * Grid adapter whose row count comes from tipList, with each row's icon and name taken from
     * the parallel lists at the same index.
     */
    public class RewardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return tipList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return null and 0; the click listener and the send button work
            // from the position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RewardHolder holder ;
            // A recycled row reuses the holder stored in its tag, which skips inflation and
            // findViewById; a new row inflates reward_item and stores a fresh holder.
            if (null == convertView) {
                holder = new RewardHolder();
                convertView = View.inflate(mActivity, R.layout.reward_item, null);
                holder.imageView = convertView.findViewById(R.id.reward_item_img);
                holder.tv = convertView.findViewById(R.id.reward_item_tv);
                holder.name = convertView.findViewById(R.id.reward_item_name);
                convertView.setTag(holder);
            }else {
                holder = (RewardHolder) convertView.getTag();
            }

            holder.imageView.setImageResource(imgList.get(position));
            holder.tv.setText(tipList.get(position).getBi_info());
            holder.name.setText(nameList.get(position));
            return convertView;
        }

        public class RewardHolder {
            ImageView imageView ;
            TextView tv;
            TextView name;
        }
    }



    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500,0, 300);
    }

    @Override
    public View getClickToDismissView() {
        // The cancel image inside the popup layout acts as the close control.
        return popupView.findViewById(R.id.reward_img_cancle);
    }

    @Override
    public View onCreatePopupView() {
        // Keeps the inflated layout in popupView, which bindEvent, getClickToDismissView and
        // initAnimaView all search.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.simple_reward,null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.simple_rela_reward);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    /**
     * Both branches read the same three ids from storyVideo; property only decides whether the
     * bean is also logged.
     */
    private void postRewardData(RewardBean.TipListBean tipListBean) {
        Log.e("zzz", user_id+"user");
        int topic_id ;
        int topic_type_id;
        int uuid;
        if ("video".equals(property)) {
             topic_id = storyVideo.getTopic_id();
             topic_type_id = storyVideo.getTopic_type_id();
             uuid = storyVideo.getUuid();
            Log.e("zzz", storyVideo.toString());
        }else {
            topic_id = storyVideo.getTopic_id();
            topic_type_id = storyVideo.getTopic_type_id();
            uuid = storyVideo.getUuid();
        }
        // The selected tip's uuid becomes tip_id, and the video's topic id, type id and uuid
        // become topic_id, type_id and video_id.
        PostRequest post = OkGo.post("https://www.service.example/api/hopeful/saveReward.action")
                .params("tip_id",tipListBean.getUuid())
                .params("user_id", user_id)
                .params("topic_id",topic_id)
                .params("type_id",topic_type_id)
                .params("video_id",uuid);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("aaa",s);
                int code = response.code();
                if (code == 200) {
                    RewardMsgBean rewardMsgBean = gson.fromJson(s, RewardMsgBean.class);
                    String status = rewardMsgBean.getMsg().getStatus();
                    // On status "200" the balance label shows the money value from the reply and
                    // the listener gets "success". On "-102" it gets "fail". Any other status
                    // gives no feedback.
                    if (status.equals("200")) {
                        mRewardTvMoney.setText("" + rewardMsgBean.getMoney());
                        rewardInter.onRewardSuccess("success");
                    }else if (status.equals("-102")) {
                        rewardInter.onRewardSuccess("fail");
                    }
                } else {
                    Toast.makeText(mActivity, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private String property;
    /**
     * Callback the caller supplies; postRewardData passes its outcome string to onRewardSuccess.
     */
    public interface RewardInterListener {
        /**
         * 打赏请求结果回调
         * @param data "success" 或 "fail"
         */
        void onRewardSuccess(String data);
        void onRewardFail();
    }

}
