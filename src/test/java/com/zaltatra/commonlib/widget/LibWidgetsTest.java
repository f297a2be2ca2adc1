/*
 * Exercises the common library's widgets on a bare AppCompatActivity that is opened afresh before
 * each test. Dialogs hand on the user's choice through a Callback or a Handler message and then
 * close. The search bar reports the typed word, the popup menu runs the tapped item, and the
 * letter bar reports the letter under the finger. The HUDs show and close as asked or on their
 * timeout. Listeners fill local lists or arrays that the asserts then read.
 */
package com.zaltatra.commonlib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.sz.gongpp.AppTest;
import com.zaltatra.commonlib.R;
import com.zaltatra.commonlib.common.Callback;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LibWidgetsTest extends AppTest {
    private Activity activity;

    @Before
    public void openScreen() {
        activity = open(AppCompatActivity.class);
    }

    /**
     * Builds a Callback that stores what onSuccess gets in box[index], so several callbacks in one
     * test fill separate slots.
     */
    private static Callback<Object> into(Object[] box, int index) {
        return new Callback<Object>() {
            @Override
            public void onSuccess(Object o) {
                box[index] = o;
            }
        };
    }

    @Test
    public void dialogsHandTheChoiceOnAndClose() {
        Object[] got = new Object[3];
        CommonInputDialog input = new CommonInputDialog(activity, "备注", into(got, 0));
        input.show();
        assertEquals("备注", text(input, R.id.dlg_tv_title));
        ((EditText) input.findViewById(R.id.dlg_et_input)).setText("明天到岗");
        input.findViewById(R.id.dlg_btn_ok).performClick();
        assertEquals("明天到岗", got[0]);
        assertFalse(input.isShowing());

        // Given "男", the dialog starts with rbMan checked. The first callback goes to slot 1 and
        // the second to slot 2.
        CommonSexDialog sex = new CommonSexDialog(activity, "男", into(got, 1), into(got, 2));
        sex.show();
        assertTrue(((RadioButton) sex.findViewById(R.id.rbMan)).isChecked());
        // Showing the dialog with a preselection reports nothing yet.
        assertEquals(null, got[1]);
        // Tapping the other option reports through the second callback and closes the dialog.
        sex.findViewById(R.id.rbFemale).performClick();
        assertEquals("女", got[2]);
        assertFalse(sex.isShowing());

        Map<Long, String> items = new LinkedHashMap<>();
        items.put(1L, "本科");
        items.put(2L, "大专");
        List<Object> sent = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                sent.add(msg.obj);
            }
        };
        // The LinkedHashMap keeps insertion order, so key 2L becomes the second button and is
        // preselected.
        RadioGroupDialog radio = new RadioGroupDialog(activity, "学历", items, 2L, handler);
        radio.show();
        RadioGroup group = radio.findViewById(R.id.dialog_radiogroup);
        assertTrue(((RadioButton) group.getChildAt(1)).isChecked());
        // The choice is posted to the handler on the main looper, so idle delivers it. msg.obj is
        // the chosen Map.Entry, here the one with key 1L.
        group.getChildAt(0).performClick();
        idle();
        assertEquals(1, sent.size());
        assertEquals(1L, ((Map.Entry<?, ?>) sent.get(0)).getKey());
        assertFalse(radio.isShowing());
    }

    @Test
    public void searchBarOpensOnItsTipAndSearchesTheTypedWord() {
        // The layout goes into the activity first, because the test then finds the tip, the input
        // and the button in it.
        activity.setContentView(R.layout.layout_common_searchbar);
        CustomSearchView search = new CustomSearchView(activity, "搜索职位");
        List<String> keys = new ArrayList<>();
        search.setmSearchListener(keys::add);
        View tip = activity.findViewById(R.id.searchTipLayout);
        ClearEditText input = activity.findViewById(R.id.etSearchContent);
        assertEquals("搜索职位", text(activity, R.id.tvSearchTip));
        // The input stays disabled until its tip is tapped.
        assertFalse(input.isEnabled());

        // A finger's tap: the window is in touch mode.
        activity.getWindow().getDecorView().getViewRootImpl().touchModeChanged(true);
        idle();
        // Tapping the tip hides it and enables and focuses the input.
        tip.performClick();
        assertEquals(View.GONE, tip.getVisibility());
        assertTrue(input.isEnabled() && input.hasFocus());
        input.setText("保安");
        // A search reports the word once, brings the tip back and clears the input.
        activity.findViewById(R.id.btnSearch).performClick();
        assertEquals(Arrays.asList("保安"), keys);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("", input.getText().toString());
    }

    @Test
    public void menuRunsTheTappedItemAndTheLetterBarReportsTheTouchedLetter() {
        List<String> tapped = new ArrayList<>();
        // The first item has an icon and a listener. The second has neither.
        PopMoreMenu.MoreMenuItem share = new PopMoreMenu.MoreMenuItem();
        share.setText("分享");
        share.setResId(R.drawable.progress_right);
        share.setListener(v -> tapped.add("分享"));
        PopMoreMenu.MoreMenuItem close = new PopMoreMenu.MoreMenuItem();
        close.setText("关闭");
        PopMoreMenu menu = new PopMoreMenu(activity, Arrays.asList(share, close));
        menu.showAsDropDown(activity.getWindow().getDecorView());
        LinearLayout rows = (LinearLayout) menu.getContentView();
        // Two items give four children. The second item's row is child 2, and its image is hidden
        // because no resource was set.
        assertEquals(4, rows.getChildCount());
        assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.img).getVisibility());
        rows.getChildAt(0).performClick();
        assertEquals(Arrays.asList("分享"), tapped);
        assertFalse(menu.isShowing());

        PopupWindow popup = CommonPopupWindowUtil.iniPopupWindow(activity, R.layout.progress, 300, 200);
        assertTrue(popup.isFocusable() && popup.isOutsideTouchable() && popup.getWidth() == 300);
        assertTrue(popup.getContentView().findViewById(R.id.icon) != null);

        FastLetterListView bar = new FastLetterListView(activity);
        // Since Java 8, split("") yields the 26 one-letter strings with no leading empty one.
        bar.setFastLetters("ABCDEFGHIJKLMNOPQRSTUVWXYZ".split(""));
        // A height of 520 spread over 26 letters gives each letter 20 px. So y=250 falls on index
        // 12, "M", and y=519 on index 25, "Z".
        bar.layout(0, 0, 40, 520);
        bar.draw(new Canvas(Bitmap.createBitmap(40, 520, Bitmap.Config.ARGB_8888)));
        List<String> letters = new ArrayList<>();
        bar.setOnTouchingLetterChangedListener(letters::add);
        int[][] touches = {{MotionEvent.ACTION_DOWN, 250}, {MotionEvent.ACTION_MOVE, 255},
                {MotionEvent.ACTION_MOVE, 519}, {MotionEvent.ACTION_UP, 519}, {MotionEvent.ACTION_DOWN, 519}};
        for (int[] touch : touches) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 10, touch[1], 0));
        }
        // The move to 255 stays on "M", so nothing is reported. After UP, a new DOWN on the same
        // spot reports "Z" again.
        assertEquals(Arrays.asList("M", "Z", "Z"), letters);
    }

    @Test
    public void hudsShowWhileWaitingAndReportTheirClose() throws Exception {
        // Shown with a zero timeout. waiting shows a spinner dialog with the given text.
        ProgressHUD hud = ProgressHUD.getInstance(0);
        hud.waiting(activity, "加载中...");
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        assertEquals("加载中...", text(waiting, R.id.text));
        List<Message> closed = new ArrayList<>();
        // success replaces the waiting dialog with a new one, and the handler gets a single
        // message once that dialog closes.
        hud.success(activity, "已保存", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                closed.add(msg);
            }
        });
        Dialog done = ShadowDialog.getLatestDialog();
        assertFalse(waiting.isShowing());
        assertTrue(done.isShowing());
        hud.close();
        // The close message is posted to the main looper, so idle is needed before the count is
        // checked.
        idle();
        assertFalse(done.isShowing());
        assertEquals(1, closed.size());

        // false makes the circle dialog one that cannot be cancelled, as the shadow confirms.
        SimpleHUD.showLoadingCircle(activity, false);
        Dialog circle = ShadowDialog.getLatestDialog();
        assertTrue(circle.isShowing() && !shadowOf(circle).isCancelable());
        SimpleHUD.dismiss();
        assertFalse(circle.isShowing());

        // A toast closes itself after the timeout given.
        long shown = System.currentTimeMillis();
        // A 500 ms timeout. waitFor runs the looper until the dialog goes, and the 2500 ms bound
        // leaves room for slow runs.
        ProgressHUD.getInstance(500).success(activity, "已保存");
        Dialog timed = ShadowDialog.getLatestDialog();
        waitFor(() -> !timed.isShowing());
        assertTrue(System.currentTimeMillis() - shown < 2500);
        // A spinner shown within a toast's timeout stays until it is closed.
        ProgressHUD.getInstance(500).success(activity, "已保存");
        // The spinner opens before the toast's 500 ms timeout. After the sleep and idle, that
        // timeout has run but must not close the later spinner.
        hud.waiting(activity, "加载中...");
        Dialog spinner = ShadowDialog.getLatestDialog();
        Thread.sleep(1000);
        idle();
        assertTrue(spinner.isShowing());
        // Closes the spinner so that no dialog stays open after the test.
        hud.close();
    }
}
