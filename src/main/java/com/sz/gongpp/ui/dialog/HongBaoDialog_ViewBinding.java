/*
 * Binds HongBaoDialog's views for ButterKnife.bind. The constructor finds the coverWebView id in
 * the inflated view and assigns it to the dialog's field, failing if the id is absent; unbind
 * clears the field once.
 */
package com.sz.gongpp.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltatra.commonlib.widget.LollipopFixedWebView;

import io.dcloud.H54B04E4F.R;

public class HongBaoDialog_ViewBinding implements Unbinder {
  private HongBaoDialog target;

  @UiThread
  public HongBaoDialog_ViewBinding(HongBaoDialog target, View source) {
    this.target = target;

    target.coverWebView = Utils.findRequiredViewAsType(source, R.id.coverWebView, "field 'coverWebView'", LollipopFixedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HongBaoDialog target = this.target;
    // A second unbind throws, which is why HongBaoDialog nulls its Unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverWebView = null;
  }
}
