package com.sz.gongpp.ui.personal.bank;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.Bank;
import com.sz.gongpp.widget.AuthTipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyBankActivityTest extends AppTest {

    @SuppressWarnings("unchecked")
    private static List<Bank> rows(RecyclerView list) {
        return ((BaseQuickAdapter<Bank, ?>) list.getAdapter()).getData();
    }

    /** Taps a row the way a finger does: the list reports clicks only from touch events. */
    private static void tapRow(RecyclerView list, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View row = list.getLayoutManager().findViewByPosition(index);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void listedCardIsMadeDefaultThenUnbound() throws Exception {
        signInIdentified();
        AddBankActivityTest.addCard("6222020200112233445");
        AddBankActivityTest.addCard("6228480012345678901");
        MyBankActivity activity = Robolectric.buildActivity(MyBankActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvList);
        waitFor(() -> rows(list).size() == 2);
        assertEquals("中国农业银行", rows(list).get(1).getBankName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutBottom).getVisibility());

        tapRow(list, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditBankActivity.class.getName(), intent.getComponent().getClassName());
        EditBankActivity edit = Robolectric.buildActivity(EditBankActivity.class, intent).setup().get();
        assertEquals("6228480012345678901", ((TextView) edit.findViewById(R.id.tvBankNum)).getText().toString());
        CheckBox setDefault = edit.findViewById(R.id.cbSetDefault);
        assertFalse(setDefault.isChecked());
        setDefault.performClick();
        waitFor(() -> "已设为默认".equals(ShadowToast.getTextOfLatestToast()));
        List<Bank> cards = AddBankActivityTest.cards();
        assertEquals(0, cards.get(0).getDefaultU());
        assertEquals(1, cards.get(1).getDefaultU());

        edit.findViewById(R.id.btnDone).performClick();
        waitFor(edit::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        List<Bank> left = AddBankActivityTest.cards();
        assertEquals(1, left.size());
        assertEquals("6222020200112233445", left.get(0).getBankNo());
        assertEquals(1, left.get(0).getDefaultU());
    }

    @Test
    public void addingAsksAnUnidentifiedUserToIdentifyFirst() {
        signIn();
        MyBankActivity activity = Robolectric.buildActivity(MyBankActivity.class).setup().get();
        // No card yet: the add button of the empty list replaces the bottom bar.
        waitFor(() -> activity.findViewById(R.id.layoutBottom).getVisibility() == View.GONE);
        activity.findViewById(R.id.layoutEmptyAdd).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AuthTipDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
