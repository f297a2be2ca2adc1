/*
 * Wires a RegPwdActivity to its layout. The constructor finds the two password inputs and the done
 * button by id and stores them in the activity's fields. Debounced clicks on the button go to
 * onViewClicked, and unbind undoes all of this once.
 */
package com.sz.gongpp.ui.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class RegPwdActivity_ViewBinding implements Unbinder {
  private RegPwdActivity target;

  private View btnDoneClickedView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * the required-view lookup fails.
   */
  public RegPwdActivity_ViewBinding(RegPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegPwdActivity_ViewBinding(final RegPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.etInputPwd, "field 'etInputPwd'", EditText.class);
    target.etInputPwdAgain = Utils.findRequiredViewAsType(source, R.id.etInputPwdAgain, "field 'etInputPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    // Kept apart from target.btnDone so that unbind can still detach the listener after it has
    // nulled the activity field.
    btnDoneClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegPwdActivity target = this.target;
    // A null target marks a finished unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputPwd = null;
    target.etInputPwdAgain = null;
    target.btnDone = null;

    btnDoneClickedView.setOnClickListener(null);
    btnDoneClickedView = null;
  }
}
