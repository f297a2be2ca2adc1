/*
 * Tests the "me" tab, page 2 of the main pager. It checks the user centre shown after a sign-up
 * and that the centre survives recreation. It also checks the invite entry's intent and session
 * script, and that signed-out entries lead to login. openMe switches the pager directly rather
 * than tapping the tab strip.
 */
package com.sz.gongpp.ui.main;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.ui.personal.LoginActivity;
import com.sz.gongpp.ui.personal.WebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalFragmentTest extends AppTest {

    private static MainActivity openMe() {
        MainActivity activity = open(MainActivity.class);
        activity.switchPage(2);
        return activity;
    }

    @Test
    public void meTabShowsTheUserCentreOfTheBackend() throws Exception {
        signInIdentified();
        // A personal sign-up gives a job, a contract waiting for signature and two more unread
        // messages after the welcome one.
        signUp("201", "1001");

        // The controller is kept so the activity can be recreated later, as a screen rotation
        // would do.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.switchPage(2);
        // The company name appearing marks the user centre answer as shown.
        waitFor(() -> text(activity, R.id.tvCompany).equals("鹏程精密电子有限公司"));
        // The name from the identity check, not the phone.
        assertTrue(text(activity, R.id.tvNickName).matches("[\\u4e00-\\u9fa5]{2,3}"));
        assertEquals("有1份合同待签", text(activity, R.id.tvContractTip));
        assertEquals("3", text(activity, R.id.tvMyMsgCount));
        assertEquals("未绑定", text(activity, R.id.tvBankBind));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvTagWork).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvTagFace).getVisibility());

        // Turning the screen recreates the tab, which still shows the centre.
        MainActivity turned = controller.recreate().get();
        // recreate gives a new activity instance, so the text is read from turned, not from
        // activity.
        waitFor(() -> "未绑定".equals(text(turned, R.id.tvBankBind)));
    }

    @Test
    public void inviteEntryOpensTheInvitePageWithTheSession() throws Exception {
        signIn();
        MainActivity activity = openMe();
        activity.findViewById(R.id.layoutYaoqingMy).performClick();
        Intent intent = started(activity, WebActivity.class);
        String url = Url.getWebpageUrl("inviteperson");
        assertEquals(url, intent.getStringExtra("url"));
        String param = intent.getStringExtra("param");
        assertTrue(param, param.startsWith("javascript:getBasicData ('"));
        // The JSON is cut from the first '{' to the last '}' inclusive, which drops the script
        // call and quotes around it.
        JSONObject session = new JSONObject(param.substring(param.indexOf('{'), param.lastIndexOf('}') + 1));
        assertEquals(App.getInstance().getToken(), session.getString("Token"));
        assertEquals(App.getInstance().getAccountUserId(), session.getString("userId"));

        // Once the page has loaded, the page gets the session script.
        WebView web = open(WebActivity.class, intent).findViewById(R.id.web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The shadow WebView does not load pages, so onPageFinished is called by hand to mark the
        // load complete.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(param, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void signedOutEntriesOpenLogin() {
        MainActivity activity = openMe();
        // Idling lets the signed-out text be set before it is read.
        idle();
        assertEquals("未登录 ~", text(activity, R.id.tvNickName));
        activity.findViewById(R.id.layoutBank).performClick();
        started(activity, LoginActivity.class);
    }
}
