/*
 * Walks the resume flow: from an empty resume through the identity screen, where both sides of a
 * card are picked as photos, to the resume editor and back to the filled resume. The helpers tap
 * through the gallery and its system picker, find a dialog button by its text, confirm the pickers
 * and save the editor, and each test hands results back to the resume screen by hand with
 * receiveResult. The second test also rebuilds the screen and checks that the education, place and
 * labels saved are shown and kept when the resume is edited again.
 */
package com.sz.gongpp.ui.personal.resume;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.Account;
import com.sz.gongpp.vm.ResumeViewModel;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;
import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResumeActivityTest extends AppTest {

    private static Fragment shown(ResumeActivity activity) {
        // The fragment in the container tells which state the resume screen is in: empty or
        // showing a resume.
        return activity.getSupportFragmentManager().findFragmentById(R.id.layoutContainer);
    }

    /** Picks a photo for the card side through the gallery the screen opens (the system picker). */
    private static void pickPhoto(IdentificationActivity activity, int cardId) throws Exception {
        tap(activity.findViewById(cardId));
        // The card tap starts the gallery, which is opened with that same intent so it can in turn
        // start the picker.
        MediaActivity media = open(MediaActivity.class, started(activity, MediaActivity.class));
        Intent picker = shadowOf(media).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Hands the gallery a file Uri to the test photo as if the picker returned it.
        shadowOf(media).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
    }

    private static View find(View view, String text) {
        // Depth first: a group's children are searched before the group itself, and the first
        // match in layout order is returned; a view that is neither a matching TextView nor holds
        // one gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // contentEquals compares the CharSequence text itself, so spanned text matches as well as
        // a String.
        return view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
    }

    /** Confirms the picker shown, keeping its first (or preset) choice. */
    private static void confirmPicker() {
        // Looks only in the most recent dialog, so it must be called right after the tap that
        // shows the picker.
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    /** Picks the first education and place offered, taps the labels, saves and waits for the editor to close. */
    private static void saveResume(EditResumeActivity edit, int... labels) {
        TagFlowLayout tags = edit.findViewById(R.id.tfTagList);
        // The labels load after the screen opens; tapping before any child exists would index past
        // the layout.
        waitFor(() -> tags.getChildCount() > 0);
        tap(edit.findViewById(R.id.layoutXueli));
        confirmPicker();
        tap(edit.findViewById(R.id.layoutXianjudi));
        confirmPicker();
        for (int label : labels) {
            tap(tags.getChildAt(label));
        }
        tap(edit.findViewById(R.id.btnDone));
        // Finishing is awaited because saving answers later, and the result code is read only once
        // the editor has closed.
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void emptyResumeLeadsToIdentificationWhichReadsBothCardSidesAndConfirms() throws Exception {
        signIn();
        ResumeActivity resume = open(ResumeActivity.class);
        waitFor(() -> shown(resume) instanceof ResumeEmptyFragment);
        tap(resume.findViewById(R.id.layoutAdd));
        IdentificationActivity activity = open(IdentificationActivity.class, started(resume, IdentificationActivity.class));
        // Done with no photo yet is refused with the toast asking for the portrait side first.
        tap(activity.findViewById(R.id.btnDone));
        assertEquals("请先上传人像面", toast());

        pickPhoto(activity, R.id.layoutCard1);
        assertEquals(View.GONE, activity.findViewById(R.id.ivCardAdd1).getVisibility());
        // The id number appears once the first side has been read, so the birthday is checked only
        // after that.
        waitFor(() -> !text(activity, R.id.tvIdNum).isEmpty());
        String idNum = text(activity, R.id.tvIdNum);
        // The birthday is characters 6 to 13 of the id number with dashes: an id
        // AAAAAA19900307BBBB gives 1990-03-07.
        assertEquals(idNum.substring(6, 10) + "-" + idNum.substring(10, 12) + "-" + idNum.substring(12, 14),
                text(activity, R.id.tvBirDay));
        tap(activity.findViewById(R.id.btnDone));
        assertEquals("请先上传国徽面", toast());

        pickPhoto(activity, R.id.layoutCard2);
        ResumeViewModel vm = ViewModelProviders.of(activity).get(ResumeViewModel.class);
        // Done is tapped only after the second side's upload address is set, so the check runs
        // with both sides in place.
        waitFor(() -> vm.getUploadReverseUrl() != null);
        tap(activity.findViewById(R.id.btnDone));
        ComponentName editor = new ComponentName(activity, EditResumeActivity.class);
        // Peeks until the next started intent is the editor, then takes it off the queue to read
        // its extras.
        waitFor(() -> editor.equals(shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent()));
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The editor is given the account read from the card, carrying the same id number.
        assertEquals(idNum, ((Account) edit.getSerializableExtra("push_data")).getIdNum());
        // Confirming also records face auth and the card's name on the server's copy of the
        // account.
        assertEquals(1, myInfo().getFaceAuth());
        assertEquals(text(activity, R.id.tvName), myInfo().getUserName());

        // The compressed copies uploaded are left neither in shared storage nor in the app's cache.
        assertArrayEquals(new String[0], Environment.getExternalStorageDirectory().list());
        // Only png files count in the cache; anything else there is not checked.
        assertArrayEquals(new String[0], activity.getCacheDir().list((dir, name) -> name.endsWith(".png")));
        // A saved resume closes the identity step with success too.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Identified now, the empty screen's add button opens the editor with the account, which
        // saves, and the resume screen shows the saved resume.
        tap(resume.findViewById(R.id.layoutAdd));
        // The intent is kept so the editor's result can be returned to the resume screen under it.
        Intent toEditor = started(resume, EditResumeActivity.class);
        EditResumeActivity fromEmpty = open(EditResumeActivity.class, toEditor);
        // The editor fills the phone field from the signed-in account.
        assertEquals(App.getInstance().getAccount().getUserPhone(), text(fromEmpty, R.id.etInputPhone));
        // Tapping label 0 gives the saved resume at least one label.
        saveResume(fromEmpty, 0);
        shadowOf(resume).receiveResult(toEditor, Activity.RESULT_OK, null);
        waitFor(() -> shown(resume) instanceof ResumeInfoFragment);
    }

    @Test
    public void resumeShowsThePersonAndSavesEducationPlaceAndLabels() throws Exception {
        signInIdentified();
        String name = myInfo().getUserName();
        // Built through a controller so recreate() can be called on the same screen.
        ActivityController<ResumeActivity> controller = Robolectric.buildActivity(ResumeActivity.class).setup();
        waitFor(() -> shown(controller.get()) instanceof ResumeInfoFragment);
        // Turning the screen recreates the shown resume.
        ResumeActivity resume = controller.recreate().get();
        waitFor(() -> shown(resume) instanceof ResumeInfoFragment);
        assertEquals(name, text(resume, R.id.tvNickName));
        // The age is shown as digits followed by the unit suffix.
        assertTrue(text(resume, R.id.tvTopAge).matches("\\d+岁"));
        // Nothing has been saved yet, so education shows the placeholder text.
        assertEquals("未知", text(resume, R.id.tvXueli));

        tap(resume.findViewById(R.id.tvRigthAction));
        Intent intent = shadowOf(resume).getNextStartedActivityForResult().intent;
        EditResumeActivity edit = open(EditResumeActivity.class, intent);
        TagFlowLayout labels = edit.findViewById(R.id.tfTagList);
        waitFor(() -> labels.getChildCount() > 0);
        assertEquals(name, text(edit, R.id.tvName));
        tap(edit.findViewById(R.id.btnDone));
        // Saving before an education is chosen is refused with this toast, and the editor stays
        // open.
        assertEquals("请输入学历", toast());

        // Labels 0 and 2 are tapped, so two labels are saved.
        saveResume(edit, 0, 2);
        // The place picker's preset choice fills the field with the full province, city and
        // district text.
        assertEquals("广东省深圳市南山区", text(edit, R.id.etInputXianjudi));

        shadowOf(resume).receiveResult(intent, Activity.RESULT_OK, null);
        // The first education choice is what the picker keeps when confirmed straight away.
        waitFor(() -> "小学以下".equals(text(resume, R.id.tvXueli)));
        assertEquals("深圳市", text(resume, R.id.tvTopAddr));
        TagFlowLayout shownLabels = resume.findViewById(R.id.tfHotList);
        assertEquals(2, shownLabels.getChildCount());
        // The label picked as index 2 in the editor is shown second, and its text view is the
        // first child of that second tag.
        assertEquals(find(shownLabels, "五险一金"), ((ViewGroup) shownLabels.getChildAt(1)).getChildAt(0));

        // Tapping one more label keeps the saved ones.
        tap(resume.findViewById(R.id.tvRigthAction));
        Intent again = shadowOf(resume).getNextStartedActivityForResult().intent;
        // A third label, index 1, is added while the two saved ones stay, giving the three awaited
        // below.
        saveResume(open(EditResumeActivity.class, again), 1);
        shadowOf(resume).receiveResult(again, Activity.RESULT_OK, null);
        waitFor(() -> ((TagFlowLayout) resume.findViewById(R.id.tfHotList)).getChildCount() == 3);
    }
}
