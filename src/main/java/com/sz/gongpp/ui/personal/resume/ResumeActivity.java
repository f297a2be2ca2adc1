/*
 * Shows the user's resume. On creation it requests the user info, and for each Account delivered
 * it fills the container with ResumeEmptyFragment when the user name is empty and with
 * ResumeInfoFragment otherwise. The right title action is made visible only in the second case and
 * opens EditResumeActivity. A RESULT_OK on request code 1 requests the info again, which reruns
 * the observer and replaces the fragment.
 */
package com.sz.gongpp.ui.personal.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatra.commonlib.widget.TitleBar;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.bean.Account;
import com.sz.gongpp.vm.ResumeViewModel;

import io.dcloud.H54B04E4F.R;

public class ResumeActivity extends AppBaseActivity {

    @BindView(R.id.tvRigthAction)
    TextView tvRigthAction;
    @BindView(R.id.layoutContainer)
    LinearLayout layoutContainer;
    @BindView(R.id.ibLeftBack)
    ImageButton ibLeftBack;

    ResumeViewModel mVM;

    /**
     * The latest Account delivered. The edit action becomes visible only after one with a
     * non-empty user name arrives.
     */
    private Account mAuthInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume);
        ButterKnife.bind(this);

        mVM = ViewModelProviders.of(this).get(ResumeViewModel.class);

        //获取用户信息
        mVM.getUserInfo(true);
        addErrorTip(mVM);

        // Each delivery replaces the container's fragment rather than updating the old one, so a
        // reload after editing rebuilds the shown info.
        mVM.getData().observe(this, new Observer<Account>() {
            @Override
            public void onChanged(Account account) {
                mAuthInfo = account;
                if (TextUtils.isEmpty(mAuthInfo.getUserName())) {
                    switchFragment(R.id.layoutContainer, new ResumeEmptyFragment(), false);
                } else {
                    switchFragment(R.id.layoutContainer,new ResumeInfoFragment(mAuthInfo), false);
                    // Nothing here hides the action again, so once shown it stays visible even if
                    // a later Account has an empty name.
                    tvRigthAction.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public TitleBar buildTitlebar() {
        // This screen uses the back button and right action from its own layout, bound above,
        // rather than a TitleBar.
        return null;
    }

    @OnClick({R.id.ibLeftBack, R.id.tvRigthAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibLeftBack:
                finish();
                break;
            case R.id.tvRigthAction:

                //编辑信息
                Intent intent = new Intent(mContext, EditResumeActivity.class);
                intent.putExtra("push_data", mAuthInfo);
                // The edited account goes under "push_data", the key IdentificationActivity and
                // ResumeEmptyFragment also use for the editor.
                mContext.startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used by the edit action here and by ResumeEmptyFragment's launches, so
        // a successful return from either path reloads the info.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mVM.getUserInfo(true);
        }
    }
}
