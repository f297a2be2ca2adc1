/*
 * Settings menu: each row click starts the change-password screen, opens the user agreement in
 * WebActivity, starts the update screen, or asks for logout confirmation. Logout runs only from
 * the dialog's second callback, which calls UserViewModel.logout and then closes this screen.
 */
package com.sz.gongpp.ui.personal.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatra.commonlib.common.Callback;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.ui.personal.WebActivity;
import com.sz.gongpp.vm.UserViewModel;
import com.sz.gongpp.widget.MsgTipDialog;

import io.dcloud.H54B04E4F.R;

public class SettingsActivity extends AppBaseActivity {

    @BindView(R.id.layoutChangePwd)
    LinearLayout layoutChangePwd;
    @BindView(R.id.layoutUserProtocol)
    LinearLayout layoutUserProtocol;
    @BindView(R.id.tvLogout)
    TextView tvLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setTitleName("设置");
    }

    /**
     * layoutUpdate has no field, so it appears only in this click list and in the binding's
     * listener setup.
     */
    @OnClick({R.id.layoutChangePwd, R.id.layoutUserProtocol, R.id.layoutUpdate,R.id.tvLogout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutChangePwd:
                gotoActivity(ChangePwdActivity.class, null, false);
                break;
            case R.id.layoutUserProtocol:
                // Url.getWebpageUrl is given the "agreement" key, and WebActivity gets an empty
                // string as its third argument.
                WebActivity.startWeb(mContext, Url.getWebpageUrl("agreement"), "");
                break;
            case R.id.layoutUpdate:
                gotoActivity(UpdateActivity.class, null, false);
                break;
            case R.id.tvLogout:
                // Arguments are no title, the question, two button texts, then a first callback
                // with an empty body and a second callback that logs out.
                new MsgTipDialog(mContext, null, "您确定要退出登录吗？", "取消", "确定", new Callback<Object>() {
                    @Override
                    public void onSuccess(Object s) {

                    }
                }, new Callback<Object>() {
                    @Override
                    public void onSuccess(Object s) {
                        // The view model is looked up from mContext, and logout is called before
                        // the screen finishes.
                        ViewModelProviders.of(mContext).get(UserViewModel.class).logout();
                        mContext.finish();
                    }
                }).show();
        }
    }
}
