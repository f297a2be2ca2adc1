/*
 * Binds ChangePwdNextActivity's two password fields and done button, and routes done clicks to its
 * no-argument onViewClicked. The one-argument constructor uses the window's decor view as root;
 * unbind clears the fields, detaches the listener and throws if called twice.
 */
package com.sz.gongpp.ui.personal.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class ChangePwdNextActivity_ViewBinding implements Unbinder {
  private ChangePwdNextActivity target;

  /**
   * Held so unbind can detach the listener after btnDone is nulled.
   */
  private View btnDoneClickable;

  @UiThread
  public ChangePwdNextActivity_ViewBinding(ChangePwdNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdNextActivity_ViewBinding(final ChangePwdNextActivity target, View source) {
    this.target = target;

    target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.etInputPwd, "field 'etInputPwd'", EditText.class);
    target.etInputPwdConfirm = Utils.findRequiredViewAsType(source, R.id.etInputPwdConfirm, "field 'etInputPwdConfirm'", EditText.class);
    View view;
    // The view is required, so a layout without btnDone fails binding here.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls the no-argument handler, since this onViewClicked takes no view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputPwd = null;
    target.etInputPwdConfirm = null;
    target.btnDone = null;

    // Removing the listener stops the button keeping a reference to the activity.
    btnDoneClickable.setOnClickListener(null);
    btnDoneClickable = null;
  }
}
