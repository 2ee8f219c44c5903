/*
 * Shows one text story to read, taken from the StoryVideoBean and title in the fragment arguments,
 * with a bottom bar for report, like, comment, share and reward and a top bar for following the
 * author. Each time the page is both resumed and visible it posts a view record, and the server's
 * answer sets the shared like, follow and report flags that the bar handlers then read. Like,
 * follow and share go through addLike and reduceLike, and the shown counters change only after the
 * server reports status "200". The comment panel loads pages of 20 into commlist, which feeds an
 * XListView with pull-to-refresh and load-more. Horizontal swipes open the writing screen or the
 * author's personal page. initView must have bound the views and storyTextBean before any of these
 * paths run.
 */
package com.bridarex.taketurns.fragment;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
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
import com.bridarex.taketurns.activity.PersonalActivity;
import com.bridarex.taketurns.activity.ReadWordActivity;
import com.bridarex.taketurns.activity.WriteScreenActivity;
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
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The fragment is its own listener for touch, reward, comment-edit, scroll, list refresh and share
 * callbacks, so each interface method below is entered from the widget or popup it was handed to.
 */
public class ReadViewFragment extends BaseFragment implements View.OnTouchListener, SlideBottomReward.RewardInterListener, SlideBottomEdit.EditContent, ReadNestedScroll.ScrollSuccess, XListView.IXListViewListener, OnShareListener {
    /**
     * True means the next successful comment load must build a fresh CommentAdapter. setAnim sets
     * it when the panel opens, and setCommentAdapter clears it once the adapter is attached.
     */
    private boolean isLoaded;
    private AlertDialog payDialog;
    private RelativeLayout bottomView;
    /**
     * Whether the comment panel is showing. setAnim reads it to pick the enter or exit branch and
     * then flips it.
     */
    private boolean isPopUp;
    private ImageView bottomBarCancle;
    private TextView mPopupTitleTv;
    private XListView mPopupList;
    private SpringView mPopupSpring;
    private View mRootView;
    private RelativeLayout mVideoAttentionRela;
    private TextView mVideoTvAdd;
    private TextView mTopbarTvTitle;
    private ImageView mVideoHeadImg;
    private RelativeLayout mBottombarRelaReport;
    private ImageView mBottombarImgReport;
    private TextView mBottombarTvReport;
    private RelativeLayout mBottombarRelaLike;
    private ImageView mBottombarImgLike;
    private TextView mBottombarTvLike;
    private RelativeLayout mBottombarRelaComment;
    private ImageView mBottombarImgComment;
    private TextView mBottombarTvComment;
    private RelativeLayout mBottombarRelaTransmit;
    private ImageView mBottombarImgTransmit;
    private TextView mBottombarTvTransmit;
    private RelativeLayout mBottombarRelaReward;
    private ImageView mBottombarImgReward;
    private TextView mBottombarTvReward;
    /**
     * Paging slop in pixels from the device configuration. A horizontal finger travel must exceed
     * it before onTouch treats the gesture as a swipe.
     */
    private int mTouchSlop;
    /**
     * Finger position recorded on ACTION_DOWN; onTouch measures the release point against it.
     */
    private float mInitialMotionX;
    private float mInitialMotionY;
    private int index;//举报选项索引
    /**
     * Holds at most one entry: the text view of the highlighted report row, keyed by its position,
     * so the previous highlight can be reset to white when another row is tapped.
     */
    private HashMap<Integer, TextView> map = new HashMap<>();
    /**
     * A single timer thread shared by both keyboard-opening paths, which run 200 ms after the edit
     * popup is shown.
     */
    private final Timer timer = new Timer();
    private String title;
    /**
     * The comment editor popup, created lazily by selectComment or by a comment row click and then
     * reused. shapeEt is its edit text.
     */
    private SlideBottomEdit slide;
    private EditText shapeEt;
    private ReadWordActivity mActivity;
    private ImageView mAppVideoFinish;
    private String user_id;
    private boolean isAttention;
    private boolean isLike;
    private boolean isLiked;
    private EditText bottomBarEt;
    private StoryVideoBean storyTextBean;
    private TextView mPopupNoTv;
    private TextView simpleTvCancle;
    private TextView simpleTvReport;
    private ListView simpleList;
    /**
     * Report reason sent with postReport: the list position plus one, "-1" after the dialog is
     * cancelled, and null before any row has been chosen.
     */
    private String contentId;
    private String reportTag = "reportTag";
    private AlertDialog alertDialog;

    /**
     * Request tags passed to OkGo. addLike compares its tag argument against likeTag and shareTag
     * to decide which counter, if any, to raise.
     */
    private final String likeTag = "likeTag";
    private final String reduceTag = "reduceTag";
    private final String commentTag = "commentTag";
    /**
     * Page of comments last requested, counted from 1. It is reset to 1 each time the panel opens,
     * on refresh and after a comment is posted.
     */
    private int commentPage = 0;
    private final String addAttention = "addAttention";
    private final String commentvTag = "commenttag";
    private final String replyTag = "replyTag";
    private TextView read_frag_tv_content;
    private ReadNestedScroll read_frag_scroll;

    /**
     * commentList is only the last page received, while commlist accumulates every page and is the
     * data handed to the adapter.
     */
    private List<CommentListBean> commentList;
    private CommentBean.PageBeanBean pageBean;
    private CommentAdapter adapter;
    private List<CommentListBean> commlist = new ArrayList<>();
    private final String lookTag = "lookTag";
    /**
     * Lets a like be posted. It is cleared when an add succeeds and set again when a removal
     * succeeds, so a second add is not sent while a like is recorded.
     */
    private boolean isLikeFirst;
    private int shareCount;
    private boolean isAttentionStatus;
    /**
     * True once this story has been reported, either from the view response or after a successful
     * report post. It blocks opening the report dialog again.
     */
    private boolean tousu;
    private String unickname;
    private String shareTag = "shareTag";

    @Override
    protected View getRootView() {
        // Inflated with no parent; the base class is expected to attach the returned view.
        return View.inflate(activity, R.layout.fragment_read, null);
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        // Everything below needs the arguments. Without a bundle no views are bound and no
        // listeners are set.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // storyTextBean is dereferenced below without a check, so the bundle must carry it.
            storyTextBean = (StoryVideoBean) bundle.getSerializable("storyTextBean");
            title = bundle.getString("title");
            // The empty-string defaults keep user_id and unickname non-null, so the equals calls
            // in this class do not throw when nothing is stored.
            user_id = activity.preferences.getString("user_id", "");
            unickname = activity.preferences.getString("unickname", "");
            mRootView = view;
            ViewConfiguration vc = ViewConfiguration.get(activity);
            // getScaledPagingTouchSlop gives the distance used for page swipes, which is larger
            // than the ordinary touch slop.
            mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
            read_frag_scroll = (ReadNestedScroll) view.findViewById(R.id.read_frag_scroll);
            read_frag_tv_content = (TextView) view.findViewById(R.id.read_frag_tv_content);

            mAppVideoFinish = (ImageView) view.findViewById(R.id.app_video_finish);
            mTopbarTvTitle = (TextView) view.findViewById(R.id.topbar_tv_title);
            mVideoAttentionRela = (RelativeLayout) view.findViewById(R.id.video_attention_rela);
            mVideoTvAdd = (TextView) view.findViewById(R.id.video_tv_add);
            mVideoHeadImg = (ImageView) view.findViewById(R.id.video_head_img);
            mBottombarRelaReport = (RelativeLayout) view.findViewById(R.id.bottombar_rela_report);
            mBottombarImgReport = (ImageView) view.findViewById(R.id.bottombar_img_report);
            mBottombarTvReport = (TextView) view.findViewById(R.id.bottombar_tv_report);
            mBottombarRelaLike = (RelativeLayout) view.findViewById(R.id.bottombar_rela_like);
            mBottombarImgLike = (ImageView) view.findViewById(R.id.bottombar_img_like);
            mBottombarTvLike = (TextView) view.findViewById(R.id.bottombar_tv_like);
            mBottombarRelaComment = (RelativeLayout) view.findViewById(R.id.bottombar_rela_comment);
            mBottombarImgComment = (ImageView) view.findViewById(R.id.bottombar_img_comment);
            mBottombarTvComment = (TextView) view.findViewById(R.id.bottombar_tv_comment);
            mBottombarRelaTransmit = (RelativeLayout) view.findViewById(R.id.bottombar_rela_transmit);

            mBottombarImgTransmit = (ImageView) view.findViewById(R.id.bottombar_img_transmit);
            mBottombarTvTransmit = (TextView) view.findViewById(R.id.bottombar_tv_transmit);
            mBottombarRelaReward = (RelativeLayout) view.findViewById(R.id.bottombar_rela_reward);
            mBottombarImgReward = (ImageView) view.findViewById(R.id.bottombar_img_reward);
            mBottombarTvReward = (TextView) view.findViewById(R.id.bottombar_tv_reward);
            bottomView = (RelativeLayout) view.findViewById(R.id.popup_rela);
            bottomBarEt = (EditText) view.findViewById(R.id.popup_comment_et);
            bottomBarCancle = (ImageView) view.findViewById(R.id.popup_cancle_img);
            mPopupTitleTv = (TextView) view.findViewById(R.id.popup_title_tv);
            mPopupNoTv = (TextView) view.findViewById(R.id.popup_no_tv);
            mPopupList = (XListView) view.findViewById(R.id.popup_list);
            // Starts true so the first like press actually posts an add.
            isLikeFirst = true;
            // The author id is concatenated with "" so a numeric id compares as text. On the
            // reader's own story, follow is disabled and share and reward are hidden.
            if (user_id.equals(storyTextBean.getUser_id() + "")) {
                mVideoAttentionRela.setEnabled(false);
                mVideoTvAdd.setVisibility(View.GONE);
                mVideoTvAdd.setEnabled(false);
                mBottombarRelaTransmit.setVisibility(View.GONE);
                mBottombarRelaReward.setVisibility(View.GONE);
            } else {
                mVideoAttentionRela.setEnabled(true);
                mVideoTvAdd.setVisibility(View.VISIBLE);
                mVideoTvAdd.setEnabled(true);
                mBottombarRelaTransmit.setVisibility(View.VISIBLE);
                mBottombarRelaReward.setVisibility(View.VISIBLE);
            }


            //设置数字
            mBottombarTvLike.setText(storyTextBean.getZan_count() + "");
            // These counters are later read back with Integer.parseInt by the like and share
            // callbacks, so their text must stay a plain integer.
            mBottombarTvComment.setText(storyTextBean.getPing_count() + "");
            mBottombarTvTransmit.setText(storyTextBean.getShare_count() + "");

            /*
            * 初始化事件
            **/
            //点击监听
            mAppVideoFinish.setOnClickListener(this);
            mVideoAttentionRela.setOnClickListener(this);
            mVideoTvAdd.setOnClickListener(this);
            mVideoHeadImg.setOnClickListener(this);
            mBottombarRelaReport.setOnClickListener(this);
            mBottombarImgReport.setOnClickListener(this);
            mBottombarTvReport.setOnClickListener(this);
            mBottombarRelaLike.setOnClickListener(this);
            mBottombarImgLike.setOnClickListener(this);
            mBottombarTvLike.setOnClickListener(this);
            mBottombarRelaComment.setOnClickListener(this);
            mBottombarImgComment.setOnClickListener(this);
            mBottombarTvComment.setOnClickListener(this);
            mBottombarRelaTransmit.setOnClickListener(this);
            mBottombarImgTransmit.setOnClickListener(this);
            mBottombarTvTransmit.setOnClickListener(this);
            mBottombarRelaReward.setOnClickListener(this);
            mBottombarImgReward.setOnClickListener(this);
            mBottombarTvReward.setOnClickListener(this);
            bottomBarEt.setOnClickListener(this);
            bottomBarCancle.setOnClickListener(this);
            //ReadNestedScroll监听
            read_frag_scroll.setScrollSuccess(this);
            //焦点监听
            bottomBarEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        if (slide != null) {
                            slide.showPopupWindow();
                            Log.d("comment1", "show");
                        } else {
                            selectComment();
                        }
                        // The keyboard is opened on the timer thread 200 ms later and targets
                        // shapeEt, the popup's edit text, not the bar field.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                KeybordS.openKeybord(shapeEt, activity);
                            }
                        }, 200);
                        // slide is non-null here because selectComment creates it in the branch
                        // above when it was missing.
                        slide.judgeKeybord(activity);
                    }
                }
            });
            // No keyboard is attached to the bar field. Text typed in the popup comes back through
            // editContent and is written into this field.
            bottomBarEt.setInputType(InputType.TYPE_NULL);
            // Touches on the root view go to onTouch for swipe detection.
            mRootView.setOnTouchListener(this);
            //设置数据
            mTopbarTvTitle.setText(title);
            read_frag_tv_content.setText(storyTextBean.getContent());
            // The avatar is loaded only when the bean has one; otherwise the layout's own image
            // stays.
            if (storyTextBean.getAvatar() != null) {
                Glide.with(activity).load(storyTextBean.getAvatar()).into(mVideoHeadImg);
            }
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void postData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager builds and resumes the pages beside this one too; only the page on screen
        // counts a view.
        if (getUserVisibleHint()) {
            lookVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the page becoming visible after it was already resumed, while onResume covers
        // resuming while visible. Either path posts one view record.
        if (isVisibleToUser && isResumed()) {
            lookVisible();
        }
    }

    private void lookVisible() {
        // storyTextBean is set only when arguments exist, so this check keeps postLook from
        // reading a null bean.
        if (getArguments() != null) {
            //判断是否关注
            postLook(storyTextBean);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("zzz", "onDestroyView");
    }

    @Override
    public void onClick(View v) {
        // Each bottom button has three ids (container, icon, label) that fall through to one
        // handler.
        switch (v.getId()) {
            case R.id.bottombar_rela_report://举报
            case R.id.bottombar_img_report:
            case R.id.bottombar_tv_report:
                // Reporting is refused on one's own story and after the story has already been
                // reported (tousu), each with a toast.
                if (user_id.equals(storyTextBean.getUser_id() + "")) {
                    Toast.makeText(activity, "自己不能举报自己", Toast.LENGTH_SHORT).show();
                } else if (tousu) {
                    Toast.makeText(activity, "该视频已经被举报，不能再次举报", Toast.LENGTH_SHORT).show();
                } else {
                    // A new dialog and layout are built on every press, so the list adapter and
                    // button handlers are attached to the freshly inflated view each time.
                    alertDialog = new AlertDialog.Builder(activity).create();
                    View vie = View.inflate(activity, R.layout.simple_alertdailog, null);
                    alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                    init(vie);
                    alertDialog.show();
                    // The content view is set after show(), once the dialog has installed its own
                    // layout, so the custom view replaces it.
                    alertDialog.getWindow().setContentView(vie);
                    simpleTvCancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Resetting to "-1" makes the next dialog require a fresh choice
                            // before it will report.
                            contentId = "-1";
                            alertDialog.dismiss();
                        }
                    });
                    simpleTvReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // null covers the case where no row has been chosen since the fragment
                            // was created.
                            if (contentId == null || contentId.equals("-1")) {
                                Toast.makeText(activity, "未选中举报内容，请选择后举报", Toast.LENGTH_SHORT).show();
                            } else {
                                postReport();
                            }
                        }
                    });

                    alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            contentId = "-1";
                        }
                    });

                }
                break;
            case R.id.bottombar_rela_like://点赞
            case R.id.bottombar_img_like:
            case R.id.bottombar_tv_like:
                selectLikeButton();
                break;
            case R.id.bottombar_rela_comment://评论
            case R.id.bottombar_img_comment:
            case R.id.bottombar_tv_comment:
                setAnim();
                break;
            case R.id.bottombar_rela_transmit://分享
            case R.id.bottombar_img_transmit:
            case R.id.bottombar_tv_transmit:
                selectTransmit();
                break;
            case R.id.bottombar_rela_reward://打赏
            case R.id.bottombar_img_reward:
            case R.id.bottombar_tv_reward:
                selectReward();
                break;
            case R.id.app_video_finish://返回
                // The activity is finished right after the back handling, so it closes even if
                // that back handling would have done something else.
                activity.onBackPressed();
                activity.finish();
                break;
            case R.id.video_attention_rela://关注
            case R.id.video_tv_add:
                // On one's own story the follow tag is hidden. Otherwise showMenu toggles
                // following.
                if (user_id.equals(storyTextBean.getUser_id() + "")) {
                    mVideoTvAdd.setVisibility(View.GONE);
                } else {
                    showMenu();
                }
                break;
            case R.id.video_head_img://头像
                // When mActivity.lastpage is "personal", the avatar tap only logs and opens
                // nothing. This reads mActivity, which onAttach set.
                if ("personal".equals(mActivity.lastpage)) {
                    Log.e("zzz", "111111");
                } else {
                    Intent intent = new Intent(activity, PersonalActivity.class);
                    intent.putExtra("user_id", storyTextBean.getUser_id() + "");
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                }
                break;
            case R.id.popup_cancle_img:
                // Forcing isPopUp to true makes setAnim take the hide branch.
                isPopUp = true;
                setAnim();
                break;
            case R.id.popup_comment_et://评论
                // Same path as focusing the bar field: show or create the popup editor, then open
                // its keyboard 200 ms later.
                if (slide != null) {
                    slide.showPopupWindow();
                } else {
                    selectComment();
                }
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        KeybordS.openKeybord(shapeEt, activity);
                    }
                }, 200);
                slide.judgeKeybord(activity);
                break;

            default:
                break;
        }
    }

    /**
     * Binds the report dialog's views, then fills its list. It must run before the cancel and
     * report handlers are attached, since those use the fields set here.
     */
    private void init(View vie) {
        simpleTvCancle = (TextView) vie.findViewById(R.id.simple_tv_cancle);
        simpleTvReport = (TextView) vie.findViewById(R.id.simple_tv_report);
        simpleList = (ListView) vie.findViewById(R.id.simple_list);
        setAdapter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a ReadWordActivity. Any other host throws
        // ClassCastException here.
        mActivity = (ReadWordActivity) context;
    }

    /****
     * 设置适配器
     */
    private void setAdapter() {
        // Reasons come from a string array, and a row's position maps to the content id sent to
        // the server, position plus one.
        String[] report = activity.getResources().getStringArray(R.array.report);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.list_item, report);
        simpleList.setAdapter(adapter);
        simpleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If nothing is stored under index, the tapped row is just colored. Otherwise the
                // old row goes back to white and is removed first. Tapping the same row twice
                // leaves it highlighted.
                if (map.get(index) == null) {
                    TextView simpleTvItem = (TextView) view.findViewById(R.id.item_tv_detail);
                    simpleTvItem.setTextColor(Color.parseColor("#f23a58"));
                    index = position;
                    map.put(position, simpleTvItem);
                } else {
                    map.get(index).setTextColor(Color.WHITE);
                    map.remove(index);
                    TextView simpleTvItem = (TextView) view.findViewById(R.id.item_tv_detail);
                    simpleTvItem.setTextColor(Color.parseColor("#f23a58"));
                    index = position;
                    map.put(position, simpleTvItem);
                }
                // Example: tapping the third row (position 2) sets contentId to "3".
                contentId = position + 1 + "";

            }
        });
    }

    /****
     * 切换关注状态
     */
    private void showMenu() {
        // When not following, the tag is hidden and a follow is posted. When following, the tag is
        // hidden and an unfollow is posted. In both cases the flag flips at once, not in the
        // response callback.
        if (!isAttention) {
            startPropertyAnim();

            isAttention = isAttention ? false : true;
        } else {
            mVideoTvAdd.setVisibility(View.GONE);
            reduce();
            isAttention = isAttention ? false : true;
        }

    }

    /****
     * 关注
     */
    private void startPropertyAnim() {
        // Posts opt type "4" with tag addAttention. addLike matches neither likeTag nor shareTag
        // for it, so no counter changes.
        mVideoTvAdd.setVisibility(View.GONE);
        addLike("4", addAttention, "关注");
    }

    /****
     * 取消关注时的布局过渡
     */
    private void reduce() {
        // A null animator for CHANGE_APPEARING turns off the animation of siblings moving when a
        // child appears. The other transition types keep their defaults.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, null);
        mVideoAttentionRela.setLayoutTransition(layoutTransition);
        // Opt type "4" is the same value startPropertyAnim posts when adding a follow.
        reduceLike("4", "关注");
    }

    public boolean getAttentionStatus() {
        return isAttentionStatus;
    }


    /****
     * 选择点赞按钮
     */
    private void selectLikeButton() {
        // When isLiked is true, the press shows the drawable postLook uses for "not liked", posts
        // a removal and clears the flag at once. Otherwise it shows the liked drawable and posts
        // an add only while isLikeFirst holds. The counter moves only in the callbacks.
        if (isLiked) {
            mBottombarImgLike.setImageResource(R.drawable.like_pressed);
            reduceLike("2", "点赞");
            isLiked = false;
        } else {
            mBottombarImgLike.setImageResource(R.drawable.like);

            if (isLikeFirst) {
                addLike("2", likeTag, "点赞");
            }
            isLiked = true;
        }
    }

    /****
     * 减点赞网络操作
     */
    private void reduceLike(final String opt, final String content) {
        // Removes one recorded action of type opt for this user and story, sending the story uuid
        // and author id.
        PostRequest post = OkGo.post("http://www.app-server.example/app/hopeful/deleteOpt.action").tag(reduceTag)
                .params("user_id", user_id)
                .params("video_id", storyTextBean.getUuid())
                .params("video_user_id", storyTextBean.getUser_id())
                .params("opt_type", opt);
        post.execute(new StringCallback() {
            // A scratch value that holds the parsed counter between reading and writing it.
            private int dzCount;

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The HTTP code and the status inside the JSON body are both checked. A body with
                // another status does nothing, not even a toast.
                if (response.code() == 200) {
                    Log.d("zzz", s);
                    MsgBeanss msgBeanss = activity.gson.fromJson(s, MsgBeanss.class);
                    if (msgBeanss.getMsg().getStatus().equals("200")) {
                        Toast.makeText(activity, "取消" + content, Toast.LENGTH_SHORT).show();
                        // Only like removals touch a counter: the shown number is parsed and
                        // lowered by one, so "12" becomes "11". isLikeFirst is set back to true so
                        // the next press can post an add.
                        if ("2".equals(opt)) {
                            isLikeFirst = true;
                            dzCount = Integer.parseInt(mBottombarTvLike.getText().toString().trim());
                            dzCount--;

                            mBottombarTvLike.setText(dzCount + "");
                        }
                    }
                } else {

                    Toast.makeText(activity, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();
                }

            }

        });
    }

    /****
     * 加关注，点赞...网络操作
     */
    private void addLike(String optType
            , final String tag, final String content) {
        // Records one action of type optType, sending the topic, type, story, author and both
        // nicknames. The same endpoint and field set carry follow, like and share.
        PostRequest post = OkGo.post("http://www.app-server.example/app/hopeful/updateOption.action")
                .tag(tag).params("user_id", user_id)
                .params("user_nike_name", unickname)
                .params("topic_id", storyTextBean.getTopic_id())
                .params("type_id", storyTextBean.getTopic_type_id())
                .params("video_id", storyTextBean.getUuid())
                .params("video_user_id", storyTextBean.getUser_id())
                .params("video_user_nike_name", storyTextBean.getUnickname())
                .params("opt_type", optType);
        post.execute(new StringCallback() {
            private int dzCount;

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.code() == 200) {

                    ShareBean msgBeanss = activity.gson.fromJson(s, ShareBean.class);
                    if (msgBeanss.getMsg().getStatus().equals("200")) {

                        // The tag decides which counter rises after a success. A like also clears
                        // isLikeFirst. A share turns "4" into "5" on the share label, and any
                        // other tag changes nothing.
                        if (tag.equals(likeTag)) {
                            isLikeFirst = false;
                            dzCount = Integer.parseInt(mBottombarTvLike.getText().toString().trim());
                            dzCount++;
                            mBottombarTvLike.setText(dzCount + "");
                        } else if (tag.equals(shareTag)) {
                            shareCount = Integer.parseInt(mBottombarTvTransmit.getText().toString().trim());
                            shareCount++;
                            mBottombarTvTransmit.setText(shareCount + "");
                        }
                    }
                } else {

                    Toast.makeText(activity, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // e.getMessage() can be null, and appending "" hands Log a non-null string.
                Log.d("zzz", e.getMessage() + "");
            }
        });
    }

    /****
     * 评论界面出现和消失
     */
    private void setAnim() {

        // Hiding plays the exit animation and sets the panel to GONE. Opening clears the
        // accumulated list, restarts at page 1 and sets isLoaded so the arriving page builds a new
        // adapter.
        if (isPopUp) {

            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.pop_exit_anim);
            bottomView.startAnimation(animation);
            bottomView.setVisibility(View.GONE);
            isPopUp = false;
        } else {

            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.pop_enter_anim);
            bottomView.startAnimation(animation);

            bottomView.setVisibility(View.VISIBLE);
            // commlist is cleared before the request because postCommentData appends, and a
            // reopened panel would otherwise repeat earlier pages.
            commlist.clear();
            commentPage = 1;
            isLoaded = true;
            postCommentData(commentPage);

            isPopUp = true;
        }
    }


    /*****
     * 选中评论
     */
    private void selectComment() {
        // The popup gets this fragment as its EditContent listener and the story uuid. Its edit
        // text is kept in shapeEt for the delayed keyboard, and clicks on it are routed to
        // onClick.
        if (slide == null) {
            slide = new SlideBottomEdit(activity, this, storyTextBean.getUuid() + "");
        }
        slide.setInputMethodReplace();
        slide.showPopupWindow();
        shapeEt = slide.getEditText();
        shapeEt.setOnClickListener(this);

    }

    /****
     * 选中分享
     */

    private void selectTransmit() {
        // A new share popup is built on each press, with this fragment as its OnShareListener, so
        // a completed share reaches shareSucc.
        SlideBottomShare share = new SlideBottomShare(activity, storyTextBean, title, this);
        share.showPopupWindow();
    }

    /****
     * 选中打赏
     */
    private void selectReward() {
        // A new reward popup with the "text" argument reports back through onRewardSuccess or
        // onRewardFail.
        SlideBottomReward reward = new SlideBottomReward(activity, storyTextBean, this, "text");
        reward.showPopupWindow();
    }


    /***
     * 手指触摸判断滑动
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Returns true, consuming the event, except when a released gesture moved past the slop
        // but at least as far vertically as horizontally. Example with a slop of 16: down at
        // (100,200) and up at (180,220) gives xDiff 80, which beats 20, so the writing screen
        // opens. Up at (40,210) gives xDiff -60 and opens the author's personal page.
        boolean intercept = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                final float x = ev.getX();
                final float y = ev.getY();
                mInitialMotionX = x;
                mInitialMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored; the direction is decided only from the down and release
                // points.
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                final float xx = ev.getX();
                final float yy = ev.getY();
                final float xDiff = xx - mInitialMotionX;
                final float yDiff = yy - mInitialMotionY;

                if (Math.abs(xDiff) > mTouchSlop) {
                    if (Math.abs(xDiff) > Math.abs(yDiff)) {
                        if (xDiff > 0) {
                            Intent intent = new Intent(activity, WriteScreenActivity.class);
                            intent.putExtra("topic_id", storyTextBean.getTopic_id() + "");
                            intent.putExtra("topic_type_id", storyTextBean.getTopic_type_id() + "");
                            intent.putExtra("type_title", title);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_right_out);
                        } else {
                            Intent intent = new Intent(activity, PersonalActivity.class);
                            intent.putExtra("user_id", storyTextBean.getUser_id() + "");
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                        }
                    } else {

                        intercept = false;
                    }
                }
                break;
            default:
                break;
        }
        return intercept;
    }


    @Override
    public void onRewardSuccess(String result) {
        // A new dialog is built for each reward result. initDialog fills the view and picks its
        // parts before show(), and the layout and content view are applied on the shown window,
        // with sizes in pixels.
        payDialog = new AlertDialog.Builder(activity).create();
        payDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View v = View.inflate(activity, R.layout.center_alertdialog_pay_results, null);
        initDialog(v, result);
        payDialog.show();
        payDialog.getWindow().setLayout(900, 720);
        payDialog.getWindow().setContentView(v);
    }

    /**
     * Fills the reward result dialog. The continue button just dismisses, while the determine
     * button opens ResetMyActivity without dismissing.
     */
    private void initDialog(View v, String result) {
        TextView pay_tv_title = (TextView) v.findViewById(R.id.pay_tv_title);
        ImageView pay_iv_succeed = (ImageView) v.findViewById(R.id.pay_iv_succeed);
        ImageView pay_iv_fail = (ImageView) v.findViewById(R.id.pay_iv_fail);
        TextView mpay_tv_continue = (TextView) v.findViewById(R.id.pay_tv_continue);
        TextView mpay_tv_determine = (TextView) v.findViewById(R.id.pay_tv_determine);
        final View mcadp_view_list = v.findViewById(R.id.cadp_view_list);
        mpay_tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();

            }
        });
        mpay_tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ResetMyActivity.class);
                activity.startActivity(intent);
            }
        });
        // Only the exact string "success" shows the success state. Any other non-null result shows
        // the insufficient balance state with cancel and top-up buttons.
        if (result.equals("success")) {
            pay_tv_title.setText("打赏成功");
            pay_tv_title.setTextColor(activity.getResources().getColor(R.color.pay_succeed));
            pay_iv_fail.setVisibility(View.GONE);
            pay_iv_succeed.setVisibility(View.VISIBLE);
            mpay_tv_continue.setVisibility(View.GONE);
            mpay_tv_determine.setVisibility(View.GONE);
            mcadp_view_list.setVisibility(View.GONE);
            payDialog.getWindow().setLayout(900, 620);
        } else {
            pay_tv_title.setText("余额不足");
            pay_tv_title.setTextColor(activity.getResources().getColor(R.color.pay_fail));
            pay_iv_fail.setVisibility(View.VISIBLE);
            pay_iv_succeed.setVisibility(View.GONE);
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

    /***
     * 评论回调的内容
     *
     * @param msg
     */
    @Override
    public void editContent(String msg) {
        // Called by the popup editor with its text, which is mirrored into the read-only bar
        // field.
        bottomBarEt.setText(msg);
    }

    @Override
    public void commentSuccessd() {
        // After a new comment is posted, the list is emptied and page 1 is requested again. The
        // new page then arrives through setCommentAdapter.
        if (commlist != null) {
            commlist.clear();
        }
        commentPage = 1;
        postCommentData(1);
        // No adapter yet when no comment list has loaded; the load above makes it
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /****
     * 左滑个人主页视频
     */
    @Override
    public void leftScroll() {
        // Called by ReadNestedScroll. It opens the author's personal page, like a leftward finger
        // swipe in onTouch.
        Intent intent = new Intent(activity, PersonalActivity.class);
        intent.putExtra("user_id", storyTextBean.getUser_id() + "");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
    }

    /****
     * 向右滑动，跳转目前是续写
     */
    @Override
    public void rightScroll() {
        // Called by ReadNestedScroll. It opens the writing screen for this story's topic, like a
        // rightward finger swipe in onTouch.
        Intent intent = new Intent(activity, WriteScreenActivity.class);
        intent.putExtra("topic_id", storyTextBean.getTopic_id() + "");
        intent.putExtra("topic_type_id", storyTextBean.getTopic_type_id() + "");
        intent.putExtra("type_title", title);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_right_out);
    }

    /*****
     * 举报
     */
    private void postReport() {
        // Sends the chosen reason as content_id. Only a body status of "200" marks the story
        // reported and closes the dialog; any other answer leaves the dialog open.
        PostRequest post = OkGo.post("http://www.app-server.example/app/hopeful/saveComplainLog.action").tag(reportTag).
                params("video_id", storyTextBean.getUuid())
                .params("user_id", user_id)
                .params("content_id", contentId);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.code() == 200) {
                    MsgBeanss msgBeanss = activity.gson.fromJson(s, MsgBeanss.class);
                    if (msgBeanss.getMsg().getStatus().equals("200")) {
                        Log.d("zzz", "reportsucc");
                        tousu = true;
                        Toast.makeText(activity, "举报成功" + contentId, Toast.LENGTH_SHORT).show();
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


    /****
     * 加载评论网络操作
     * @param page
     */

    private void postCommentData(int page) {
        // Requests one page of 20 comments for this story and appends it to commlist, so callers
        // must clear commlist before asking for page 1. Example: page 3 holds comments 41 to 60.
        Log.d("zzz", "uuid" + storyTextBean.getUuid());
        PostRequest post = OkGo.post("http://www.app-server.example/app/hopeful/getComment.action").tag(commentTag)
                .params("video_id", storyTextBean.getUuid())
                .params("currentPage", page)
                .params("pageSize", "20");
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.code() == 200) {
                    CommentBean commentBean = activity.gson.fromJson(s, CommentBean.class);
                    Log.d("zzz", s);
                    if (commentBean.getMsg().getStatus().equals("200")) {
                        pageBean = commentBean.getPageBean();
                        // The title shows the server's total count, not the number loaded so far.
                        mPopupTitleTv.setText(pageBean.getTotalCount() + "条评论");
                        commentList = pageBean.getList();
                        commlist.addAll(commentList);
                        setCommentAdapter();
                    }

                } else {
                    Toast.makeText(activity, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /****
     * 设置评论适配器
     */
    private void setCommentAdapter() {
        // With isLoaded set, a new adapter is built on commlist. Otherwise the existing adapter is
        // told that more rows were appended.
        mPopupNoTv.setVisibility(View.GONE);
        if(isLoaded){
            adapter = new CommentAdapter(activity);
            adapter.setData(commlist);
            mPopupList.setAdapter(adapter);
            isLoaded=false;
        } else {
            adapter.notifyDataSetChanged();
        }


        // The click listener is replaced on every load, which is harmless because it reads
        // commlist at click time.
        mPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // XListView positions include its header rows, so the header count is subtracted
                // to index commlist.
                CommentListBean listBean = commlist.get(position - mPopupList.getHeaderViewsCount());
                String commentUserId = listBean.getUser_id() + "";
                // Tapping one's own comment does nothing. Any other comment opens the editor as a
                // reply to it.
                if (!user_id.equals(commentUserId)) {

                    // The popup may not exist yet if the bar was never used, so it is created here
                    // the same way selectComment does.
                    if (slide == null) {
                        slide = new SlideBottomEdit(activity, ReadViewFragment.this, storyTextBean.getUuid() + "");
                        shapeEt = slide.getEditText();
                    }
                    // setReply and setReplyData give the popup the target comment id and its
                    // author, while the hint shows "@" and the nickname.
                    slide.setReply(true, listBean.getComm_id());
                    EditText editText = slide.getEditText();
                    editText.setHint("@" + listBean.getUser_nike_name());
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    //打开软键盘
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard state rather than forcing it open.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    slide.setReplyData(listBean.getUser_id() + "", listBean.getUser_nike_name());
                    slide.showPopupWindow();
                }


            }
        });

        // Pull gestures are enabled only once there are rows. Since a row can only come from a
        // successful load, pageBean is set before onLoadMore can run.
        headerOrBottom();
        // 设置刷新和加载更多的监听
        mPopupList.setXListViewListener(this);
    }

    /****
     * 加载观看
     *
     * @param video
     */

    private void postLook(StoryVideoBean video) {
        // Posts opt type "1", a view record. The answer carries the follow, like and report flags
        // for this user, which replace the local ones.
        PostRequest post = OkGo.post("http://www.app-server.example/app/hopeful/updateOption.action")
                .tag(lookTag).params("user_id", user_id)
                .params("user_nike_name", unickname)
                .params("topic_id", video.getTopic_id() + "")
                .params("type_id", video.getTopic_type_id() + "")
                .params("video_id", video.getUuid() + "")
                .params("video_user_id", video.getUser_id() + "")
                .params("video_user_nike_name", video.getUnickname())
                .params("opt_type", "1");
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.code() == 200) {
                    Log.d("zzz", "查看");
                    Log.d("zzz", s);
                    LookBean msgBeanss = activity.gson.fromJson(s, LookBean.class);
                    if (msgBeanss.getMsg().getStatus().equals("200")) {
                        isAttention = msgBeanss.isGuanzhu();
                        isLiked = msgBeanss.isZan();
                        tousu = msgBeanss.isTousu();
                        // The like drawable mapping here matches selectLikeButton: "like" means
                        // liked and "like_pressed" means not liked.
                        if (isLiked) {
                            mBottombarImgLike.setImageResource(R.drawable.like);
                        } else {
                            mBottombarImgLike.setImageResource(R.drawable.like_pressed);
                        }
                        // The follow tag is shown only when not following and the story is not the
                        // reader's own.
                        if (isAttention) {
                            mVideoTvAdd.setVisibility(View.GONE);
                        } else if (!user_id.equals(video.getUser_id() + "")) {
                            mVideoTvAdd.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    Toast.makeText(activity, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /****
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Clears the list and requests page 1. The refresh indicator is stopped right away, and
        // the rows arrive later through setCommentAdapter.
        commlist.clear();
        commentPage = 1;
        postCommentData(1);
        headerOrBottom();
        adapter.notifyDataSetChanged();
        mPopupList.stopRefresh();
        //提示刷新成功;
        mPopupList.setRefreshTime("刚刚");
    }

    /****
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // The page number is raised before the check. Example: with a total of 3 pages and
        // commentPage at 3, it becomes 4, exceeds the total, and only a toast is shown.
        commentPage++;
        if (pageBean.getTotalPage() >= commentPage) {
            postCommentData(commentPage);
            headerOrBottom();
            adapter.notifyDataSetChanged(); //刷新适配器
            mPopupList.stopLoadMore();  // 暂停加载更多
        } else {
            Toast.makeText(activity, "没有更多评论了", Toast.LENGTH_SHORT).show();
            mPopupList.stopLoadMore();  // 暂停加载更多
        }
    }

    //判断底部和头部
    public void headerOrBottom() {
        // Both pull-to-refresh and load-more are enabled only while commlist holds at least one
        // comment.
        if (commlist.size() > 0) {
            mPopupList.setPullLoadEnable(true);  //设置底部
            mPopupList.setPullRefreshEnable(true);//设置头部
        } else {
            mPopupList.setPullLoadEnable(false);  //设置底部
            mPopupList.setPullRefreshEnable(false);
        }
    }

    @Override
    public void shareSucc(SHARE_MEDIA share_media) {
        // Records a share as opt type "3" with shareTag, so a success raises the share counter by
        // one.
        addLike("3", shareTag, "分享");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }
}
