package com.sz.gongpp.ui.personal;

import android.content.Intent;
import android.widget.TextView;

import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.ui.main.MainActivity;
import com.sz.gongpp.vm.UserViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H54B04E4F.R;

import static com.sz.gongpp.ui.personal.RegActivityTest.click;
import static com.sz.gongpp.ui.personal.RegActivityTest.type;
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
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start opened
        }
        click(main.findViewById(R.id.layoutBindPhone));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BindPhoneRectActivity.class.getName(), next.getComponent().getClassName());

        BindPhoneRectActivity bind = Robolectric.buildActivity(BindPhoneRectActivity.class, next).setup().get();
        String phone = newPhone();
        type(bind, R.id.etInputAccount, phone);
        click(bind.findViewById(R.id.tvGetCode));
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(bind, R.id.etInputPwd, server.lastSmsCode(phone));
        click(bind.findViewById(R.id.btnDone));
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, App.getInstance().getAccount().getUserPhone());

        // back on "me", the entry now shows the bound phone
        controller.pause().resume();
        waitFor(() -> phoneTip.getText().length() == 0);
        click(main.findViewById(R.id.layoutBindPhone));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(BindPhoneShowActivity.class.getName(), next.getComponent().getClassName());
        BindPhoneShowActivity show = Robolectric.buildActivity(BindPhoneShowActivity.class, next).setup().get();
        assertEquals("绑定的手机号码为：" + phone, ((TextView) show.findViewById(R.id.tvTipMsg)).getText().toString());
    }
}
