// Stand-in for recyclerview-v7's LinearLayoutManager (not served here): lays rows top to bottom and reports the
// RecyclerView stand-in's modelled window of visible rows (see RecyclerView's header).
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    public int findLastVisibleItemPosition() {
        return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.last;
    }
}
