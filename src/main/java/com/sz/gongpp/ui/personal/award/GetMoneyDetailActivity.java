/*
 * Shows the details of one withdrawal, whose id arrives as the "push_data" intent extra. onCreate
 * registers an observer on WithdrawResultViewModel's data and then asks the view model to load
 * that id. Each WithdrawResult that arrives goes to setInfo, which fills the amount, fee and bank
 * fields, hides any time or order row whose text is empty, and passes the progress steps to
 * setSpeed. setSpeed rebuilds layoutSpeedContainer by inflating one row per step through addItem,
 * choosing a first, middle or last row layout by the step's position.
 */
package com.sz.gongpp.ui.personal.award;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatra.commonlib.utils.StringUtil;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.bean.WithdrawResult;
import com.sz.gongpp.vm.WithdrawResultViewModel;

import io.dcloud.H54B04E4F.R;

import java.util.List;

public class GetMoneyDetailActivity extends AppBaseActivity {

    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvMoenyTotal)
    TextView tvMoenyTotal;
    @BindView(R.id.tvShuiFei)
    TextView tvShuiFei;
    @BindView(R.id.tvShuiFeiMoney)
    TextView tvShuiFeiMoney;
    @BindView(R.id.tvServiceFei)
    TextView tvServiceFei;
    @BindView(R.id.tvServiceFeiMoney)
    TextView tvServiceFeiMoney;

    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;

    @BindView(R.id.btnDone)
    Button btnDone;

    @BindView(R.id.layoutApplyTime)
    LinearLayout layoutApplyTime;
    @BindView(R.id.layoutEndTime)
    LinearLayout layoutEndTime;
    @BindView(R.id.layoutOrderId)
    LinearLayout layoutOrderId;
    @BindView(R.id.layoutSpeedContainer)
    LinearLayout layoutSpeedContainer;


    /**
     * Obtained from ViewModelProviders in onCreate, so it is scoped to this activity; its LiveData
     * drives every call to setInfo.
     */
    WithdrawResultViewModel mVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money_detail);
        ButterKnife.bind(this);
        setTitleName("提现详情");

        String resultId = getIntent().getStringExtra("push_data");

        mVM = ViewModelProviders.of(this).get(WithdrawResultViewModel.class);
        // The observer is registered with this activity as lifecycle owner, so results reach
        // setInfo only while the activity is at least started.
        mVM.getData().observe(this, new Observer<WithdrawResult>() {
            @Override
            public void onChanged(WithdrawResult withdrawResult) {
                setInfo(withdrawResult);
            }
        });

        mVM.getResult(resultId);
    }

    /**
     * Copies one WithdrawResult into the bound views. Any exception, such as one from a null
     * result, is printed and ends the remaining steps, so later views keep their earlier content.
     */
    private void setInfo(WithdrawResult data) {
        try {
            // The after-tax amount is shown as given, with no ¥ prefix, unlike the three amounts
            // that follow.
            tvMoney.setText(String.valueOf(data.getAfterTax()));
            tvUserName.setText(data.getApplyTo());
            tvMoenyTotal.setText("¥" + data.getMoney());
            tvServiceFeiMoney.setText("¥" + data.getServiceCharge());//服务费
            tvShuiFeiMoney.setText("¥" + data.getTaxCharge());//税费

            // Each optional row (apply time, receipt time, order number) is hidden as a whole when
            // its text is null or empty and made visible otherwise, so a later result can bring it
            // back.
            if (TextUtils.isEmpty(data.getCreateTime())) {
                layoutApplyTime.setVisibility(View.GONE);
            } else {
                layoutApplyTime.setVisibility(View.VISIBLE);
                tvApplyTime.setText(data.getCreateTime());
            }

            if (TextUtils.isEmpty(data.getReceiptTime())) {
                layoutEndTime.setVisibility(View.GONE);
            } else {
                layoutEndTime.setVisibility(View.VISIBLE);
                tvEndTime.setText(data.getReceiptTime());
            }

            if (TextUtils.isEmpty(data.getNoOrder())) {
                layoutOrderId.setVisibility(View.GONE);
            } else {
                layoutOrderId.setVisibility(View.VISIBLE);
                tvOrderId.setText(data.getNoOrder());
            }

            tvBankName.setText(data.getBankName());

            setSpeed(data.getSpeed());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the progress timeline. The container is cleared first so that a repeated delivery
     * does not add a second copy of the rows. With three or more steps, the first uses speed1,
     * each middle step uses speed2 and the last uses speed3; for example, four steps give speed1,
     * speed2, speed2, speed3.
     */
    private void setSpeed(List<WithdrawResult.SpeedBean> data) {
        layoutSpeedContainer.removeAllViews();

        // When StringUtil.isEmpty reports the list empty, the container stays cleared.
        if (StringUtil.isEmpty(data)) {
            return;
        }

        switch (data.size()) {
            case 0:
                break;
            case 1:
                // A single step uses the first-row layout and hides the connector line that
                // addItem returns.
                addItem(R.layout.activity_getmoney_detail_speed1, data.get(0)).setVisibility(View.GONE);
                break;
            case 2:
                addItem(R.layout.activity_getmoney_detail_speed1, data.get(0));
                addItem(R.layout.activity_getmoney_detail_speed3, data.get(1));
                break;
            default:
                addItem(R.layout.activity_getmoney_detail_speed1, data.get(0));

                for (int i = 1; i < data.size() - 1; i++) {
                    addItem(R.layout.activity_getmoney_detail_speed2, data.get(i));
                }

                addItem(R.layout.activity_getmoney_detail_speed3, data.get(data.size() - 1));
                break;

        }
    }

    /**
     * Inflates one timeline row and marks its layoutSpeed view selected. It uses the success icon
     * when status is 1 and the other icon for any other status, then fills the title and date and
     * appends the row to layoutSpeedContainer. It returns the row's line view so the caller can
     * hide it.
     */
    private View addItem(int layoutId, WithdrawResult.SpeedBean item) {
        View v = LayoutInflater.from(mContext).inflate(layoutId, null);

        View l = v.findViewById(R.id.layoutSpeed);
        l.setSelected(true);

        View line = v.findViewById(R.id.line);
        ImageView ivStateIcon = v.findViewById(R.id.ivStateCircle);

        if (item.getStatus() == 1) {
            ivStateIcon.setImageResource(R.mipmap.icon_tx_s);
        } else {
            ivStateIcon.setImageResource(R.mipmap.icon_tx_f);
        }

        TextView tvState = v.findViewById(R.id.tvState);
        TextView tvTime = v.findViewById(R.id.tvTime);

        tvState.setText(item.getTitle());
        tvTime.setText(item.getDate());
        layoutSpeedContainer.addView(v);

        return line;
    }

    @OnClick(R.id.btnDone)
    public void onViewClicked() {
        finish();
    }
}
