package com.zaltatra.commonlib.widget.dragrecyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore when the list is scrolled to within a few items of its end. The next call comes
 * only after the item count has grown (the page was loaded); a shrinking count starts over at the
 * first page.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /** Items (rows, for grids) left below the last visible one when the next page is asked for. */
    private final int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    private final int startingPageIndex = 0;

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // The app's lists are laid out by a LinearLayoutManager or a GridLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int threshold = visibleThreshold;
        if (layoutManager instanceof GridLayoutManager) {
            threshold = visibleThreshold * ((GridLayoutManager) layoutManager).getSpanCount();
        }
        int totalItemCount = layoutManager.getItemCount();

        // The list was cleared or shrank: start over.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = startingPageIndex;
            previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                loading = true;
            }
        }
        // The count grew: the page asked for has arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!loading && lastVisibleItemPosition + threshold > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            loading = true;
        }
    }

    /**
     * Loads the given page; totalItemsCount is the number of items in the list now.
     */
    public abstract void onLoadMore(int page, int totalItemsCount);
}
