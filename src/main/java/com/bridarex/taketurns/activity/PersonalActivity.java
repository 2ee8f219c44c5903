/*
 * Shows a user's profile page. It reads the viewed user's id from the launching intent and the
 * signed-in user's id and nickname from preferences, loads the profile over OkGo, and fills the
 * header views from the parsed PersonalBean. Two tabs, participation and attention, switch between
 * a TakeFragment and an AttentionFragment kept in one container by tag, hiding one and adding or
 * showing the other. The follow button sends an add or delete request and keeps a local follow
 * flag, which setEval first sets from the server. Fragments call recyListener to expand the app
 * bar.
 */
package com.bridarex.taketurns.activity;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bridarex.taketurns.R;
import com.bridarex.taketurns.adapter.PersonalRecyAdapter;
import com.bridarex.taketurns.model.MsgBeanss;
import com.bridarex.taketurns.model.PersonalBean;
import com.bridarex.taketurns.personal.AttentionFragment;
import com.bridarex.taketurns.personal.TakeFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class PersonalActivity extends BaseActivity implements View.OnTouchListener, AttentionFragment.RecyclerTopListener {

    private RelativeLayout mVideoAttentionRela;
    private ImageView mAppVideoFinish;
    private ImageView mVideoHeadImg;
    private TextView mVideoTvAdd;
    private String userId, unickname;
    private int width;
    private int height;
    private int widthPixels;
    private int heightPixels;
    private TextView mTvPart;
    private TextView mTvAttention;
    private LinearLayout mLineTab;
    private FrameLayout mRecyList;
    /**
     * These tags let selectIndex find fragments that already exist, including after a restore,
     * instead of adding duplicates.
     */
    public static final String takeFragmentTag = "takeFragment";//参与
    public static final String attentionFragmentTag = "attentionFragment";//关注
    /**
     * Id of the profile being viewed, taken from the intent extra of the same key; userId holds
     * the signed-in user.
     */
    public String user_id;
    /**
     * Null until the profile request succeeds; setEval and addLike read it.
     */
    private PersonalBean personalBean;
    private TextView mTvNameMenu;
    private TextView mTvIdMenu;
    private TextView mTvSignatureMenu;
    private PersonalRecyAdapter takeAdapter;
    private CoordinatorLayout coordPerson;
    private ImageView mIvPortraitMenu;
    private AppBarLayout mPersonMenuApp;
    private ImageView mMenuTransmitImg;
    /**
     * Scaled paging touch slop taken from the system view configuration.
     */
    private int mTouchSlop;
    private ArrayList<Fragment> slidingList = new ArrayList<Fragment>();
    private TextView mTopbarTvTitle;
    private ImageView mImgTitleBack;
    /**
     * Request tag for the profile load, cancelled in onDestroy.
     */
    private final String userMsg = "userMsg";
    private final String userTake = "userTake";
    private final String userAttention = "userAttention";
    private float mInitialMotionX;
    private float mInitialMotionY;

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void initView(Bundle savedInstanceState) {
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // Screen size in pixels, read from the window manager's default display.
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        // Defaults to an empty string when nothing is stored, so the id comparison in onClick
        // always has a non-null value.
        userId = preferences.getString("user_id", "");
        unickname = preferences.getString("unickname", "");
        user_id = getIntent().getStringExtra("user_id");
        mTopbarTvTitle = setViewById(R.id.topbar_tv_title);
        ViewConfiguration configuration = ViewConfiguration.get(this);
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        mTvPart = setViewById(R.id.menu_title_tv_part);
        mTvAttention = setViewById(R.id.menu_title_tv_attention);
        mLineTab = setViewById(R.id.line_menu_tab);
        mRecyList = setViewById(R.id.fl_personal);
        mTvNameMenu = setViewById(R.id.tv_name_menu);
        mTvIdMenu = setViewById(R.id.tv_id_menu);
        mTvSignatureMenu = setViewById(R.id.tv_signature_menu);
        mVideoAttentionRela = setViewById(R.id.video_attention_rela);
        mAppVideoFinish = setViewById(R.id.app_video_finish);
        mVideoHeadImg = setViewById(R.id.video_head_img);
        mVideoTvAdd = setViewById(R.id.video_tv_add);
        mIvPortraitMenu = setViewById(R.id.iv_portrait_menu);
        mPersonMenuApp = setViewById(R.id.person_menu_app);
        coordPerson = setViewById(R.id.coord_person);
        mImgTitleBack = setViewById(R.id.img_title_back);
        mTvPart.setOnClickListener(this);
        mTvAttention.setOnClickListener(this);
        mVideoAttentionRela.setOnClickListener(this);
        mVideoTvAdd.setOnClickListener(this);
        mVideoHeadImg.setOnClickListener(this);
        mAppVideoFinish.setOnClickListener(this);
        // The coordinator layout forwards its touches to onTouch in this class.
        coordPerson.setOnTouchListener(this);
        // The profile loads asynchronously, so the header views stay empty until setEval runs in
        // the success callback.
        getNetwork();
        // Selects the first tab, adding a TakeFragment under its tag if the fragment manager has
        // none.
        selectIndex(0);
        // With no saved state, a TakeFragment built from all the intent extras replaces the
        // container's content under the same tag. After a restore, the fragment manager keeps the
        // fragments it already has.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            TakeFragment takeFragment = new TakeFragment();
            takeFragment.setRecyclerListner(this);
            takeFragment.setArguments(getIntent().getExtras()); // the user id, as selectIndex gives it
            fragmentManager.beginTransaction().replace(R.id.fl_personal, takeFragment, takeFragmentTag)
                    .commit();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getParentView() {
        return R.layout.menu_personalcentre;
    }

    /**
     * num 0 shows the participation tab and 1 shows the attention tab; any other value only hides
     * both fragments. Both fragments are hidden first. The chosen one is then shown, or on first
     * use created with a user_id argument and added, all in one commit.
     */
    private void selectIndex(int num) {

        mTvPart.setSelected(false);
        mTvAttention.setSelected(false);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        TakeFragment takeFragment = (TakeFragment) fm.findFragmentByTag(takeFragmentTag);
        AttentionFragment attentionFragment = (AttentionFragment) fm.findFragmentByTag(attentionFragmentTag);
        if (takeFragment != null) ft.hide(takeFragment);
        if (attentionFragment != null) ft.hide(attentionFragment);
        // Carries user_id so that a newly created fragment loads the viewed user's data.
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user_id);
        switch (num) {
            case 0:
                mTvPart.setSelected(true);
                // The selected tab gets the accent colour and the other tab gets black.
                mTvPart.setBackgroundColor(Color.parseColor("#f23a58"));
                mTvAttention.setSelected(false);
                mTvAttention.setBackgroundColor(Color.parseColor("#000000"));
                if (takeFragment == null) {
                    takeFragment = new TakeFragment();
                    takeFragment.setRecyclerListner(this);
                    takeFragment.setArguments(bundle);
                    ft.add(R.id.fl_personal, takeFragment, takeFragmentTag);
                } else {
                    ft.show(takeFragment);
                }
                break;
            case 1:
                mTvAttention.setSelected(true);
                mTvAttention.setBackgroundColor(Color.parseColor("#f23a58"));
                mTvPart.setSelected(false);
                mTvPart.setBackgroundColor(Color.parseColor("#000000"));
                if (attentionFragment == null) {
                    attentionFragment = new AttentionFragment();
                    attentionFragment.setRecyclerListner(this);
                    attentionFragment.setArguments(bundle);
                    ft.add(R.id.fl_personal, attentionFragment, attentionFragmentTag);
                } else {
                    ft.show(attentionFragment);
                }
                break;
        }

        // A single commit applies the hides and the show or add together.
        ft.commit();
    }

    @Override
    protected void postData() {

    }


    @Override
    public void initToolBar() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_title_tv_part:
                selectIndex(0);
                break;
            case R.id.menu_title_tv_attention:
                selectIndex(1);
                break;
            case R.id.app_video_finish:
                finish();
                // Plays the slide transition for leaving this screen, right after finish.
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_right_out);
                break;
            case R.id.video_attention_rela:
            case R.id.video_tv_add:
            case R.id.video_head_img:
                // When the viewed profile is the signed-in user's own, the follow button is hidden
                // instead of toggled. The uuid is concatenated into text so it can be compared
                // with the stored string id.
                if (userId.equals("" + personalBean.getUser().getUuid())) {
                    mVideoTvAdd.setVisibility(View.GONE);
                } else {
                    showMenu();
                }
                break;
        }
    }


    /**
     * Posts the viewed user's id and the signed-in user's id. Only an HTTP 200 response is parsed
     * into personalBean, and only a body status of "200" goes on to fill the views through
     * setEval.
     */
    protected void getNetwork() {
        Log.e("zzz", "video" + user_id);
        Log.e("zzz", "user" + userId);
        OkGo.post("http://www.backend.example/app/hopeful/authInfo.action")
                .tag(userMsg)
                .params("user_id", user_id)
                .params("vedio_user_id", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.code() == 200) {
                            personalBean = gson.fromJson(s, PersonalBean.class);
                            if (personalBean.getMsg().getStatus().equals("200")) {
                                Log.d("cheng", s);
                                setEval();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors are only logged, and the profile views keep their defaults.
                        super.onError(call, response, e);
                        Log.d("zzz", e.getMessage() + "");
                    }
                });
    }

    /**
     * Fills the header from personalBean: a fansCount of 12 shows as "12粉丝". It also sets the
     * follow flag from isGz, so the button text matches the server.
     */
    private void setEval() {
        String unickname = personalBean.getUser().getUnickname();
        mTvNameMenu.setText(unickname);
        int fansCount = personalBean.getUser().getFansCount();
        mTvIdMenu.setText(fansCount + "粉丝");
        int gzCount = personalBean.getUser().getGzCount();
        mTvSignatureMenu.setText(gzCount + "关注");
        Glide.with(this).load(personalBean.getUser().getAvatar()).into(mIvPortraitMenu);
        Glide.with(this).load(personalBean.getUser().getAvatar()).into(mVideoHeadImg);
        mTopbarTvTitle.setText("");
        setAttention(personalBean.getUser().isGz());
        mTvPart.setText("参与" + personalBean.getUser().getCanyuCount());
        mTvAttention.setText("关注" + personalBean.getUser().getGuanzhuCount());
        Glide.with(this).load(personalBean.getUser().getAvatar()).into(mImgTitleBack);

    }


    /**
     * Records the down position for touches that reach the activity itself; returning true marks
     * every event as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                final float x = event.getX();
                final float y = event.getY();
                mInitialMotionX = x;
                mInitialMotionY = y;
                Log.d("zzz", "downper");
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only for ACTION_DOWN, which consumes the start of a gesture on the coordinator
     * layout; all other actions return false.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean intercept = false;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                final float x = motionEvent.getX();
                final float y = motionEvent.getY();
                mInitialMotionX = x;
                mInitialMotionY = y;
                Log.d("zzz", "downper");
                intercept = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;
        }
        return intercept;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending profile request so its callback does not update views of a destroyed
        // activity.
        OkGo.getInstance().cancelTag(userMsg);
    }

    /**
     * Local follow state: setAttention sets it from the server, then showMenu flips it on each
     * tap.
     */
    private boolean isAttentionStatus;

    public void setAttention(boolean isAttention) {
        isAttentionStatus = isAttention;
        if (isAttentionStatus) {
            mVideoTvAdd.setText("取消");
        } else {
            mVideoTvAdd.setText("关注");
        }
    }

    /**
     * The flag is flipped as soon as a request is sent, not when the request succeeds. For
     * example, false starts a follow request and immediately becomes true.
     */
    public void showMenu() {
        if (!isAttentionStatus) {
            startPropertyAnim();
            isAttentionStatus = isAttentionStatus ? false : true;
        } else {
            reduce();
            isAttentionStatus = isAttentionStatus ? false : true;
        }

    }

    public boolean getAttentionStatus() {
        return isAttentionStatus;
    }


    @SuppressLint("NewApi")
    public void startPropertyAnim() {
        mVideoTvAdd.setText("取消");
        addLike("4", "attentiontag");
    }

    /**
     * Gives the follow area a layout transition with no change-appearing animator, then sends the
     * delete request with opt_type "4".
     */
    public void reduce() {
        LayoutTransition lt = new LayoutTransition();
        lt.setAnimator(LayoutTransition.CHANGE_APPEARING, null);
        mVideoAttentionRela.setLayoutTransition(lt);
        reduceLike("4");

    }

    /**
     * Sends nothing until the profile has loaded, since the viewed user's uuid and nickname come
     * from personalBean. HTTP 200 with status "200" shows a success toast, and any other HTTP code
     * shows a retry toast.
     */
    private void addLike(String optType, String tag) {
        if (personalBean != null) {
            OkGo.post("http://www.backend.example/app/hopeful/updateOption.action")
                    .tag(tag)
                    .params("user_id", userId)
                    .params("user_nike_name", unickname)
                    .params("video_user_id", personalBean.getUser().getUuid() + "")
                    .params("video_user_nike_name", personalBean.getUser().getUnickname())
                    .params("opt_type", optType)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (response.code() == 200) {
                                MsgBeanss msgBeans = gson.fromJson(s, MsgBeanss.class);
                                if (msgBeans.getMsg().getStatus().equals("200")) {
                                    Toast.makeText(PersonalActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(PersonalActivity.this, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Errors go to the default callback handling; no toast is shown.
                            super.onError(call, response, e);
                        }
                    });
        }


    }

    /**
     * Sends the delete with the viewed user's id from the intent rather than from the bean, so it
     * does not need the profile to be loaded. On success, the button is reset to the follow text.
     */
    private void reduceLike(String opt) {
        OkGo
                .post("http://www.backend.example/app/hopeful/deleteOpt.action")
                .tag("reduce")
                .params("user_id", userId)
                .params("opt_type", opt)
                .params("video_user_id", user_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.code() == 200) {
                            Log.d("zzz", s);
                            MsgBeanss msgBeans = gson.fromJson(s, MsgBeanss.class);
                            if (msgBeans.getMsg().getStatus().equals("200")) {
                                Toast.makeText(PersonalActivity.this, "取消关注", Toast.LENGTH_SHORT).show();
                                mVideoTvAdd.setText("关注");
                            }
                        } else {
                            Toast.makeText(PersonalActivity.this, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void recyListener() {
        mPersonMenuApp.setExpanded(true, true);
    }
}
