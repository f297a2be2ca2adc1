/*
 * Connects UpdateActivity's annotated fields to views and its click handler to layoutUpdate, then
 * undoes that on unbind. The constructor fills tvVersion and layoutUpdate from a root view and
 * installs a debouncing listener that calls onViewClicked. Unbind clears the same fields and
 * listener and may run only once.
 */
package com.sz.gongpp.ui.personal.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  private View viewLayoutUpdate;

  public UpdateActivity_ViewBinding(UpdateActivity target) {
    // With no explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutUpdate, "field 'layoutUpdate' and method 'onViewClicked'");
    target.layoutUpdate = Utils.castView(view, R.id.layoutUpdate, "field 'layoutUpdate'", LinearLayout.class);
    // The view is kept here so unbind can still remove its listener after target.layoutUpdate has
    // been set to null.
    viewLayoutUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.layoutUpdate = null;

    viewLayoutUpdate.setOnClickListener(null);
    viewLayoutUpdate = null;
  }
}
