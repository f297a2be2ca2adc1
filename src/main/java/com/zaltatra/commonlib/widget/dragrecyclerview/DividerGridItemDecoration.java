package com.zaltatra.commonlib.widget.dragrecyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines of one colour and size between the cells of a vertical grid: between columns and
 * between rows, none around the outer edge. The gap between columns is split over the cells of a
 * row so that every column keeps the same width.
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
        GridLayoutManager grid = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
        int position = parent.getChildLayoutPosition(view);
        int spanCount = grid.getSpanCount();
        int spanIndex = lp.getSpanIndex();
        int spanSize = lp.getSpanSize();
        boolean lastLine = lookup.getSpanGroupIndex(position, spanCount)
                == lookup.getSpanGroupIndex(state.getItemCount() - 1, spanCount);
        // Cell i of a row takes i*size/span on its start side and the rest of its share on its end
        // side, so neighbours add up to one divider and the outer edges get none.
        int start = spanIndex * mDividerSize / spanCount;
        int end = mDividerSize - (spanIndex + spanSize) * mDividerSize / spanCount;
        outRect.set(start, 0, end, lastLine ? 0 : mDividerSize);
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
