package com.sz.gongpp.ui.job;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.sz.gongpp.AppTest;
import com.sz.gongpp.vm.JobViewModel;
import com.sz.gongpp.widget.MsgTipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeamReportActivityTest extends AppTest {

    private static TeamReportActivity form() {
        Intent intent = new Intent().putExtra("push_data", "201").putExtra("push_data_positionId", "1001");
        return Robolectric.buildActivity(TeamReportActivity.class, intent).setup().get();
    }

    private static void type(TeamReportActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static void pickDate(TeamReportActivity form, int year, int month, int day) {
        Tap.view(form.findViewById(R.id.layoutDate));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        Tap.view(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aTeamSignUpFromTheDetailReachesTheBackendAndItsContactCanBeCalledAndShared() {
        signIn();
        JobDetailActivity detail = JobDetailActivityTest.open(JobDetailActivityTest.listedJob());
        Tap.view(detail.findViewById(R.id.tvTeam));
        Intent toForm = shadowOf(detail).getNextStartedActivity();
        TeamReportActivity form = Robolectric.buildActivity(TeamReportActivity.class, toForm).setup().get();
        type(form, R.id.etInputName, "李四");
        type(form, R.id.etInputPhone, "13912345678");
        type(form, R.id.etInputPersonCount, "5");
        pickDate(form, 2031, 3, 9);
        assertEquals("2031-3-9", ((TextView) form.findViewById(R.id.etInputDate)).getText().toString());
        Tap.view(form.findViewById(R.id.btnDone));

        waitFor(form::isFinishing);
        Intent done = shadowOf(form).getNextStartedActivity();
        assertEquals(JobReportSuccessActivity.class.getName(), done.getComponent().getClassName());
        // The backend answers with the on-site contact's phone.
        String contact = done.getStringExtra("push_phone");
        assertTrue(contact, contact.matches("1\\d{10}"));
        JobViewModel vm = new JobViewModel();
        vm.getDetail(toForm.getStringExtra("push_data_positionId"));
        waitFor(() -> vm.getJobRecord().getValue() != null);
        assertFalse(vm.getJobRecord().getValue().getOrderTeamNo().isEmpty());

        JobReportSuccessActivity success = Robolectric.buildActivity(JobReportSuccessActivity.class, done).setup().get();
        Tap.view(success.findViewById(R.id.tvContact));
        MsgTipDialog dial = (MsgTipDialog) ShadowDialog.getLatestDialog();
        assertEquals(contact, dial.getTvMsg().getText().toString());
        Tap.view(dial.getBtnRightOk());
        Intent call = shadowOf(success).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:" + contact), call.getData());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(success.getPackageManager()).installPackage(weChat);
        List<Integer> shared = new ArrayList<>();
        ShareSDK.getPlatform(Wechat.NAME).setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                shared.add(action);
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        Tap.view(success.findViewById(R.id.tvWechat));
        waitFor(() -> !shared.isEmpty());
        assertEquals(Platform.ACTION_SHARE, (int) shared.get(0));
        ShareSDK.getPlatform(Wechat.NAME).setPlatformActionListener(null);
    }

    @Test
    public void theFormRefusesMissingOrWrongEntriesInOrder() {
        TeamReportActivity form = form();
        Tap.view(form.findViewById(R.id.btnDone));
        assertTrue(ShadowToast.showedToast("请输入姓名"));
        type(form, R.id.etInputName, "李四");
        Tap.view(form.findViewById(R.id.btnDone));
        assertTrue(ShadowToast.showedToast("请输入手机号码"));
        type(form, R.id.etInputPhone, "1391234567");
        Tap.view(form.findViewById(R.id.btnDone));
        assertTrue(ShadowToast.showedToast("请输入人数"));
        type(form, R.id.etInputPersonCount, "3.5");
        Tap.view(form.findViewById(R.id.btnDone));
        assertTrue(ShadowToast.showedToast("请输入正确的人数"));
        type(form, R.id.etInputPersonCount, "2");
        Tap.view(form.findViewById(R.id.btnDone));
        assertTrue(ShadowToast.showedToast("至少3人"));
        type(form, R.id.etInputPersonCount, "3");
        Tap.view(form.findViewById(R.id.btnDone));
        assertTrue(ShadowToast.showedToast("请输入预计到岗时间"));

        // Chinese typed into the WeChat id is dropped.
        type(form, R.id.etInputWechat, "wx微信_li4");
        assertEquals("wx_li4", ((EditText) form.findViewById(R.id.etInputWechat)).getText().toString());

        // The phone has 10 digits: the backend refuses it and the form stays open.
        pickDate(form, 2031, 3, 9);
        Tap.view(form.findViewById(R.id.btnDone));
        waitFor(() -> ShadowToast.showedToast("请输入正确的手机号"));
        assertFalse(form.isFinishing());
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }
}
