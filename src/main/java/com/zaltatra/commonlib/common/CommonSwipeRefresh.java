/*
 * Drives a paged AbsListView, with a SwipeRefreshLayout for refresh and a cube LoadMoreContainer
 * for loading more. Swiping resets the page counter and calls getRefreshData. The load-more
 * handler increments the counter and calls getMoreData. The subclass passes results to onLoadData,
 * which routes them to the refresh or load-more handlers. For observable list and grid views, this
 * class receives their scroll callbacks and turns swipe-refresh on only near the top. As with
 * setRefreshing in general, the spinner shown at construction does not itself trigger a load.
 */
package com.zaltatra.commonlib.common;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltatra.commonlib.R;
import com.zaltatra.commonlib.ui.adapter.CommonAdapter;
import com.zaltatra.commonlib.utils.AppLog;
import com.github.ksoichiro.android.observablescrollview.ObservableGridView;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreContainerBase;
import in.srain.cube.views.loadmore.LoadMoreHandler;

import java.util.List;

public abstract class CommonSwipeRefresh<T> implements
		ObservableScrollViewCallbacks {

	SwipeRefreshLayout swipeRefreshLayout;
	AbsListView listView;
	LoadMoreContainerBase loadMoreContainer;
	private int pageStartIndex = 0;
	/**
	 * Set from pageStartIndex when the object is built. setPageStartIndex only affects later
	 * reSetPage calls.
	 */
	private int page = pageStartIndex;
	public static final int PAGE_COUNT = 20;
	private int pageCount = PAGE_COUNT;
	private CommonAdapter<T> mAdapter;

	public CommonSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout,
			LoadMoreContainerBase loadMoreContainer, AbsListView listView,
			CommonAdapter<T> adapter) {
		this.swipeRefreshLayout = swipeRefreshLayout;
		this.listView = listView;
		this.loadMoreContainer = loadMoreContainer;
		mAdapter = adapter;
		initRefreshLayout();
	}

	private void initRefreshLayout() {
		if (listView instanceof ObservableListView) {
			((ObservableListView) listView).setScrollViewCallbacks(this);
		}
		if (listView instanceof ObservableGridView) {
			((ObservableGridView) listView).setScrollViewCallbacks(this);
		}

		// Clicks are wired only for ObservableListView or any GridView, so other list types get no
		// click callback from this class.
		if (listView instanceof ObservableListView
				|| listView instanceof GridView) {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Exceptions thrown by the subclass's click handler are logged and swallowed,
					// so they never reach the list view.
					try {
						onListItemClick(parent, view, position, id);
					} catch (Exception e) {
						AppLog.LogE(e.getMessage());
					}
				}
			});
		}

		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setColorSchemeResources(R.color.red);
			swipeRefreshLayout
					.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
							reSetPage();
							getRefreshData(page);
						}
					});
		}

		if (loadMoreContainer != null) {
			loadMoreContainer.useDefaultHeader();
			loadMoreContainer
					.setLoadMoreHandler(new LoadMoreHandler() {
						@Override
						public void onLoadMore(LoadMoreContainer loadMoreContainer) {
							// Pre-increment: from a start index of 0, the first load-more requests
							// page 1.
							getMoreData(++page);
						}
					});
		}

		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setRefreshing(true);
		}
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll,
			boolean dragging) {
		if (swipeRefreshLayout != null){
			// Example: scrollY 4 enables swipe-refresh and scrollY 25 disables it, so a pull only
			// refreshes when the list is near its top.
			if (scrollY < 10){
				swipeRefreshLayout.setEnabled(true);
			}else{
				swipeRefreshLayout.setEnabled(false);
			}
		}
	}

	@Override
	public void onDownMotionEvent() {

	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {

	}

	/**
	 * More pages are assumed only when the result holds exactly pageCount items. With pageCount
	 * 20, 20 items keep load-more active, while 19 items or a null list end it.
	 */
	public void onLoadRefreshData(List<T> list) {
		if (loadMoreContainer != null) {
			// 设置是否还有更多数据
			if (list != null && list.size() == pageCount)
				loadMoreContainer.loadMoreFinish(false, true);
			else
				loadMoreContainer.loadMoreFinish(false, false);
		}
		if (swipeRefreshLayout != null)
			swipeRefreshLayout.setRefreshing(false);

		// Hands the list to the adapter even when it is null.
		mAdapter.refreshData(list);
	}

	public void onLoadData(boolean isRefresh, List<T> list) {
		// A null list counts as a failure, and any non-null list, even an empty one, counts as
		// success.
		onLoadData(list != null, isRefresh, list);
	}

	public void onLoadData(boolean isDataSuccess, boolean isRefresh,
			List<T> list) {
		if (isRefresh) {
			if (isDataSuccess)
				onLoadRefreshData(list);
			else
				onLoadRefreshDataFailed();

		} else {
			if (isDataSuccess)
				onLoadMoreData(list);
			else
				onLoadMoreDataFailed();
		}
	}

	/**
	 * Steps the counter back and reports that more data exists, so the next load-more asks for the
	 * same page again. It needs a non-null loadMoreContainer.
	 */
	public void onLoadMoreDataError() {
		page--;
		loadMoreContainer.loadMoreFinish(false, true);
	}

	/**
	 * After a failed refresh, load-more is closed as having no more data, and the current items
	 * stay.
	 */
	public void onLoadRefreshDataFailed() {
		if (swipeRefreshLayout != null)
			swipeRefreshLayout.setRefreshing(false);
		if (loadMoreContainer != null)
			loadMoreContainer.loadMoreFinish(false, false);
	}

	public void onLoadMoreData(List<T> list) {
		if (loadMoreContainer != null) {
			// 设置是否还有更多数据
			if (list != null && list.size() == pageCount)
				loadMoreContainer.loadMoreFinish(false, true);
			else
				loadMoreContainer.loadMoreFinish(false, false);
		}

		mAdapter.refreshMoreData(list);
	}

	/**
	 * Unlike onLoadMoreDataError, this leaves the counter unchanged and reports no more data, so
	 * the failed page is not requested again automatically.
	 */
	public void onLoadMoreDataFailed() {
		if (loadMoreContainer != null)
			loadMoreContainer.loadMoreFinish(false, false);
	}

	public abstract void getMoreData(int page);

	public abstract void getRefreshData(int page);

	public abstract void onListItemClick(AdapterView<?> parent, View view,
			int position, long id);

	public void reSetPage() {
		this.page = pageStartIndex;
	}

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

}
