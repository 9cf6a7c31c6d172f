/* Stand-in for lsjwzh RecyclerViewPager (not served here): a RecyclerView that the layouts and code use as a pager; it reports the page it settles on. */
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerViewPager extends RecyclerView {
    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    /** Created by the caller when it first adds a listener. */
    public List<OnPageChangedListener> mOnPageChangedListeners;
    public boolean singlePageFling = true;
    public int lastPosition;

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSinglePageFling(boolean singlePageFling) {
        this.singlePageFling = singlePageFling;
    }

    public int getCurrentPosition() {
        LayoutManager manager = getLayoutManager();
        return manager instanceof LinearLayoutManager ? Math.max(0, ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition()) : 0;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        int position = getCurrentPosition();
        if (state == SCROLL_STATE_IDLE && position != lastPosition && mOnPageChangedListeners != null) {
            for (OnPageChangedListener listener : mOnPageChangedListeners) {
                listener.OnPageChanged(lastPosition, position);
            }
            lastPosition = position;
        }
    }
}
