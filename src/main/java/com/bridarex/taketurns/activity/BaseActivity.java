/*
 * Provides the shared base for the app's screens and fixes their lifecycle: onCreate sets the
 * layout from getParentView and calls initToolBar, the first onStart runs initView and initData,
 * and every onResume rechecks runtime permissions, locks portrait and calls postData. It also
 * styles the system bars and offers helpers for a common header of title, back icon and right
 * text. Further helpers read typed intent extras with fallbacks, start activities, toggle the soft
 * keyboard and show toasts. Subclasses join the permission flow by overriding getNeedPermissions
 * and the success, failure and dialog-text hooks. HomeActivity gets a press-twice-to-exit back
 * button.
 */
package com.bridarex.taketurns.activity;

import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.bridarex.taketurns.R;
import com.bridarex.taketurns.utils.Constant;
import com.bridarex.taketurns.utils.ObjectUtil;
import com.bridarex.taketurns.utils.PreferencesUtil;
import com.bridarex.taketurns.utils.TextUtil;
import com.bridarex.taketurns.utils.ToastUtils;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * basic activity
 */
public abstract class BaseActivity extends FragmentActivity implements android.view.View.OnClickListener {

    /**
     * Set in onCreate and cleared after the first onStart, so a later onStart (after onStop) does
     * not rebuild views or reload data; a new onCreate sets it again.
     */
    private boolean hasStarted;
    /**
     * These header widgets stay null until initHeaderWidget runs, and setTitle, BtnLeftListener
     * and BtnListener use them without null checks.
     */
    private ImageView iv_back_allmy;
    private TextView tv_title_allmy;
    private TextView tv_right_allmy;
    /**
     * request Code
     */
    private static final int REQUEST_CODE_PERMISSON = 2020;

    /**
     * Cleared after the user denies a requested permission, so later onResume calls, including the
     * one after the tips dialog or settings page closes, do not raise the request again in a loop.
     */
    private boolean isNeedCheckPermission = true;
    /**
     * Assigned in onCreate from the shared PreferencesUtil instance, so it is null before then.
     */
    public SharedPreferences preferences;
    /**
     * Kept from onCreate so onStart can hand it to initView and initData; it is null on a fresh
     * launch.
     */
    private Bundle savedInstanceState;
    public Gson gson = new Gson();
    /**
     * Replaced by a new empty HashMap in each onCreate.
     */
    public Map<String, String> map;

    /**
     * get layout
     */
    public abstract int getParentView();

    /**
     * Called at the end of onCreate, after the content view is set, so its view lookups can find
     * the layout; it runs before initView.
     */
    public abstract void initToolBar();


    /**
     * init view objects
     * sub class override
     *
     * @param savedInstanceState
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * initialized data
     * sub class override
     *
     * @param savedInstanceState
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * Called at the end of every onResume, after super.onResume, so unlike initData it runs on
     * first show and on each return to the screen.
     */
    protected abstract void postData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject layout file
        if (getParentView() > 0) {
            // A value of 0 or less skips setContentView, leaving the subclass to set its own
            // content.
            setContentView(getParentView());
        }
        this.savedInstanceState = savedInstanceState;

        // ensure the InitView and initData is Called only once
        hasStarted = true;

        // fixed 5.0 StatusBar
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // clear the translucent status bar flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // clean the activity layout solid status bar
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //need to set the option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // set the status bar color to transparent
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        preferences = PreferencesUtil.preferences;
        map = new HashMap<String, String>();
        initToolBar();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied each time the window regains focus, since the hidden navigation state does not
        // survive user interaction; STICKY lets the bars show briefly on a swipe and hide again.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * 子类调用，找布局文件，从xml中找
     *
     * @param id
     * @return View
     */
    public <T extends View> T setViewById(int id) {
        // The cast is unchecked, so a type mismatch surfaces as ClassCastException where the
        // caller assigns the result, and an unknown id returns null.
        T view = (T) this.findViewById(id);
        return view;
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (hasStarted) {
            initView(savedInstanceState);
            initData(savedInstanceState);
            hasStarted = false;
        }
    }

    /**
     * Must run after a layout holding these three ids is set and before the header setters below;
     * an absent id leaves its field null, and those setters then throw.
     */
    public void initHeaderWidget() {
        tv_title_allmy = (TextView) this.findViewById(R.id.tv_title_allmy);
        iv_back_allmy = (ImageView) this.findViewById(R.id.iv_back_allmy);
        tv_right_allmy = (TextView) this.findViewById(R.id.tv_right_allmy);
    }

    /**
     * Overloads Activity.setTitle with a String version that writes to the custom header text, not
     * the window title.
     */
    public void setTitle(String title) {
        tv_title_allmy.setText(title);
    }

    /**
     * 监听左侧按钮事件
     *
     * @param onclickListener
     */
    public void BtnLeftListener(View.OnClickListener onclickListener) {
        // Also hides the right text, for headers whose only action is going back.
        iv_back_allmy.setOnClickListener(onclickListener);
        tv_right_allmy.setVisibility(View.GONE);
    }

    /**
     * Both widgets share one listener, so it has to branch on the clicked view's id; the right
     * text is made visible.
     */
    public void BtnListener(View.OnClickListener onclickListener) {
        iv_back_allmy.setOnClickListener(onclickListener);
        tv_right_allmy.setOnClickListener(onclickListener);
        tv_right_allmy.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate and the first onStart, so this themed status bar color replaces the
        // transparent one set in onCreate; the task description tints this task's entry in the
        // recent-apps screen with colorPrimary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ThemeUtils.getColorById(this, R.color.theme_color_primary_dark));

            ActivityManager.TaskDescription description = new ActivityManager.TaskDescription(null, null,
                    ThemeUtils.getThemeAttrColor(this, android.R.attr.colorPrimary));
            setTaskDescription(description);
        }
    }

    /**
     * {@code true} if the Activity need to unregister the EventBus on destroy.
     */
    public boolean unregisterEventBusOnDestroy() {
        // Defaults to false; subclasses that register with EventBus override it to return true.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @CallSuper
    public void onReceiveMessage(@NonNull MessageEvent message) {
        Log.d("onReceiveMessage...", "" + (message == null ? "null" : message));
    }

    /**
     * 输出简短的Toast.
     *
     * @param msg 要输出的信息.
     */
    public final void showToast(@NonNull String msg) {
        ToastUtils.showShortMessage(msg);
    }

    /**
     * Shows Toast with brief message.
     *
     * @param resId    The resource id of the string resource to use. Can be formatted text.
     */
    public final void showToast(@StringRes int resId) {
        ToastUtils.showShortMessage(resId);
    }

    /**
     * Carries no data; its type alone lets EventBus route posts to onReceiveMessage.
     */
    public static class MessageEvent {

    }

    @Override
    @CallSuper
    public void onResume() {
        // Checked before super.onResume so the request is raised on each return until everything
        // is granted or a denial clears the flag.
        if (isNeedCheckPermission) {
            checkAllNeedPermissions();
        }
        // Set only when different, so every resume ends in portrait without repeating the request.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
        postData();
    }

    @CallSuper
    @Override
    protected void onPause() {
        super.onPause();
    }

    @CallSuper
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @CallSuper
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //隐藏软键盘
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    //打开软键盘
    public void showInputMethod() {
        // With no focused view there is nothing to type into, so the keyboard is not shown.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.showSoftInput(getCurrentFocus(), 0);
        }
    }


    private boolean fastClick() {
        long lastClickTime = 0;
        // 快速点击间隔
        if (System.currentTimeMillis() - lastClickTime <= 1000) {
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;
    }

    protected final void startActivity(@NonNull Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    /**
     * setFlags replaces any existing flags, e.g. passing Intent.FLAG_ACTIVITY_CLEAR_TOP alone.
     */
    protected final void startActivity(int flags, @NonNull Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        intent.setFlags(flags);
        startActivity(intent);
    }

    protected final void startActivity(@NonNull Bundle args, @NonNull Class<?> clazz) {
        Intent intent = new Intent();
        // The whole bundle is nested under Constant.EXTRA_NAME. The receiver must read it with
        // getBundleExtra(Constant.EXTRA_NAME), not from getExtras directly.
        intent.putExtra(Constant.EXTRA_NAME, args);
        intent.setClass(this, clazz);
        startActivity(intent);
    }

    public final void startActivity(@NonNull String key, @NonNull String value, @NonNull Class<?> clazz) {
        // A null or empty key is rejected with NullPointerException before anything starts; the
        // intent is built from the application context rather than this activity.
        if (TextUtil.isEmptyAndNull(key)) {
            throw new NullPointerException("传递的值的键名称为null或空");
        }
        Intent intent = new Intent(getApplicationContext(), clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    /**
     * Looks first in the intent, then in its extras bundle; returns null when there is no intent
     * or the key is absent.
     */
    public final String getStringExtra(@NonNull String name) {
        Intent intent = getIntent();
        if (ObjectUtil.notNull(intent)) {
            String ret = intent.getStringExtra(name);
            if (!ObjectUtil.isNull(ret)) {
                return ret;
            }
            Bundle bundle = intent.getExtras();
            return ObjectUtil.notNull(bundle) ? bundle.getString(name) : null;
        }

        return null;
    }

    /**
     * A null result from the one-argument form yields defaultValue.
     */
    public final String getStringExtra(@NonNull String name, String defaultValue) {
        String ret = getStringExtra(name);
        if (!ObjectUtil.isNull(ret)) {
            return ret;
        }
        return defaultValue;
    }

    /**
     * Returns false when there is no intent, no extras or no such key, and also when the stored
     * value is false.
     */
    public final boolean getBooleanExtra(@NonNull String name) {
        boolean ret = false;
        Intent intent = getIntent();
        if (ObjectUtil.notNull(intent)) {
            ret = intent.getBooleanExtra(name, false);
            if (!ret) {
                Bundle bundle = intent.getExtras();
                if (ObjectUtil.notNull(bundle)) {
                    ret = bundle.getBoolean(name);
                }
            }
        }
        return ret;
    }

    public final boolean getBooleanExtra(@NonNull String name, boolean defaultValue) {
        boolean ret = getBooleanExtra(name);
        // A true or an explicit false extra is passed through; only a missing one yields
        // defaultValue.
        if (ret || (ObjectUtil.notNull(getIntent()) && getIntent().hasExtra(name))) return ret;
        return defaultValue;
    }

    public final int getIntExtra(@NonNull String name) {
        int ret = -1;
        Intent intent = getIntent();
        if (ObjectUtil.notNull(intent)) {
            ret = intent.getIntExtra(name, -1);
            // -1 marks the value as not found, in the intent and in its extras bundle alike, so
            // getIntExtra("n", 5) returns 5 whenever "n" is missing.
            if (ret == -1) {
                Bundle bundle = intent.getExtras();
                if (ObjectUtil.notNull(bundle)) {
                    ret = bundle.getInt(name, -1);
                }
            }
        }
        return ret;
    }

    public final int getIntExtra(@NonNull String name, int defaultValue) {
        int ret = getIntExtra(name);
        // Because -1 is the not-found marker, an extra actually set to -1 also yields
        // defaultValue.
        if (ret != -1) {
            return ret;
        }
        return defaultValue;
    }

    public final short getShortExtra(@NonNull String name) {
        Intent intent = getIntent();
        // Returns 0 with no intent or no such key.
        return ObjectUtil.isNull(intent) ? 0 : intent.getShortExtra(name, Short.valueOf("0"));
    }

    /**
     * Widens the short to int; a missing key gives defaultValue.
     */
    public final int getShortExtra(@NonNull String name, short defaultValue) {
        Intent intent = getIntent();
        return ObjectUtil.isNull(intent) ? 0 : (int) intent.getShortExtra(name, defaultValue);
    }

    public final long getLongExtra(@NonNull String name) {
        Intent intent = getIntent();
        return !ObjectUtil.isNull(intent) ? intent.getLongExtra(name, 0) : 0;
    }

    public final long getLongExtra(@NonNull String name, long defaultValue) {
        Intent intent = getIntent();
        return ObjectUtil.isNull(intent) ? 0 : intent.getLongExtra(name, defaultValue);
    }

    public final float getFloatExtra(@NonNull String name) {
        float ret = 0;
        Intent intent = getIntent();
        if (ObjectUtil.notNull(intent)) {
            ret = intent.getFloatExtra(name, (float) 0);
            // 0 serves as the not-found marker, so the extras bundle is consulted again whenever
            // the value is 0.
            if (ret == 0) {
                Bundle bundle = intent.getExtras();
                if (ObjectUtil.notNull(bundle)) {
                    ret = bundle.getFloat(name);
                }
            }
        }
        return ret;
    }

    public final float getFloatExtra(@NonNull String name, float defaultValue) {
        float ret = getFloatExtra(name);
        // An extra stored as 0 also yields defaultValue, since 0 means missing here: a stored 2.5f
        // is returned, a stored 0f gives defaultValue.
        if (ret != 0) {
            return ret;
        }
        return defaultValue;
    }

    public final double getDoubleExtra(@NonNull String name) {
        double ret = 0;
        Intent intent = getIntent();
        if (ObjectUtil.notNull(intent)) {
            ret = intent.getDoubleExtra(name, 0);
            if (ret == 0) {
                Bundle bundle = intent.getExtras();
                if (ObjectUtil.notNull(bundle)) {
                    ret = bundle.getDouble(name);
                }
            }
        }
        return ret;
    }

    public final double getDoubleExtra(@NonNull String name, double defaultValue) {
        double ret = getDoubleExtra(name);
        // Same rule as the float form: a stored 0.0 is treated as missing and defaultValue is
        // returned.
        if (ret != 0) {
            return ret;
        }
        return defaultValue;
    }

    /**
     * These object readers return null with no intent or no such key, and try no bundle fallback.
     */
    public final Parcelable getParcelableExtra(@NonNull String name) {
        Intent intent = getIntent();
        return ObjectUtil.isNull(intent) ? null : intent.getParcelableExtra(name);
    }

    public final Parcelable[] getParcelableArrayExtra(@NonNull String name) {
        Intent intent = getIntent();
        return ObjectUtil.isNull(intent) ? null : intent.getParcelableArrayExtra(name);
    }

    public final ArrayList<Parcelable> getParcelableArrayListExtra(@NonNull String name) {
        Intent intent = getIntent();
        return ObjectUtil.isNull(intent) ? null : intent.getParcelableArrayListExtra(name);
    }

    public final Serializable getSerializableExtra(@NonNull String name) {
        Intent intent = getIntent();
        return ObjectUtil.isNull(intent) ? null : intent.getSerializableExtra(name);
    }

    //----------------------------权限处理-----------------
    protected void checkAllNeedPermissions() {
        // Below Android 6.0 permissions are granted at install time, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> needRequestPermissonList = getDeniedPermissions(getNeedPermissions());
            if (null != needRequestPermissonList
                    && needRequestPermissonList.size() > 0) {
                // Only the missing ones are requested, in one batch; the answer arrives in
                // onRequestPermissionsResult under REQUEST_CODE_PERMISSON.
                ActivityCompat.requestPermissions(this, needRequestPermissonList.toArray(
                        new String[needRequestPermissonList.size()]),
                        REQUEST_CODE_PERMISSON);
            }
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     *
     */
    private List<String> getDeniedPermissions(String[] needPermissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        for (int i = 0; i < needPermissions.length; i++) {
            // A permission is listed when it is not granted, or when the platform reports that a
            // rationale should be shown for it.
            if (ContextCompat.checkSelfPermission(this,
                    needPermissions[i]) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, needPermissions[i])) {
                needRequestPermissonList.add(needPermissions[i]);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    protected boolean isGrantedAllPermission() {
        // True when getNeedPermissions is empty or no entry passes the test in
        // getDeniedPermissions.
        List<String> needRequestPermissonList = getDeniedPermissions(getNeedPermissions());
        return needRequestPermissonList.size() == 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results under other request codes are ignored here.
        if (requestCode == REQUEST_CODE_PERMISSON) {
            // Any single denial counts as failure: the failure hook runs, the dialog is shown, and
            // rechecking on resume is turned off.
            if (!verifyPermissions(grantResults)) {
                permissionGrantedFail();
                showTipsDialog();
                isNeedCheckPermission = false;
            } else {
                permissionGrantedSuccess();
            }
        }
    }

    /**
     * 确认所有的权限是否都已授权
     *
     * @param grantResults
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty grantResults array, as the platform delivers when the request is interrupted,
        // counts as success.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示提示对话框
     */
    protected void showTipsDialog() {
        // Cancelling finishes the activity; confirming opens the app's system settings page with
        // this activity still open underneath. getDialogTipsPart fills in the message.
        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setMessage("当前应用缺少" + getDialogTipsPart() + "权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        }).show();
    }

    /**
     * 启动应用的设置
     *
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI selects this app's own details page in system settings.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Text spliced into the dialog message to name what is missing; subclasses override it to be
     * specific.
     */
    protected String getDialogTipsPart(){
        return "必要";
    }
    /**
     * 获取需要申请的权限集
     */
    protected String[] getNeedPermissions() {
        // Empty by default, so no permission is requested and isGrantedAllPermission returns true.
        return new String[]{};
    }


    /**
     * 已经获取所有需要的权限
     */
    protected void permissionGrantedSuccess() {

    }

    /**
     * 未授权权限
     */
    protected void permissionGrantedFail() {

    }
    /**
     * 设置状态栏
     */
    protected void setStatusBar() {
        // Tints the status bar with R.color.colorPrimary through StatusBarUtil, apart from the
        // themed color set in onPostCreate.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary));
    }

    //---------------------end 权限---------------------------


    private long currentBackPressedTime = 0;
    /**
     * Window in milliseconds for the second back press on HomeActivity.
     */
    private static final int BACK_PRESSED_INTERVAL = 2000;

    @Override
    public void onBackPressed() {
        // On HomeActivity the first press shows a toast and records the time, and a second press
        // within 2000 ms finishes. Presses at t and t+1500 exit; at t and t+2500 the toast shows
        // twice, since the second press starts a new window.
        if (this instanceof HomeActivity) {
            if (System.currentTimeMillis() - currentBackPressedTime > BACK_PRESSED_INTERVAL) {
                currentBackPressedTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
        } else {
            // Any other screen finishes on a single press.
            finish();
        }
    }


}
