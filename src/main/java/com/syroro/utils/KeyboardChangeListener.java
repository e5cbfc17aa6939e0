/*
 * Watches global layout changes of an activity's decor view and infers the soft keyboard's height
 * from how much of the window is hidden. The listener is attached in the constructor, and the
 * callback fires only when the inferred height changes.
 */
package com.syroro.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出和收起:看decorView可见区域的高度变化
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private View mContentView;
    private int mPreHeight;       //上一次报告的键盘高度,收起时为0
    private KeyBoardListener mKeyBoardListener;

    public KeyboardChangeListener(Activity activity) {
        mContentView = activity.getWindow().getDecorView();
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.mKeyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        mContentView.getWindowVisibleDisplayFrame(rect);
        int rootHeight = mContentView.getRootView().getHeight();
        // Hidden height is the root height minus the visible bottom. For example, 1920 − 1200 =
        // 720, which exceeds 1920/4 = 480, so the keyboard counts as shown at 720; a 126 px bar
        // gives 0.
        int keyboardHeight = rootHeight - rect.bottom;
        // 被挡住的高度超过四分之一屏才算键盘,否则只是导航栏
        boolean isShow = keyboardHeight > rootHeight / 4;
        int height = isShow ? keyboardHeight : 0;
        // Layout passes happen often; comparing with the last height reports each show, hide or
        // resize once. Since mPreHeight starts at 0, a first layout with the keyboard hidden
        // reports nothing.
        if (height != mPreHeight) {
            mPreHeight = height;
            if (mKeyBoardListener != null) {
                mKeyBoardListener.onKeyboardChange(isShow, height);
            }
        }
    }

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }
}
