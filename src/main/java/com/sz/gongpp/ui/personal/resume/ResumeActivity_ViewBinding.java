/*
 * Binds ResumeActivity's container, back button and right action by id, and sends clicks on the
 * last two to onViewClicked(View), which tells them apart by id. Lookups are required and fail at
 * bind time with an IllegalStateException. unbind() nulls the fields and removes both listeners,
 * and a second call throws.
 */
package com.sz.gongpp.ui.personal.resume;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class ResumeActivity_ViewBinding implements Unbinder {
  private ResumeActivity target;

  private View ibLeftBackView;

  private View tvRigthActionView;

  /**
   * Uses the decor view, so ids are found anywhere in the activity's window.
   */
  public ResumeActivity_ViewBinding(ResumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResumeActivity_ViewBinding(final ResumeActivity target, View source) {
    this.target = target;

    View view;
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibLeftBack, "field 'ibLeftBack' and method 'onViewClicked'");
    target.ibLeftBack = Utils.castView(view, R.id.ibLeftBack, "field 'ibLeftBack'", ImageButton.class);
    ibLeftBackView = view;
    // The debounced listener drops a repeat tap that arrives before the earlier click is handled,
    // which guards against a double tap starting the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRigthAction, "field 'tvRigthAction' and method 'onViewClicked'");
    target.tvRigthAction = Utils.castView(view, R.id.tvRigthAction, "field 'tvRigthAction'", TextView.class);
    tvRigthActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResumeActivity target = this.target;
    // The target is cleared first, so a second call fails here instead of touching views already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContainer = null;
    target.ibLeftBack = null;
    target.tvRigthAction = null;

    // Removing the listeners lets the views stop holding the activity through their anonymous
    // listener classes.
    ibLeftBackView.setOnClickListener(null);
    ibLeftBackView = null;
    tvRigthActionView.setOnClickListener(null);
    tvRigthActionView = null;
  }
}
