/*
 * Checks push setup end to end. The first test fakes each phone maker through ShadowBuild and
 * reruns PushCore's init, expecting that vendor's token to be stored under its preference key. It
 * then reloads the account and waits until the server holds the same token for the user. The
 * second test broadcasts a received message and checks the resulting notification, the extra
 * notifications posted by the sound and vibration calls, the tap target, and the hand-over from
 * the OPPO click screen to MainActivity.
 */
package com.sz.gongpp.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.Account;
import com.sz.gongpp.ui.main.MainActivity;
import com.sz.gongpp.ui.personal.msg.MessageListActivity;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.zaltatra.commonlib.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    @Test
    public void theVendorsServiceIsPickedItsTokenStoredAndReportedForTheSignedInUser() {
        Application app = RuntimeEnvironment.getApplication();
        Account account = signIn();
        // Each row pairs the name set as both manufacturer and brand with the preference key that
        // vendor's token is kept under.
        String[][] vendors = {{"HUAWEI", PushConst.HUAWEI_TOKEN}, {"Xiaomi", PushConst.XIAOMI_TOKEN},
                {"vivo", PushConst.VIVO_TOKEN}, {"OPPO", PushConst.OPPO_TOKEN}};
        // The app started on a phone of no known vendor: no service registered.
        for (String[] vendor : vendors) {
            // Robolectric's default build values match none of the four makers, so every key must
            // still be empty; the maker's name is the assertion message.
            assertNull(vendor[0], PreferencesUtils.getString(app, vendor[1]));
        }
        for (String[] vendor : vendors) {
            // The same start on this vendor's phone, then the user signs in again.
            ShadowBuild.setManufacturer(vendor[0]);
            ShadowBuild.setBrand(vendor[0]);
            // Init runs again with the new maker; idle() runs the posted registration work so the
            // token is stored before it is read.
            PushCore.getInstance().init(app);
            idle();
            String token = PreferencesUtils.getString(app, vendor[1]);
            assertNotNull(vendor[0], token);

            // Reloading the account is what reports the stored token. waitFor polls until the
            // server lists it for this user id. Tokens from earlier makers stay stored, but only
            // the current one is compared.
            App.getInstance().reloadAccount(account);
            waitFor(() -> token.equals(server.pushTokenOf(account.getUserId())));
        }
        assertNotNull(PreferencesUtils.getString(app, "pushId"));
        // No IMEI here, nor a wlan0 MAC on most hosts: the placeholder MAC, shared by many phones, is no device id.
        assertNotEquals("02:00:00:00:00:00", PreferencesUtils.getString(app, PushConst.DEVICE_UNIQUE_ID));
    }

    @Test
    public void aPushedMessageBecomesANotificationThatOpensTheMessages() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage makes the broadcast explicit to the app's package; the content extra is the
        // text the notification must show.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, "您的提现已到账"));
        idle();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification: a second post for the same message would fail here.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的提现已到账", notification.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notification.getSmallIcon());
        // The notification's channel must already be created on the manager, or the lookup returns
        // null.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        // The sound and the vibration for a message: notifications the system takes.
        NotificationHandler.getInstance(app).playReceiveMsgSound();
        NotificationHandler.getInstance(app).vibrateReceiveMsg();
        // The sound and vibration calls above are expected to post under ids -1 and -2. A missing
        // one gives null, and the icon check then throws.
        for (int id : new int[]{-1, -2}) {
            Notification signal = shadowOf(manager).getNotification(id);
            assertNotNull(signal.getSmallIcon());
            assertNotNull(manager.getNotificationChannel(signal.getChannelId()));
        }

        // getSavedIntent reads the intent wrapped in the PendingIntent without sending it.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MessageListActivity.class.getName(), tapped.getComponent().getClassName());

        // OPPO's service opens this screen with the message's fields; it hands over to the app.
        Intent click = new Intent(app, OppoPushMessageActivity.class).putExtra("message", "您的提现已到账");
        OppoPushMessageActivity oppo = open(OppoPushMessageActivity.class, click);
        // The extra under LAUNCHER_MESSAGE_BEAN is the fixed marker "FromNotify", not the message
        // text.
        assertEquals("FromNotify", started(oppo, MainActivity.class).getStringExtra(PushConst.LAUNCHER_MESSAGE_BEAN));
        assertTrue(oppo.isFinishing());
    }
}
