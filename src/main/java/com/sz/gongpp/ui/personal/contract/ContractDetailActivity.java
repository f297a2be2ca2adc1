/*
 * Shows one contract's image and, for unsigned contracts, a confirm bar that starts signing
 * through ContractViewModel. The record arrives as the "push_data" extra. When the view model
 * emits a result, ContractResultActivity opens with request code 1, and a RESULT_OK from it closes
 * this screen.
 */
package com.sz.gongpp.ui.personal.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sz.gongpp.App;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.bean.Contract;
import com.sz.gongpp.vm.ContractViewModel;

import io.dcloud.H54B04E4F.R;

//------------------------------------------合同详情------------------------------------------
public class ContractDetailActivity extends AppBaseActivity {

  @BindView(R.id.tvConfirm)
  TextView tvConfirm;
  @BindView(R.id.layoutBottom)
  LinearLayout layoutBottom;
  @BindView(R.id.ivContract)
  ImageView ivContract;
  private ContractViewModel mVM;
  private Contract.RecordsBean mContract;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contract_detail);
    ButterKnife.bind(this);
    setTitleName("电子合同");

    // Must be present: the following lines read its employee id, image URL and status without a
    // null check.
    mContract = (Contract.RecordsBean) getIntent().getSerializableExtra("push_data");

    mVM = ViewModelProviders.of(this).get(ContractViewModel.class);
    mVM.setContractViewModel(mContext, App.getInstance().getAccount().getUserPhone(), mContract.getContractEmployeeId());
    addErrorTip(mVM);
    mVM.getData().observe(this, new Observer<Contract.RecordsBean>() {
      @Override
      public void onChanged(Contract.RecordsBean records) {
        // A null record counts as a failed signing; any non-null one counts as success.
        boolean isSuccess = records != null;
        Intent intent = new Intent(mContext, ContractResultActivity.class);
        intent.putExtra("push_data", isSuccess);
        mContext.startActivityForResult(intent, 1);
      }
    });

    Glide.with(mContext).load(mContract.getContractImageUrl()).into(ivContract);
    // Status 0 shows the confirm bar; any other status hides it, so signing can only start from
    // status 0.
    layoutBottom.setVisibility(mContract.getStatus() == 0 ? View.VISIBLE : View.GONE);
  }

  @OnClick(R.id.tvConfirm)
  public void onViewClicked() {
    mVM.showDlg();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // ContractResultActivity returns RESULT_OK only for a successful signing, so after a failure
    // this screen stays open for another try.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      finish();
    }
  }
}
