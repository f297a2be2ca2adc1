/*
 * Finds tvTipMsg in the activity's view tree, assigns it to the activity, and clears it again in
 * unbind, which can be called only once.
 */
package com.sz.gongpp.ui.personal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class BindPhoneShowActivity_ViewBinding implements Unbinder {
  private BindPhoneShowActivity target;

  @UiThread
  public BindPhoneShowActivity_ViewBinding(BindPhoneShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneShowActivity_ViewBinding(BindPhoneShowActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a TextView.
    target.tvTipMsg = Utils.findRequiredViewAsType(source, R.id.tvTipMsg, "field 'tvTipMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneShowActivity target = this.target;
    // unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTipMsg = null;
  }
}
