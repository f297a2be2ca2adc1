package com.sz.gongpp.ui.main;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.ui.personal.LoginActivity;
import com.sz.gongpp.ui.personal.WebActivity;
import com.sz.gongpp.vm.JobViewModel;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalFragmentTest extends AppTest {

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next app screen started, past the system's permission request of the start. */
    private static Intent nextScreen(MainActivity activity) {
        shadowOf(activity.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void meTabShowsTheUserCentreOfTheBackend() throws Exception {
        signInIdentified();
        // A personal sign-up gives a job, a contract waiting for signature and two more unread
        // messages after the welcome one.
        JobViewModel job = new JobViewModel();
        job.personReport("201", "1001");
        waitFor(() -> job.getPersonalReport().getValue() != null);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.switchPage(2);
        waitFor(() -> text(activity, R.id.tvCompany).equals("鹏程精密电子有限公司"));
        // The name from the identity check, not the phone.
        assertTrue(text(activity, R.id.tvNickName).matches("[\\u4e00-\\u9fa5]{2,3}"));
        assertEquals("有1份合同待签", text(activity, R.id.tvContractTip));
        assertEquals("3", text(activity, R.id.tvMyMsgCount));
        assertEquals("未绑定", text(activity, R.id.tvBankBind));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvTagWork).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvTagFace).getVisibility());
    }

    @Test
    public void inviteEntryOpensTheInvitePageWithTheSession() throws Exception {
        signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.switchPage(2);
        activity.findViewById(R.id.layoutYaoqingMy).performClick();
        Intent intent = nextScreen(activity);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        String url = Url.getWebpageUrl("inviteperson");
        assertEquals(url, intent.getStringExtra("url"));
        String param = intent.getStringExtra("param");
        assertTrue(param, param.startsWith("javascript:getBasicData ('"));
        JSONObject session = new JSONObject(param.substring(param.indexOf('{'), param.lastIndexOf('}') + 1));
        assertEquals(App.getInstance().getToken(), session.getString("Token"));
        assertEquals(App.getInstance().getUserId_2(), session.getString("userId"));

        // Once the page has loaded, the page gets the session script.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(param, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void signedOutEntriesOpenLogin() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.switchPage(2);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("未登录 ~", text(activity, R.id.tvNickName));
        activity.findViewById(R.id.layoutBank).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }
}
