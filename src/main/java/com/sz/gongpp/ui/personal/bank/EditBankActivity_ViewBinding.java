/*
 * Binds EditBankActivity's seven display views and its done button by id, wires the button to the
 * no-argument onViewClicked, and clears all of it in unbind, which may be called only once.
 */
package com.sz.gongpp.ui.personal.bank;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class EditBankActivity_ViewBinding implements Unbinder {
  private EditBankActivity target;

  /**
   * Only btnDone gets a listener, so it is the single view unbind must detach.
   */
  private View btnDoneView;

  public EditBankActivity_ViewBinding(EditBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is searched for every id; the single-argument constructor passes the window's decor
   * view.
   */
  public EditBankActivity_ViewBinding(final EditBankActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view has a different type, naming
    // the field in the message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
    target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tvBankType, "field 'tvBankType'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tvBankNum, "field 'tvBankNum'", TextView.class);
    target.layoutCard = Utils.findRequiredViewAsType(source, R.id.layoutCard, "field 'layoutCard'", RelativeLayout.class);
    target.cbSetDefault = Utils.findRequiredViewAsType(source, R.id.cbSetDefault, "field 'cbSetDefault'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is dropped because the handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditBankActivity target = this.target;
    // Since target is nulled right after this check, a second unbind throws instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvBankName = null;
    target.layoutTop = null;
    target.tvBankType = null;
    target.tvBankNum = null;
    target.layoutCard = null;
    target.cbSetDefault = null;
    target.btnDone = null;

    // Removing the listener frees the handler that holds the activity.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
