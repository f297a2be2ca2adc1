package com.sz.gongpp.ui.personal.bank;

import android.os.Looper;
import android.widget.EditText;

import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.Bank;
import com.sz.gongpp.vm.BankViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AddBankActivityTest extends AppTest {

    private static void type(AddBankActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap, then the main looper runs so the button takes the next tap. */
    private static void tap(AddBankActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the card number and moves on to the phone field, which looks the bank up. */
    private static void enterCard(AddBankActivity activity, String cardNo) {
        EditText account = activity.findViewById(R.id.etInputAccount);
        account.requestFocus();
        account.setText(cardNo);
        activity.findViewById(R.id.etInputPhone).requestFocus();
    }

    /** Adds the card on the screen, with the code the backend sent to a new reserved phone. */
    static void addCard(String cardNo) {
        String phone = newPhone();
        AddBankActivity activity = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        enterCard(activity, cardNo);
        type(activity, R.id.etInputPhone, phone);
        tap(activity, R.id.tvGetCode);
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(activity, R.id.etInputCode, server.lastSmsCode(phone));
        tap(activity, R.id.btnDone);
        waitFor(activity::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    /** The signed-in user's cards, as the backend lists them. */
    static List<Bank> cards() {
        BankViewModel vm = new BankViewModel();
        vm.getList();
        waitFor(() -> vm.getListData().getValue() != null);
        return vm.getListData().getValue();
    }

    @Test
    public void bindsTheCardWithTheSmsCode() throws Exception {
        signInIdentified();
        addCard("6222020200112233445");
        List<Bank> cards = cards();
        assertEquals(1, cards.size());
        assertEquals("中国工商银行", cards.get(0).getBankName());
        assertEquals("6222020200112233445", cards.get(0).getBankNo());
        assertEquals(1, cards.get(0).getDefaultU());
    }

    @Test
    public void checksTheInputAndRejectsAnUnknownBank() throws Exception {
        signInIdentified();
        AddBankActivity activity = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        tap(activity, R.id.btnDone);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());

        enterCard(activity, "9999990000000000");
        waitFor(() -> "暂不支持该银行的银行卡".equals(ShadowToast.getTextOfLatestToast()));

        type(activity, R.id.etInputPhone, "1390000");
        tap(activity, R.id.tvGetCode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        tap(activity, R.id.btnDone);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.etInputPhone, "13900001111");
        tap(activity, R.id.btnDone);
        assertEquals("请验证码", ShadowToast.getTextOfLatestToast());
    }
}
