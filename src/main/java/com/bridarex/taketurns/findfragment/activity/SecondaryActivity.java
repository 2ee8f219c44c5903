/*
 * Shows the detail page of one movie topic. postData sends the "uuid" intent extra as topic_id,
 * parses the JSON reply into a SecondaryBean kept in a field, and fills the text views and the
 * image from it. initView must have bound the views before that callback runs, because the
 * callback writes to them directly. onClick later reads the stored bean to open the role page or
 * the trial player, so both actions are skipped while the bean is still null.
 */
package com.bridarex.taketurns.findfragment.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;
import com.bridarex.taketurns.findfragment.bean.SecondaryBean;
import com.bridarex.taketurns.widget.CircleTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

public class SecondaryActivity extends BaseActivity {

    /**
     * Read from the opening intent and passed on unchanged to TryPlayActivity.
     */
    private String lastpage;
    private CircleTextView iv_signboard_video;
    private TextView tv_secondary_title_video;
    private TextView tv_secondary_sum_video;
    private ImageView iv_secondary_image_video;
    private TextView tv_secondary_name_video;
    private TextView tv_secondary_planting_video;
    private TextView tv_secondary_like_video;
    private TextView tv_secondary_review_video;
    private TextView tv_secondary_renewal_video;
    private RelativeLayout mSdClausRela;
    private TextView tv_title_name;
    private TextView tv_type_content;
    private TextView movie_production;
    private TextView movie_sex;
    private TextView tv_try_play;
    private TextView tv_the_location;
    private TextView tv_boot_time;
    private TextView tv_shoots;
    private TextView tv_movie_desc;
    /**
     * Topic id read in postData, -1 when the extra is absent; it is reused as the topic_id extra
     * for LevelThreeActivity.
     */
    private int uuid;
    public SecondaryActivity() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        lastpage = getIntent().getStringExtra("lastpage");
        iv_signboard_video = (CircleTextView) findViewById(R.id.iv_signboard_video);
        tv_secondary_title_video = (TextView) findViewById(R.id.tv_secondary_title_video);
        tv_secondary_sum_video = (TextView) findViewById(R.id.tv_secondary_sum_video);
        iv_secondary_image_video = (ImageView) findViewById(R.id.iv_secondary_image_video);
        tv_secondary_name_video = (TextView) findViewById(R.id.tv_secondary_name_video);
        tv_secondary_planting_video = (TextView) findViewById(R.id.tv_secondary_planting_video);
        tv_secondary_like_video = (TextView) findViewById(R.id.tv_secondary_like_video);
        tv_secondary_review_video = (TextView) findViewById(R.id.tv_secondary_review_video);
        tv_secondary_renewal_video = (TextView) findViewById(R.id.tv_secondary_renewal_video);
        mSdClausRela = setViewById(R.id.sd_claus_rela);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_type_content = (TextView) findViewById(R.id.tv_type_content);
        movie_production = (TextView) findViewById(R.id.movie_production);
        movie_sex = (TextView) findViewById(R.id.movie_sex);
        tv_try_play = (TextView) findViewById(R.id.tv_try_play);
        tv_the_location = (TextView) findViewById(R.id.tv_the_location);
        tv_boot_time = (TextView) findViewById(R.id.tv_boot_time);
        tv_shoots = (TextView) findViewById(R.id.tv_shoots);
        tv_movie_desc = (TextView) findViewById(R.id.tv_movie_desc);
        // All three click targets go to onClick, which dispatches on the view id.
        mSdClausRela.setOnClickListener(this);
        findViewById(R.id.btn_sec_more).setOnClickListener(this);
        findViewById(R.id.iv_back_secondary_video).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }



    @Override
    public int getParentView() {
        return R.layout.activity_secondary;
    }

    @Override
    public void initToolBar() {

    }

    //时间方法
    public String getTime(String time) {
        // Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative label: whole days if at least
        // one full day has passed, otherwise whole hours. For a gap of 90,000,000 ms, days = 1 and
        // the label is "1天前" (days ago); for 7,200,000 ms, days = 0 and hours = 2, giving "2小时前"
        // (hours ago). A parse failure is caught silently and null is returned.
        String timeNum = null;
        // SimpleDateFormat uses the device's default time zone, so the timestamp is read as local
        // time.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = df.parse(time);//发布时间
            Date d2 = new Date(System.currentTimeMillis());//现在时间
            //2.毫秒ms
            long diff = d2.getTime() - d1.getTime();
            //3.计算并获取天、时
            long days = diff / (1000 * 60 * 60 * 24);
            // hours is what remains after whole days, but it is only shown when days is 0; there
            // it equals diff / 3,600,000 truncated, so a gap of 59 minutes reads as "0小时前".
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            if (days > 0) {
                timeNum = days + "天前";
            } else {
                timeNum = hours + "小时前";
            }
        } catch (Exception e) {
        }
        return timeNum;
    }
    /**
     * Assigned from every HTTP 200 reply before its status is checked and stays null until then,
     * which is why onClick guards it.
     */
    private SecondaryBean secondaryBean;
    @Override
    protected void postData() {
        uuid = getIntent().getIntExtra("uuid", -1);
        PostRequest uidPost = OkGo.post("http://www.app.example/api/movie/selectMovieInfo.action")
                .tag(this)
                .params("topic_id", uuid);
        // Only an HTTP 200 reply is parsed, and the body's msg status must also be the string
        // "200" before any view is touched; otherwise the page keeps its layout defaults.
        uidPost.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.code() == 200) {
                    secondaryBean = gson.fromJson(s, SecondaryBean.class);
                    if (secondaryBean.getMsg().getStatus().equals("200")) {
                        iv_signboard_video.setText(secondaryBean.getMovie().getMovieType().getName());
                        iv_signboard_video.setBackgroundColor(Color.parseColor(secondaryBean.getMovie().getMovieType().getColor()));
                        tv_secondary_title_video.setText(secondaryBean.getMovie().getMovie_brief());
                        tv_secondary_name_video.setText(secondaryBean.getMovie().getUnickname());
                        // Appending "" forces the CharSequence overload of setText; a bare int
                        // would be taken as a string resource id.
                        tv_secondary_planting_video.setText(secondaryBean.getMovie().getShareCount() + "");
                        tv_secondary_sum_video.setText(secondaryBean.getMovie().getCount() + "");
                        Glide.with(SecondaryActivity.this).load(secondaryBean.getMovie().getUrlImg()).into(iv_secondary_image_video);
                        tv_secondary_like_video.setText(secondaryBean.getMovie().getXiCount() + "");
                        tv_secondary_review_video.setText(secondaryBean.getMovie().getPingCount() + "");
                        // add_time is turned into a string and passed through getTime, so a value
                        // that does not match its pattern yields a null label.
                        tv_secondary_renewal_video.setText(getTime(secondaryBean.getMovie().getAdd_time() + ""));
                        tv_title_name.setText(secondaryBean.getMovie().getMovie_name());
                        tv_type_content.setText(secondaryBean.getMovie().getMovie_type_name());
                        movie_production.setText(secondaryBean.getMovie().getMovie_production());
                        tv_try_play.setText(secondaryBean.getMovie().getStart_time() + secondaryBean.getMovie().getEnd_time());
                        tv_the_location.setText(secondaryBean.getMovie().getAddress());
                        tv_boot_time.setText(secondaryBean.getMovie().getBegin_time());
                        tv_shoots.setText(secondaryBean.getMovie().getMovie_week());
                        tv_movie_desc.setText(secondaryBean.getMovie().getMovie_desc());
                        // Sex codes map to labels: "3" to "不限" (no restriction), "2" to "女"
                        // (female), "1" to "男" (male); any other value leaves movie_sex with its
                        // layout text.
                        if (secondaryBean.getMovie().getSex().equals("3")) {
                            movie_sex.setText("不限");
                        } else if (secondaryBean.getMovie().getSex().equals("2")) {
                            movie_sex.setText("女");
                        } else if (secondaryBean.getMovie().getSex().equals("1")) {
                            movie_sex.setText("男");
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_secondary_video:
                finish();
                break;
            case R.id.btn_sec_more:
                // Nothing to open until the movie has arrived.
                if (secondaryBean == null || secondaryBean.getMovie() == null) {
                    break;
                }
                // Sends the topic id, role_info under the key "movie_desc", and the brief to
                // LevelThreeActivity.
                Intent intent = new Intent(SecondaryActivity.this, LevelThreeActivity.class);
                intent.putExtra("topic_id", uuid);
                intent.putExtra("movie_desc", secondaryBean.getMovie().getRole_info());
                intent.putExtra("movie_brief", secondaryBean.getMovie().getMovie_brief());
                startActivity(intent);
                break;
            case R.id.sd_claus_rela:
                if (secondaryBean == null || secondaryBean.getMovie() == null) {
                    break;
                }
                Log.e("zzz",secondaryBean.getMovie().toString());
                // Without a video URL the click ends here and no player opens.
                if (secondaryBean.getMovie().getStoryVideo().getVideo_url()==null) {
                    Log.e("zzz","qqq");
                    return;
                }
                // The story video goes as a serializable extra, which TryPlayActivity reads back
                // with getSerializableExtra, together with the brief as the stage name and the
                // forwarded lastpage.
                Intent intentTry = new Intent(this, TryPlayActivity.class);
                intentTry.putExtra("storyVideoBean", secondaryBean.getMovie().getStoryVideo());
                intentTry.putExtra("stageName", secondaryBean.getMovie().getMovie_brief());
                intentTry.putExtra("lastpage",lastpage);
                startActivity(intentTry);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

}
