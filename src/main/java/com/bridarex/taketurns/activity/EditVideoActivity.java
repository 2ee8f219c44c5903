/*
 * Publishes either a video or a piece of text to a topic, then optionally shares it. initView
 * reads the intent extras to choose a mode. A non-empty "content" extra selects text mode;
 * otherwise the screen shows a video cover and a description box. In video mode, publishing runs
 * getToken, then upFile, then the upload progress callback, then upVideoFile, then postUp. Text
 * mode calls postUp directly. A successful postUp stores the server's video id and frame URL, and
 * intentActivity uses them to share to the platform picked in the grid or to move on to
 * PlayMyActivity. Every failure path ends in publishFailed, which undoes the UI lock set when
 * publishing starts.
 */
package com.bridarex.taketurns.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bridarex.taketurns.R;
import com.bridarex.taketurns.adapter.RewardGridAdapter;
import com.bridarex.taketurns.interfaces.OnShareListener;
import com.bridarex.taketurns.model.MsgBeanss;
import com.bridarex.taketurns.model.ShareBean;
import com.bridarex.taketurns.myfragment.activity.PlayMyActivity;
import com.bridarex.taketurns.utils.Constant;
import com.bridarex.taketurns.utils.ShareUtils;
import com.bridarex.taketurns.utils.TextUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EditVideoActivity extends BaseActivity implements OnShareListener {

    private TextView mEvPreviewFlTv;
    private ProgressBar mEvLoadingPb;
    private String videoPath;
    private String framePicPath;
    private EditText edit_content;
    private GridView gridView;

    private String token;
    /**
     * True only in video mode, as set in initView; it decides which publish path eimgxie takes,
     * what the preview opens, whether upVideoFile posts anything, and whether publishFailed shows
     * the play icon again.
     */
    private boolean isVideoPath;
    private final String videoToken = "videotoken";
    private final String pngToken = "pngToken";
    private final String upVideo = "upVideo";
    private final String upPng = "upPng";
    private ImageView mVideoPlayImg;
    private ImageView imageviewvideo;
    private ImageView eback;
    private TextView eimgxie;
    /**
     * When this equals "find", upVideoFile sends an empty topic type id and vedio_type "2" instead
     * of mTopicTypeId and "1".
     */
    private String find;
    private String content;
    private String title;
    private TextView mEvWordTv;
    private String mTopicId;
    private String mTopicTypeId;
    private String user_id;
    private String unickname;
    /**
     * OkGo tag of the publish request, so onDestroy can cancel it.
     */
    private final String upServer = "upServer";
    private String frameUrl;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both values default to empty strings and are sent with every publish and share-report
        // request.
        user_id = preferences.getString("user_id", "");
        unickname = preferences.getString("unickname", "");
        Log.e("zzz", user_id + "@@@@@" + unickname);
        TextView ename = (TextView) findViewById(R.id.enametv);

        gridView = (GridView) findViewById(R.id.et_grid);
        videoPath = getIntent().getStringExtra("videoPath");
        framePicPath = getIntent().getStringExtra("framePicPath");
        Log.e("zzz", framePicPath + "路径");
        // Decides how the cover is loaded. For an imported video, Glide decodes a bitmap from the
        // video file itself; otherwise it loads the separately saved frame picture.
        isImport = getIntent().getBooleanExtra("isImport", false);
        mTopicId = getIntent().getStringExtra("topic_id");
        mTopicTypeId = getIntent().getStringExtra("topic_type_id");
        find = getIntent().getStringExtra("find");
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        FrameLayout framelayoutvideo = (FrameLayout) findViewById(R.id.framelayoutvideo);
        imageviewvideo = (ImageView) findViewById(R.id.imageviewvideo);
        mVideoPlayImg = setViewById(R.id.videoplayimg);
        mEvPreviewFlTv = setViewById(R.id.ev_preview_fl_tv);
        eback = (ImageView) findViewById(R.id.eback);
        edit_content = (EditText) findViewById(R.id.et_sendmessage);
        mEvLoadingPb = setViewById(R.id.ev_loading_pb);
        mEvWordTv = setViewById(R.id.ev_word_tv);
        mVideoPlayImg.setOnClickListener(this);
        mEvWordTv.setOnClickListener(this);
        eback.setOnClickListener(this);
        eimgxie = (TextView) findViewById(R.id.eimgxie);
        eimgxie.setOnClickListener(this);
        mEvPreviewFlTv.setOnClickListener(this);
        // A non-empty content means text mode. The word view replaces the cover, play icon and
        // input box, editing is disabled, and isVideoPath becomes false, so publishing skips the
        // upload and the preview opens PreviewActivity.
        if (!TextUtils.isEmpty(content)) {
            mEvWordTv.setVisibility(View.VISIBLE);
            imageviewvideo.setVisibility(View.GONE);
            edit_content.setVisibility(View.GONE);
            mEvWordTv.setText(content);
            mEvWordTv.setOnClickListener(this);
            mVideoPlayImg.setVisibility(View.GONE);
            isVideoPath = false;
            edit_content.setEnabled(false);


        } else {
            mEvWordTv.setVisibility(View.GONE);
            mVideoPlayImg.setVisibility(View.VISIBLE);
            imageviewvideo.setVisibility(View.VISIBLE);
            edit_content.setVisibility(View.VISIBLE);
            if (isImport) {
                Glide.with(this).load(Uri.fromFile(new File(videoPath))).asBitmap().into(imageviewvideo);
            } else {
                Glide.with(this).load(framePicPath).into(imageviewvideo);   //设置视频封面
            }

            imageviewvideo.setScaleType(ImageView.ScaleType.FIT_XY);
            //获取焦点
            edit_content.setFocusable(true);
            edit_content.setFocusableInTouchMode(true);
            edit_content.requestFocus();
            isVideoPath = true;
        }

        /** 过滤emoji表情 */
        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is the index of the char just before the cursor. Because the check is > 0,
                // the char at index 0 is never tested. When that char is an emoji, the last two
                // chars of the whole text are removed (the length of a surrogate pair) and a toast
                // is shown.
                int selectionStart = edit_content.getSelectionStart() - 1;
                if (selectionStart > 0) {
                    if (TextUtil.isEmojiCharacter(s.charAt(selectionStart))) {
                        Editable editable = edit_content.getText();
                        editable.delete(s.length() - 2, s.length());
                        Toast.makeText(EditVideoActivity.this, "暂不支持发表表情符号", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setAdapter();
    }

    @Override
    public int getParentView() {
        return R.layout.activity_editvideo;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void postData() {
        // isIssue is true only after postUp got a success status, so this leaves for
        // PlayMyActivity only once the item is published.
        if (isIssue) {
            Intent intent = new Intent(this, PlayMyActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private int[] img;
    private String bitmapName;

    /**
     * Builds the five-cell share grid. Labels come from R.array.comment and pair by index with
     * img; img, img_pressed and the switch cases in onItemClick must all keep the same platform
     * order.
     */
    private void setAdapter() {
        //获取文字描述数组
        String[] words = getResources().getStringArray(R.array.comment);
        img = new int[]{R.drawable.qq, R.drawable.zone, R.drawable.wchat_tr, R.drawable.friends, R.drawable.sina};
        RewardGridAdapter mAdapter = new RewardGridAdapter(EditVideoActivity.this) {

            @Override
            public int getImgId() {
                return R.id.comment_item_img;
            }

            @Override
            public int getTvId() {
                return R.id.comment_item_tv;
            }

            @Override
            public View getRes() {
                return View.inflate(EditVideoActivity.this, R.layout.comment_item, null);
            }
        };

        mAdapter.setData(words, img);

        gridView.setAdapter(mAdapter);   //设置图片和文字
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));


        final int[] img_pressed = {R.drawable.qq_pressed, R.drawable.zone_pressed, R.drawable.wchat_pressed, R.drawable.friend_pressed, R.drawable.sina_pressed};
        // A tap paints the cell in its pressed style, resets the other cells through forBlack, and
        // records sharePlatform. The selected flag then makes a second tap undo the choice. For
        // example, tapping cell 0 once selects it and sets isClicked; tapping it again restores
        // the normal icon and white text and clears isClicked, so nothing is shared even though
        // sharePlatform is still set.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private ImageView mImg;
            private TextView mTv;

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mImg = (ImageView) view.findViewById(R.id.comment_item_img);
                mTv = (TextView) view.findViewById(R.id.comment_item_tv);
                switch (i) {
                    case 0://QQ
                        //改变图片
                        mImg.setImageResource(img_pressed[i]);
                        mTv.setTextColor(Color.parseColor("#f23a58"));
                        forBlack(i, adapterView);
                        sharePlatform = SHARE_MEDIA.QQ;
                        break;
                    case 1://QQ空间
                        mImg.setImageResource(img_pressed[i]);
                        mTv.setTextColor(Color.parseColor("#f23a58"));
                        forBlack(i, adapterView);
                        sharePlatform = SHARE_MEDIA.QZONE;
                        break;
                    case 2://微信
                        mImg.setImageResource(img_pressed[i]);
                        mTv.setTextColor(Color.parseColor("#f23a58"));
                        forBlack(i, adapterView);
                        sharePlatform = SHARE_MEDIA.WEIXIN;
                        break;
                    case 3://微信空间
                        mImg.setImageResource(img_pressed[i]);
                        mTv.setTextColor(Color.parseColor("#f23a58"));
                        forBlack(i, adapterView);
                        sharePlatform = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case 4://新浪
                        mImg.setImageResource(img_pressed[i]);
                        mTv.setTextColor(Color.parseColor("#f23a58"));
                        forBlack(i, adapterView);
                        sharePlatform = SHARE_MEDIA.SINA;
                        break;
                    default:
                        break;
                }
                // Once the item is published, a new selection no longer turns sharing on.
                if (!isIssue) {
                    isClicked = true;
                }
                if (mImg.isSelected()) {
                    mImg.setImageResource(img[i]);
                    mTv.setTextColor(getResources().getColor(R.color.white));
                    mImg.setSelected(false);
                    isClicked = false;
                } else {
                    mImg.setSelected(true);
                }
            }
        });
    }

    private SHARE_MEDIA sharePlatform = null;

    //改变未选中按钮图片
    public void forBlack(int i, AdapterView<?> adapterView) {
        for (int j = 0; j < img.length; j++) {
            if (j != i) {
                View childAt = adapterView.getChildAt(j);
                ImageView img = (ImageView) childAt.findViewById(R.id.comment_item_img);
                TextView tv = (TextView) childAt.findViewById(R.id.comment_item_tv);
                img.setImageResource(this.img[j]);
                tv.setTextColor(getResources().getColor(R.color.white));
                img.setSelected(false);
            }
        }
    }



    //以下是与文件相关的常量
    public static final int SIZETYPE_B = 1;//获取文件大小单位为B的double值
    public static final int SIZETYPE_KB = 2;//获取文件大小单位为KB的double值
    public static final int SIZETYPE_MB = 3;//获取文件大小单位为MB的double值
    public static final int SIZETYPE_GB = 4;//获取文件大小单位为GB的double值

    /**
     * 把获取到的文件大小转成大于1024B，变成KB，MB。
     *
     * @param fileS    字节数
     * @param sizeType 转换大小
     */
    private static double FormetFileSize(long fileS, int sizeType) {
        // The "#.00" pattern rounds to two decimals before parsing back to double. For example,
        // 1536 bytes with SIZETYPE_KB gives 1536 / 1024 = 1.5. A sizeType outside 1 to 4 returns
        // 0.
        DecimalFormat df = new DecimalFormat("#.00");
        double fileSizeLong = 0;
        switch (sizeType) {
            case SIZETYPE_B:
                fileSizeLong = Double.valueOf(df.format((double) fileS));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1024));
                break;
            case SIZETYPE_MB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1073741824));
                break;
        }
        return fileSizeLong;
    }

    /**
     * 获取指定文件大小
     */
    private static long getFileSize(File file) throws Exception {
        // The size is taken from FileInputStream.available(). A missing file is created empty and
        // 0 is returned.
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            size = fis.available();
        } else {
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key finishes without calling deletePng, unlike the eback button, so the video
        // and frame files stay on disk.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Deletes the video and frame files before leaving.
            case R.id.eback:
                deletePng();
                finish();
                break;
            case R.id.eimgxie:
                // Shows progress and disables the grid so the share choice can't change while
                // publishing; publishFailed reverses all three changes.
                mEvLoadingPb.setVisibility(View.VISIBLE);
                mVideoPlayImg.setVisibility(View.GONE);
                gridView.setEnabled(false);
                // The upload path needs a video path, video mode, and either a saved frame picture
                // or an imported video.
                if (videoPath != null && isVideoPath && (framePicPath != null || isImport)) {
                    getToken();
                } else {
                    // Text shorter than 50 chars shows a toast and breaks out before eimgxie is
                    // made unclickable. Otherwise text is posted with story type "2", vedio_type
                    // "1" and empty video and cover URLs.
                    if (content.length() < 50) {
                        Toast.makeText(this, "发布最少50个字，请重新发布", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        postUp(user_id, unickname, mTopicId + "", mTopicTypeId, "", "2", content, "", "1");
                    }
                }
                // Blocks a second publish; only publishFailed makes the button clickable again.
                eimgxie.setClickable(false);
                break;
            case R.id.videoplayimg:
            case R.id.ev_preview_fl_tv:
            case R.id.ev_word_tv:
                // All three preview views open the same target: the player for videoPath in video
                // mode, or the text preview with content and title.
                if (isVideoPath) {
                    Intent intent = new Intent(this, WidthPlayActivity.class);
                    intent.putExtra("url", videoPath);
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(this, PreviewActivity.class);
                    intent.putExtra("content", content);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
                break;
        }
    }

    //获取七牛云短视频返回的token
    private void getToken() {
        // Requests an upload token with type "2" under the videoToken tag. A "token" field in the
        // response starts upFile; a JSON parse error or a network error ends in publishFailed.
        OkGo.post("http://www.app-server.example/app/token/getUpLoadToken.action").tag(videoToken).params("type", "2").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    token = jsonObject.getString("token");
                    upFile(token);
                    OkGo.getInstance().cancelTag(videoToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                    publishFailed("发布失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                publishFailed("当前网络状态不好，请重试");
            }
        });
    }

    //发布没有成功: 收起加载条, 可以再点发布
    private void publishFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        mEvLoadingPb.setVisibility(View.GONE);
        mVideoPlayImg.setVisibility(isVideoPath ? View.VISIBLE : View.GONE);
        gridView.setEnabled(true);
        eimgxie.setClickable(true);
    }

    //上传视频
    private void upFile(String uploadToken) {
        // The same timestamp names the uploaded object and later builds the published URL in
        // upVideoFile, so the server record points at this upload. For example, time 123456 gives
        // key "video_123456".
        final long time = System.currentTimeMillis();
        String uploadKey = "video_" + time;

        Configuration config = new Configuration.Builder().zone(AutoZone.autoZone).build();
        UploadManager uploadManager = new UploadManager(config);
        File file = new File(videoPath);
        // The progress handler, not the completion handler, triggers publishing: when progress
        // reports 1, upVideoFile runs with the shared timestamp.
        UploadOptions uploadOptions = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String s, double v) {
                if (v == 1) {
                    upVideoFile(time);
                }
            }
        }, null);
        uploadManager.put(file, uploadKey, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // The completion handler only reports failures. It goes through runOnUiThread
                // before publishFailed touches views.
                if (!info.isOK()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            publishFailed("发布失败");
                        }
                    });
                }
            }
        }, uploadOptions);
    }

    /**
     * Trimmed description of the video. shareQQF prefers it over content once upVideoFile has set
     * it.
     */
    private String etContent;

    //短视频时发送网络请求
    private void upVideoFile(long time) {
        if (isVideoPath) {
            String videoUrl = "http://media.example/video_" + time;
            String coverUrl = videoUrl + "?vframe/jpg/offset/0";
            etContent = edit_content.getText().toString().trim();
            Log.d("zzz", "upVideoFile");
            if ("find".equals(find)) {
                postUp(user_id, unickname, mTopicId, "", videoUrl, "1", etContent, coverUrl, "2");
            } else {
                postUp(user_id, unickname, mTopicId, mTopicTypeId, videoUrl, "1", etContent, coverUrl, "1");
            }
        }
    }


    /**
     * Sends the item to the saveVideo endpoint under the upServer tag. Success needs both HTTP 200
     * and a body status of "200"; any other outcome calls publishFailed.
     */
    private void postUp(String user_id, String unickname, String mTopicId, String mTopicTypeId, String videoUrl, String storyType, String etContent, String coverUrl, String vedio_type) {
        Log.d("zzz", vedio_type);
        Log.d("zzz", mTopicId + "user" + mTopicTypeId + "typeid" + videoUrl);
        OkGo.post("http://www.app-server.example/app/hopeful/saveVideo.action").tag(upServer).params("user_id", user_id).
                params("unickname", unickname).params("topic_id", mTopicId).
                params("topic_type_id", mTopicTypeId).params("video_url", videoUrl).
                params("story_type", storyType).params("content", etContent).
                params("frame_url", coverUrl).params("vedio_type", vedio_type).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.code() == 200) {
                    Log.d("zzz", s);
                    MsgBeanss msgBeanss = gson.fromJson(s, MsgBeanss.class);
                    if (msgBeanss.getMsg().getStatus().equals("200")) {
                        Toast.makeText(EditVideoActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                        // shareQQF uses the returned id and frame URL for the share link and
                        // thumbnail, and shareSucc reports the same id.
                        storyVideo_uuid = msgBeanss.getStoryVideo_uuid();
                        frameUrl = msgBeanss.getFrame_url();
                        mEvLoadingPb.setVisibility(View.GONE);
                        mVideoPlayImg.setVisibility(View.VISIBLE);
                        gridView.setEnabled(true);
                        // Setting isIssue stops later grid taps from turning sharing on and lets
                        // postData move on. eimgxie stays unclickable after a success.
                        isIssue = true;
                        intentActivity();
                    } else {
                        publishFailed("发布失败");

                    }
                } else {
                    publishFailed("当前网络状态不好，请重试");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.d("zzz", e.getMessage() + "");
                publishFailed("当前网络状态不好，请重试");
            }
        });

    }

    /**
     * storyVideo_uuid holds the id from the publish response. isClicked is true while a share
     * platform is selected. isImport comes from the intent, and isIssue becomes true after a
     * successful publish.
     */
    private int storyVideo_uuid;
    private boolean isClicked;
    private boolean isImport;
    private boolean isIssue;

    /**
     * If a platform was chosen, the share starts and this activity is not finished in that branch.
     * Without a choice it goes to PlayMyActivity and finishes.
     */
    private void intentActivity() {
        if (isClicked) {
            shareQQF(storyVideo_uuid + "", sharePlatform);
            Log.e("zzz", "分享文字");
        } else {
            Intent intent = new Intent(this, PlayMyActivity.class);
            startActivity(intent);
            Log.e("zzz", "不分享");
            finish();
        }

    }


    /**
     * Deletes each file whose path is non-empty; empty or null paths are skipped.
     */
    public void deletePng() {
        if (!TextUtils.isEmpty(videoPath)) {
            File file = new File(videoPath);
            file.delete();
        }
        if (!TextUtils.isEmpty(framePicPath)) {
            File file = new File(framePicPath);
            file.delete();
        }
        if (!TextUtils.isEmpty(bitmapName)) {
            File file = new File(bitmapName);
            file.delete();
        }
    }

    /**
     * The link is Constant.url plus Constant.SHARE_URL_UUID plus the video id. The description is
     * etContent when upVideoFile set it, otherwise the text-mode content. This activity is passed
     * as the listener, so shareSucc is its callback.
     */
    private void shareQQF(String video_id, SHARE_MEDIA shareMedia) {
        String urlTitle = Constant.url + Constant.SHARE_URL_UUID + video_id;

        if (etContent != null) {
            ShareUtils.shareWeb(this, urlTitle, title, etContent, frameUrl, R.mipmap.login, shareMedia, this);
        } else {
            ShareUtils.shareWeb(this, urlTitle, title, content, frameUrl, R.mipmap.login, shareMedia, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a publish request still in flight, so its callback no longer runs after the
        // activity is gone.
        OkGo.getInstance().cancelTag(upServer);

    }


    @Override
    public void shareSucc(SHARE_MEDIA media) {
        // Reports the share with opt_type "3", sending the current user as both the sharer and the
        // video's owner, and the id saved from postUp. A success status shows a toast; an HTTP
        // error only shows a toast, and a request error is only logged.
        OkGo.post("http://www.app-server.example/app/hopeful/updateOption.action").tag("shareTag").params("user_id", user_id)
                .params("user_nike_name", unickname).params("topic_id", mTopicId)
                .params("type_id", mTopicTypeId).params("video_id", storyVideo_uuid)
                .params("video_user_id", user_id).params("video_user_nike_name", unickname)
                .params("opt_type", "3").execute(new StringCallback() {
            private int dzCount;

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.code() == 200) {
                    ShareBean shareBean = gson.fromJson(s, ShareBean.class);
                    if (shareBean.getMsg().getStatus().equals("200")) {
                        Toast.makeText(EditVideoActivity.this, "分享成功", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(EditVideoActivity.this, "当前网络状态不好，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.d("aaa", e.getMessage() + "");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to UMShareAPI, through which the share SDK receives results returned by
        // the share apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }
}
