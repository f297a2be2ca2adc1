/*
 * Keeps a code-drawn clear icon in the right compound-drawable slot of the edit text and takes it
 * out again as focus and text change. init sizes the icon, and onFocusChanged and onTextChanged
 * both go through updateClearIcon, which decides what that slot holds. onTouchEvent empties the
 * text when a finger lifts over the slot. The icon is only placed or removed, never rebuilt, so
 * its bounds are set once.
 */
package com.zaltatra.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText with a clear icon at its right end, shown while it has focus and holds text. Tapping the
 * icon empties the text. The icon is a grey circle with a white cross drawn in code.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 18 dp in pixels, used for both sides; at a density of 2.0 this is 36 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                getResources().getDisplayMetrics());
        mClearDrawable = new ClearDrawable(size);
        // setCompoundDrawables uses the bounds already on the drawable, so they must be set before
        // it is placed.
        mClearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Index 2 of getCompoundDrawables is the right slot; the left, top and bottom drawables
        // are passed back unchanged.
        boolean visible = isFocused() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = visible ? mClearDrawable : null;
        // The reference check skips setCompoundDrawables when the slot already holds the wanted
        // drawable, as on most keystrokes.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The super constructor sets the text before init has run.
        if (mClearDrawable != null) {
            updateClearIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            float x = event.getX();
            // The icon lies between the total right padding, which includes the drawable, and the
            // plain right padding; with width 300, total padding 60 and padding 12, any x in (240,
            // 288) is a hit.
            if (x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight()) {
                // The event still goes on to super below, so cursor and focus handling still run.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Grey filled circle with a white cross.
     */
    private static class ClearDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;
        private int alpha = 255;

        ClearDrawable(int size) {
            this.size = size;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            // The circle fits the shorter side; for 36 px bounds r is 18, each cross arm reaches
            // 7.2 px from the centre and the stroke is 3.24 px wide.
            float r = Math.min(b.width(), b.height()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFBBBBBB);
            // Alpha is set after setColor because setColor replaces it with the colour's own top
            // byte.
            paint.setAlpha(alpha);
            canvas.drawCircle(cx, cy, r, paint);
            float arm = r * 0.4f;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1f, r * 0.18f));
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(0xFFFFFFFF);
            paint.setAlpha(alpha);
            canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, paint);
            canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Everything outside the circle is left clear, so the drawable cannot be opaque.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }
    }
}
