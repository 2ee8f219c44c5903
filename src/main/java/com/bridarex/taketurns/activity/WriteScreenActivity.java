/*
 * Collects a block of text for a topic and hands it to EditVideoActivity, together with the topic
 * ids and title this screen was opened with. initView reads the extras and sets up the header,
 * whose right button becomes the next step, and onClick does the rest.
 */
package com.bridarex.taketurns.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bridarex.taketurns.R;

/**
 * 续写: 接着一场写下一段文字, 下一步到发布页(EditVideoActivity)
 */
public class WriteScreenActivity extends BaseActivity {

    private EditText mWriteEt;
    private String topic_id;
    private String topic_type_id;
    private String type_title;

    @Override
    public int getParentView() {
        return R.layout.activity_write_screen;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        topic_id = getIntent().getStringExtra("topic_id");
        topic_type_id = getIntent().getStringExtra("topic_type_id");
        // type_title serves twice: as this screen's title and as the "title" extra passed on.
        type_title = getIntent().getStringExtra("type_title");
        initHeaderWidget();
        setTitle(type_title);
        BtnListener(this);
        ((TextView) findViewById(R.id.tv_right_allmy)).setText("下一步");
        mWriteEt = (EditText) findViewById(R.id.write_et_content);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void postData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_allmy:
                finish();
                break;
            case R.id.tv_right_allmy://下一步
                Intent intent = new Intent(this, EditVideoActivity.class);
                // The text is trimmed and passed on even when empty, so a blank field arrives as
                // an empty string.
                intent.putExtra("content", mWriteEt.getText().toString().trim());
                intent.putExtra("title", type_title);
                intent.putExtra("topic_id", topic_id);
                intent.putExtra("topic_type_id", topic_type_id);
                // This screen is not finished here, so it stays on the back stack and going back
                // returns to the typed text.
                startActivity(intent);
                break;
        }
    }
}
