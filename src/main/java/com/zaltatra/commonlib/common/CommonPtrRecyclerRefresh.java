/*
 * Turns a pull-to-refresh frame, a RecyclerView and a BaseQuickAdapter into a paged list. Pulling
 * down resets the page counter and calls getRefreshData. Reaching the end of the list increments
 * the counter and calls getMoreData. The subclass reports each result through setData, which uses
 * the page size to decide whether more pages remain and shows a footer view once the list has
 * ended. Both load paths and the failure rollback share the one counter, mPage.
 */
package com.zaltatra.commonlib.common;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zaltatra.commonlib.R;
import com.zaltatra.commonlib.widget.dragrecyclerview.EndlessScrollListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public abstract class CommonPtrRecyclerRefresh<T> {

	PtrClassicFrameLayout mPtrFrameLayout;
	RecyclerView recyclerView;
	private int pageStartIndex = 0;
	/**
	 * Set from pageStartIndex when the object is built, so it starts at 0. A later
	 * setPageStartIndex only changes the value that reSetPage restores.
	 */
	private int mPage = pageStartIndex;
	public static final int PAGE_COUNT = 20;
	/**
	 * The threshold for the last page. A result with fewer items than this is treated as the final
	 * page.
	 */
	private int pageCount = PAGE_COUNT;
	private BaseQuickAdapter<T, BaseViewHolder> mAdapter;
	private RecyclerView.OnScrollListener mOnScrollListener;
	private View mFooterView;

	public CommonPtrRecyclerRefresh(PtrClassicFrameLayout ptrFrameLayout,
			RecyclerView listView, BaseQuickAdapter<T, BaseViewHolder> adapter) {
		mPtrFrameLayout = ptrFrameLayout;
		recyclerView = listView;
		mAdapter = adapter;
		// Inflated once, with no parent. It is removed on each successful refresh and added back
		// when setData sees a short page.
		mFooterView = LayoutInflater.from(listView.getContext()).inflate(R.layout.footer_alldata, null);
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
		// Load-more is driven by the adapter, so this listener's own onLoadMore stays empty. It
		// only forwards scroll-state changes to whatever setmOnScrollListener holds at that
		// moment.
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

		// With no frame there is no pull-to-refresh and no automatic first load from this class.
		if (mPtrFrameLayout != null) {
			initrefresh();
		}
	}

	/**
	 * 下拉刷新
	 */
	private void initrefresh() {
		mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
		mPtrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
					View content, View header) {
				// The pull-down check tests recyclerView itself rather than the content view the
				// frame passes in.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// The counter is reset before fetching, so a refresh always requests
				// pageStartIndex.
				reSetPage();
				getRefreshData(mPage);
			}
		});

		// This fires onRefreshBegin, which makes the first getRefreshData call.
		mPtrFrameLayout.autoRefresh();
	}


	/**
	 * Example with pageCount 20: a refresh returning 20 items calls loadMoreComplete and allows
	 * more loading. A refresh returning 7 items calls loadMoreEnd(true) and adds the footer. When
	 * isSuccess is false, the list is ignored.
	 */
	public void setData(boolean isSuccess, boolean isRefresh, List<T> list) {
		if (isSuccess) {
			int length = list == null ? 0 : list.size();
			if (isRefresh) {
				if (mPtrFrameLayout != null) {
					mPtrFrameLayout.refreshComplete();
				}
				mAdapter.removeFooterView(mFooterView);
				// A refresh can follow a loadMoreEnd, so loading more is turned back on before the
				// new data replaces the old.
				mAdapter.setEnableLoadMore(true);
				mAdapter.setNewData(list);
			} else {
				// An empty load-more page adds nothing. Its length of 0 is still below pageCount,
				// so the list is ended.
				if (length > 0)
					mAdapter.addData(list);
			}
			if (length < pageCount) {
				mAdapter.loadMoreEnd(true);
				mAdapter.addFooterView(mFooterView);
			} else {
				mAdapter.loadMoreComplete();
			}
			mAdapter.notifyDataSetChanged();
		} else {
			// A failed refresh keeps the items already shown and only stops the refresh indicator.
			if (isRefresh){
				mAdapter.setEnableLoadMore(true);
				if (mPtrFrameLayout != null) {
					mPtrFrameLayout.refreshComplete();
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
	 * Only stops the refresh indicator. The data and the page counter stay as they are.
	 */
	public void stop() {
		if (mPtrFrameLayout != null) {
			mPtrFrameLayout.refreshComplete();
		}
	}

}
