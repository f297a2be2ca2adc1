/*
 * Looks up MyContractActivity's list and refresh-layout views by id and assigns them to its
 * fields; unbind nulls them and may run only once. No click handlers are bound here.
 */
package com.sz.gongpp.ui.personal.contract;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import io.dcloud.H54B04E4F.R;

public class MyContractActivity_ViewBinding implements Unbinder {
  private MyContractActivity target;

  public MyContractActivity_ViewBinding(MyContractActivity target) {
    // Uses the window's decor view, so binding needs setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  public MyContractActivity_ViewBinding(MyContractActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    MyContractActivity target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.swipeRefreshLayout = null;
  }
}
