package com.evsavo.xingke.pc;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

/**
 * Scroll listener. Only onScrollStateChanged is overridden, so plain scroll offsets are ignored.
 */
class pc_CommentShow_Activity_LoadMoreScroll extends RecyclerView.OnScrollListener {
    final pc_CommentShow_Activity this$0;

    static {
        fixHelper.fixfunc(new int[]{2819, 1});
    }

    pc_CommentShow_Activity_LoadMoreScroll(pc_CommentShow_Activity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this$0.canLoad && lm.findLastVisibleItemPosition() == this$0.adapter.getItemCount() - 1) {
            this$0.canLoad = false;
            this$0.new doGetCommentList_load().execute();
        }
    }
}
