// Stand-in for recyclerview-v7's RecyclerView (not served here): a LinearLayout that shows EVERY item of its adapter, in order.
// Once a LayoutManager is set, each position gets a holder for its view type, is bound and added; notifyDataSetChanged
// rebuilds all rows. Scrolling is modelled, not drawn: a window of VIEWPORT_ITEMS rows [first, last] counts as "visible"
// (rows 0..4 at first). scrollToPosition(p) moves the window just enough to include p;
// smoothScrollToPosition(p) does the same between onScrollStateChanged(SETTLING) and onScrollStateChanged(IDLE), so a
// test reaches "scrolled to the end" with rv.smoothScrollToPosition(adapter.getItemCount() - 1).
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row is created and bound afresh on each rebuild, whereas the library keeps holders in a
 * pool and reuses them.
 */
public class RecyclerView extends LinearLayout {
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SETTLING = 2;
    static final int VIEWPORT_ITEMS = 5;

    private Adapter adapter;
    private LayoutManager layout;
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    int first = NO_POSITION, last = NO_POSITION;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.views.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.views.add(this);
        }
        first = NO_POSITION;
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        // A null layout manager throws here, while the library accepts null.
        layout.recyclerView = this;
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        rebuild();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void scrollToPosition(int position) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (position < 0 || position >= count) {
            return;
        }
        if (position < first) {
            first = position;
        } else if (position > last) {
            first = Math.max(0, position - VIEWPORT_ITEMS + 1);
        }
        fitWindow(count);
    }

    public void smoothScrollToPosition(int position) {
        if (layout == null || !layout.canScrollVertically()) {
            return;
        }
        dispatchScrollState(SCROLL_STATE_SETTLING);
        scrollToPosition(position);
        // Both state changes arrive before this call returns and onScrolled is never called,
        // unlike the library, which settles over later frames and reports each step through
        // onScrolled.
        dispatchScrollState(SCROLL_STATE_IDLE);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (adapter == null || layout == null || !layout.canScrollVertically()) {
            return false;
        }
        return direction < 0 ? first > 0 : last < adapter.getItemCount() - 1;
    }

    private void dispatchScrollState(int state) {
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) {
            l.onScrollStateChanged(this, state);
        }
    }

    private void fitWindow(int count) {
        if (count == 0) {
            first = last = NO_POSITION;
            return;
        }
        first = Math.max(0, Math.min(first, count - 1));
        last = Math.min(count - 1, first + VIEWPORT_ITEMS - 1);
    }

    void rebuild() {
        removeAllViews();
        if (adapter == null || layout == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            insertRow(position);
        }
        fitWindow(count);
    }

    void insertRow(int position) {
        ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        Rect offsets = new Rect();
        for (ItemDecoration d : decorations) {
            Rect r = new Rect();
            d.getItemOffsets(r, holder.itemView, this, new State());
            offsets.left += r.left;
            offsets.top += r.top;
            offsets.right += r.right;
            offsets.bottom += r.bottom;
        }
        LayoutParams lp = holder.itemView.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) holder.itemView.getLayoutParams()
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Decoration offsets are added to the row's margins here, whereas the library keeps them
        // as separate insets and leaves the child's LayoutParams margins unchanged.
        lp.setMargins(lp.leftMargin + offsets.left, lp.topMargin + offsets.top,
                lp.rightMargin + offsets.right, lp.bottomMargin + offsets.bottom);
        addView(holder.itemView, position, lp);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(views)) {
                rv.rebuild();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public boolean canScrollVertically() {
            return false;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    /** Passed to decorations; the stand-in keeps no layout state in it. */
    public static class State {
    }
}
