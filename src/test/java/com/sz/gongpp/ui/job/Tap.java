package com.sz.gongpp.ui.job;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import static org.robolectric.Shadows.shadowOf;

/**
 * Taps the way a finger does. List rows report clicks only from touch events; ButterKnife takes
 * no second click until the main looper has run once after the first.
 */
public final class Tap {

    private Tap() {
    }

    /** Scrolls the data row at index into view and taps its middle. */
    public static void row(RecyclerView list, int index) {
        int position = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() + index;
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void view(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
