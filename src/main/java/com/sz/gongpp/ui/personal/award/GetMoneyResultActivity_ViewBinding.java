/*
 * Binds GetMoneyResultActivity's tvState and tvConfirm fields to its layout and routes tvConfirm
 * clicks to onViewClicked. unbind clears both fields and the listener, and it throws if called a
 * second time.
 */
package com.sz.gongpp.ui.personal.award;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class GetMoneyResultActivity_ViewBinding implements Unbinder {
  private GetMoneyResultActivity target;

  private View tvConfirmView;

  public GetMoneyResultActivity_ViewBinding(GetMoneyResultActivity target) {
    // Searches the activity's decor view, which holds the whole content of its window.
    this(target, target.getWindow().getDecorView());
  }

  public GetMoneyResultActivity_ViewBinding(final GetMoneyResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    // Kept so that unbind can remove the listener from the same view after the field has been
    // nulled.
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
    GetMoneyResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvConfirm = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
