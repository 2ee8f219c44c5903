/*
 * Shows one text story passed in by intent as a `StoryVideoBean`, with a follow button, an author
 * avatar and a bottom bar for report, like, comment, share and reward. `initView` reads the user
 * from preferences, binds the views and calls `postLook`, which records the view and seeds the
 * shared flags `isAttention`, `isLiked` and `tousu` from the server. Click handlers flip these
 * flags and the `isLikeFirst` flag, then post add or delete requests whose callbacks update the
 * on-screen counters. A slide-in comment panel loads 20 comments per page into `commlist` through
 * `postCommentData`, with pull-to-refresh and load-more. Writing and replying go through a
 * `SlideBottomEdit` popup that is created lazily.
 */
package com.bridarex.taketurns.activity;

import android.animation.LayoutTransition;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bridarex.taketurns.R;
import com.bridarex.taketurns.adapter.CommentAdapter;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;
import com.bridarex.taketurns.interfaces.OnShareListener;
import com.bridarex.taketurns.model.CommentBean;
import com.bridarex.taketurns.model.CommentListBean;
import com.bridarex.taketurns.model.LookBean;
import com.bridarex.taketurns.model.MsgBeanss;
import com.bridarex.taketurns.model.ShareBean;
import com.bridarex.taketurns.myfragment.activity.ResetMyActivity;
import com.bridarex.taketurns.playwidget.SlideBottomEdit;
import com.bridarex.taketurns.playwidget.SlideBottomReward;
import com.bridarex.taketurns.playwidget.SlideBottomShare;
import com.bridarex.taketurns.utils.KeybordS;
import com.bridarex.taketurns.widget.ReadNestedScroll;
import com.bridarex.taketurns.widget.XListView;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as the click listener for every bar item and as the callback target for the reward popup,
 * the edit popup, the custom scroll view, the comment list and the share popup.
 */
public class TryReadActivity extends BaseActivity implements SlideBottomReward.RewardInterListener, SlideBottomEdit.EditContent, ReadNestedScroll.ScrollSuccess, XListView.IXListViewListener, OnShareListener {
    private ReadNestedScroll read_frag_scroll;
    private TextView read_frag_tv_content;
    private ImageView app_video_finish;
    private TextView topbar_tv_title;
    private StoryVideoBean storyTextBean;
    private TextView video_tv_add;
    private ImageView video_head_img;
    /**
     * True while the current user follows the author. `postLook` seeds it, and `showMenu` flips it
     * at once, before the server replies.
     */
    private boolean isAttention;
    private RelativeLayout bottombar_rela_report;
    private RelativeLayout bottombar_rela_like;
    private TextView bottombar_tv_like;
    private RelativeLayout bottombar_rela_comment;
    private TextView bottombar_tv_comment;
    private RelativeLayout bottombar_rela_transmit;
    private RelativeLayout bottombar_rela_reward;
    private ImageView bottombar_img_report;
    private TextView bottombar_tv_report;
    private ImageView bottombar_img_like;
    private ImageView bottombar_img_comment;
    private ImageView bottombar_img_transmit;
    private ImageView bottombar_img_reward;
    private TextView bottombar_tv_transmit;
    private TextView bottombar_tv_reward;
    private RelativeLayout video_attention;
    /**
     * Comes from the "title" extra. It is shown in the top bar and passed to the share popup.
     */
    private String title;

    //点赞
    private boolean isLiked;
    //是否是第一次点赞
    private boolean isLikeFirst;
    private boolean isAttentionStatus;//是否关注
    /**
     * When this equals "personal", tapping the avatar does not open another profile page.
     */
    private String lastpage;


    @Override
    public int getParentView() {
        return R.layout.fragment_read;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Missing preferences default to an empty string, so the `user_id.equals` owner checks
        // below cannot hit null on the `user_id` side.
        user_id = preferences.getString("user_id", "");
        unickname = preferences.getString("unickname", "");
        // Every later method dereferences `storyTextBean`, so the caller must supply this extra.
        storyTextBean = (StoryVideoBean) getIntent().getSerializableExtra("storyTextBean");
        title = getIntent().getStringExtra("title");
        lastpage = getIntent().getStringExtra("lastpage");
        read_frag_scroll = (ReadNestedScroll) findViewById(R.id.read_frag_scroll);//自定义scrollview
        read_frag_tv_content = (TextView) findViewById(R.id.read_frag_tv_content);
        app_video_finish = (ImageView) findViewById(R.id.app_video_finish);
        topbar_tv_title = (TextView) findViewById(R.id.topbar_tv_title);
        video_attention = (RelativeLayout) findViewById(R.id.video_attention_rela);
        video_tv_add = (TextView) findViewById(R.id.video_tv_add);
        video_head_img = (ImageView) findViewById(R.id.video_head_img);
        bottombar_rela_report = (RelativeLayout) findViewById(R.id.bottombar_rela_report);
        bottombar_img_report = (ImageView) findViewById(R.id.bottombar_img_report);
        bottombar_tv_report = (TextView) findViewById(R.id.bottombar_tv_report);
        bottombar_rela_like = (RelativeLayout) findViewById(R.id.bottombar_rela_like);
        bottombar_img_like = (ImageView) findViewById(R.id.bottombar_img_like);
        bottombar_tv_like = (TextView) findViewById(R.id.bottombar_tv_like);
        bottombar_rela_comment = (RelativeLayout) findViewById(R.id.bottombar_rela_comment);
        bottombar_img_comment = (ImageView) findViewById(R.id.bottombar_img_comment);
        bottombar_tv_comment = (TextView) findViewById(R.id.bottombar_tv_comment);
        bottombar_rela_transmit = (RelativeLayout) findViewById(R.id.bottombar_rela_transmit);
        bottombar_img_transmit = (ImageView) findViewById(R.id.bottombar_img_transmit);
        bottombar_tv_transmit = (TextView) findViewById(R.id.bottombar_tv_transmit);
        bottombar_rela_reward = (RelativeLayout) findViewById(R.id.bottombar_rela_reward);
        bottombar_img_reward = (ImageView) findViewById(R.id.bottombar_img_reward);
        bottombar_tv_reward = (TextView) findViewById(R.id.bottombar_tv_reward);
        bottomView = (RelativeLayout) findViewById(R.id.popup_rela);
        bottomBarEt = (EditText) findViewById(R.id.popup_comment_et);
        bottomBarCancle = (ImageView) findViewById(R.id.popup_cancle_img);
        mPopupTitleTv = (TextView) findViewById(R.id.popup_title_tv);

        mPopupNoTv = (TextView) findViewById(R.id.popup_no_tv);
        mPopupList = (XListView) findViewById(R.id.popup_list);

        // Starts true so the first like tap posts an add request.
        isLikeFirst = true;
        // The author id is turned into a string before comparing. For example, author id 42
        // becomes "42" and matches a stored `user_id` of "42". The author cannot follow, share or
        // reward their own story.
        if (user_id.equals(storyTextBean.getUser_id() + "")) {
            video_attention.setEnabled(false);
            video_tv_add.setVisibility(View.GONE);
            video_tv_add.setEnabled(false);
            bottombar_rela_transmit.setVisibility(View.GONE);
            bottombar_rela_reward.setVisibility(View.GONE);
        } else {
            video_attention.setEnabled(true);
            video_tv_add.setVisibility(View.VISIBLE);
            video_tv_add.setEnabled(true);
            bottombar_rela_transmit.setVisibility(View.VISIBLE);
            bottombar_rela_reward.setVisibility(View.VISIBLE);
        }
        // These counters are read back and parsed with `Integer.parseInt` when likes and shares
        // change, so they must keep plain numeric text.
        bottombar_tv_like.setText(storyTextBean.getZan_count() + "");
        bottombar_tv_comment.setText(storyTextBean.getPing_count() + "");
        bottombar_tv_transmit.setText(storyTextBean.getShare_count() + "");
        // The container, icon and label of each bar item all route to `onClick`, so a tap anywhere
        // on an item does the same thing.
        app_video_finish.setOnClickListener(this);
        video_attention.setOnClickListener(this);
        video_tv_add.setOnClickListener(this);
        video_head_img.setOnClickListener(this);
        bottombar_rela_report.setOnClickListener(this);
        bottombar_img_report.setOnClickListener(this);
        bottombar_tv_report.setOnClickListener(this);
        bottombar_rela_like.setOnClickListener(this);
        bottombar_img_like.setOnClickListener(this);
        bottombar_tv_like.setOnClickListener(this);
        bottombar_rela_comment.setOnClickListener(this);
        bottombar_img_comment.setOnClickListener(this);
        bottombar_tv_comment.setOnClickListener(this);
        bottombar_rela_transmit.setOnClickListener(this);
        bottombar_img_transmit.setOnClickListener(this);
        bottombar_tv_transmit.setOnClickListener(this);
        bottombar_rela_reward.setOnClickListener(this);
        bottombar_img_reward.setOnClickListener(this);
        bottombar_tv_reward.setOnClickListener(this);
        bottomBarEt.setOnClickListener(this);
        bottomBarCancle.setOnClickListener(this);
        read_frag_scroll.setScrollSuccess(this);
        // On gaining focus, opens the edit popup and creates it through `selectComment` the first
        // time. It then opens the keyboard on the popup's field after 200 ms. `slide` is non-null
        // at the `judgeKeybord` call because `selectComment` assigns it.
        bottomBarEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (slide != null) {
                        slide.showPopupWindow();
                        Log.d("comment1", "show");
                    } else {
                        selectComment();
                    }
                    // The task runs on the `Timer`'s own thread. `shapeEt` is the popup's field,
                    // which `selectComment` assigns.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            KeybordS.openKeybord(shapeEt, TryReadActivity.this);
                        }
                    }, 200);
                    slide.judgeKeybord(TryReadActivity.this);
                }
            }
        });
        // With no input type this inline field raises no keyboard of its own. Typing happens in
        // the popup, and `editContent` copies the text back here.
        bottomBarEt.setInputType(InputType.TYPE_NULL);
        topbar_tv_title.setText(title);
        read_frag_tv_content.setText(storyTextBean.getContent());

        // The avatar is only requested when the bean carries one, so the image view otherwise
        // keeps its layout default.
        if (storyTextBean.getAvatar() != null) {
            Glide.with(this).
                    load(storyTextBean.getAvatar())
                    .into(video_head_img);
        }
        postLook(storyTextBean);

    }

    /**
     * 请求访问一次视频
     */
    private void postLook(StoryVideoBean storyTextBean) {
        // Records one view (opt_type "1") on the same endpoint `addLike` uses. Numeric ids are
        // prefixed with "" so they are sent as strings. The request is tagged `lookTag`.
        OkGo.<String>post("http://www.backend.example/app/hopeful/updateOption.action").tag(lookTag)
                .params("user_id", user_id)
                .params("user_nike_name", unickname)
                .params("topic_id", "" + storyTextBean.getTopic_id())
                .params("type_id", "" + storyTextBean.getTopic_type_id())
                .params("video_id", "" + storyTextBean.getUuid())
                .params("video_user_id", "" + storyTextBean.getUser_id())
                .params("video_user_nike_name", storyTextBean.getUnickname())
                .params("opt_type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.code() == 200) {
                            Log.d("zzz", "查看");
                            Log.d("zzz", s);
                            LookBean msgBeanss = gson.fromJson(s, LookBean.class);
                            // Flags are copied only when the body's status string is "200". Only
                            // true values change the UI: the filled like icon is shown and the "+"
                            // is hidden. False values leave the layout defaults set in `initView`.
                            if (msgBeanss.getMsg().getStatus().equals("200")) {
                                isAttention = msgBeanss.isGuanzhu();
                                isLiked = msgBeanss.isZan();
                                tousu = msgBeanss.isTousu();
                                if (isLiked) {
                                    bottombar_img_like.setImageResource(R.drawable.like);

                                }
                                if (isAttention) {
                                    //    如果关注了 不显示+号
                                    video_tv_add.setVisibility(View.GONE);

                                }
                            }
                        } else {
                            Toast.makeText(TryReadActivity.this, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    @Override
    protected void postData() {

    }

    /**
     * The report dialog. `postReport` dismisses it after a successful report.
     */
    private AlertDialog alertDialog;


    @Override
    public void initData(Bundle b) {

    }

    @Override
    public void initToolBar() {

    }

    //    定时器
    private final Timer timer = new Timer();
    //举报的标签
    private String reportTag = "reportTag";
    private final String likeTag = "likeTag";
    private final String reduceTag = "reduceTag";
    private final String commentTag = "commentTag";
    private TextView simpleTvReport;
    private TextView simpleTvCancle;
    private ListView simpleList;
    private EditText shapeEt;
    /**
     * The 1-based comment page. It is set back to 1 whenever the panel opens, the list is
     * refreshed or a comment is posted.
     */
    private int commentPage = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //    举报
            case R.id.bottombar_rela_report:
            case R.id.bottombar_img_report:
            case R.id.bottombar_tv_report:
                // Self-reporting is refused before any dialog is built.
                if (user_id.equals(storyTextBean.getUser_id() + "")) {
                    Toast.makeText(this, "自己不能举报自己", Toast.LENGTH_SHORT).show();
                } else {
                    // `tousu` comes from `postLook` or a successful `postReport`. When it is set,
                    // the dialog is not offered again.
                    if (tousu) {
                        Toast.makeText(this, "该视频已经被举报，不能再次举报", Toast.LENGTH_SHORT).show();
                    } else {
                        //举报初始化Dialog
                        alertDialog = new AlertDialog.Builder(this).create();
                        //设置填充布局
                        View dialogView = View.inflate(this, R.layout.simple_alertdailog, null);
                        //背景色透明
                        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        // Binds the dialog's views and list adapter. It must run before the cancel
                        // and report listeners are attached to `simpleTvCancle` and
                        // `simpleTvReport`.
                        init(dialogView);
                        alertDialog.show();
                        // The custom layout is set on the window after `show()`, so it replaces
                        // the content the dialog installs when it is first shown.
                        alertDialog.getWindow().setContentView(dialogView);
                        // 取消
                        simpleTvCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // "-1" means no reason is chosen. Resetting it on cancel, and on
                                // back in `onCancel`, makes the next dialog start with no
                                // selection.
                                contentId = "-1";
                                alertDialog.dismiss();
                            }
                        });
                        //    确定举报
                        simpleTvReport.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Blocks the request until a row has been tapped, because
                                // `setAdapter` is the only place that sets `contentId` to a real
                                // value.
                                if (contentId == null || contentId.equals("-1")) {
                                    Toast.makeText(TryReadActivity.this, "未选中举报内容，请选择后举报", Toast.LENGTH_SHORT).show();
                                } else {
                                    postReport();
                                }
                            }
                        });
                        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                contentId = "-1";
                            }
                        });
                    }
                }
                break;
            //    点赞
            case R.id.bottombar_rela_like:
            case R.id.bottombar_img_like:
            case R.id.bottombar_tv_like:
                selectLikeButton();
                break;
            //    评论
            case R.id.bottombar_rela_comment:
            case R.id.bottombar_img_comment:
            case R.id.bottombar_tv_comment:
                // `setAnim` toggles the panel, so a second tap on the comment item closes it.
                setAnim();
                break;
            //    转发
            case R.id.bottombar_rela_transmit:
            case R.id.bottombar_img_transmit:
            case R.id.bottombar_tv_transmit:
                selectTransmit();
                break;
            //    打赏
            case R.id.bottombar_rela_reward:
            case R.id.bottombar_img_reward:
            case R.id.bottombar_tv_reward:
                selectReward();
                break;
            //关闭
            case R.id.app_video_finish:
                finish();
                break;
            //关注
            case R.id.video_attention_rela:
            case R.id.video_tv_add:
                // The author never sees the "+", so this branch only keeps it hidden.
                if (user_id.equals(storyTextBean.getUser_id() + "")) {
                    video_tv_add.setVisibility(View.GONE);
                } else {
                    showMenu();
                }
                break;
            //个人中心
            case R.id.video_head_img:
                // Stops the app from stacking a new profile page when this screen was opened from
                // one.
                if (!"personal".equals(lastpage)) {
                    Intent intent = new Intent(this, PersonalActivity.class);
                    intent.putExtra("user_id", "" + storyTextBean.getUser_id());
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                }
                break;
            case R.id.popup_cancle_img:
                // Forcing `isPopUp` true makes `setAnim` take its exit branch, so the cancel icon
                // always closes the panel.
                isPopUp = true;
                setAnim();
                break;
            case R.id.popup_comment_et:

                // Same path as the focus handler. The first tap creates the popup, and later taps
                // reshow it.
                if (slide != null) {
                    slide.showPopupWindow();
                } else {
                    selectComment();
                }
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        KeybordS.openKeybord(shapeEt, TryReadActivity.this);
                    }
                }, 200);
                slide.judgeKeybord(TryReadActivity.this);
                break;
        }
    }

    /**
     * Binds the report dialog's views from the inflated layout and fills its reason list.
     */
    private void init(View dialogView) {
        simpleTvCancle = (TextView) dialogView.findViewById(R.id.simple_tv_cancle);
        simpleTvReport = (TextView) dialogView.findViewById(R.id.simple_tv_report);
        simpleList = (ListView) dialogView.findViewById(R.id.simple_list);
        setAdapter();

    }

    /**
     * Maps the highlighted position to its `TextView` so the highlight can be undone. After each
     * tap it holds at most one entry.
     */
    private HashMap<Integer, TextView> map = new HashMap<>();
    /**
     * Position of the last highlighted reason row.
     */
    private int index;
    /**
     * The 1-based reason id sent with a report. For example, tapping the third row (position 2)
     * gives "3". Null or "-1" means none is chosen.
     */
    private String contentId;

    private void setAdapter() {
        // The reason rows come from the `report` string array, and row order sets the ids sent.
        String[] str = getResources().getStringArray(R.array.report);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.list_item, str);
        simpleList.setAdapter(adapter);
        simpleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                TextView tv;
                // If no row is highlighted, only the tapped row turns red. Otherwise the previous
                // row goes back to white and leaves the map, then the tapped row is highlighted
                // and stored.
                if (map.get(index) == null) {
                    tv = (TextView) view.findViewById(R.id.item_tv_detail);
                    tv.setTextColor(Color.parseColor("#f23a58"));
                    index = position;
                    map.put(index, tv);
                } else {
                    map.get(index).setTextColor(Color.WHITE);
                    map.remove(index);
                    tv = (TextView) view.findViewById(R.id.item_tv_detail);
                    tv.setTextColor(Color.parseColor("#f23a58"));
                    index = position;
                    map.put(index, tv);
                }
                contentId = position + 1 + "";
            }
        });
    }


    /**
     * Not following: hides "+" and posts a follow. Following: hides "+" and posts a delete. The
     * flag flips right away, whatever the server answers.
     */
    private void showMenu() {
        if (!isAttention) {
            startPropertyAnim();
            isAttention = !isAttention;
        } else {
            video_tv_add.setVisibility(View.GONE);
            reduce();
            isAttention = !isAttention;
        }
    }

    /**
     * Hides the "+" and posts a follow (opt_type "4") tagged `addAttention`. `addLike` changes no
     * counter for that tag.
     */
    private void startPropertyAnim() {
        video_tv_add.setVisibility(View.GONE);
        addLike("4", addAttention, "关注");
    }

    private void reduce() {
        // A transition whose CHANGE_APPEARING animator is null, so views in the follow container
        // do not slide when the "+" disappears.
        LayoutTransition mTransitioner = new LayoutTransition();
        mTransitioner.setAnimator(LayoutTransition.CHANGE_APPEARING, null);
        video_attention.setLayoutTransition(mTransitioner);
        reduceLike("4", "关注");
    }

    private final String addAttention = "addAttention";

    public boolean getAttentionStatus() {
        return isAttentionStatus;
    }

    /**
     * 点赞按钮
     */
    private void selectLikeButton() {
        // Liked: shows the `like_pressed` icon, posts a delete for opt_type "2" and clears
        // `isLiked` at once. Not liked: shows the `like` icon, posts an add only when
        // `isLikeFirst` allows it, and sets `isLiked`.
        if (isLiked) {
            bottombar_img_like.setImageResource(R.drawable.like_pressed);
            reduceLike("2", "点赞");
            isLiked = false;
        } else {
            bottombar_img_like.setImageResource(R.drawable.like);
            if (isLikeFirst) {
                addLike("2", likeTag, "点赞");
            }
            isLiked = true;
        }
    }

    /**
     * Deletes one of the user's options on the story. Callers pass "2" for a like and "4" for a
     * follow. Only a like removal changes the visible count.
     */
    private void reduceLike(final String opt_type, final String content) {
        OkGo.<String>post("http://www.backend.example/app/hopeful/deleteOpt.action").tag(reduceTag)
                .params("user_id", user_id)
                .params("video_id", storyTextBean.getUuid())
                .params("video_user_id", storyTextBean.getUser_id())
                .params("opt_type", opt_type)
                .execute(new StringCallback() {
                    private int dzCount;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.code() == 200) {
                            Log.d("zzz", s);
                            MsgBeanss msgBeanss = gson.fromJson(s, MsgBeanss.class);
                            if (msgBeanss.getMsg().getStatus().equals("200")) {
                                Toast.makeText(TryReadActivity.this, "取消" + content, Toast.LENGTH_SHORT).show();
                                if ("2".equals(opt_type)) {
                                    // Re-arms the add request so the next like tap posts again.
                                    isLikeFirst = true;
                                    // The count is read back from the label and lowered. For
                                    // example, "10" becomes 9 and is shown as "9".
                                    dzCount = Integer.parseInt(bottombar_tv_like.getText().toString().trim());
                                    dzCount--;
                                    bottombar_tv_like.setText("" + dzCount);
                                }
                            }
                        } else {
                            Toast.makeText(TryReadActivity.this, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();

                        }
                    }
                });

    }

    private final String commentvTag = "commenttag";
    private final String replyTag = "replyTag";
    /**
     * The comment panel's root, shown and hidden by `setAnim`.
     */
    private RelativeLayout bottomView;
    /**
     * True while the comment panel is shown. `setAnim` flips it on each call.
     */
    private boolean isPopUp;


    //增加点赞 关注 转发
    private void addLike(String opt_type, final String tag, final String content) {
        OkGo.<String>post("http://www.backend.example/app/hopeful/updateOption.action").tag(tag)
                .params("user_id", user_id)
                .params("user_nike_name", unickname)
                .params("topic_id", storyTextBean.getTopic_id())
                .params("type_id", storyTextBean.getTopic_type_id())
                .params("video_id", storyTextBean.getUuid())
                .params("video_user_id", storyTextBean.getUser_id())
                .params("video_user_nike_name", storyTextBean.getUnickname())
                .params("opt_type", opt_type)
                .execute(new StringCallback() {
                    private int dzCount;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.code() == 200) {
                            ShareBean msgBeanss = gson.fromJson(s, ShareBean.class);
                            if (msgBeanss.getMsg().getStatus().equals("200")) {
                                // `likeTag` raises the like count and turns off `isLikeFirst`.
                                // `shareTag` raises the share count, for example "5" to "6". Any
                                // other tag, such as the follow tag, changes nothing on screen.
                                if (tag.equals(likeTag)) {
                                    isLikeFirst = false;
                                    dzCount = Integer.parseInt(bottombar_tv_like.getText().toString().trim());
                                    dzCount++;
                                    bottombar_tv_like.setText("" + dzCount);
                                } else if (tag.equals(shareTag)) {
                                    shareCount = Integer.parseInt(bottombar_tv_transmit.getText().toString().trim());
                                    shareCount++;
                                    bottombar_tv_transmit.setText("" + shareCount);
                                }
                            }
                        } else {
                            Toast.makeText(TryReadActivity.this, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.d("zzz", e.getMessage() + "");
                    }
                });
    }

    /**
     * 评论按钮
     */
    private void setAnim() {
        // Closing plays the exit animation and hides the panel. Opening shows it, clears earlier
        // comments, resets to page 1 and sets `isLoaded` so the next reply builds a fresh adapter.
        if (isPopUp) {
            //评论栏动画退出
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_exit_anim);
            bottomView.startAnimation(animation);
            bottomView.setVisibility(View.GONE);
            isPopUp = false;
        } else {
            //评论栏动画弹出
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_enter_anim);
            bottomView.startAnimation(animation);
            bottomView.setVisibility(View.VISIBLE);
            // `postCommentData` appends to `commlist`, so the list is cleared before the first
            // page is requested again.
            commentPage = 1;
            commlist.clear();
            isLoaded = true;
            postCommentData(commentPage);
            isPopUp = true;
        }
    }

    /**
     * Creates the edit popup once, keyed by the story uuid, then shows it. It keeps the popup's
     * field in `shapeEt` for the delayed keyboard call.
     */
    private void selectComment() {
        if (slide == null) {
            slide = new SlideBottomEdit(this, this, storyTextBean.getUuid() + "");
        }
        slide.setInputMethodReplace();
        slide.showPopupWindow();
        shapeEt = slide.getEditText();
        shapeEt.setOnClickListener(this);
    }

    private int shareCount;

    //选择分享
    private void selectTransmit() {
        // Passes this activity as the share listener, so a finished share calls back into
        // `shareSucc`.
        SlideBottomShare slideBottomShare = new SlideBottomShare(this, storyTextBean, title, this);
        slideBottomShare.showPopupWindow();
    }

    @Override
    public void shareSucc(SHARE_MEDIA share_media) {
        // Counts a completed share on the server. The `shareTag` makes `addLike` raise the share
        // label.
        addLike("3", shareTag, "分享");
    }

    //选择打赏
    private void selectReward() {
        // Opens the reward popup in "text" mode. The result comes back through `onRewardSuccess`.
        SlideBottomReward reward = new SlideBottomReward(this, storyTextBean, this, "text");
        reward.showPopupWindow();
    }

    //获取评论Editext输入的内容
    @Override
    public void editContent(String content) {
        // Mirrors the popup's text into the inline bottom-bar field.
        bottomBarEt.setText(content);
    }

    @Override
    public void commentSuccessd() {
        // Reloads from page 1 after a post. `notifyDataSetChanged` runs right away on the cleared
        // list, and the new page is added when its reply arrives.
        if (commlist != null) {
            commlist.clear();
        }
        commentPage = 1;
        postCommentData(1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void leftScroll() {

    }

    @Override
    public void rightScroll() {

    }

    @Override
    public void onRewardSuccess(String smallReward) {
        // Builds the reward result dialog. The string passed in picks the success or failure
        // layout inside `initDialog`.
        payDialog = new AlertDialog.Builder(this).create();
        //背景色透明
        payDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = View.inflate(this, R.layout.center_alertdialog_pay_results, null);
        initDialog(view, smallReward);
        payDialog.show();
        payDialog.getWindow().setContentView(view);
    }

    private void initDialog(View view, String success) {
        TextView pay_tv_title = (TextView) view.findViewById(R.id.pay_tv_title);
        ImageView pay_iv_succeed = (ImageView) view.findViewById(R.id.pay_iv_succeed);
        ImageView pay_iv_fail = (ImageView) view.findViewById(R.id.pay_iv_fail);
        TextView mpay_tv_continue = (TextView) view.findViewById(R.id.pay_tv_continue);
        TextView mpay_tv_determine = (TextView) view.findViewById(R.id.pay_tv_determine);
        View mcadp_view_list = view.findViewById(R.id.cadp_view_list);
        //继续
        mpay_tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
            }
        });
        //确定
        mpay_tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "go recharge" button of the failure layout opens `ResetMyActivity` and
                // leaves the dialog open.
                Intent intent = new Intent(TryReadActivity.this, ResetMyActivity.class);
                startActivity(intent);
            }
        });

        // Only the exact string "success" counts as success. Any other value shows the
        // insufficient-balance layout with cancel and recharge buttons. That layout is set 100
        // pixels taller (720 against 620) to fit them.
        if (success.equals("success")) {
            pay_tv_title.setText("打赏成功");
            pay_tv_title.setTextColor(getResources().getColor(R.color.pay_succeed));
            pay_iv_fail.setVisibility(View.GONE);
            pay_iv_succeed.setVisibility(View.VISIBLE);
            mpay_tv_continue.setVisibility(View.GONE);
            mpay_tv_determine.setVisibility(View.GONE);
            mcadp_view_list.setVisibility(View.GONE);
            payDialog.getWindow().setLayout(900, 620);
        } else {
            pay_tv_title.setText("余额不足");
            pay_tv_title.setTextColor(getResources().getColor(R.color.pay_fail));
            pay_iv_fail.setVisibility(View.VISIBLE);
            pay_iv_succeed.setVisibility(View.GONE);
            mpay_tv_continue.setVisibility(View.VISIBLE);
            mpay_tv_determine.setVisibility(View.VISIBLE);
            mcadp_view_list.setVisibility(View.VISIBLE);
            mpay_tv_continue.setText("取消");
            mpay_tv_continue.setTextColor(Color.parseColor("#ffffff"));
            mpay_tv_determine.setText("去充值");
            mpay_tv_determine.setTextColor(Color.parseColor("#99ffffff"));
            payDialog.getWindow().setLayout(900, 720);
        }

    }

    @Override
    public void onRewardFail() {

    }


    /**
     * Filled from preferences in `initView` and sent with every request.
     */
    private String user_id;
    private String unickname;

    /**
     * 举报
     */
    private void postReport() {
        //返回给后台的参数需要：1，该文章的id。2，用户id。3，所选的举报的内容。
        OkGo.<String>post("http://www.backend.example/app/hopeful/saveComplainLog.action").tag(reportTag)
                .params("video_id", storyTextBean.getUuid())
                .params("user_id", user_id)
                .params("content_id", contentId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.code() == 200) {
                            MsgBeanss msgBeanss = gson.fromJson(s, MsgBeanss.class);
                            if (msgBeanss.getMsg().getStatus().equals("200")) {
                                Log.d("zzz", "reportsucc");
                                // From now on the report click shows the already-reported toast
                                // instead of the dialog.
                                tousu = true;
                                Toast.makeText(TryReadActivity.this, "举报成功" + contentId, Toast.LENGTH_SHORT).show();
                                alertDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.d("zzz", e.getMessage() + "");
                    }
                });
    }

    /**
     * Paging data from the last successful comment reply. It is null until the first reply, and
     * `onLoadMore` reads its total page count.
     */
    private CommentBean.PageBeanBean pageBean;
    private AlertDialog payDialog;
    private EditText bottomBarEt;
    private SlideBottomEdit slide;
    private ImageView bottomBarCancle;
    private TextView mPopupNoTv;
    private XListView mPopupList;
    private CommentAdapter adapter;

    /**
     * True means the next successful comment reply must build a new adapter. False means it only
     * needs to notify the existing one.
     */
    private boolean isLoaded;
    //获取评论数据
    private void postCommentData(final int cPage) {
        Log.d("zzz", "uuid" + storyTextBean.getUuid());
        // Requests one page of 20 comments for the story. A reply with status "200" sets the panel
        // title from the total count and appends the page to `commlist`.
        OkGo.<String>post("http://www.backend.example/app/hopeful/getComment.action").tag(commentTag)
                .params("video_id", storyTextBean.getUuid())
                .params("currentPage", cPage)
                .params("pageSize", "20")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.code() == 200) {
                            CommentBean commentBean = gson.fromJson(s, CommentBean.class);
                            Log.d("zzz", s);
                            if (commentBean.getMsg().getStatus().equals("200")) {
                                pageBean = commentBean.getPageBean();
                                mPopupTitleTv.setText(pageBean.getTotalCount() + "条评论");
                                commentList = pageBean.getList();
                                // The page is appended rather than swapped in, so a reload must
                                // clear `commlist` first.
                                commlist.addAll(commentList);
                                setCommentAdapter();
                            }
                        } else {
                            Toast.makeText(TryReadActivity.this, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private List<CommentListBean> commentList;
    private TextView mPopupTitleTv;

    /**
     * 评论适配器
     */
    private void setCommentAdapter() {
        // Any successful reply hides the no-comments label, even when the page is empty.
        mPopupNoTv.setVisibility(View.GONE);
        if (isLoaded) {
            adapter = new CommentAdapter(this);
            adapter.setData(commlist);
            mPopupList.setAdapter(adapter);
            isLoaded = false;
        } else {
            adapter.notifyDataSetChanged();
        }
        headerOrBottom();

        // The listener is attached again after each reply. The tapped position is shifted by the
        // header count so it indexes `commlist` correctly.
        mPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommentListBean commentListBean = commlist.get(position - mPopupList.getHeaderViewsCount());
                //点击item设置评论为回复状态
                String commentUserId = commentListBean.getUser_id() + "";
                //如果是本人先不做处理
                if (user_id.equals(commentUserId)) {
                    return;
                }
                //如果slide没有初始化先初始化
                if (slide == null) {
                    slide = new SlideBottomEdit(TryReadActivity.this, TryReadActivity.this, storyTextBean.getUuid() + "");
                    shapeEt = slide.getEditText();
                }
                // Puts the popup in reply mode for the tapped comment's id, and the hint shows "@"
                // plus the commenter's nickname.
                slide.setReply(true, commentListBean.getComm_id());
                //获取输入框
                EditText editText = slide.getEditText();
                editText.setHint("@" + commentListBean.getUser_nike_name());
                //获取焦点刷新状态
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                //弹出键盘 在 TryReadActivity里面
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Toggles the soft keyboard so it opens for the focused popup field.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                //设置回复的名字和ID
                slide.setReplyData(commentListBean.getUser_id() + "", commentListBean.getUser_nike_name());
                slide.showPopupWindow();
            }
        });
        mPopupList.setXListViewListener(this);
    }


    /**
     * Comments loaded so far, in page order. It is cleared on open, on refresh and after a post.
     */
    private List<CommentListBean> commlist=new ArrayList<CommentListBean>();
    //刷新
    @Override
    public void onRefresh() {
        // Clears the list and reloads page 1. The refresh header is stopped at once instead of
        // when the reply arrives.
        commlist.clear();
        commentPage = 1;
        postCommentData(1);
        headerOrBottom();
        adapter.notifyDataSetChanged();                                                                                                    //刷新数据
        mPopupList.stopRefresh();                                                                                                        //显示刷新完毕
        mPopupList.setRefreshTime("刚刚");
    }

    //加载更多
    @Override
    public void onLoadMore() {
        // The page number is raised before the check. For example, with 3 total pages and
        // `commentPage` at 3, it becomes 4, the toast shows and nothing is fetched. The counter
        // stays raised, so every later pull raises it again.
        commentPage++;
        if (pageBean.getTotalPage() < commentPage) {
            Toast.makeText(this, "没有更多评论了", Toast.LENGTH_SHORT).show();
            mPopupList.stopLoadMore();                                                                                                        //显示加载完毕
        } else {
            // 请求成功后的回调会把新一页的数据加入列表
            postCommentData(commentPage);
            headerOrBottom();
            adapter.notifyDataSetChanged();
            mPopupList.stopLoadMore();                                                                                                        //显示加载完毕
        }
    }

    /**
     * Pull-to-refresh and load-more are enabled only when at least one comment is loaded.
     */
    public void headerOrBottom() {
        if (commlist.size() > 0) {
            mPopupList.setPullLoadEnable(true);
            mPopupList.setPullRefreshEnable(true);
        } else {
            mPopupList.setPullLoadEnable(false);
            mPopupList.setPullRefreshEnable(false);
        }
    }

    private int mTouchSlop;
    private float mInitialMotionX;
    private float mInitialMotionY;
    private ImageView mVideoAddImg;
    private SpringView mPopupSpring;
    private final String lookTag = "lookTag";
    /**
     * True once the server reports, or this screen records, that the user has reported this story.
     */
    private boolean tousu;
    private String shareTag = "shareTag";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share library so it can finish the share flows it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");

    }
}
