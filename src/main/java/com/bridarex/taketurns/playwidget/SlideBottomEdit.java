/*
 * A bottom popup with a text field for posting either a comment on a video or a reply to an
 * existing comment; it sends the text to the comment server and reports back through EditContent.
 * The constructor reads the current user's id and nickname from shared preferences and keeps the
 * video id. showPopupWindow wires up the send, outside-tap and emoji handlers, so it must run
 * before those work. setReply and setReplyData select the reply path and its target. Sending
 * clears the field, hides the keyboard and dismisses the popup, and a failed request puts the text
 * back into the field.
 */
package com.bridarex.taketurns.playwidget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.basepopup.BasePopupWindow;
import com.bridarex.taketurns.model.MsgBeanss;
import com.bridarex.taketurns.utils.KeybordS;
import com.bridarex.taketurns.utils.MobileSys;
import com.bridarex.taketurns.utils.PreferencesUtil;
import com.bridarex.taketurns.utils.TextUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class SlideBottomEdit extends BasePopupWindow {


    private EditText editText;
    private RelativeLayout clickDismiss;
    private ImageView mEditSend;
    private View popupView;
    private Activity mActivity;
    private final String user_id;
    private final String user_nike_name;
    private final Gson gson;
    private String uuid;
    //标记是两个接口
    private boolean isReply;
    /**
     * Holds the id of the comment being replied to; setReply sets it, and it is sent as comm_id
     * only on the reply path.
     */
    private int comm_id;
    /**
     * Holds the target user of a reply, set by setReplyData; it is sent through reply_id + "", so
     * a null value becomes the text "null".
     */
    private String reply_id;
    private String reply_name;
    private final SharedPreferences preferences;
    /**
     * 请求标签，关闭弹窗时取消全部请求
     */
    private final String commentTag = "commenttag";
    private final String replyTag = "replyTag";


    public SlideBottomEdit(Activity context, EditContent editContent, Object videoId) {
        super(context, editContent);
        mActivity = context;
        gson = new Gson();
        preferences = PreferencesUtil.preferences;
        user_id = preferences.getString("user_id", "");
        user_nike_name = preferences.getString("unickname", "");
        Log.d("zzz", user_id + "---" + user_nike_name);
        // The cast requires videoId to be a String or null; any other type throws
        // ClassCastException here.
        uuid = (String) videoId;
        // bindEvent finds the child views only if popupView is already set at this point;
        // otherwise editText, clickDismiss and mEditSend stay null.
        bindEvent();
    }

    private void bindEvent() {
        if (popupView != null) {
            editText = (EditText) popupView.findViewById(R.id.et_simple);
            clickDismiss = (RelativeLayout) popupView.findViewById(R.id.click_to_dismiss);
            mEditSend = (ImageView) popupView.findViewById(R.id.edit_send);
        }

    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public View getClickToDismissView() {
        // Each call registers the dismiss listener as a side effect and returns null. On dismiss,
        // Flyme systems get HideKeyboard on the popup view, and other systems get openKeybord on
        // the edit text.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // 按系统处理键盘
                String system = MobileSys.getSystem();
                if (MobileSys.SYS_FLYME.equals(system)) {
                    KeybordS.HideKeyboard(popupView);
                } else {
                    KeybordS.openKeybord(((EditText) popupView.findViewById(R.id.et_simple)), mActivity);
                }
            }
        });
        return null;
    }

    @Override
    public View onCreatePopupView() {
        // The layout is inflated with no parent, so its root layout parameters are not applied
        // here; popupView is kept for bindEvent, initAnimaView and the dismiss listener.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.simple_edit, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {//执行动画的view
        return popupView.findViewById(R.id.edit_rela);
    }

    @Override
    public void showPopupWindow() {
        // super runs first, so the popup is on screen before the field asks for focus.
        super.showPopupWindow();
        // 聚焦弹出输入框
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Tapping outside the field hands the current text back through editContent as a draft,
        // cancels pending requests by tag and closes the popup.
        clickDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 把需要的数据传给主界面去
                String content = editText.getText().toString().trim();
                Log.d("zzz", content);
                editContent.editContent(content);
                // 取消网络请求
                OkGo.getInstance().cancelTag(commentTag);
                OkGo.getInstance().cancelTag(replyTag);
                dismiss();
            }
        });
        // 发表评论处理
        mEditSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString().trim();
                // The input is trimmed first, so text of only whitespace counts as empty and
                // nothing is sent.
                if (content.equals("")) {
                    Toast.makeText(mActivity, "不能发表空评论，请重新发表", Toast.LENGTH_SHORT).show();
                } else {
                    // isReply is cleared after one reply, so the next send is a plain comment
                    // unless setReply is called again.
                    if (isReply) {
                        // 点击的是回复
                        postReply(content, reply_id + "", reply_name);
                        isReply = false;
                    } else {
                        postComment(content);
                    }
                    // The field is cleared before the request finishes; the onError handlers
                    // restore the text if sending fails.
                    editText.setHint("请输入评论");
                    editText.setText("");
                    // 强制隐藏键盘
                    InputMethodManager imm = (InputMethodManager) mActivity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // 隐藏popuwindow
                    dismiss();
                }
            }
        });
        // 禁止输入表情符号
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is the index of the character before the cursor. Because position must be
                // above 0, the check runs only when the cursor is at index 2 or later, so the
                // first character typed is never checked.
                int position = editText.getSelectionStart() - 1;
                if (position > 0) {
                    if (TextUtil.isEmojiCharacter(s.charAt(position))) { //判断光标前的字符是否为表情符号
                        Editable editable = editText.getText();
                        // This removes the last two characters of the whole text, whatever the
                        // cursor position; for example, text of length 5 loses indexes 3 and 4.
                        editable.delete(s.length() - 2, s.length());//删除倒数两个字符
                        Toast.makeText(mActivity, "暂不支持发表表情符号", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    public RelativeLayout getClickDismiss() {
        return clickDismiss;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * 监听输入框编辑情况 回传数据给主界面
     */
    public interface EditContent {
        // 输入框编辑内容回调
        void editContent(String content);

        // 评论发表成功回调
        void commentSuccessd();
    }

    /**
     * Sends comm_type 1 with the user, the video and the content. Success needs both HTTP 200 and
     * a parsed body whose msg status is the string "200", and only then is commentSuccessd called.
     */
    private void postComment(String content) {
        OkGo.post("http://www.comments.example/app/hopeful/saveComment.action").tag(commentTag)
                .params("user_id", user_id)
                .params("user_nike_name", user_nike_name)
                .params("video_id", uuid)
                .params("comm_type", "1")// 1视频回复  2回复评论
                .params("content", content).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.code() == 200) {
                    Log.d("zzz", s + "提交");
                    MsgBeanss msgBeanss = gson.fromJson(s, MsgBeanss.class);
                    if (msgBeanss.getMsg().getStatus().equals("200")) {
                        Toast.makeText(mActivity, "评论成功", Toast.LENGTH_SHORT).show();
                        editContent.commentSuccessd();
                    } else {
                        Toast.makeText(mActivity, "评论失败" + msgBeanss.getMsg().getStatus(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mActivity, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.d("zzz", e.getMessage() + "");
                // 没发出去: 评论放回输入框, 再打开时可以重发
                editText.setText(content);
                Toast.makeText(mActivity, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 标记当前点击的是评论还是回复
     */
    public void setReply(boolean isReply, int comm_id) {
        // Must be called before send for the reply to take that path; comm_id stays set even after
        // isReply is cleared.
        this.isReply = isReply;
        this.comm_id = comm_id;
    }

    /**
     * Posts to the same endpoint as postComment with comm_type 2, plus the reply target and
     * comm_id. It is tagged with commentTag, so the outside-tap handler's cancelTag(commentTag)
     * covers it.
     */
    private void postReply(String msg, String reply_user_id, String reply_user_nike_name) {
        Log.e("zzz", comm_id + "++++comm");
        OkGo.post("http://www.comments.example/app/hopeful/saveComment.action").tag(commentTag)
                .params("user_id", this.user_id)
                .params("user_nike_name", this.user_nike_name)
                .params("video_id", uuid)
                .params("comm_type", "2")// 1视频回复  2回复评论
                .params("content", msg)
                .params("reply_user_id", reply_user_id)
                .params("reply_user_nike_name", reply_user_nike_name)
                .params("comm_id", comm_id).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.code() == 200) {
                    Log.d("zzz", s + "提交");
                    MsgBeanss msgBeanss = gson.fromJson(s, MsgBeanss.class);
                    if (msgBeanss.getMsg().getStatus().equals("200")) {
                        Toast.makeText(mActivity, "回复成功", Toast.LENGTH_SHORT).show();
                        editContent.commentSuccessd();
                    } else {
                        Toast.makeText(mActivity, "回复失败" + msgBeanss.getMsg().getStatus(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mActivity, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.d("zzz", e.getMessage() + "");
                // 没发出去: 回复放回输入框, 再打开时可以重发
                editText.setText(msg);
                Toast.makeText(mActivity, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The replied-to user's id and nickname stay set after sending until this is called again.
     */
    public void setReplyData(String user_id, String unickname) {
        reply_id = user_id;
        reply_name = unickname;
    }

    /**
     * 键盘弹出时弹窗随之调整, 输入框留在键盘上方
     */
    public void setInputMethodReplace() {
        // mPopupWindow comes from the base class; INPUT_METHOD_NEEDED lets the popup take keyboard
        // input, and ADJUST_RESIZE resizes it when the keyboard appears.
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 输入框获取焦点, 键盘未弹出时弹出键盘
     */
    public void judgeKeybord(Activity activity) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown only when the input method is not already serving editText;
        // SHOW_IMPLICIT marks the request as not explicitly made by the user.
        if (!imm.isActive(editText)) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
