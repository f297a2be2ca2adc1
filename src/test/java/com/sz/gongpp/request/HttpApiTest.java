/*
 * Stores an account whose session token the server will not accept and opens the home screen. It
 * waits until the failed call clears the account, then checks the expiry toast. Finally it checks
 * that LoginActivity was started as a new task.
 */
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
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HttpApiTest extends AppTest {

    @Test
    public void aSignedInCallAnsweredWith305SignsOutAndOpensLogin() {
        // the stored account carries a session the backend no longer knows
        Gson gson = new Gson();
        // Going through a Gson JSON tree lets one nested field, token.token, be replaced without a
        // setter on Account; fromJson then builds the altered copy.
        JsonObject json = gson.toJsonTree(signIn()).getAsJsonObject();
        json.getAsJsonObject("token").addProperty("token", "forgotten");
        App.getInstance().reloadAccount(gson.fromJson(json, Account.class));

        open(MainActivity.class);
        waitFor(() -> App.getInstance().getAccount() == null);
        assertEquals("登录已过期，请重新登录", toast());
        Intent intent;
        // Other screens may be started first, so started intents are drained in order until
        // LoginActivity appears. If the queue runs dry, assertNotNull fails before getComponent
        // could throw.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(intent);
        } while (!LoginActivity.class.getName().equals(intent.getComponent().getClassName()));
        // The flag is tested as a bit, so other flags set alongside it do not matter.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
