/*
 * Binds SettingsActivity's three row fields and installs a click listener on four views, each
 * forwarding the clicked view to onViewClicked(View) so its switch can branch on the id. The
 * update row gets a listener but no field, matching the activity. The one-argument constructor
 * uses the window's decor view as root. unbind nulls the fields, then detaches all four listeners,
 * and a second unbind throws.
 */
package com.sz.gongpp.ui.personal.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * One reference per view that carries a listener, including layoutUpdate, which has no field on
   * the activity.
   */
  private View layoutChangePwdClickable;
  private View layoutUpdateClickable;
  private View layoutUserProtocolClickable;
  private View tvLogoutClickable;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layoutChangePwd, "field 'layoutChangePwd' and method 'onViewClicked'");
    target.layoutChangePwd = Utils.castView(view, R.id.layoutChangePwd, "field 'layoutChangePwd'", LinearLayout.class);
    layoutChangePwdClickable = view;
    // DebouncingOnClickListener drops a click coming right after one already handled, so a quick
    // double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutUserProtocol, "field 'layoutUserProtocol' and method 'onViewClicked'");
    target.layoutUserProtocol = Utils.castView(view, R.id.layoutUserProtocol, "field 'layoutUserProtocol'", LinearLayout.class);
    layoutUserProtocolClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    tvLogoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The description names only the method, since no field is bound; a layout without
    // layoutUpdate still fails binding.
    view = Utils.findRequiredView(source, R.id.layoutUpdate, "method 'onViewClicked'");
    layoutUpdateClickable = view;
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
    SettingsActivity target = this.target;
    // this.target doubles as the bound flag: it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutChangePwd = null;
    target.layoutUserProtocol = null;
    target.tvLogout = null;

    layoutChangePwdClickable.setOnClickListener(null);
    layoutChangePwdClickable = null;
    layoutUserProtocolClickable.setOnClickListener(null);
    layoutUserProtocolClickable = null;
    tvLogoutClickable.setOnClickListener(null);
    tvLogoutClickable = null;
    // layoutUpdate's listener is removed even though the activity has no field for it, because the
    // view still holds a listener that references the activity.
    layoutUpdateClickable.setOnClickListener(null);
    layoutUpdateClickable = null;
  }
}
