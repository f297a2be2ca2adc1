/*
 * Tests the feedback screen. An empty submission shows a tip, and a filled one finishes the screen
 * with a success toast and reaches the server's recorded feedback.
 */
package com.sz.gongpp.ui.personal;

import com.sz.gongpp.AppTest;

import org.junit.Test;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedbackActivityTest extends AppTest {

    @Test
    public void feedbackReachesTheBackend() {
        signIn();
        FeedbackActivity activity = open(FeedbackActivity.class);
        tap(activity.findViewById(R.id.btnDone));
        assertEquals("请输入反馈内容", toast());

        type(activity, R.id.etInputContent, "工资条希望能按天显示");
        type(activity, R.id.etInputContact, "微信 gongyou01");
        tap(activity.findViewById(R.id.btnDone));
        waitFor(activity::isFinishing);
        assertEquals("提交成功", toast());
        assertTrue(server.feedbackContents().contains("工资条希望能按天显示"));
    }
}
