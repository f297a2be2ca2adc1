/*
 * Connects SalaryFragment's annotated fields to their views and routes clicks on tvHistory and
 * tvApply to onViewClicked. The constructor looks up each id in the given root view, throwing if
 * one is missing or of the wrong type, and keeps the two clickable views so unbind can later
 * remove their listeners. unbind nulls the fields and listeners, and a second call throws because
 * target is already cleared.
 */
package com.sz.gongpp.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import io.dcloud.H54B04E4F.R;

public class SalaryFragment_ViewBinding implements Unbinder {
  private SalaryFragment target;

  /**
   * Kept only so unbind can detach the click listeners set on these views.
   */
  private View tvHistoryView;
  private View tvApplyView;

  @UiThread
  public SalaryFragment_ViewBinding(final SalaryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvHistory, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    tvHistoryView = view;
    // ButterKnife's debouncing listener, which collapses rapid repeat taps into one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PtrClassicFrameLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.tvTipTop = Utils.findRequiredViewAsType(source, R.id.tvTipTop, "field 'tvTipTop'", TextView.class);
    target.tvMainMsg = Utils.findRequiredViewAsType(source, R.id.tvMainMsg, "field 'tvMainMsg'", TextView.class);
    target.tvTipBottom = Utils.findRequiredViewAsType(source, R.id.tvTipBottom, "field 'tvTipBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tvApply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryFragment target = this.target;
    // Guards against a second unbind: target is cleared just below, so only the first call gets
    // past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
    target.rvList = null;
    target.swipeRefreshLayout = null;
    target.ivBg = null;
    target.tvTipTop = null;
    target.tvMainMsg = null;
    target.tvTipBottom = null;
    target.tvApply = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that capture the
    // fragment.
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}
