/*
 * Connects InvitationActivity to its layout. The constructor finds the code text, the QR image and
 * the invite button, assigns them to the activity, and sends button clicks to onViewClicked with
 * no arguments. unbind can be called once; it clears all three fields and removes the button's
 * listener. The button view is kept here so it can still be reached after the activity's reference
 * is cleared.
 */
package com.sz.gongpp.ui.personal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  private View btnInvitateView;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    target.tvInvitateCode = Utils.findRequiredViewAsType(source, R.id.tvInvitateCode, "field 'tvInvitateCode'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.ivQrcode, "field 'ivQrcode'", ImageView.class);
    // Lookup and cast are separate steps so the same view gets both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btnInvitate, "field 'btnInvitate' and method 'onViewClicked'");
    target.btnInvitate = Utils.castView(view, R.id.btnInvitate, "field 'btnInvitate'", Button.class);
    btnInvitateView = view;
    // Debouncing ignores repeat taps that arrive before the first is handled, so one quick double
    // tap opens one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvitateCode = null;
    target.ivQrcode = null;
    target.btnInvitate = null;

    btnInvitateView.setOnClickListener(null);
    btnInvitateView = null;
  }
}
