/*
 * Connects MyBankActivity's annotated fields and its layoutAdd click handler to views in the
 * inflated layout, and undoes that on unbind. The constructors look up each required view by id
 * and assign it to the activity's fields. unbind clears those fields and the click listener, and
 * may be called only once.
 */
package com.sz.gongpp.ui.personal.bank;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import io.dcloud.H54B04E4F.R;

//------------------------------------------银行卡------------------------------------------
public class MyBankActivity_ViewBinding implements Unbinder {
  private MyBankActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own layoutAdd field is
   * cleared.
   */
  private View layoutAddView;

  public MyBankActivity_ViewBinding(MyBankActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public MyBankActivity_ViewBinding(final MyBankActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PtrClassicFrameLayout.class);
    // One lookup serves both the layoutAdd field and the click wiring; the description string is
    // used in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.layoutAdd, "field 'layoutAdd' and method 'onViewClicked'");
    target.layoutAdd = Utils.castView(view, R.id.layoutAdd, "field 'layoutAdd'", LinearLayout.class);
    layoutAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyBankActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.swipeRefreshLayout = null;
    target.layoutAdd = null;
    target.layoutBottom = null;
    target.layoutContainer = null;

    layoutAddView.setOnClickListener(null);
    layoutAddView = null;
  }
}
