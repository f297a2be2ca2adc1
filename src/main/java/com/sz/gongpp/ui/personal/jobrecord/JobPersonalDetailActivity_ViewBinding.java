/*
 * Connects JobPersonalDetailActivity to its layout. The constructor looks up each annotated view
 * id in the source view, checks its type and stores it in the activity's field, and it routes
 * clicks on btnDone to onViewClicked. unbind reverses this by clearing all eight fields and the
 * click listener, and it can succeed only once per binding object.
 */
package com.sz.gongpp.ui.personal.jobrecord;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class JobPersonalDetailActivity_ViewBinding implements Unbinder {
  private JobPersonalDetailActivity target;

  private View btnDoneView;

  @UiThread
  public JobPersonalDetailActivity_ViewBinding(JobPersonalDetailActivity target) {
    // With no explicit source the activity's decor view is searched, so the content view must
    // already be set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobPersonalDetailActivity_ViewBinding(final JobPersonalDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing or has a
    // different view type.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvGangwei = Utils.findRequiredViewAsType(source, R.id.tvGangwei, "field 'tvGangwei'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tvSalary, "field 'tvSalary'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    // Kept in its own field so unbind can still remove the listener after the activity's field is
    // cleared.
    btnDoneView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap sends a single
    // leave request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.layoutSpeedContainer = Utils.findRequiredViewAsType(source, R.id.layoutSpeedContainer, "field 'layoutSpeedContainer'", LinearLayout.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobPersonalDetailActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.tvState = null;
    target.tvGangwei = null;
    target.tvSalary = null;
    target.tvAddr = null;
    target.btnDone = null;
    target.layoutSpeedContainer = null;
    target.layoutRoot = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
