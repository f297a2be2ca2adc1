/*
 * Collects feedback text and an optional contact, then submits them through FeedbackViewModel.
 * Request errors are shown through addErrorTip. Any value published to the view model's data is
 * taken as success: it shows a message and closes the screen.
 */
package com.sz.gongpp.ui.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.base.BaseBean;
import com.sz.gongpp.vm.FeedbackViewModel;

import io.dcloud.H54B04E4F.R;

public class FeedbackActivity extends AppBaseActivity {
    @BindView(R.id.etInputContent)
    EditText etInputContent;
    @BindView(R.id.etInputContact)
    EditText etInputContact;
    @BindView(R.id.btnDone)
    Button btnDone;

    FeedbackViewModel mVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        mVM = ViewModelProviders.of(this).get(FeedbackViewModel.class);
        addErrorTip(mVM);
        // The value's content is not checked, so any emission, even null, counts as success.
        mVM.getData().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                showMsg("提交成功");
                mContext.finish();
            }
        });
    }

    @OnClick(R.id.btnDone)
    public void onViewClicked() {
        String content = etInputContent.getText().toString();
        String contact = etInputContact.getText().toString();
        // Only the content is required; an empty contact is still sent, as an empty string.
        if (TextUtils.isEmpty(content)){
            showMsg("请输入反馈内容");
            return;
        }
        mVM.feedback(content,contact);

    }
}
