// Stand-in for the support library's SwipeRefreshLayout (not served here): a FrameLayout around one scrolling child;
// a pull (ACTION_DOWN, then ACTION_UP at least 64dp lower, while the child is at its top and the layout is enabled and
// not refreshing) sets it refreshing and calls its OnRefreshListener. setRefreshing only sets the flag, as in the real one.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private int[] colorScheme;
    private float downY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setColorSchemeResources(int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = getResources().getColor(colorResIds[i], getContext().getTheme());
        }
        setColorSchemeColors(colors);
    }

    public void setColorSchemeColors(int... colors) {
        // The colors are only stored and never drawn, whereas the support library tints its
        // spinner with them.
        colorScheme = colors;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float distance = 64 * getResources().getDisplayMetrics().density;
            View target = getChildCount() > 0 ? getChildAt(0) : null;
            boolean atTop = target == null || !target.canScrollVertically(-1);
            if (isEnabled() && !refreshing && atTop && ev.getY() - downY >= distance) {
                refreshing = true;
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        }
        return super.dispatchTouchEvent(ev) || isEnabled();
    }
}
