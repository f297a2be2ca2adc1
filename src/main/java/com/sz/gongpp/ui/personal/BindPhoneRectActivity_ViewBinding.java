/*
 * Connects BindPhoneRectActivity to its views. The constructor finds the two inputs, the code view
 * and the done button by id, assigns them to the activity, and sends clicks on the latter two to
 * onViewClicked. unbind is the one-time reverse step: it sets those fields to null and detaches
 * both listeners. The clickable views are held here separately because the activity's own
 * references are cleared first.
 */
package com.sz.gongpp.ui.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class BindPhoneRectActivity_ViewBinding implements Unbinder {
  private BindPhoneRectActivity target;

  private View tvGetCodeView;
  private View btnDoneView;

  @UiThread
  public BindPhoneRectActivity_ViewBinding(BindPhoneRectActivity target) {
    // Searches from the decor view, so this works only once the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneRectActivity_ViewBinding(final BindPhoneRectActivity target, View source) {
    this.target = target;

    View view;
    target.etInputAccount = Utils.findRequiredViewAsType(source, R.id.etInputAccount, "field 'etInputAccount'", EditText.class);
    target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.etInputPwd, "field 'etInputPwd'", EditText.class);
    // The lookup and the type cast are separate so the same view can get both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Debouncing keeps a burst of taps from calling onViewClicked more than once before the first
    // is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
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
    BindPhoneRectActivity target = this.target;
    // Guards against a double unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputAccount = null;
    target.etInputPwd = null;
    target.tvGetCode = null;
    target.btnDone = null;

    // Detaching the listeners lets the views stop referencing the activity through the click
    // handlers.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
