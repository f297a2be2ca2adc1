/*
 * Binds PrivatePoliceDialog's views for ButterKnife.bind. The constructor finds the five views by
 * id in the inflated layout and stores them in the dialog's fields, and unbind clears all five
 * once. Every lookup is required, so a layout missing one of the ids fails at bind time instead of
 * leaving a null field.
 */
package com.sz.gongpp.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class PrivatePoliceDialog_ViewBinding implements Unbinder {
  private PrivatePoliceDialog target;

  @UiThread
  public PrivatePoliceDialog_ViewBinding(PrivatePoliceDialog target, View source) {
    this.target = target;

    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    target.flayoutWebView = Utils.findRequiredViewAsType(source, R.id.flayout_webview, "field 'flayoutWebView'", FrameLayout.class);
    target.tvPrivacyTitle = Utils.findRequiredViewAsType(source, R.id.tv_privacy_title, "field 'tvPrivacyTitle'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_privacy_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivatePoliceDialog target = this.target;
    // Once cleared, a second unbind throws; PrivatePoliceDialog nulls its Unbinder after one call
    // for this reason.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.tvRefuse = null;
    target.flayoutWebView = null;
    target.tvPrivacyTitle = null;
    target.viewLine = null;
  }
}
