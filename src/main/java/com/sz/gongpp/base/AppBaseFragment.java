/*
 * Fragment counterpart of AppBaseActivity: it shares the same title bar style, account lookup and
 * error-tip observer, but leaves the title to callers and makes its loading dialog non-cancelable.
 * Account and login state are read from the App singleton on each call, so fragments and
 * activities see the same user.
 */
package com.sz.gongpp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.zaltatra.commonlib.ui.activity.BaseFragment;
import com.zaltatra.commonlib.widget.TitleBar;
import com.sz.gongpp.App;
import com.sz.gongpp.bean.Account;

import io.dcloud.H54B04E4F.R;

public abstract class AppBaseFragment extends BaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike AppBaseActivity, back cannot dismiss this loading dialog.
        mLoadingDlg.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadData() {
    }

    public Account getAccount() {
        return App.getInstance().getAccount();
    }


    public boolean isLogin() {
        return App.getInstance().getAccount() != null;
    }

    @Override
    public TitleBar buildTitlebar() {
        TitleBar bar = new TitleBar(mContext);
        bar.setTitleColor(R.color.black);
        bar.setLayoutBackgroundColor(R.color.colorPrimary);
        return bar;
    }

    public void addErrorTip(BaseViewModel baseViewModel) {
        // The fragment itself is the lifecycle owner here, so the observer lives until the
        // fragment is destroyed, not just until its view is.
        baseViewModel.getErrorTip().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showMsg(s);
            }
        });
    }
}
