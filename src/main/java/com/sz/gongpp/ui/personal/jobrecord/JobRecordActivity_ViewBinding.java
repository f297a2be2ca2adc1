/*
 * Connects JobRecordActivity to its layout. The constructor finds each bound view by id, checks
 * its type and stores it in the activity. It gives both tab layouts a debouncing listener that
 * calls onViewClicked with the clicked view, so the activity tells the two tabs apart by id.
 * unbind clears the five fields and both listeners, and it throws if called a second time.
 */
package com.sz.gongpp.ui.personal.jobrecord;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import io.dcloud.H54B04E4F.R;

public class JobRecordActivity_ViewBinding implements Unbinder {
  private JobRecordActivity target;

  private View layoutRunningView;

  private View layoutDoneView;

  @UiThread
  public JobRecordActivity_ViewBinding(JobRecordActivity target) {
    // The decor view is searched, so setContentView must run before binding, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobRecordActivity_ViewBinding(final JobRecordActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, and it appears in the error
    // raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.layoutRunning, "field 'layoutRunning' and method 'onViewClicked'");
    target.layoutRunning = Utils.castView(view, R.id.layoutRunning, "field 'layoutRunning'", RelativeLayout.class);
    layoutRunningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDone, "field 'layoutDone' and method 'onViewClicked'");
    target.layoutDone = Utils.castView(view, R.id.layoutDone, "field 'layoutDone'", RelativeLayout.class);
    layoutDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PtrClassicFrameLayout.class);
    // container is looked up with an id from the com.jaeger.library resources, matching the
    // activity's annotation.
    target.container = Utils.findRequiredViewAsType(source, com.jaeger.library.R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRunning = null;
    target.layoutDone = null;
    target.rvList = null;
    target.swipeRefreshLayout = null;
    target.container = null;

    // The two listener views are kept in their own fields, so their listeners can still be removed
    // here after the activity fields are nulled.
    layoutRunningView.setOnClickListener(null);
    layoutRunningView = null;
    layoutDoneView.setOnClickListener(null);
    layoutDoneView = null;
  }
}
