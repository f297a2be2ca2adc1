/*
 * Connects FeedbackActivity to its layout. The constructor finds the two input fields and the done
 * button, assigns them to the activity, and sends button clicks to the no-argument onViewClicked.
 * unbind can run once; it clears the three fields and removes the button's listener. The button is
 * also kept here so its listener can be removed after the activity's reference is cleared.
 */
package com.sz.gongpp.ui.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View btnDoneView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.etInputContent, "field 'etInputContent'", EditText.class);
    target.etInputContact = Utils.findRequiredViewAsType(source, R.id.etInputContact, "field 'etInputContact'", EditText.class);
    // Fails here, with the quoted text in the message, if the layout has no btnDone.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // Debouncing drops taps that come before an earlier tap has been handled, which keeps feedback
    // from being submitted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed on, because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Throws on a second unbind instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputContent = null;
    target.etInputContact = null;
    target.btnDone = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
