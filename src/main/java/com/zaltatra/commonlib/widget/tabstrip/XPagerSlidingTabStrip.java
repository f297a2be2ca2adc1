/*
 * Keeps a horizontal LinearLayout of tab views inside a scroll view, in step with a ViewPager.
 * setViewPager stores the pager, adds a page listener and builds one view per adapter Tab, each
 * tap calling setCurrentItem. Page scrolling sets currentPosition and currentPositionOffset, which
 * scroll the strip and move the indicator onDraw paints. A page selection sets selectedPosition
 * and restyles the tabs. The style setters change a field and then either redraw or reapply layout
 * params, padding and background to the tabs already built.
 */
package com.zaltatra.commonlib.widget.tabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of tabs for a ViewPager whose adapter is a TabFragmentPagerAdapter, one per page. Each
 * page's Tab builds its view and shows its selected state. Tapping a tab shows its page. Below the
 * tabs it can draw an indicator under the current tab, an underline across the whole strip and
 * dividers between the tabs.
 */
public class XPagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();
    private final Paint rectPaint;
    private final Paint dividerPaint;

    private ViewPager pager;
    private int tabCount;
    /**
     * currentPosition and currentPositionOffset follow a swipe (the offset runs from 0 towards 1
     * on the way to the next page) and place the indicator. selectedPosition is the page the pager
     * last selected and picks which tab looks selected.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    private int selectedPosition = 0;
    /**
     * Scroll position last set by scrollToChild, so a call with an unchanged target skips
     * scrollTo.
     */
    private int lastScrollX = 0;

    /**
     * ARGB colours: 0xFF666666 is opaque grey, and 0x1A000000 is black with alpha 0x1A (26 of
     * 255).
     */
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;

    private boolean shouldExpand = false;
    private boolean showDivider = true;
    private boolean showUnderLine = true;

    /**
     * Pixels left between the strip's left edge and the followed tab once the strip scrolls, 52 dp
     * by default.
     */
    private int scrollOffset;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerPadding;
    private int dividerWidth;
    private int tabPadding;
    private int tabBackgroundResId = 0;

    public XPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public XPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        // Makes sure onDraw runs, since the indicator, underline and dividers are painted there
        // rather than by any child.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        // Defaults are given in dp and turned into whole pixels once. At density 3.0, 52 dp
        // becomes 156 px and 3 dp becomes 9 px.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, dm);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm);
        underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
        dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
        dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, dm);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);
        dividerPaint.setColor(dividerColor);
    }

    /**
     * Shows the pager's pages as tabs and follows its page changes. The pager must have its adapter.
     */
    public void setViewPager(ViewPager pager) {
        // The pager must be stored before notifyDataSetChanged, which reads its adapter and
        // current item.
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Builds the tabs from the pager's adapter.
     */
    private void notifyDataSetChanged() {
        // The cast means the adapter must be a TabFragmentPagerAdapter; any other type throws
        // ClassCastException.
        TabFragmentPagerAdapter adapter = (TabFragmentPagerAdapter) pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            // Child index i is page i, which updateSelection, scrollToChild and onDraw rely on.
            addTab(i, adapter.getTab(i).createView(getContext()));
        }
        // Runs after all tabs are added, since it styles only the container's current children.
        updateTabStyles();
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        selectedPosition = currentPosition;
        updateSelection();
        // Posted because tab positions are known only after layout. Before it, every getLeft would
        // still be 0.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTab(final int position, View tab) {
        tab.setFocusable(true);
        // Each listener keeps its own position, so tapping tab 2 calls setCurrentItem(2). The page
        // listener then updates the selection.
        tab.setOnClickListener(v -> pager.setCurrentItem(position));
        tabsContainer.addView(tab, position);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            // With shouldExpand, width 0 and weight 1 split the width evenly: 3 tabs in 900 px get
            // 300 px each.
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setBackgroundResource(tabBackgroundResId);
        }
    }

    private void updateSelection() {
        TabFragmentPagerAdapter adapter = (TabFragmentPagerAdapter) pager.getAdapter();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            boolean selected = i == selectedPosition;
            // Sets both the child's own selected state and the Tab's, which restyles through the
            // view it created.
            tabsContainer.getChildAt(i).setSelected(selected);
            adapter.getTab(i).setSelected(selected);
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        // Puts the tab's left edge plus the swipe offset scrollOffset px from the strip's left.
        // Tab left 300, offset 0, scrollOffset 156 gives scrollX 144. The first tab at rest is not
        // shifted, so it scrolls to 0.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In the layout editor, or with no tabs, there is no child to measure from, so only the
        // scroll view's own drawing happens.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        if (indicatorHeight > 0) {
            View currentTab = tabsContainer.getChildAt(currentPosition);
            float lineLeft = currentTab.getLeft();
            float lineRight = currentTab.getRight();
            // While the pages move, slide the indicator towards the next tab.
            if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
                View nextTab = tabsContainer.getChildAt(currentPosition + 1);
                // Linear blend of the two tabs' edges. At offset 0.25, going from a tab at 0..200
                // to one at 200..500: left = 0.25*200 + 0.75*0 = 50, right = 0.25*500 + 0.75*200 =
                // 275.
                lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
                lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
            }
            rectPaint.setColor(indicatorColor);
            canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
        }

        if (showUnderLine && underlineHeight > 0) {
            rectPaint.setColor(underlineColor);
            // Spans the container's width, which is wider than the visible strip when the tabs
            // scroll.
            canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        }

        if (showDivider && dividerWidth > 0) {
            // tabCount - 1 dividers, one at the right edge of each tab but the last, inset
            // dividerPadding from top and bottom.
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
            }
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // The offset in pixels is that fraction of the current tab's width: 0.5 on a 200 px
            // tab scrolls 100 px past its left edge.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            // Redraws so onDraw paints the indicator at the new offset.
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateSelection();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When the swipe comes to rest, snaps the strip to the current page with no offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }
    }

    /** Draws (true) or hides (false) the dividers between the tabs. */
    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        invalidate();
    }

    /** true: the tabs share the strip's width equally; false: each tab is as wide as its content. */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Restyles the existing tabs at once; tabs built later are styled in notifyDataSetChanged.
        updateTabStyles();
    }

    public void setShowUnderLine(boolean showUnderLine) {
        this.showUnderLine = showUnderLine;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    /** Background resource of every tab; 0 for none. */
    public void setTabBackground(int resId) {
        this.tabBackgroundResId = resId;
        // Applied to the tabs already built right away, unlike the draw-only setters, which just
        // redraw.
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPadding = paddingPx;
        updateTabStyles();
    }
}
