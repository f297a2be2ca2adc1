/*
 * Shows a result screen with a fixed title and a confirm button; tapping tvConfirm calls
 * onViewClicked, which finishes the activity.
 */
package com.sz.gongpp.ui.personal.award;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sz.gongpp.base.AppBaseActivity;

import io.dcloud.H54B04E4F.R;

public class GetMoneyResultActivity extends AppBaseActivity {

    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money_result);
        // Binding runs after setContentView because the view lookups need the inflated layout.
        ButterKnife.bind(this);
        setTitleName("提现失败");
    }

    @OnClick(R.id.tvConfirm)
    public void onViewClicked() {
        finish();
    }
}
