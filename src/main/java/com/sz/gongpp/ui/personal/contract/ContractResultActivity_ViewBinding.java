/*
 * Attaches ContractResultActivity's tvState and tvConfirm fields to the layout and forwards
 * confirm taps to onViewClicked. A lookup fails with the given description if its view is missing.
 * unbind clears the fields and the listener and throws if they were already cleared.
 */
package com.sz.gongpp.ui.personal.contract;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

//------------------------------------------合同签署结果------------------------------------------
public class ContractResultActivity_ViewBinding implements Unbinder {
  private ContractResultActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View tvConfirmView;

  public ContractResultActivity_ViewBinding(ContractResultActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ContractResultActivity_ViewBinding(final ContractResultActivity target, View source) {
    this.target = target;

    View view;
    // tvState has no handler and needs only a typed lookup; tvConfirm also gets the click wiring.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ContractResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvConfirm = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
