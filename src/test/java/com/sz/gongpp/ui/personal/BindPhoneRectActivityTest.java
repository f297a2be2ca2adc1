/*
 * Tests phone binding from the "me" tab for an account that signed in through WeChat without a
 * phone, and that the server's refusal to send a code reaches the error tip. The first test signs
 * in by calling UserViewModel directly and loading its account into App. It then drives the main,
 * bind and show screens in that order.
 */
package com.sz.gongpp.ui.personal;

import android.widget.TextView;

import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.ui.main.MainActivity;
import com.sz.gongpp.vm.BindPhoneViewModel;
import com.sz.gongpp.vm.UserViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BindPhoneRectActivityTest extends AppTest {

    @Test
    public void bindPhoneFromMeThenShowTheBoundPhone() {
        // an account signed in by WeChat, without a phone
        String unionId = "u" + newPhone();
        UserViewModel wechat = new UserViewModel();
        wechat.wechatLogin(unionId, "o" + unionId, "微信用户", "", 1);
        waitFor(() -> wechat.getAccountData().getValue() != null);
        App.getInstance().reloadAccount(wechat.getAccountData().getValue());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView phoneTip = main.findViewById(R.id.tvPhoneTip);
        waitFor(() -> "未绑定".equals(phoneTip.getText().toString()));
        // Clearing the earlier started activities lets started() below find the one this tap
        // starts.
        shadowOf(main).clearNextStartedActivities();
        tap(main.findViewById(R.id.layoutBindPhone));
        BindPhoneRectActivity bind = open(BindPhoneRectActivity.class, started(main, BindPhoneRectActivity.class));
        String phone = newPhone();
        enterSmsCode(bind, phone, R.id.btnDone);
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals(phone, App.getInstance().getAccount().getUserPhone());

        // back on "me", the entry now shows the bound phone
        controller.pause().resume();
        waitFor(() -> phoneTip.getText().length() == 0);
        tap(main.findViewById(R.id.layoutBindPhone));
        BindPhoneShowActivity show = open(BindPhoneShowActivity.class, started(main, BindPhoneShowActivity.class));
        assertEquals("绑定的手机号码为：" + phone, text(show, R.id.tvTipMsg));
    }

    @Test
    public void aCodeTheServerRefusesToSendIsReported() {
        signIn();
        BindPhoneViewModel vm = new BindPhoneViewModel();
        // A number too short to be a phone. The tip checked is what the server's refusal produces.
        vm.sendCode("1390000", Url.USER_BIND_PHONE_SMS);
        waitFor(() -> vm.getErrorTip().getValue() != null);
        assertEquals("请输入正确的手机号", vm.getErrorTip().getValue());
    }
}
