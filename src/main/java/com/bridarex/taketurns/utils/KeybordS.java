package com.bridarex.taketurns.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘. Callers may call from a timer thread, so the work is posted to the view.
 */
public class KeybordS {

    /**
     * 打开软键盘 (it toggles, so it also closes one that is open)
     */
    public static void openKeybord(final EditText editText, final Context context) {
        editText.post(new Runnable() {
            @Override
            public void run() {
                // The field takes focus first so the keyboard types into it.
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Forced show with implicit-only hide: a keyboard already up may be closed by this
                // toggle.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
    }

    /**
     * 关闭软键盘
     */
    public static void HideKeyboard(final View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The token comes from the view's window, so any view of that window can close the
                // keyboard.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
    }
}
