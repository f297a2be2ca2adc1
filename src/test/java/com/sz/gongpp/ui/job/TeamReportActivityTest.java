/*
 * Covers the team sign-up form. The first test goes from a job's detail through the filled form to
 * the backend. It then uses the success screen while signed out: the contact number is dialled
 * after the phone permission is granted, and sharing with WeChat installed shows no install prompt
 * and reaches no earlier listener. The second test taps done after each partial entry and checks
 * the tips come in a fixed order, that non-Latin characters are dropped from the WeChat id, and
 * that a phone the backend refuses keeps the form open.
 */
package com.sz.gongpp.ui.job;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.sz.gongpp.AppTest;
import com.sz.gongpp.vm.JobViewModel;
import com.sz.gongpp.widget.MsgTipDialog;

import org.junit.Test;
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

    /**
     * The month is given from 1 and DatePicker counts from 0, so 3 becomes 2, which is March; the
     * form then shows it unpadded, as in "2031-3-9".
     */
    private static void pickDate(TeamReportActivity form, int year, int month, int day) {
        tap(form.findViewById(R.id.layoutDate));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aTeamSignUpFromTheDetailReachesTheBackendAndItsContactCanBeCalledAndShared() {
        signIn();
        JobDetailActivity detail = openDetail(listedJob());
        tap(detail.findViewById(R.id.tvTeam));
        // This intent carries the job id under "push_data_positionId", reused below to read the
        // record back.
        Intent toForm = started(detail, TeamReportActivity.class);
        TeamReportActivity form = open(TeamReportActivity.class, toForm);
        type(form, R.id.etInputName, "李四");
        type(form, R.id.etInputPhone, "13912345678");
        type(form, R.id.etInputPersonCount, "5");
        pickDate(form, 2031, 3, 9);
        assertEquals("2031-3-9", text(form, R.id.etInputDate));
        tap(form.findViewById(R.id.btnDone));

        // The form closes only after the backend has accepted the sign-up.
        waitFor(form::isFinishing);
        Intent done = started(form, JobReportSuccessActivity.class);
        // The backend answers with the on-site contact's phone.
        String contact = done.getStringExtra("push_phone");
        // An 11-digit number starting with 1, for example 13912345678.
        assertTrue(contact, contact.matches("1\\d{10}"));
        JobViewModel vm = new JobViewModel();
        vm.getDetail(toForm.getStringExtra("push_data_positionId"));
        waitFor(() -> vm.getJobRecord().getValue() != null);
        // The record now holds a team order number, so the order reached the server.
        assertFalse(vm.getJobRecord().getValue().getOrderTeamNo().isEmpty());

        // A team sign-up needs no account: the success screen works signed out too.
        signOut();
        JobReportSuccessActivity success = open(JobReportSuccessActivity.class, done);
        tap(success.findViewById(R.id.tvContact));
        MsgTipDialog dial = (MsgTipDialog) ShadowDialog.getLatestDialog();
        assertEquals(contact, dial.getTvMsg().getText().toString());
        tap(dial.getBtnRightOk());
        // The phone permission is asked for first; once granted, dialling calls.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(success).getNextStartedActivity().getAction());
        shadowOf(success.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(success.findViewById(R.id.tvContact));
        // The same two taps again, now with the permission granted, must start the call.
        tap(((MsgTipDialog) ShadowDialog.getLatestDialog()).getBtnRightOk());
        Intent call = shadowOf(success).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:" + contact), call.getData());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // With the WeChat package known, the share must not toast that WeChat is missing.
        shadowOf(success.getPackageManager()).installPackage(weChat);
        // A listener left by the WeChat sign-in hears nothing of the share.
        List<Integer> heard = new ArrayList<>();
        ShareSDK.getPlatform(Wechat.NAME).setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                heard.add(action);
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        tap(success.findViewById(R.id.tvWechat));
        assertFalse(ShadowToast.showedToast("请先安装微信"));
        // The share ran without calling back into the listener set on the WeChat platform.
        assertTrue(heard.isEmpty());
    }

    @Test
    public void theFormRefusesMissingOrWrongEntriesInOrder() {
        TeamReportActivity form = open(TeamReportActivity.class,
                new Intent().putExtra("push_data", "201").putExtra("push_data_positionId", "1001"));
        // What is typed before each tap on done, and the tip the tap shows.
        int[] fields = {0, R.id.etInputName, R.id.etInputPhone, R.id.etInputPersonCount, R.id.etInputPersonCount,
                R.id.etInputPersonCount};
        String[] typed = {"", "李四", "1391234567", "3.5", "2", "3"};
        String[] tips = {"请输入姓名", "请输入手机号码", "请输入人数", "请输入正确的人数", "至少3人", "请输入预计到岗时间"};
        for (int i = 0; i < tips.length; i++) {
            if (fields[i] != 0) {
                type(form, fields[i], typed[i]);
            }
            tap(form.findViewById(R.id.btnDone));
            assertTrue(tips[i], ShadowToast.showedToast(tips[i]));
        }

        // Chinese typed into the WeChat id is dropped.
        type(form, R.id.etInputWechat, "wx微信_li4");
        // The Chinese characters are filtered from the WeChat id as they are typed: "wx微信_li4"
        // keeps only "wx_li4".
        assertEquals("wx_li4", text(form, R.id.etInputWechat));

        // The phone has 10 digits: the backend refuses it and the form stays open.
        pickDate(form, 2031, 3, 9);
        tap(form.findViewById(R.id.btnDone));
        waitFor(() -> ShadowToast.showedToast("请输入正确的手机号"));
        assertFalse(form.isFinishing());
        // A refused sign-up starts no success screen.
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }
}
