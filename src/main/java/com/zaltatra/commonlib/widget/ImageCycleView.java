package com.zaltatra.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of images that pages by itself. The page views come from a LoadImageCallBack; a row of
 * round-rect indicator bars over the bottom of the banner marks the current image. Auto-cycling runs
 * while the view is attached and no finger is on it; in unlimited mode the last image is followed
 * by the first one in both directions.
 */
public class ImageCycleView extends FrameLayout {
    /** In unlimited mode the pager has this many rounds of the images, starting in the middle. */
    private static final int LOOP_ROUNDS = 200;

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIndicatorRect = new RectF();

    private CyclePagerAdapter mAdapter;
    private OnPageClickListener mOnPageClickListener;

    private boolean mAutoCycle = true;
    private long mCycleDelayed = 5000;
    private boolean mIsUnlimitedCycle = false;

    private int mIndicatorNormalColor = 0x88FFFFFF;
    private int mIndicatorSelectedColor = 0xFFFFFFFF;
    private int mIndicatorWidth;
    private int mIndicatorHeight;
    private int mIndicatorSpacing;
    /** Distance of the indicator row from the bottom, as a fraction of the view's height. */
    private float mIndicatorBottomRatio = 0.05f;

    private final Runnable mCycleRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAdapter == null || mAdapter.getRealCount() < 2) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            if (next >= mAdapter.getCount()) {
                next = 0;
            }
            mViewPager.setCurrentItem(next, true);
            mHandler.postDelayed(this, mCycleDelayed);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dot = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        mIndicatorWidth = dot;
        mIndicatorHeight = dot;
        mIndicatorSpacing = dot;

        mViewPager = new ViewPager(context);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Far from both ends of the rounds again, on the same image, so paging never ends.
                if (state == ViewPager.SCROLL_STATE_IDLE && mAdapter != null && mAdapter.isLooping()) {
                    int count = mAdapter.getRealCount();
                    int current = mViewPager.getCurrentItem();
                    if (current < count || current >= mAdapter.getCount() - count) {
                        mViewPager.setCurrentItem(mAdapter.getStartPosition() + current % count, false);
                    }
                }
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAutoCycle(boolean autoCycle) {
        mAutoCycle = autoCycle;
        if (autoCycle) {
            startAutoCycle();
        } else {
            stopAutoCycle();
        }
    }

    public void setCycleDelayed(long delayed) {
        mCycleDelayed = delayed;
    }

    /**
     * Takes effect with the next loadData.
     */
    public void setIsUnlimitedCycle(boolean isUnlimitedCycle) {
        mIsUnlimitedCycle = isUnlimitedCycle;
    }

    /**
     * Indicator bars of width x height px with rounded ends, spacing px apart, the current one in
     * selectedColor; bottomRatio is the row's distance from the bottom edge as a fraction of the
     * banner's height.
     */
    public void setRoundRectIndicator(int normalColor, int selectedColor, int width, int height,
                                      int spacing, float bottomRatio) {
        mIndicatorNormalColor = normalColor;
        mIndicatorSelectedColor = selectedColor;
        mIndicatorWidth = width;
        mIndicatorHeight = height;
        mIndicatorSpacing = spacing;
        mIndicatorBottomRatio = bottomRatio;
        invalidate();
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
    }

    /**
     * Replaces the images. Pages are made by callBack as they are needed; the first image is shown.
     */
    public void loadData(List<ImageInfo> infos, LoadImageCallBack callBack) {
        stopAutoCycle();
        mAdapter = new CyclePagerAdapter(new ArrayList<ImageInfo>(infos), callBack,
                mIsUnlimitedCycle && infos.size() > 1);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mAdapter.getStartPosition(), false);
        invalidate();
        startAutoCycle();
    }

    private void startAutoCycle() {
        stopAutoCycle();
        if (mAutoCycle && isAttachedToWindow() && mAdapter != null && mAdapter.getRealCount() > 1) {
            mHandler.postDelayed(mCycleRunnable, mCycleDelayed);
        }
    }

    private void stopAutoCycle() {
        mHandler.removeCallbacks(mCycleRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoCycle();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoCycle();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoCycle();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mAdapter == null || mAdapter.getRealCount() < 2) {
            return;
        }
        int count = mAdapter.getRealCount();
        int selected = mViewPager.getCurrentItem() % count;
        float rowWidth = count * mIndicatorWidth + (count - 1) * mIndicatorSpacing;
        float left = (getWidth() - rowWidth) / 2f;
        float bottom = getHeight() - getHeight() * mIndicatorBottomRatio;
        float radius = Math.min(mIndicatorWidth, mIndicatorHeight) / 2f;
        for (int i = 0; i < count; i++) {
            mIndicatorRect.set(left, bottom - mIndicatorHeight, left + mIndicatorWidth, bottom);
            mIndicatorPaint.setColor(i == selected ? mIndicatorSelectedColor : mIndicatorNormalColor);
            canvas.drawRoundRect(mIndicatorRect, radius, radius, mIndicatorPaint);
            left += mIndicatorWidth + mIndicatorSpacing;
        }
    }

    private class CyclePagerAdapter extends PagerAdapter {
        private final List<ImageInfo> infos;
        private final LoadImageCallBack callBack;
        private final boolean looping;

        CyclePagerAdapter(List<ImageInfo> infos, LoadImageCallBack callBack, boolean looping) {
            this.infos = infos;
            this.callBack = callBack;
            this.looping = looping;
        }

        int getRealCount() {
            return infos.size();
        }

        boolean isLooping() {
            return looping;
        }

        int getStartPosition() {
            return looping ? infos.size() * (LOOP_ROUNDS / 2) : 0;
        }

        @Override
        public int getCount() {
            return looping ? infos.size() * LOOP_ROUNDS : infos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageInfo info = infos.get(position % infos.size());
            ImageView imageView = callBack.loadAndDisplay(info);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPageClickListener != null) {
                        mOnPageClickListener.onClick(v, info);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * One banner image: the image to load (a Uri, URL, resource...), its title and the value handed
     * back on a click (e.g. a detail address).
     */
    public static class ImageInfo {
        public Object imageUri;
        public String text;
        public Object value;

        public ImageInfo(Object image, String text, Object value) {
            this.imageUri = image;
            this.text = text;
            this.value = value;
        }
    }

    public interface OnPageClickListener {
        void onClick(View imageView, ImageInfo imageInfo);
    }

    public interface LoadImageCallBack {
        ImageView loadAndDisplay(ImageInfo imageInfo);
    }
}
