/*
 * Binds ContractDetailActivity's three view fields and routes taps on tvConfirm to its
 * onViewClicked, then clears them on unbind. The two-argument constructor does the lookups against
 * a given root, and the one-argument form passes the window's decor view. unbind throws if it is
 * called a second time.
 */
package com.sz.gongpp.ui.personal.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

//------------------------------------------合同详情------------------------------------------
public class ContractDetailActivity_ViewBinding implements Unbinder {
  private ContractDetailActivity target;

  /**
   * Held separately so the listener can still be removed after target's fields are nulled.
   */
  private View tvConfirmView;

  public ContractDetailActivity_ViewBinding(ContractDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractDetailActivity_ViewBinding(final ContractDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener ignores a second tap that arrives before it re-enables, so a double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    target.ivContract = Utils.findRequiredViewAsType(source, R.id.ivContract, "field 'ivContract'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContractDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.layoutBottom = null;
    target.ivContract = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
