/*
 * A vertical wheel picker. It rebuilds its child rows from the adapter whenever the current index
 * or the adapter changes, highlighting the middle row and dimming the rest. Touch drags move the
 * index one row per itemHeight of travel, and a fast release scrolls further by the fling speed.
 * All changes go through setCurrentItem, which clamps nothing itself but ignores bad indexes and
 * notifies listeners once per change.
 */
package com.syroro.views.WheelView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.syroro.views.WheelView.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择器:竖排显示当前项上下共visibleItems行,当前项高亮;手指拖动或甩动改变当前项
 */
public class WheelView extends LinearLayout {

    /** 每行高度,dp */
    private static final int ITEM_HEIGHT_DP = 40;
    /** 非当前行的透明度 */
    private static final float DIM_ALPHA = 0.4f;
    /** 当前行的底色 */
    private static final int CURRENT_BG_COLOR = 0x1A000000;

    private WheelViewAdapter viewAdapter;
    /**
     * Rows shown are current ± visibleItems/2, so 5 gives five rows; an even count such as 4 also
     * gives half 2 and so five rows.
     */
    private int visibleItems = 5;
    private int currentItem = 0;
    private int itemHeight;

    /**
     * Every registered listener is called in order on each index change, including each single
     * step of a drag.
     */
    private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

    private VelocityTracker velocityTracker;
    private float lastY;
    private float dragDistance;   //还没换成行数的拖动距离

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Converts 40 dp to pixels, rounding to nearest: density 2.75 gives 110.5, truncated to
        // 110.
        itemHeight = (int) (ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 换一个适配器,按它重新显示
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // The current index is kept, so if it lies outside the new adapter's range the middle row
        // shows an empty item until it is set again.
        rebuildItems();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前项;超出范围的不理会,值变了就通知监听者
     */
    public void setCurrentItem(int index) {
        // Out-of-range, no-adapter or unchanged indexes return early, so no rebuild and no
        // listener call happens.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Rebuilt before listeners run, so they see the rows already showing the new item.
        rebuildItems();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * 摆出当前项上下各visibleItems/2行,范围外的用空行
     */
    private void rebuildItems() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // With visibleItems 5 and current 0, i runs from −2 to 2, and the two negative slots
        // become empty rows, which keeps the current item centred.
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View view = null;
            if (i >= 0 && i < viewAdapter.getItemsCount()) {
                // Passes null as the view to reuse, so the adapter creates fresh views on every
                // rebuild.
                view = viewAdapter.getItem(i, null, this);
            }
            if (view == null) {
                view = viewAdapter.getEmptyItem(null, this);
            }
            // If the adapter returns no empty view, a blank View keeps the row slot so the current
            // item stays centred.
            if (view == null) {
                view = new View(getContext());
            }
            if (i == currentItem) {
                view.setAlpha(1f);
                view.setBackgroundColor(CURRENT_BG_COLOR);
            } else {
                view.setAlpha(DIM_ALPHA);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    /**
     * 按行数移动当前项,停在两端
     */
    private void scrollItems(int count) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Clamps to the list ends: with 10 items and current 8, a move of +5 stops at 9, and a
        // move of −20 stops at 0.
        int index = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, currentItem + count));
        setCurrentItem(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // One tracker lives for one gesture; it is created on the first event and released on UP
        // or CANCEL.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parent views, such as a surrounding scroll view, from taking over the
                // vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                dragDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指上移,后面的项移到中间
                dragDistance += lastY - event.getY();
                lastY = event.getY();
                // Cast truncates toward zero and keeps the remainder: with itemHeight 120, a drag
                // of 300 moves 2 rows and leaves 60; a drag of −150 moves −1 and leaves −30.
                int count = (int) (dragDistance / itemHeight);
                if (count != 0) {
                    dragDistance -= count * itemHeight;
                    scrollItems(count);
                }
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                // Slow releases only end the drag; the index stays where the drag left it.
                if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                    // 甩动:按0.3秒内能走过的行数继续滚
                    scrollItems(Math.round(-velocity * 0.3f / itemHeight));
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        // Always returns true so this view receives the whole gesture, including the MOVE and UP
        // events.
        return true;
    }
}
