/*
 * Binds GetMoneyDetailActivity's annotated fields to the views of its layout and connects the Done
 * button's click to onViewClicked. The constructor looks up each view by id inside the source view
 * and casts it to the field's type. unbind later nulls those fields and removes the click
 * listener. unbind may run only once per binding; a second call throws.
 */
package com.sz.gongpp.ui.personal.award;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class GetMoneyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private GetMoneyDetailActivity target;

  private View btnDoneView;

  /**
   * Uses the window's decor view as the source, so the lookups search the activity's whole view
   * tree.
   */
  public GetMoneyDetailActivity_ViewBinding(GetMoneyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetMoneyDetailActivity_ViewBinding(final GetMoneyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: the quoted description names the field in the error ButterKnife
    // raises when the id is missing or the view has a different type.
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvMoenyTotal = Utils.findRequiredViewAsType(source, R.id.tvMoenyTotal, "field 'tvMoenyTotal'", TextView.class);
    target.tvShuiFei = Utils.findRequiredViewAsType(source, R.id.tvShuiFei, "field 'tvShuiFei'", TextView.class);
    target.tvShuiFeiMoney = Utils.findRequiredViewAsType(source, R.id.tvShuiFeiMoney, "field 'tvShuiFeiMoney'", TextView.class);
    target.tvServiceFei = Utils.findRequiredViewAsType(source, R.id.tvServiceFei, "field 'tvServiceFei'", TextView.class);
    target.tvServiceFeiMoney = Utils.findRequiredViewAsType(source, R.id.tvServiceFeiMoney, "field 'tvServiceFeiMoney'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    // btnDone is looked up once and kept in btnDoneView so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // The debouncing listener forwards a click to the activity's onViewClicked, which finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.layoutApplyTime = Utils.findRequiredViewAsType(source, R.id.layoutApplyTime, "field 'layoutApplyTime'", LinearLayout.class);
    target.layoutEndTime = Utils.findRequiredViewAsType(source, R.id.layoutEndTime, "field 'layoutEndTime'", LinearLayout.class);
    target.layoutOrderId = Utils.findRequiredViewAsType(source, R.id.layoutOrderId, "field 'layoutOrderId'", LinearLayout.class);
    target.layoutSpeedContainer = Utils.findRequiredViewAsType(source, R.id.layoutSpeedContainer, "field 'layoutSpeedContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GetMoneyDetailActivity target = this.target;
    // A second unbind finds target already cleared and fails rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.tvMoney = null;
    target.tvUserName = null;
    target.tvMoenyTotal = null;
    target.tvShuiFei = null;
    target.tvShuiFeiMoney = null;
    target.tvServiceFei = null;
    target.tvServiceFeiMoney = null;
    target.tvApplyTime = null;
    target.tvEndTime = null;
    target.tvOrderId = null;
    target.btnDone = null;
    target.layoutApplyTime = null;
    target.layoutEndTime = null;
    target.layoutOrderId = null;
    target.layoutSpeedContainer = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
