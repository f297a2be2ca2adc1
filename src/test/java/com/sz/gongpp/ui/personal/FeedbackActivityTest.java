package com.sz.gongpp.ui.personal;

import android.os.Looper;
import android.widget.EditText;

import com.sz.gongpp.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackActivityTest extends AppTest {

    @Test
    public void feedbackReachesTheBackend() {
        signIn();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.findViewById(R.id.btnDone).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // The button takes taps again once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.etInputContent)).setText("工资条希望能按天显示");
        ((EditText) activity.findViewById(R.id.etInputContact)).setText("微信 gongyou01");
        activity.findViewById(R.id.btnDone).performClick();
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedbackContents().contains("工资条希望能按天显示"));
    }
}
