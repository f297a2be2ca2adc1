package com.zaltatra.commonlib.widget.dragrecyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines of one colour and size between the cells of a grid (or the items of a list): between
 * columns and between rows, none around the outer edge. The gap between columns is split over the
 * cells of a row so that every column keeps the same width.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint;
    private final int mDividerSize;

    public DividerGridItemDecoration(int color, int dividerSize) {
        mDividerSize = dividerSize;
        mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int position = parent.getChildLayoutPosition(view);
        int itemCount = state.getItemCount();
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        boolean lastLine;
        boolean vertical = true;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            spanCount = grid.getSpanCount();
            spanIndex = lp.getSpanIndex();
            spanSize = lp.getSpanSize();
            vertical = grid.getOrientation() == RecyclerView.VERTICAL;
            lastLine = lookup.getSpanGroupIndex(position, spanCount)
                    == lookup.getSpanGroupIndex(itemCount - 1, spanCount);
        } else {
            if (layoutManager instanceof LinearLayoutManager) {
                vertical = ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
            }
            lastLine = position == itemCount - 1;
        }
        // Cell i of a row takes i*size/span on its start side and the rest of its share on its end
        // side, so neighbours add up to one divider and the outer edges get none.
        int start = spanIndex * mDividerSize / spanCount;
        int end = mDividerSize - (spanIndex + spanSize) * mDividerSize / spanCount;
        int after = lastLine ? 0 : mDividerSize;
        if (vertical) {
            outRect.set(start, 0, end, after);
        } else {
            outRect.set(0, start, after, end);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int tx = Math.round(child.getTranslationX());
            int ty = Math.round(child.getTranslationY());
            int left = child.getLeft() + tx;
            int top = child.getTop() + ty;
            int right = child.getRight() + tx;
            int bottom = child.getBottom() + ty;
            int decoratedLeft = layoutManager.getDecoratedLeft(child) + tx;
            int decoratedTop = layoutManager.getDecoratedTop(child) + ty;
            int decoratedRight = layoutManager.getDecoratedRight(child) + tx;
            int decoratedBottom = layoutManager.getDecoratedBottom(child) + ty;
            // Fill the space this decoration reserved around the child.
            c.drawRect(decoratedLeft, decoratedTop, left, decoratedBottom, mPaint);
            c.drawRect(right, decoratedTop, decoratedRight, decoratedBottom, mPaint);
            c.drawRect(left, decoratedTop, right, top, mPaint);
            c.drawRect(left, bottom, right, decoratedBottom, mPaint);
        }
    }
}
