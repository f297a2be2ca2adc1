/*
 * Tests the card list and edit screens against the backend. Cards added through addCard are
 * listed, the second card is made the default, and the default card is then unbound. The remaining
 * card must take the default back. A user who is signed in but not identified is stopped by
 * AuthTipDialog when adding a card. defaultU is 1 on the default card and 0 on the others.
 */
package com.sz.gongpp.ui.personal.bank;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.Bank;
import com.sz.gongpp.widget.AuthTipDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyBankActivityTest extends AppTest {

    @Test
    public void addedCardsAreListedMadeDefaultAndUnbound() throws Exception {
        signInIdentified();
        addCard("6222020200112233445");
        // The bank looked up from the number; the first card is the default one.
        List<Bank> cards = cards();
        assertEquals(1, cards.size());
        assertEquals("中国工商银行", cards.get(0).getBankName());
        assertEquals("6222020200112233445", cards.get(0).getBankNo());
        assertEquals(1, cards.get(0).getDefaultU());
        // A second card of another bank is added; it is listed after the first and is not the
        // default.
        addCard("6228480012345678901");
        MyBankActivity activity = open(MyBankActivity.class);
        RecyclerView list = activity.findViewById(R.id.rvList);
        waitFor(() -> rows(list).size() == 2);
        assertEquals("中国农业银行", ((Bank) rows(list).get(1)).getBankName());
        // With cards present, the bottom bar stays visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutBottom).getVisibility());

        // The edit screen is opened from the intent the row tap started, so it shows that card's
        // number.
        tapRow(list, 1);
        EditBankActivity edit = open(EditBankActivity.class, started(activity, EditBankActivity.class));
        assertEquals("6228480012345678901", text(edit, R.id.tvBankNum));
        CheckBox setDefault = edit.findViewById(R.id.cbSetDefault);
        assertFalse(setDefault.isChecked());
        // performClick toggles the checkbox and sends the request. Only one default is kept, so
        // the first card drops to 0.
        setDefault.performClick();
        waitFor(() -> "已设为默认".equals(toast()));
        cards = cards();
        assertEquals(0, cards.get(0).getDefaultU());
        assertEquals(1, cards.get(1).getDefaultU());

        // btnDone unbinds the card being edited, which is now the default. The remaining card
        // becomes the default again.
        edit.findViewById(R.id.btnDone).performClick();
        waitFor(edit::isFinishing);
        assertEquals("解绑成功", toast());
        List<Bank> left = cards();
        assertEquals(1, left.size());
        assertEquals("6222020200112233445", left.get(0).getBankNo());
        assertEquals(1, left.get(0).getDefaultU());
    }

    @Test
    public void addingAsksAnUnidentifiedUserToIdentifyFirst() {
        // signIn alone does not identify the user, which is what makes adding a card ask for
        // identification.
        signIn();
        MyBankActivity activity = open(MyBankActivity.class);
        // No card yet: the add button of the empty list replaces the bottom bar.
        waitFor(() -> activity.findViewById(R.id.layoutBottom).getVisibility() == View.GONE);
        activity.findViewById(R.id.layoutEmptyAdd).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AuthTipDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog is the only result: no screen was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
