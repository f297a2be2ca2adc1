package com.sz.gongpp.ui.personal.contract;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.Contract;
import com.sz.gongpp.vm.JobViewModel;
import com.sz.gongpp.widget.ContractSmsDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyContractActivityTest extends AppTest {

    @SuppressWarnings("unchecked")
    private static List<Contract.RecordsBean> rows(RecyclerView list) {
        return ((BaseQuickAdapter<Contract.RecordsBean, ?>) list.getAdapter()).getData();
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

    /** A tap; then the main looper runs, after which the screens take taps again. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the SMS dialog of the detail, types the code and confirms; returns the result screen. */
    private static ContractResultActivity sign(ContractDetailActivity detail, String code) {
        tap(detail.findViewById(R.id.tvConfirm));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ContractSmsDialog);
        ((EditText) dialog.findViewById(R.id.etInputCode)).setText(code);
        dialog.findViewById(R.id.btnConfirm).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(ContractResultActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(ContractResultActivity.class, started[0]).setup().get();
    }

    @Test
    public void contractOfASignUpIsSignedWithTheSmsCode() throws Exception {
        signInIdentified();
        // The backend makes the contract when an identified user signs up for a job.
        JobViewModel job = new JobViewModel();
        job.personReport("201", "1001");
        waitFor(() -> job.getPersonalReport().getValue() != null);

        MyContractActivity activity = Robolectric.buildActivity(MyContractActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvList);
        waitFor(() -> rows(list).size() == 1);
        assertEquals("鹏程精密电子有限公司", rows(list).get(0).getFactoryName());
        assertEquals("待签署", rows(list).get(0).getStatusShow());

        tapRow(list, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), intent.getComponent().getClassName());
        ContractDetailActivity detail = Robolectric.buildActivity(ContractDetailActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layoutBottom).getVisibility());

        // The code goes to the account's phone.
        String phone = App.getInstance().getAccount().getUserPhone();
        tap(detail.findViewById(R.id.tvConfirm));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvSendCode));
        waitFor(() -> server.lastSmsCode(phone) != null);
        ShadowDialog.getLatestDialog().dismiss();

        // A wrong code fails; the result screen offers to sign again and keeps the detail open.
        String code = server.lastSmsCode(phone);
        ContractResultActivity failed = sign(detail, code.equals("000000") ? "111111" : "000000");
        assertEquals("签署失败", ((TextView) failed.findViewById(R.id.tvState)).getText().toString());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        tap(failed.findViewById(R.id.tvConfirm));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failed).getResultCode());
        shadowOf(detail).receiveResult(failed.getIntent(), Activity.RESULT_CANCELED, null);
        assertFalse(detail.isFinishing());

        ContractResultActivity done = sign(detail, code);
        assertEquals("签署成功", ((TextView) done.findViewById(R.id.tvState)).getText().toString());
        tap(done.findViewById(R.id.tvConfirm));
        assertTrue(done.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        shadowOf(detail).receiveResult(done.getIntent(), Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());

        MyContractActivity again = Robolectric.buildActivity(MyContractActivity.class).setup().get();
        RecyclerView signed = again.findViewById(R.id.rvList);
        waitFor(() -> rows(signed).size() == 1);
        assertEquals("已签署", rows(signed).get(0).getStatusShow());
    }
}
