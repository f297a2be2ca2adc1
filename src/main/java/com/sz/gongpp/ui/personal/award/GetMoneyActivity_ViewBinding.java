/*
 * Connects a GetMoneyActivity to its layout. The constructor finds the amount field, the balance
 * label, the clear icon, the take-all label and the done button by id. Each of the three clickable
 * views gets a debounced listener that passes the clicked view to onViewClicked, which tells them
 * apart by id. unbind clears the fields and listeners, and only one call is allowed.
 */
package com.sz.gongpp.ui.personal.award;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class GetMoneyActivity_ViewBinding implements Unbinder {
  private GetMoneyActivity target;

  private View ivCancelInputClickedView;

  private View tvGetAllMoneyClickedView;

  private View btnDoneClickedView;

  /**
   * Searches from the decor view, so the content view must be set first. GetMoneyActivity.onCreate
   * calls ButterKnife.bind right after setContentView, which meets this.
   */
  public GetMoneyActivity_ViewBinding(GetMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetMoneyActivity_ViewBinding(final GetMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.etInputMoney, "field 'etInputMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivCancelInput, "field 'ivCancelInput' and method 'onViewClicked'");
    target.ivCancelInput = Utils.castView(view, R.id.ivCancelInput, "field 'ivCancelInput'", ImageView.class);
    // Each clickable view is kept in its own field so unbind can remove its listener after the
    // activity fields are nulled.
    ivCancelInputClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAllMoeny = Utils.findRequiredViewAsType(source, R.id.tvAllMoeny, "field 'tvAllMoeny'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGetAllMoney, "field 'tvGetAllMoney' and method 'onViewClicked'");
    target.tvGetAllMoney = Utils.castView(view, R.id.tvGetAllMoney, "field 'tvGetAllMoney'", TextView.class);
    tvGetAllMoneyClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GetMoneyActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputMoney = null;
    target.ivCancelInput = null;
    target.tvAllMoeny = null;
    target.tvGetAllMoney = null;
    target.btnDone = null;

    ivCancelInputClickedView.setOnClickListener(null);
    ivCancelInputClickedView = null;
    tvGetAllMoneyClickedView.setOnClickListener(null);
    tvGetAllMoneyClickedView = null;
    btnDoneClickedView.setOnClickListener(null);
    btnDoneClickedView = null;
  }
}
