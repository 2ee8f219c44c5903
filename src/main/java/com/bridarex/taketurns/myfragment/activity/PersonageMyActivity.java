/*
 * Shows a read-only profile page from the UserBean passed in the "user" extra: avatar through
 * Glide, name, sex icon, ID, signature and birthday. initView only looks the widgets up, and
 * initData sets the title and back button and fills them in. With no extra, the widgets keep their
 * layout defaults.
 */
package com.bridarex.taketurns.myfragment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.BaseActivity;
import com.bridarex.taketurns.myfragment.bean.PersonalBean;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人资料: the own profile that the My tab loaded, passed as the Serializable "user" (absent while
 * the tab has not loaded it yet).
 */
public class PersonageMyActivity extends BaseActivity {
    private CircleImageView iv_portrait_personage;
    private ImageView iv_sex_personage;
    private TextView tv_name_personage, tv_id_personage;
    private TextView tv_signature_personage, tv_birthday_personage;

    @Override
    public void initView(Bundle savedInstanceState) {
        initHeaderWidget();
        iv_portrait_personage = (CircleImageView) findViewById(R.id.iv_portrait_personage);
        iv_sex_personage = (ImageView) findViewById(R.id.iv_sex_personage);
        tv_name_personage = (TextView) findViewById(R.id.tv_name_personage);
        tv_id_personage = (TextView) findViewById(R.id.tv_id_personage);
        tv_signature_personage = (TextView) findViewById(R.id.tv_signature_personage);
        tv_birthday_personage = (TextView) findViewById(R.id.tv_birthday_personage);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("个人资料");
        // The header's left button only closes this screen.
        BtnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cast assumes the extra is a PersonalBean.UserBean; any other Serializable type would
        // throw ClassCastException.
        PersonalBean.UserBean user = (PersonalBean.UserBean) getSerializableExtra("user");
        if (user != null) {
            Glide.with(this).load(user.getAvatar()).into(iv_portrait_personage);
            tv_name_personage.setText(user.getUnickname());
            // Sex "1" shows the man icon, and any other value, null included, shows the woman
            // icon; "1".equals cannot throw on null.
            iv_sex_personage.setImageResource("1".equals(user.getSex()) ? R.drawable.man : R.drawable.woman);
            // String concatenation turns a null field into the text "null", for example "ID
            // :null".
            tv_id_personage.setText("ID :" + user.getIdCard());
            tv_signature_personage.setText("签名:" + user.getUsignture());
            tv_birthday_personage.setText("生日:" + user.getBirthday());
        }
    }

    @Override
    public int getParentView() {
        return R.layout.activity_personage_my;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void postData() {

    }

    @Override
    public void onClick(View v) {

    }
}
