package com.evsavo.xingke.hp;

import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

/**
 * Holds a final reference to the fragment, so the listener can reach its paging fields while it is
 * attached.
 */
class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    final HP_Fragment fragment;

    static {
        fixHelper.fixfunc(new int[]{3865, 1});
    }

    /**
     * Created with a fragment; the reference is final and never changes afterwards.
     */
    RecyclerScrollListener(HP_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public native void onScrollStateChanged(RecyclerView recyclerView, int newState);
}
