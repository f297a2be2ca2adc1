/*
 * Shows the user's invitation code, loads a QR image for it, and shares a small-program link
 * carrying an invitation code. onCreate reads the code from App's account, registers the
 * observers, and then starts the QR fetch. When the fetch finishes, Glide draws the image.
 * Clicking the button builds a title and path and passes them to ShareUtil.share2WxProgram.
 */
package com.sz.gongpp.ui.personal;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sz.gongpp.App;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.util.ShareUtil;
import com.sz.gongpp.vm.InvitateViewModel;

import io.dcloud.H54B04E4F.R;

public class InvitationActivity extends AppBaseActivity {

    @BindView(R.id.tvInvitateCode)
    TextView tvInvitateCode;
    @BindView(R.id.ivQrcode)
    ImageView ivQrcode;
    @BindView(R.id.btnInvitate)
    Button btnInvitate;
    InvitateViewModel mVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        ButterKnife.bind(this);
        setTitleName("邀请有奖");
        // Needs an account to be loaded already; if getAccount() returns null, this line throws.
        String invitationCode = App.getInstance().getAccount().getInvitationCode();
        tvInvitateCode.setText(invitationCode);
        mVM = ViewModelProviders.of(this).get(InvitateViewModel.class);
        // The fetched code is drawn into this screen's view, and a failed fetch is told.
        mVM.getQrcodeFile().observe(this, file -> Glide.with(this).load(file).into(ivQrcode));
        addErrorTip(mVM);
        // The fetch starts only after the image observer and the error tip are attached.
        mVM.getQrcode();
    }

    @OnClick(R.id.btnInvitate)
    public void onViewClicked() {
        // The path uses App.getInvitationCode(), not the account code shown on screen.
        String url="pages/index/index?invite="+App.getInstance().getInvitationCode();
        String userName = App.getInstance().getAccount().getUserName();
        // A missing name becomes an empty string, so the title is just the fixed text with nothing
        // before it.
        if (userName==null)userName="";
        String title=userName+"邀请您上工派派找高薪工作啦～";
        ShareUtil.share2WxProgram(mContext,title,"","https://upload.appmaker.example/u01/app/img/other/activity.png",url);
    }
}
