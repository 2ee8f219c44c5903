/*
 * Plays one story video in a PlayerView built in initData from the StoryVideoBean passed as an
 * intent extra, and reports the view to the server through postLook. The server's reply carries
 * the viewer's like, attention and complaint flags, which are pushed into the player. Pause,
 * resume, stop and destroy are forwarded to the player, the report request is cancelled by its tag
 * on destroy, and activity results are handed to the Umeng share API.
 */
package com.bridarex.taketurns.findfragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;
import com.bridarex.taketurns.activity.PersonalActivity;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;
import com.bridarex.taketurns.interfaces.OnPlayerBackListener;
import com.bridarex.taketurns.interfaces.OnShowThumbnailListener;
import com.bridarex.taketurns.model.LookBean;
import com.bridarex.taketurns.playwidget.PlayerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.UMShareAPI;

import okhttp3.Call;
import okhttp3.Response;

public class TryPlayActivity extends BaseActivity{
    private StoryVideoBean storyVideoBean;
    private PlayerView player;
    private String stageName;
    /**
     * Last flags received from the server; only the postLook callback writes them.
     */
    private boolean isAttention;
    private boolean isLiked;
    /**
     * Tag on the view-report request so that onDestroy can cancel it while it is still pending.
     */
    private final String lookTag = "lookTag";
    private String user_id;
    private String unickname;
    private String lastpage;

    public TryPlayActivity() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Log.e("zzz","跳入");
        // The extra must be present, because initData and postLook dereference storyVideoBean
        // without a null check.
        storyVideoBean = (StoryVideoBean) getIntent().getSerializableExtra("storyVideoBean");
        stageName = getIntent().getStringExtra("stageName");
        // The viewer's id and nickname come from stored preferences with "" as the default and are
        // sent by postLook.
        user_id = preferences.getString("user_id","");
        unickname = preferences.getString("unickname","");
        lastpage = getIntent().getStringExtra("lastpage");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The report is sent before the player exists; its callback writes to player, which this
        // same method assigns right after.
        postLook(storyVideoBean);

        // The builder chain ends with startPlay, so playback begins as soon as initData runs, and
        // the player's back action finishes this activity.
        player = new PlayerView(this, null).setScaleType(4)
                .forbidTouch(false)
                .hideMenu(false)
                .setPlayerRotation(0)
                .showThumbnail(new OnShowThumbnailListener() {


                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                        Glide.with(TryPlayActivity.this)
                                .load(storyVideoBean.getFrame_url())
                                .into(ivThumbnail);
                    }
                })
                .setPlaySource(storyVideoBean.getVideo_url())
                .setPlayerBackListener(new OnPlayerBackListener() {
                    @Override
                    public void onPlayerBack() {
                        finish();
                    }
                }).setStoryVideoBean(storyVideoBean)
                .setTitle(stageName)
                .setLastPage(lastpage)
                .intentAuthorActivity(PersonalActivity.class)
                .startPlay();
    }


    @Override
    public int getParentView() {
        return R.layout.simple_player_view_player;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void postData() {

    }

    private void postLook(StoryVideoBean video) {

        // Sends both the viewer's and the video owner's ids and nicknames with opt_type "1".
        OkGo.post("http://www.app.example/api/hopeful/updateOption.action")
                .tag(lookTag)
                .params("user_id", user_id)
                .params("user_nike_name", unickname)
                .params("topic_id", storyVideoBean.getTopic_id())
                .params("video_id", storyVideoBean.getUuid())
                .params("video_user_id", storyVideoBean.getUser_id())
                .params("video_user_nike_name", storyVideoBean.getUnickname())
                .params("opt_type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.code() == 200) {
                            LookBean msgBeanss = gson.fromJson(s, LookBean.class);
                            // Only a body status of "200" updates the flags. A non-200 HTTP code
                            // shows a toast asking the user to retry on a poor network, and any
                            // other body status is ignored.
                            if (msgBeanss.getMsg().getStatus().equals("200")) {
                                isAttention=msgBeanss.isGuanzhu();
                                isLiked=msgBeanss.isZan();
                                player.setLikeStatus(isLiked).setAttention(isAttention);//更新点赞与关注状态
                                player.setComplain(msgBeanss.isTousu());
                            }
                        }else{
                            Toast.makeText(TryPlayActivity.this,"当前网络状态不好，请重试",Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending report before the player is released.
        OkGo.getInstance().cancelTag(lookTag);
        player.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback stops when the activity is no longer visible, and onPause and onResume forward
        // to the player so it pauses and resumes with the activity.
        player.stopPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        player.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 友盟分享回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }

}
