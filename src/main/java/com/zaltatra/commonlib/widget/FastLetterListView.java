/*
 * Vertical letter index bar that draws an array of letters in equal slots over its height. As a
 * finger touches or slides, it reports the letter under it to a listener. The letters must be set
 * with setFastLetters before the view is drawn or touched, and the array must be non-empty,
 * because both drawing and touch handling divide by or index into it. While touched, the bar shows
 * a translucent background, which is cleared again on release.
 */
package com.zaltatra.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class FastLetterListView extends View {
	// 要显示的字母
    private String[] mFastLetters;
    /**
     * Index of the last reported letter, or -1 when none. It is only updated when a listener is
     * set.
     */
    private int mChoose = -1;// 选中
    private Paint mPaint = new Paint();
    private OnTouchingLetterChangedListener mOnTouchingLetterChangedListener;
    private boolean mShowBkg = false;

    public FastLetterListView(Context context) {
		super(context);
	}


	public FastLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {

        }
    }

    public FastLetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {

        }
    }

    /**
     * 重写onDraw方法
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mShowBkg) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }

        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Integer division: a 260-pixel height with 26 letters gives 10-pixel slots, and any
        // remainder is left blank at the bottom.
        int singleHeight = height / mFastLetters.length;// 获取每一个字母的高度

        for (int i = 0; i < mFastLetters.length; i++) {
            mPaint.setColor(Color.parseColor("#8c8c8c"));
            // 设置字体大小
            mPaint.setTextSize(26);
            // 抗锯齿
            mPaint.setAntiAlias(true);
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - mPaint.measureText(mFastLetters[i]) / 2;
            // The baseline sits at the bottom of slot i, so in that example letter 0 is drawn at y
            // 10. The paint is reset after each letter, which is why color, size and anti-aliasing
            // are set again inside the loop.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(mFastLetters[i], xPos, yPos, mPaint);
            mPaint.reset();// 重置画笔
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldChoose = mChoose;
        final OnTouchingLetterChangedListener listener = mOnTouchingLetterChangedListener;
        // With a height of 260 and 26 letters, y 55 gives 5.5, truncated to 5. Truncation toward
        // zero also maps a y slightly above the top to 0, while a y at or past the bottom gives an
        // index that the range checks below skip.
        final int c = (int) (y / getHeight() * mFastLetters.length);// 点击y坐标所占总高度的比例*字母数组的长度就等于点击的字母下标.

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
            	mShowBkg = true;
                // A letter is reported only when the index differs from the last one, so sliding
                // within one slot fires once.
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < mFastLetters.length) {
                    	listener.onTouchingLetterChanged(mFastLetters[c]);
                        mChoose = c;
                        invalidate();
                    }
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < mFastLetters.length) {
                    	listener.onTouchingLetterChanged(mFastLetters[c]);
                        mChoose = c;
                        invalidate();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
            	mShowBkg = false;
                mChoose = -1;
                invalidate();
                break;
            }
        }
        // Every event is consumed here without calling super, so onTouchEvent and any attached
        // touch listener are never reached.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 向外公开的方法
     * 
     * @param onTouchingLetterChangedListener
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.mOnTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public String[] getFastLetters() {
        return mFastLetters;
    }

    public void setFastLetters(String[] fastLetters) {
        this.mFastLetters = fastLetters;
    }

    /**
     * 接口
     */
    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }
    
    /**
     * Declares how an item supplies the letter it is indexed under.
     */
    public static abstract class FastItem{
        abstract public String getFastLetter();
    }

}
