package com.sz.gongpp.request;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.Account;
import com.sz.gongpp.ui.main.MainActivity;
import com.sz.gongpp.ui.personal.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H54B04E4F.R;

import static com.sz.gongpp.ui.personal.RegActivityTest.click;
import static com.sz.gongpp.ui.personal.RegActivityTest.signOut;
import static com.sz.gongpp.ui.personal.RegActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HttpApiTest extends AppTest {

    @Test
    public void aSignedInCallAnsweredWith305SignsOutAndOpensLogin() {
        // the stored account carries a session the backend no longer knows
        Gson gson = new Gson();
        JsonObject json = gson.toJsonTree(signIn()).getAsJsonObject();
        json.getAsJsonObject("token").addProperty("token", "forgotten");
        App.getInstance().reloadAccount(gson.fromJson(json, Account.class));

        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> App.getInstance().getAccount() == null);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(intent);
        } while (!LoginActivity.class.getName().equals(intent.getComponent().getClassName()));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void answersThatAreNoResultShowTheGenericTip() {
        String phone = signIn().getUserPhone();
        signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etInputAccount, phone);
        type(login, R.id.etInputPwd, PASSWORD);
        // not JSON; an HTTP error; a failure without a message
        Object[][] answers = {{200, "<html><body>系统维护中</body></html>"}, {502, "<html>Bad Gateway</html>"}, {200, "{\"code\":500}"}};
        for (Object[] answer : answers) {
            server.answerNextRaw("/api/user/loginWithPwd", (Integer) answer[0], (String) answer[1]);
            ShadowToast.reset();
            click(login.findViewById(R.id.btnLogin));
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("网络异常，请重试", ShadowToast.getTextOfLatestToast());
            assertNull(App.getInstance().getAccount());
        }
        assertFalse(login.isFinishing());
        click(login.findViewById(R.id.btnLogin));
        waitFor(login::isFinishing);
        assertEquals(phone, App.getInstance().getAccount().getUserPhone());
    }
}
