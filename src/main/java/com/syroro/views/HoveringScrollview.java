/*
 * A ScrollView that forwards each scroll change to one optional listener, both as the full
 * position change and as just the new vertical offset. It supports the usual three view
 * constructors, so it can be inflated from XML.
 */
package com.syroro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 能把滚动位置告诉监听者的ScrollView(用于悬停标题栏)
 */
public class HoveringScrollview extends ScrollView {

    private OnScrollListener onScrollListener;

    public HoveringScrollview(Context context) {
        super(context);
    }

    public HoveringScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoveringScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass runs first so its scroll bookkeeping is done before the listener reacts.
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, scrolling behaves like a plain ScrollView.
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(this, x, y, oldx, oldy);
            // Called right after the full callback with the same y, for listeners that only need
            // the vertical offset.
            onScrollListener.onScroll(y);
        }
    }

    /**
     * 滚动监听
     */
    public interface OnScrollListener {
        void onScrollChanged(HoveringScrollview view, int x, int y, int oldx, int oldy);

        void onScroll(int scrollY);
    }
}
