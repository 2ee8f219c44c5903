/*
 * Plays one story video inside PlayVideoActivity and reads that activity's preferences, Gson and
 * lastpage values. When the page is both resumed and visible, lookVisible takes the video from the
 * arguments and postLook sends a view record (opt_type 1) for the current user. A reply whose body
 * status is "200" then builds and starts the PlayerView through setData, and the follow, like and
 * complaint flags from that reply are applied to it. Playback stops when the page is paused or
 * hidden, the player is released with the view, and the pending request is cancelled in onDestroy.
 */
package com.bridarex.taketurns.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.PersonalActivity;
import com.bridarex.taketurns.activity.PlayVideoActivity;
import com.bridarex.taketurns.activity.YWRecordVideoActivity;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;
import com.bridarex.taketurns.interfaces.OnPlayerBackListener;
import com.bridarex.taketurns.interfaces.OnShowThumbnailListener;
import com.bridarex.taketurns.model.LookBean;
import com.bridarex.taketurns.playwidget.PlayerView;
import com.bridarex.taketurns.utils.PreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.UMShareAPI;

import okhttp3.Call;
import okhttp3.Response;

public class PlayVideoFragment extends Fragment {

    /**
     * Root inflated in onCreateView; setData builds the player on this view after a successful
     * reply.
     */
    private View view;
    private PlayerView player;
    private PlayVideoActivity activity;
    private StoryVideoBean video;
    /**
     * The view request carries this tag, and onDestroy cancels by the same tag.
     */
    private final String lookTag = "lookTag";
    private String user_id;
    private String unickname;
    private String typeTitle;

    /**
     * These three flags are filled from the view reply and pushed to the player right after it is
     * built.
     */
    private boolean isAttention;
    private boolean isComplain;
    private boolean isLiked;
    private boolean isUIVisible;
    private boolean isViewCreated;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.simple_player_view_player, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // activity is set in onAttach, which runs before the view exists, so the host is available
        // here; both values are empty strings when nothing is stored.
        user_id = activity.preferences.getString("user_id", "");
        unickname = activity.preferences.getString("unickname", "");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is hosted by any other activity.
        activity = (PlayVideoActivity) context;
        PreferencesUtil.preferences = PreferencesUtil.preferences;
    }

    /**
     * Builds a new PlayerView on the given root on every call and starts playback at once. It sets
     * the thumbnail loader from the frame URL, the source, a back action that finishes the host,
     * and the record and author screens to open.
     */
    public void setData(final StoryVideoBean video, View view, String typeTitle) {
        player = new PlayerView(getActivity(), view)
                .setScaleType(4)
                .forbidTouch(false)
                .hideMenu(false)
                .setPlayerRotation(0)
                .showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                        Glide.with(getActivity())
                                .load(video.getFrame_url())
                                .into(ivThumbnail);
                    }
                })
                .setPlaySource(video.getVideo_url())
                .setPlayerBackListener(new OnPlayerBackListener() {//返回键逻辑
                    @Override
                    public void onPlayerBack() {
                        getActivity().finish();
                    }
                })
                .setStoryVideoBean(video)
                .setTitle(typeTitle)
                .intentActivity(YWRecordVideoActivity.class)
                .intentAuthorActivity(PersonalActivity.class)
                .setLastPage(activity.lastpage)
                .startPlay();  //开始播放视频
        Log.e("zzz", isAttention +"‘");
    }


    @Override
    public void onResume() {
        super.onResume();
        // The pager resumes the pages beside this one too; only the page on screen counts a view
        // and plays.
        if (getUserVisibleHint()) {
            lookVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can set the hint before the fragment is resumed; the isResumed guard leaves
        // that case to onResume, so lookVisible never runs before the view and host exist.
        if (isVisibleToUser && isResumed()) {
            lookVisible();
        } else if (!isVisibleToUser && player != null) {
            // A page hidden before any reply arrived still has a null player, hence the check.
            player.stopPlay();
        }
    }

    /**
     * Arguments are read again on each call: the video comes from "videobean" and the player title
     * from "title". With no arguments nothing happens, and with no video a toast is shown.
     */
    private void lookVisible() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            video = (StoryVideoBean) bundle.getSerializable("videobean");
            typeTitle = bundle.getString("title");
            Log.d("zzz", String.valueOf(video));
            if (video != null) {
                postLook(video);
            } else {
                Toast.makeText(activity, "当前没有视频", Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void postLook(final StoryVideoBean video) {
        Log.e("zzz", "" + video.getUser_id());
        OkGo.<String>post("http://api.example/app/hopeful/updateOption.action")
                .tag(lookTag)
                .params("user_id", user_id)
                .params("user_nike_name", unickname)
                .params("topic_id", video.getTopic_id())
                .params("type_id", video.getTopic_type_id())
                .params("video_id", video.getUuid())
                .params("video_user_nike_name", video.getUnickname())
                .params("opt_type", "1")
                .params("video_user_id", video.getUser_id())
                .headers("Content-Type", "application/json;charset=UTF-8")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // This is the HTTP status; the status string inside the body is checked
                        // separately below.
                        if (response.code() == 200) {

                            Log.d("zzz", "查看");
                            Log.d("zzz", s);
                            LookBean msgBeanss = activity.gson.fromJson(s, LookBean.class);
                            if (msgBeanss.getMsg().getStatus().equals("200")) {
                                Log.d("zzz---", s);
                                isAttention = msgBeanss.isGuanzhu();
                                isLiked = msgBeanss.isZan();
                                isComplain = msgBeanss.isTousu();
                                // setData has to run before the three setters below, because on
                                // the first reply player is still null.
                                setData(video, view, typeTitle);
                                Log.e("zzz", isAttention + "111");

                                player.setAttention(isAttention);
                                player.setLikeStatus(isLiked);
                                player.setComplain(isComplain);

                            }

                        } else {
                            Toast.makeText(activity, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * view销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            // Releases the player built by the last successful reply; a page that never got a
            // reply has nothing to release.
            player.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.stopPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(lookTag);//取消请求，因为这个请求只要视频展示就会请求
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //友盟分享需要在activity中获取
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

}
