/*
 * Shows a read-only message holding the phone number passed in the push_data intent extra.
 */
package com.sz.gongpp.ui.personal;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sz.gongpp.base.AppBaseActivity;

import io.dcloud.H54B04E4F.R;

public class BindPhoneShowActivity extends AppBaseActivity {

    @BindView(R.id.tvTipMsg)
    TextView tvTipMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_show);
        ButterKnife.bind(this);
        setTitleName("绑定手机号");
        // If the extra is absent, getStringExtra returns null and the message ends with the text
        // null.
        tvTipMsg.setText("绑定的手机号码为："+getIntent().getStringExtra("push_data"));
    }
}
