/*
 * Turns a SwipeRefreshLayout, a RecyclerView and a BaseQuickAdapter into a paged list. Swiping
 * resets the page counter and calls getRefreshData. Reaching the end of the list increments the
 * counter and calls getMoreData. The subclass reports each result through setData, which uses the
 * page size to decide whether more pages remain. No footer is shown when the list ends. The
 * constructor only turns the spinner on, and setRefreshing does not fire the refresh listener, so
 * the first getRefreshData call must come from the subclass or caller.
 */
package com.zaltatra.commonlib.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zaltatra.commonlib.R;
import com.zaltatra.commonlib.widget.dragrecyclerview.EndlessScrollListener;

import java.util.List;

/**
 * 列表使用EndlessScrollListener封装的滚动监听器，
 * 额外的滚动监听器请使用setmOnScrollListener设置
 */
public abstract class CommonSwipeRecyclerRefresh<T> {

	SwipeRefreshLayout mSwipeRefreshLayout;
	RecyclerView recyclerView;
	private int pageStartIndex = 0;
	/**
	 * Set from pageStartIndex when the object is built. A later setPageStartIndex takes effect
	 * only at the next reSetPage.
	 */
	private int mPage = pageStartIndex;
	public static final int PAGE_COUNT = 20;
	private int pageCount = PAGE_COUNT;
	private BaseQuickAdapter<T, BaseViewHolder> mAdapter;
	private RecyclerView.OnScrollListener mOnScrollListener;

	public CommonSwipeRecyclerRefresh(SwipeRefreshLayout swipeRefreshLayout,
			RecyclerView listView, BaseQuickAdapter<T, BaseViewHolder> adapter) {
		mSwipeRefreshLayout = swipeRefreshLayout;
		recyclerView = listView;
		mAdapter = adapter;
		initRefreshLayout();
	}

	public RecyclerView.OnScrollListener getmOnScrollListener() {
		return mOnScrollListener;
	}

	public void setmOnScrollListener(RecyclerView.OnScrollListener mOnScrollListener) {
		this.mOnScrollListener = mOnScrollListener;
	}

	private void initRefreshLayout() {

		mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// Pre-increment, so with a start index of 0 the first load-more asks for page 1.
				getMoreData(++mPage);
			}
		},recyclerView);

		recyclerView.setAdapter(mAdapter);
		// Loading more is driven by the adapter, so this onLoadMore stays empty. The listener only
		// forwards scroll-state changes to mOnScrollListener.
		recyclerView.addOnScrollListener(new EndlessScrollListener() {

			@Override
			public void onLoadMore(int page, int totalItemsCount) {

			}

			@Override
			public void onScrollStateChanged(RecyclerView view, int scrollState) {
				if (mOnScrollListener != null) {
					mOnScrollListener.onScrollStateChanged(view, scrollState);
				}
			}
		});

		recyclerView.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				onItemClicked(adapter, view, position);
			}
		});

		if (mSwipeRefreshLayout != null) {
			mSwipeRefreshLayout.setColorSchemeResources(R.color.txt_blue1);
			mSwipeRefreshLayout
					.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
							// The counter is reset before fetching, so every swipe asks for
							// pageStartIndex again.
							reSetPage();
							getRefreshData(mPage);
						}
					});
		}

		if (mSwipeRefreshLayout != null) {
			mSwipeRefreshLayout.setRefreshing(true);
		}
	}

	/**
	 * Example with pageCount 20: 20 items call loadMoreComplete, which keeps loading enabled. 5
	 * items, or an empty or null list, call loadMoreEnd(true). When isSuccess is false, the list
	 * is ignored.
	 */
	public void setData(boolean isSuccess, boolean isRefresh, List<T> list) {
		if (isSuccess) {
			int length = list == null ? 0 : list.size();
			if (isRefresh) {
				if (mSwipeRefreshLayout != null) {
					mSwipeRefreshLayout.setRefreshing(false);
				}
				// A refresh can follow a loadMoreEnd, so loading more is re-enabled before the
				// data is replaced.
				mAdapter.setEnableLoadMore(true);
				mAdapter.setNewData(list);
			} else {
				if (length > 0)
					mAdapter.addData(list);
			}
			if (length < pageCount) {
				mAdapter.loadMoreEnd(true);
			} else {
				mAdapter.loadMoreComplete();
			}
			mAdapter.notifyDataSetChanged();
		} else {
			// A failed refresh keeps the current items and only hides the spinner.
			if (isRefresh){
				mAdapter.setEnableLoadMore(true);
				if (mSwipeRefreshLayout != null) {
					mSwipeRefreshLayout.setRefreshing(false);
				}
			}else{
				// mPage steps back, so a retry asks for the failed page again.
				mPage--;
				mAdapter.loadMoreFail();
			}
		}
	}

	protected abstract void onItemClicked(BaseQuickAdapter adapter,View view,int position);

	public void onCustomScrollStateChanged(RecyclerView view, int scrollState) {
	}

	public void reSetPage() {
		mPage = pageStartIndex;
	}

	public abstract void getMoreData(int page);

	public abstract void getRefreshData(int page);

	public int getPageStartIndex() {
		return pageStartIndex;
	}

	public void setPageStartIndex(int pageStartIndex) {
		this.pageStartIndex = pageStartIndex;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	/**
	 * Only hides the spinner. The data and the page counter are unchanged.
	 */
	public void stop() {
		if (mSwipeRefreshLayout != null) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}

}
