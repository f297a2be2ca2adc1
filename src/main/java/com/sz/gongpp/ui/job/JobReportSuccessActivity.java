/*
 * Shows the result screen after a job sign-up. The "push_data" boolean picks the success texts or
 * hides the contact button, and "push_phone" gives the number to call. The two share buttons build
 * a title from the logged-in user's name and send the app's invitation code, one as a mini-program
 * page path and one as a web link. The contact button opens a confirm dialog whose confirm
 * callback places a phone call once CALL_PHONE is granted.
 */
package com.sz.gongpp.ui.job;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatra.commonlib.common.Callback;
import com.sz.gongpp.App;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.util.ShareUtil;
import com.sz.gongpp.widget.MsgTipDialog;

import io.dcloud.H54B04E4F.R;

import pub.devrel.easypermissions.EasyPermissions;

public class JobReportSuccessActivity extends AppBaseActivity {
    @BindView(R.id.tvTipMsg)
    TextView tvTipMsg;
    @BindView(R.id.tvTipContent)
    TextView tvTipContent;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvWechatCircle)
    TextView tvWechatCircle;
    @BindView(R.id.tvWechat)
    TextView tvWechat;
    @BindView(com.jaeger.library.R.id.container)
    LinearLayout container;
    /**
     * Set from the "push_phone" extra and used as both the dialog text and the dial target; it is
     * null when the caller adds no such extra.
     */
    String pushPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_success);
        ButterKnife.bind(this);
        setTitleName("投递成功");
        // Defaults to false when the extra is absent, and false hides the contact button.
        boolean isSuccess = getIntent().getBooleanExtra("push_data", false);
        pushPhone = getIntent().getStringExtra("push_phone");
        initView(isSuccess);
    }

    private void initView(boolean isSuccess) {
        // On success the tip texts are replaced; otherwise they keep their layout values and only
        // the contact button is hidden.
        if (isSuccess) {
            tvTipMsg.setText("恭喜，您已报名成功");
            tvTipContent.setText("请耐心等候，您也可以直接联系驻场人员");
            tvTipMsg.setText("恭喜，您已报名成功");
        } else {
            tvContact.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tvWechat, R.id.tvWechatCircle})
    public void onViewClicked(View view) {

        // A null account and a null user name both become an empty string, so the title then
        // starts directly with the fixed text.
        String userName = App.getInstance().getAccount() == null ? null : App.getInstance().getAccount().getUserName();
        userName = userName==null?"":userName;

        String title = userName + "在工派派上找到高薪工作啦~邀请你也一起来！";
        String desc = "";
        String logoUrl = "https://upload.jobapp.example/u01/app/img/other/findfactory.png";

        switch (view.getId()) {
            case R.id.tvWechat:
                // The same invitation code feeds both share targets: here as a query parameter of
                // a page path, and below as one of a web URL.
                String url = "pages/index/index?invite=" + App.getInstance().getInvitationCode();
                ShareUtil.share2WxProgram(mContext, title, desc, logoUrl, url);
                break;
            case R.id.tvWechatCircle:
                String realUrl = "http://share.jobapp.example/?invitationCode=" + App.getInstance().getInvitationCode();
                ShareUtil.share2CircleFriend(mContext, title, desc, logoUrl, realUrl);
                break;
        }

    }

    @OnClick(R.id.tvContact)
    public void onViewClicked() {
        // Only onSuccess is implemented, so a call is attempted only through the dialog's confirm
        // path.
        MsgTipDialog dlg = new MsgTipDialog(mContext, "", pushPhone, "取消", "拨号", null, new Callback<Object>() {
            @Override
            public void onSuccess(Object res) {
                Intent intent = new Intent();
                // ACTION_CALL dials immediately without showing the dialer and needs the
                // CALL_PHONE permission: without it, it is asked for and the next dial calls.
                if (!EasyPermissions.hasPermissions(mContext, Manifest.permission.CALL_PHONE)) {
                    EasyPermissions.requestPermissions(JobReportSuccessActivity.this, "拨号需要电话权限", 0, Manifest.permission.CALL_PHONE);
                    return;
                }
                intent.setAction(Intent.ACTION_CALL);
                // The tel: URI is built from pushPhone exactly as it was received.
                intent.setData(Uri.parse("tel:" + pushPhone));
                startActivity(intent);
            }

        });
        dlg.show();
    }
}
