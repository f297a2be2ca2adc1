/*
 * Tests the card-binding screen's input checks in order: an empty number, a number of an
 * unsupported bank, a bad phone format on both the code button and done, and a missing code. It
 * ends by binding a number typed over the refused one, which must be looked up again and bound
 * with its own bank.
 */
package com.sz.gongpp.ui.personal.bank;

import com.sz.gongpp.AppTest;

import org.junit.Test;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;

public class AddBankActivityTest extends AppTest {

    @Test
    public void checksTheInputRejectsAnUnknownBankAndBindsTheNumberTypedOverIt() throws Exception {
        signInIdentified();
        AddBankActivity activity = open(AddBankActivity.class);
        tap(activity.findViewById(R.id.btnDone));
        assertEquals("请输入银行卡号", toast());

        // The bank lookup for a typed number answers asynchronously, so the test waits for its
        // toast.
        enterCard(activity, "9999990000000000");
        waitFor(() -> "暂不支持该银行的银行卡".equals(toast()));

        // Seven digits fail the phone check, both before a code is sent and on done.
        type(activity, R.id.etInputPhone, "1390000");
        tap(activity.findViewById(R.id.tvGetCode));
        assertEquals("请输入正确的手机号", toast());
        tap(activity.findViewById(R.id.btnDone));
        assertEquals("请输入正确的手机号", toast());

        // The phone is now valid, but no code has been typed, so done stops at the code check.
        type(activity, R.id.etInputPhone, "13900001111");
        tap(activity.findViewById(R.id.btnDone));
        assertEquals("请验证码", toast());

        // A number typed over it, not looked up yet, is bound with its own bank.
        type(activity, R.id.etInputAccount, "6222020200112233445");
        bindWithCode(activity, newPhone());
        // cards() reads the bound list back, and the bank comes from the new number, not from the
        // refused one.
        assertEquals("中国工商银行", cards().get(0).getBankName());
    }
}
