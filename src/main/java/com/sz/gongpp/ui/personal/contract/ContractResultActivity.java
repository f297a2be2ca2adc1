/*
 * Shows whether a contract signing succeeded and reports that back to the caller. The boolean
 * "push_data" extra picks the icon and texts. Every way out (confirm button, title bar back,
 * system back) goes through back(), which sets RESULT_OK on success or RESULT_CANCELED otherwise
 * before finishing.
 */
package com.sz.gongpp.ui.personal.contract;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sz.gongpp.base.AppBaseActivity;

import io.dcloud.H54B04E4F.R;

//------------------------------------------合同签署结果------------------------------------------
public class ContractResultActivity extends AppBaseActivity {

  @BindView(R.id.tvState)
  TextView tvState;
  @BindView(R.id.tvConfirm)
  TextView tvConfirm;
  private boolean isSucces;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contract_result);
    ButterKnife.bind(this);
    setTitleName("签署结果");

    // A missing extra reads as false, so the screen then shows the failure state.
    isSucces = getIntent().getBooleanExtra("push_data", false);

    setResult(isSucces);
    getTitleBar().getLeftBack().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        back();
      }
    });
  }

  @Override
  public void onBackPressed() {
    // The system back key reports the same result as the confirm button.
    back();
  }

  private void back() {
    setResult(isSucces ? RESULT_OK : RESULT_CANCELED);
    finish();
  }

  /**
   * Overload of Activity.setResult that only updates the views; the result code itself is set in
   * back().
   */
  private void setResult(boolean isSucces) {
    // Both branches put the chosen icon above the state text; only the texts differ.
    int id = isSucces ? R.mipmap.icon_contract_succes : R.mipmap.icon_contract_error;
    Drawable stateDrawable = getResources().getDrawable(id);
    if (isSucces) {
      tvState.setCompoundDrawablesWithIntrinsicBounds(null, stateDrawable, null, null);
      tvState.setText("签署成功");
      tvConfirm.setText("确定");
    } else {
      tvState.setCompoundDrawablesWithIntrinsicBounds(null, stateDrawable, null, null);
      tvState.setText("签署失败");
      tvConfirm.setText("重新签署");
    }
  }

  @OnClick(R.id.tvConfirm)
  public void onViewClicked() {
    back();
  }
}
