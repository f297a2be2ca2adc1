package com.sz.gongpp.base;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.zaltatra.commonlib.statusbar.StatusBarUtil;
import com.zaltatra.commonlib.ui.activity.UmengCountBaseActivity;
import com.zaltatra.commonlib.utils.AndroidUtil;
import com.zaltatra.commonlib.utils.DensityUtils;
import com.zaltatra.commonlib.widget.TitleBar;
import com.sz.gongpp.App;
import com.sz.gongpp.bean.Account;
import com.sz.gongpp.widget.AuthTipDialog;

import io.dcloud.H54B04E4F.R;

public abstract class AppBaseActivity extends UmengCountBaseActivity {
    protected static final int REQUESTCODE_DEFAULT = 1;
    protected AuthTipDialog mAuthTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimaryDark));
        super.onCreate(savedInstanceState);

        mLoadingDlg.setCancelable(true);

        final String title = getIntent().getStringExtra("title");

        setTitleName(title);
    }


    public void showAuthDlg(String infoText, String empty){
        if(mAuthTipDialog == null){
            mAuthTipDialog = new AuthTipDialog(mContext);
        }
        mAuthTipDialog.setShow(infoText,empty);
        mAuthTipDialog.show();
    }

    public void showAuthDlg(){
        if(mAuthTipDialog == null){
            mAuthTipDialog = new AuthTipDialog(mContext);
        }
        mAuthTipDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void loadData() {
    }

    @Override
    public TitleBar buildTitlebar() {
        TitleBar bar = new TitleBar(mContext);
        bar.setTitleColor(R.color.black);
        bar.setLayoutBackgroundColor(R.color.colorPrimary);
        return bar;
    }

    public Account getAccount() {
        return App.getInstance().getAccount();
    }


    public boolean isLogin() {
        return App.getInstance().getAccount() != null;
    }

    public void setCustomTitle() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getTitleBar().getLeftBack().getLayoutParams());
        int margin = DensityUtils.dipTopx(mContext, 4.0F);
        getTitleBar().getLeftBack().setLayoutParams(lp);
        lp.setMargins(margin, 0, 0, 0);
        getTitleBar().getLeftBack().setImageResource(R.mipmap.icon_cancel);
    }

    public void addErrorTip(BaseViewModel baseViewModel) {
        baseViewModel.getErrorTip().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showMsg(s);
            }
        });
    }

    @Override
    protected void onDestroy() {
        AndroidUtil.hideSoftInput(mContext);
        super.onDestroy();
    }
}
