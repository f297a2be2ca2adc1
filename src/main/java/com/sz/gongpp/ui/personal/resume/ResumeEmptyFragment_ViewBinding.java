/*
 * Binds ResumeEmptyFragment's add layout by id and sends its clicks to the fragment's no-argument
 * onViewClicked(). unbind() reverses this and throws if called twice.
 */
package com.sz.gongpp.ui.personal.resume;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class ResumeEmptyFragment_ViewBinding implements Unbinder {
  private ResumeEmptyFragment target;

  private View layoutAddView;

  /**
   * The only constructor takes the fragment's own root view. A fragment has no window to fall back
   * on, so the caller must pass the inflated view.
   */
  public ResumeEmptyFragment_ViewBinding(final ResumeEmptyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layoutAdd, "field 'layoutAdd' and method 'onViewClicked'");
    target.layoutAdd = Utils.castView(view, R.id.layoutAdd, "field 'layoutAdd'", LinearLayout.class);
    layoutAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not forwarded, because the fragment's handler takes no parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ResumeEmptyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing fields means a repeated unbind() fails at the guard.
    this.target = null;

    target.layoutAdd = null;

    layoutAddView.setOnClickListener(null);
    layoutAddView = null;
  }
}
