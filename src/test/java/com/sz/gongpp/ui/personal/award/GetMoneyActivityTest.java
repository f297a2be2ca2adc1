/*
 * Tests the withdrawal screen against the test backend's wallet. It covers the amount checks, the
 * fee quote dialog, and a withdrawal made both without and with a default bank card. It then opens
 * the withdrawal's detail from the message list. openWithdraw must run first, because the checks
 * depend on the loaded balance of 300. The ask helper tells apart a tap that raises a new quote
 * dialog from one that only shows a toast.
 */
package com.sz.gongpp.ui.personal.award;

import android.app.Dialog;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sz.gongpp.AppTest;
import com.sz.gongpp.ui.personal.msg.MessageListActivity;
import com.sz.gongpp.vm.WalletViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GetMoneyActivityTest extends AppTest {

    /**
     * Set by openWithdraw and used by ask, so each test opens the screen before asking.
     */
    private GetMoneyActivity activity;

    private void openWithdraw() {
        activity = open(GetMoneyActivity.class);
        // The limits compare against the balance, so the test waits until the loaded 300.0 is
        // displayed.
        waitFor(() -> text(activity, R.id.tvAllMoeny).equals("可提现金额 ¥300.0"));
    }

    /** Types the amount and asks to withdraw it; returns the fee quote shown, or null. */
    private Dialog ask(String amount) {
        // The dialog before the tap is kept so that an older dialog is not taken for a new quote.
        Dialog before = ShadowDialog.getLatestDialog();
        // Resetting the toast count stops an earlier toast from ending the wait at once.
        ShadowToast.reset();
        type(activity, R.id.etInputMoney, amount);
        tap(activity.findViewById(R.id.btnDone));
        waitFor(() -> ShadowDialog.getLatestDialog() != before || ShadowToast.shownToastCount() > 0);
        // Returns null when only a toast appeared, which is how each refused amount is recognised.
        return ShadowDialog.getLatestDialog() == before ? null : ShadowDialog.getLatestDialog();
    }

    @Test
    public void amountIsCheckedAndWithoutADefaultCardTheWithdrawFails() {
        signIn();
        openWithdraw();
        assertNull(ask(""));
        assertEquals("请输入提现金额", toast());
        assertNull(ask("99.99"));
        assertEquals("提现金额不能小于100", toast());
        assertNull(ask("."));
        assertEquals("请输入正确的金额", toast());
        // Typing 300.01, which is above 300.0, turns the balance line into a warning at once.
        // Tapping done then raises no dialog at all.
        type(activity, R.id.etInputMoney, "300.01");
        assertEquals("金额超过可提现金额", text(activity, R.id.tvAllMoeny));
        tap(activity.findViewById(R.id.btnDone));
        assertNull(ShadowDialog.getLatestDialog());

        Dialog quote = ask("100");
        // For 100, the fee line shows 3 and 94 is left, which is 100 − 3 − 3: two equal 3%
        // charges, matching the 4.50 + 4.50 on 150 checked below.
        assertEquals("100 3 94", text(quote, R.id.tvMoeny) + " " + text(quote, R.id.tvRateMoney) + " " + text(quote, R.id.tvLeftMoney));
        tap(quote.findViewById(R.id.btnDone));
        // Without any bank card, confirming still opens the result screen, and a toast asks the
        // user to bind a card.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        started(activity, GetMoneyResultActivity.class);
        assertEquals("请先绑定银行卡", toast());
    }

    @Test
    public void withdrawToTheDefaultCardAndItsDetailOpensFromTheMessage() throws Exception {
        signInIdentified();
        // The first card added becomes the default, so this withdrawal has a target.
        addCard("6222020200112233445");
        openWithdraw();
        tap(ask("150").findViewById(R.id.btnDone));
        waitFor(activity::isFinishing);
        assertEquals("提现成功", toast());
        WalletViewModel wallet = new WalletViewModel();
        wallet.getAllMoney();
        waitFor(() -> wallet.getData().getValue() != null);
        // The balance drops from 300 to 150 after withdrawing 150. It is read through a fresh
        // WalletViewModel.
        assertEquals(150.0, wallet.getData().getValue().getBalance(), 0.001);

        MessageListActivity messages = open(MessageListActivity.class);
        RecyclerView list = messages.findViewById(R.id.rvList);
        waitFor(() -> !rows(list).isEmpty());
        tapRow(list, 0);
        GetMoneyDetailActivity detail = open(GetMoneyDetailActivity.class, started(messages, GetMoneyDetailActivity.class));
        waitFor(() -> !text(detail, R.id.tvMoney).isEmpty());
        // 141.00 is 150 − 4.50 − 4.50: each 3% fee taken from the 150 requested.
        assertEquals("141.00", text(detail, R.id.tvMoney));
        assertEquals("¥150.00 ¥4.50 ¥4.50", text(detail, R.id.tvMoenyTotal) + " "
                + text(detail, R.id.tvServiceFeiMoney) + " " + text(detail, R.id.tvShuiFeiMoney));
        // The card is shown by bank name and the last four digits of its number, 3445.
        assertEquals("中国工商银行(3445)", text(detail, R.id.tvBankName));
        // The detail draws three progress steps for this withdrawal.
        assertEquals(3, ((LinearLayout) detail.findViewById(R.id.layoutSpeedContainer)).getChildCount());
    }
}
