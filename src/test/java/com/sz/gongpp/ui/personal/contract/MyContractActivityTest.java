/*
 * Tests signing a contract with an SMS code. Signing up for a job as an identified user makes a
 * pending contract. The test opens it from the list, has a code sent to the account's phone and
 * reads that code from the test server. A wrong code fails and leaves the detail open; the real
 * code succeeds and closes the detail. The reopened list then shows the contract as signed.
 * Results between screens are handed over by hand with receiveResult.
 */
package com.sz.gongpp.ui.personal.contract;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.Contract;
import com.sz.gongpp.widget.ContractSmsDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyContractActivityTest extends AppTest {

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
        return open(ContractResultActivity.class, started[0]);
    }

    @Test
    public void contractOfASignUpIsSignedWithTheSmsCode() throws Exception {
        signInIdentified();
        // The backend makes the contract when an identified user signs up for a job.
        signUp("201", "1001");

        MyContractActivity activity = open(MyContractActivity.class);
        RecyclerView list = activity.findViewById(R.id.rvList);
        // The sign-up made exactly one contract, and it is still pending.
        waitFor(() -> rows(list).size() == 1);
        Contract.RecordsBean contract = (Contract.RecordsBean) rows(list).get(0);
        assertEquals("鹏程精密电子有限公司", contract.getFactoryName());
        assertEquals("待签署", contract.getStatusShow());

        tapRow(list, 0);
        ContractDetailActivity detail = open(ContractDetailActivity.class, started(activity, ContractDetailActivity.class));
        // An unsigned contract shows the bottom bar with the sign button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layoutBottom).getVisibility());

        // The code goes to the account's phone.
        String phone = App.getInstance().getAccount().getUserPhone();
        tap(detail.findViewById(R.id.tvConfirm));
        // tvSendCode has the backend text a code to the phone; lastSmsCode reads it from the test
        // server. The dialog is then dismissed so that sign opens a new one.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvSendCode));
        waitFor(() -> server.lastSmsCode(phone) != null);
        ShadowDialog.getLatestDialog().dismiss();

        // A wrong code fails; the result screen offers to sign again and keeps the detail open.
        String code = server.lastSmsCode(phone);
        // The wrong code is chosen to differ from the real one: 111111 when the real code is
        // 000000, otherwise 000000.
        ContractResultActivity failed = sign(detail, code.equals("000000") ? "111111" : "000000");
        assertEquals("签署失败", text(failed, R.id.tvState));
        assertEquals("验证码错误", toast());
        // Asking to sign again ends the result screen with RESULT_CANCELED. That result is
        // delivered to the detail by hand, and the detail stays open.
        tap(failed.findViewById(R.id.tvConfirm));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failed).getResultCode());
        shadowOf(detail).receiveResult(failed.getIntent(), Activity.RESULT_CANCELED, null);
        assertFalse(detail.isFinishing());

        ContractResultActivity done = sign(detail, code);
        assertEquals("签署成功", text(done, R.id.tvState));
        // Confirming success returns RESULT_OK, and once the detail receives it, the detail
        // finishes too.
        tap(done.findViewById(R.id.tvConfirm));
        assertTrue(done.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        shadowOf(detail).receiveResult(done.getIntent(), Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());

        // A freshly opened list reads the contract's status again from the backend.
        RecyclerView signed = open(MyContractActivity.class).findViewById(R.id.rvList);
        waitFor(() -> rows(signed).size() == 1);
        assertEquals("已签署", ((Contract.RecordsBean) rows(signed).get(0)).getStatusShow());
    }
}
