/*
 * Shows the signed-in user's profile: avatar, blurred avatar background, nickname, ID, signature
 * and the attention, fans and praise counts. Each profile button opens its own activity. The
 * profile is fetched with the stored user_id whenever the fragment resumes or is shown again. The
 * parsed PersonalBean is kept so an avatar tap can pass the user on to the personal page. Views
 * are looked up through the host activity in onActivityCreated, so the fragment's layout must
 * already be attached by then.
 */
package com.bridarex.taketurns.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.HomeActivity;
import com.bridarex.taketurns.myfragment.activity.AttentionActivity;
import com.bridarex.taketurns.myfragment.activity.FansActivity;
import com.bridarex.taketurns.myfragment.activity.MessageMyActivity;
import com.bridarex.taketurns.myfragment.activity.PersonageMyActivity;
import com.bridarex.taketurns.myfragment.activity.PlayMyActivity;
import com.bridarex.taketurns.myfragment.activity.PraiseActivity;
import com.bridarex.taketurns.myfragment.activity.PropertyMyActivity;
import com.bridarex.taketurns.myfragment.activity.RegardMyActivity;
import com.bridarex.taketurns.myfragment.activity.ResetMyActivity;
import com.bridarex.taketurns.myfragment.activity.SettingMyActivity;
import com.bridarex.taketurns.myfragment.activity.WithdrawMyActivity;
import com.bridarex.taketurns.myfragment.bean.PersonalBean;
import com.bridarex.taketurns.utils.PreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;
import okhttp3.Response;

public class MyFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach. The cast requires HomeActivity, whose Gson parses the responses.
     */
    private HomeActivity activity;
    private TextView tv_id_my;
    private TextView tv_name_my;

    private TextView tv_signature_my;
    private View mRootView;
    private CircleImageView iv_portrait_my;
    private ImageView iv_back_my;
    private TextView tv_attention_my;
    private TextView tv_fans_my;
    private TextView tv_praise_my;
    /**
     * Last parsed profile. It is null until a response arrives, and the avatar tap handles that
     * case.
     */
    private PersonalBean personalBean;
    /**
     * Indicator that is shown when the response count is above zero and hidden otherwise.
     */
    private ImageView is_have;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The tree is inflated once and reused on later calls.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_my, container, false);
        }
        // A reused view can still be attached to its old container, and a view may have only one
        // parent, so it is detached first.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }

        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initHeader();
        initWidget();
        setWidgetState();
    }

    private void initHeader() {
    }

    private void initWidget() {
        // These lookups search the activity's window, which holds this fragment's views once the
        // view from onCreateView has been attached.
        iv_back_my = (ImageView) getActivity().findViewById(R.id.iv_back_my);
        iv_portrait_my = (CircleImageView) getActivity().findViewById(R.id.iv_portrait_my);
        tv_name_my = (TextView) getActivity().findViewById(R.id.tv_name_my);
        tv_id_my = (TextView) getActivity().findViewById(R.id.tv_id_my);

        tv_signature_my = (TextView) getActivity().findViewById(R.id.tv_signature_my);
        tv_attention_my = (TextView) getActivity().findViewById(R.id.tv_attention_my);
        tv_fans_my = (TextView) getActivity().findViewById(R.id.tv_fans_my);
        tv_praise_my = (TextView) getActivity().findViewById(R.id.tv_praise_my);
        is_have = (ImageView) getActivity().findViewById(R.id.is_have);

        getActivity().findViewById(R.id.btn_attention_my).setOnClickListener(this);
        getActivity().findViewById(R.id.btn_fans_my).setOnClickListener(this);
        getActivity().findViewById(R.id.btn_praise_my).setOnClickListener(this);
        getActivity().findViewById(R.id.btn_play_my).setOnClickListener(this);
        getActivity().findViewById(R.id.btn_message_my).setOnClickListener(this);
        getActivity().findViewById(R.id.btn_property_my).setOnClickListener(this);
        getActivity().findViewById(R.id.btn_reset_my).setOnClickListener(this);
        getActivity().findViewById(R.id.btn_withdraw_my).setOnClickListener(this);
        getActivity().findViewById(R.id.btn_setting_my).setOnClickListener(this);
        getActivity().findViewById(R.id.btn_regard_my).setOnClickListener(this);
        iv_portrait_my.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_portrait_my:
                Intent intent=new Intent(getActivity(), PersonageMyActivity.class);
                // With a profile loaded, the user is passed as a Serializable extra under "user".
                // Without one, the page opens with no extras.
                if (personalBean!=null){
                    PersonalBean.UserBean user = personalBean.getUser();
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("user",user);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    startActivity(intent);
                }
                break;
            // Each of the remaining buttons opens its own activity with no extras.
            case R.id.btn_attention_my:
                startActivity(new Intent(getActivity(), AttentionActivity.class));
                break;
            case R.id.btn_fans_my:
                startActivity(new Intent(getActivity(), FansActivity.class));
                break;
            case R.id.btn_praise_my:
                startActivity(new Intent(getActivity(), PraiseActivity.class));
                break;
            case R.id.btn_play_my:
                startActivity(new Intent(getActivity(), PlayMyActivity.class));
                break;
            case R.id.btn_message_my:
                startActivity(new Intent(getActivity(), MessageMyActivity.class));
                break;
            case R.id.btn_property_my:
                startActivity(new Intent(getActivity(), WithdrawMyActivity.class));
                break;
            case R.id.btn_reset_my:
                startActivity(new Intent(getActivity(), ResetMyActivity.class));
                break;
            case R.id.btn_withdraw_my:
                startActivity(new Intent(getActivity(), PropertyMyActivity.class));
                break;
            case R.id.btn_setting_my:
                startActivity(new Intent(getActivity(), SettingMyActivity.class));
                break;
            case R.id.btn_regard_my:
                startActivity(new Intent(getActivity(), RegardMyActivity.class));
                break;

        }
    }


    private void setWidgetState() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so returning from a profile page shows current data.
        postData();
    }

    void postData() {
        // Sends an empty user_id when none is stored.
        String user_id = PreferencesUtil.preferences.getString("user_id", "");
        OkGo.post("http://www.service.example/app/home/getUser.action")
                .tag(this)
                .params("user_id", user_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The count is read before the status check, so the indicator changes even
                        // when the status is not "200".
                        if (response.code() == 200) {
                            personalBean = activity.gson.fromJson(s, PersonalBean.class);

                            if (personalBean.getCount() > 0) {
                                is_have.setVisibility(View.VISIBLE);
                            } else {
                                is_have.setVisibility(View.GONE);
                            }
                            if (personalBean.getMsg().getStatus().equals("200")) {
                                Glide.with(activity).load(personalBean.getUser().getAvatar()).into(iv_portrait_my);
                                tv_name_my.setText(personalBean.getUser().getUnickname());
                                // Blurred avatar as the header background
                                Glide.with(activity).load(personalBean.getUser().getAvatar()).dontAnimate().
                                        bitmapTransform(new BlurTransformation(activity, 14, 3)).into(iv_back_my);
                                tv_id_my.setText("ID :" + personalBean.getUser().getIdCard());
                                tv_signature_my.setText(personalBean.getUser().getUsignture());
                                // Appending "" turns each count into text. An int passed to
                                // setText would be read as a resource id.
                                tv_attention_my.setText(personalBean.getUser().getGzCount() + "");
                                tv_praise_my.setText(personalBean.getUser().getZanCount() + "");
                                tv_fans_my.setText(personalBean.getUser().getFansCount() + "");

                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged in postData so their callback doesn't run against a destroyed
        // fragment.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a fragment after hiding it brings no onResume, so the refresh is started here
        // instead.
        if (!hidden){
            postData();
        }
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (HomeActivity) context;
    }

}
