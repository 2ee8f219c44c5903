/*
 * Shows the replies under one comment in a pull-to-refresh list over a blurred frame image, and
 * lets the user post replies. The comment id arrives as the "uuid" extra; postData resets paging,
 * and postDetailComment fetches pages of 20 and appends each page to chattingList, which
 * setAdapter binds to a CommentAdapter and wires to refresh, load-more and item clicks. Replies
 * are typed in a SlideBottomEdit popup, created the first time it is needed, which calls back
 * through editContent and commentSuccessd. Every request carries commentTag so onDestroy can
 * cancel those still pending, and onStop empties the list.
 */
package com.bridarex.taketurns.myfragment.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;
import com.bridarex.taketurns.adapter.CommentAdapter;
import com.bridarex.taketurns.model.CommentListBean;
import com.bridarex.taketurns.model.MsgBeanss;
import com.bridarex.taketurns.model.MyMsgBean;
import com.bridarex.taketurns.myfragment.bean.ChattingBean;
import com.bridarex.taketurns.playwidget.SlideBottomEdit;
import com.bridarex.taketurns.utils.KeybordS;
import com.bridarex.taketurns.utils.TextUtil;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;
import okhttp3.Response;

public class ReplyCommentActivity extends BaseActivity implements SlideBottomEdit.EditContent{
    private SpringView mRcSpring;
    private ListView mRcList;
    private RelativeLayout mRcConRela;
    private ImageView mRcEditSend;
    /**
     * Tag attached to both the list and reply requests so a single cancelTag call in onDestroy
     * covers them all.
     */
    private final String commentTag = "commentTag";
    /**
     * uuid is the id of the comment being replied to; all three default to -1 when the intent
     * lacks the extra.
     */
    private int uuid , userId , videoId;
    private String unickname,username;
    private List<CommentListBean> chattingList = new ArrayList<>();
    private CommentAdapter adapter;
    private ImageView mRcBackImg,mRcCancleImg;
    private EditText mRcCommentEt;
    /**
     * Page last requested; load-more increments it and refresh or postData set it back to 1.
     */
    private int commentPage;
    /**
     * Set by postData so that the next successful response builds a fresh adapter; setAdapter
     * clears it after doing so.
     */
    private boolean isLoaded;
    private String user_id;
    private ChattingBean chattingBean;
    /**
     * Edit field of the popup; the delayed keyboard task opens the keyboard on it, so it is null
     * until the popup exists.
     */
    private  EditText shapeEt;
    private SlideBottomEdit slide;
    /**
     * One Timer for the activity, reused for every delayed keyboard opening.
     */
    private final Timer timer = new Timer();
    /**
     * Entry passed in by the caller; the send button and the field's click reply to its author.
     */
    private MyMsgBean.PageBeanBean.ListBean bean;


    @Override
    public void initView(Bundle savedInstanceState) {
        // With -1 here postDetailComment sends no request, so the list stays empty.
        uuid = getIntent().getIntExtra("uuid" , -1);
        Log.d("zzz",uuid+"  uuid");
        userId = getIntent().getIntExtra("user_id", -1);
        username = getIntent().getStringExtra("unickname");
        // Logged-in user's id, empty when none is stored; item clicks compare it with each reply's
        // author.
        user_id = preferences.getString("user_id","");

        videoId = getIntent().getIntExtra("videoid", -1);
        final String frame = getIntent().getStringExtra("frame");
        unickname = preferences.getString("unickname","");
        bean = (MyMsgBean.PageBeanBean.ListBean)getIntent().getSerializableExtra("bean");
        mRcBackImg = setViewById(R.id.rc_back_img);
        mRcCancleImg = setViewById(R.id.rc_cancle_img);
        mRcCommentEt = setViewById(R.id.rc_comment_et);
        mRcSpring = setViewById(R.id.rc_spring);
        mRcList = setViewById(R.id.rc_list);
        mRcConRela = setViewById(R.id.rc_edit_rela);
        mRcEditSend = setViewById(R.id.rc_edit_send);

        // Lets the container itself take focus, so the comment field can lose it.
        mRcConRela.setFocusable(true);
        mRcConRela.setFocusableInTouchMode(true);

        //设置监听
        mRcCommentEt.setOnClickListener(this);
        mRcEditSend.setOnClickListener(this);
        mRcCancleImg.setOnClickListener(this);
        // A frame URL gives a blurred copy of that image as background; without one a bundled
        // drawable is used.
        if(frame != null) {
            Glide.with(this).load(frame).dontAnimate()
                    .bitmapTransform(new BlurTransformation(this, 14, 3)).into(mRcBackImg);
        }else {
            mRcBackImg.setImageResource(R.drawable.reply_comment);
        }

        mRcCommentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // The task runs 200 ms later on the Timer's own thread, so it opens the
                    // keyboard after the popup calls below have already run.
                    timer.schedule(new TimerTask() {
                        public void run() {
                            KeybordS.openKeybord(shapeEt, ReplyCommentActivity.this);
                        }
                    }, 200);
                    if (slide != null) {
                        slide.getEditText().setHint("请输入评论...");
                        slide.showPopupWindow();
                        Log.d("comment1", "show");
                    } else {
                        // 第一次的时候
                        selectComment();
                    }
                    slide.judgeKeybord(ReplyCommentActivity.this);//设置焦点
                    // The reply target is the comment itself (uuid), addressed to the author given
                    // in the intent extras.
                    slide.setReply(true, uuid);
                    slide.setReplyData(""+userId,username);

                }
            }
        });

        mRcCommentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Index of the character just before the cursor; the check below needs it to be at
                // least 1, so a cursor at position 0 or 1 is ignored.
                int selectionStart = mRcCommentEt.getSelectionStart()-1;
                if(selectionStart>0) {

                    // When that character is an emoji, the final two characters of the whole text
                    // are deleted and a toast says emoji are not supported.
                    if (TextUtil.isEmojiCharacter(s.charAt(selectionStart))) {
                        Editable edit = mRcCommentEt.getText();
                        edit.delete(s.length() - 2, s.length());
                        Toast.makeText(ReplyCommentActivity.this, "暂不支持发表表情符号", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getParentView() {
        return R.layout.activity_reply_comment;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void postData() {
        // Starts over from page 1 and asks setAdapter to build a new adapter once the response
        // arrives.
        isLoaded = true;
        commentPage = 1;
        postDetailComment(""+commentPage);
    }

    /**
     * Requests one page of replies to comment uuid; the server reports success as the string "200"
     * inside the body, and any other status leaves the list as it was and the refresh spinner
     * running.
     */
    private void postDetailComment(String currentPage) {
        if (uuid != -1) {
            Log.e("zzz", uuid + "uuid");
            PostRequest core = OkGo.post("http://app-server.example/app/home/getMyComment.action")
                    .tag(commentTag)
                    .params("comment_id", uuid + "")
                    .params("currentPage", currentPage)
                    .params("pageSize", "20");
            core.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (response.code() == 200) {
                        chattingBean = gson.fromJson(s, ChattingBean.class);
                        if (chattingBean.getMsg().getStatus().equals("200")) {
                            List<CommentListBean> list = chattingBean.getPageBean().getList();
                            // Pages are appended, so whoever asks for page 1 must clear
                            // chattingList first, as refresh and commentSuccessd do.
                            chattingList.addAll(list);
                            setAdapter();
                            adapter.notifyDataSetChanged();
                            mRcSpring.onFinishFreshAndLoad();
                        }

                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    Log.d("zzz", "" + e.getMessage());
                }
            });
        }
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        // Only the first response after postData creates and attaches an adapter; later pages
        // reuse it through notifyDataSetChanged.
        if (isLoaded) {
            adapter = new CommentAdapter(this);
            adapter.setData(chattingList);
            mRcList.setAdapter(adapter);
            isLoaded = false;
        }
        // 设置刷新
        mRcSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // 把数据清空
                commentPage = 1;
                // The list is emptied at once and refilled only when the page 1 response arrives.
                chattingList.clear();
                postDetailComment("1");
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onLoadmore() {
                commentPage = commentPage + 1;

                // With getTotalPage() returning 3, a fourth load-more makes commentPage 4, which
                // is above 3, so a toast is shown and the spinner stops without a request.
                if (chattingBean != null && chattingBean.getPageBean().getTotalPage() < commentPage) {
                    Toast.makeText(ReplyCommentActivity.this, "没有更多评论了", Toast.LENGTH_SHORT).show();
                    mRcSpring.onFinishFreshAndLoad();
                } else {
                    postDetailComment(""+commentPage);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        mRcSpring.setFooter(new DefaultFooter(this));
        mRcSpring.setHeader(new DefaultFooter(this));


        /**
         * 设置条目点击事件
         */
        mRcList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommentListBean listBean = chattingList.get(position);
                String commentUserId = "" + listBean.getUser_id();
                // Replies written by the logged-in user are ignored; tapping another user's reply
                // opens the popup addressed to that author.
                if (!user_id.equals(commentUserId)) {
                    // The popup is created here when the user taps a reply before ever touching
                    // the comment field.
                    if (slide == null) {
                        slide = new SlideBottomEdit(ReplyCommentActivity.this, ReplyCommentActivity.this, "" + videoId);
                        shapeEt = slide.getEditText();
                    }
                    // The tapped reply's comm_id becomes the reply target instead of the parent
                    // comment.
                    slide.setReply(true, listBean.getComm_id());

                    Log.e("zzz", "comm" + listBean.getComm_id());
                    EditText editText = slide.getEditText();
                    editText.setHint("@" + chattingList.get(position).getUser_nike_name());

                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Toggles the keyboard so it appears for the popup's field just focused.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                    slide.setReplyData("" + listBean.getUser_id(), listBean.getUser_nike_name());

                    slide.showPopupWindow();
                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rc_cancle_img:
                finish();
                break;
            // 回复
            case R.id.rc_edit_send:
                String msg = mRcCommentEt.getText().toString().trim();
                //提交到服务器
                postReply(msg,""+bean.getUser_id(),bean.getUser_nike_name());
                break;
            case R.id.rc_comment_et:
                timer.schedule(new TimerTask() {
                    public void run() {
                        KeybordS.openKeybord(shapeEt, ReplyCommentActivity.this);
                    }
                }, 200);
                if (slide != null) {
                    slide.getEditText().setHint("请输入评论...");
                    // The setReplyData call after this branch replaces these values with userId
                    // and username from the intent.
                    slide.setReplyData(""+bean.getUser_id(),bean.getUser_nike_name());
                    slide.showPopupWindow();
                } else {
                    // 第一次的时候
                    selectComment();
                }
                // After this point slide is expected to be non-null, either existing already or
                // made by selectComment.
                slide.judgeKeybord(ReplyCommentActivity.this);//设置焦点
                slide.setReply(true, uuid);
                slide.setReplyData(""+userId,username);
                break;
        }
    }

    @Override
    public void editContent(String content) {
        mRcCommentEt.setText(content);
        mRcCommentEt.clearFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when there is a focused view with a window token to hide it
        // from.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void commentSuccessd() {
        chattingList.clear();
        postDetailComment("1");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Creates the popup on first use, switches it to its input-method mode, shows it and keeps its
     * field for the keyboard task.
     */
    private void selectComment() {
        if (slide == null) {
            slide = new SlideBottomEdit(ReplyCommentActivity.this, ReplyCommentActivity.this, "" + videoId);
        }
        slide.setInputMethodReplace();
        slide.showPopupWindow();
        shapeEt = slide.getEditText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(commentTag);
    }

    private void postReply(String msg, String replyUserId, String username) {
        // Posts a reply as the logged-in user with comm_type "2", sending the parent comment id
        // (uuid) as video_id; the outcome is only shown as a toast and the list is not reloaded
        // here.
        PostRequest core = OkGo.post("http://app-server.example/app/hopeful/saveComment.action")
                .tag(commentTag)
                .params("user_id",user_id)
                .params("user_nike_name",unickname)
                .params("video_id", uuid)
                .params("comm_type", "2")
                .params("content", msg)
                .params("reply_user_id", replyUserId)
                .params("reply_user_nike_name",username);
        core.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A non-200 HTTP code is reported as a poor network, while a 200 response with a
                // non-"200" body status shows that status in the failure toast.
                if (response.code() == 200) {
                    Log.d("zzz", s + "提交");
                    MsgBeanss msgBeanss = gson.fromJson(s, MsgBeanss.class);
                    if (msgBeanss.getMsg().getStatus().equals("200")) {
                        Toast.makeText(ReplyCommentActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(ReplyCommentActivity.this, "回复失败" + msgBeanss.getMsg().getStatus(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ReplyCommentActivity.this, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.d("zzz", "" + e.getMessage());
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Empties the list whenever the activity stops; postData fetches page 1 again.
        chattingList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
