/*
 * Binds IdentificationActivity's two card containers, five info text views, done button and four
 * card image views by id, and sends clicks on the card containers and the done button to
 * onViewClicked(View). Every lookup is required, so a missing view or a wrong type throws
 * IllegalStateException while binding. unbind() clears the fields and listeners, and may run only
 * once.
 */
package com.sz.gongpp.ui.personal.resume;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class IdentificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). A null here makes a second unbind() throw.
   */
  private IdentificationActivity target;

  /**
   * Clickable views are held here so unbind() can detach their listeners after the target
   * reference is gone.
   */
  private View layoutCard1View;

  private View layoutCard2View;

  private View btnDoneView;

  /**
   * Searches from the window's decor view, so any id in the activity's window can be bound.
   */
  public IdentificationActivity_ViewBinding(IdentificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdentificationActivity_ViewBinding(final IdentificationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layoutCard1, "field 'layoutCard1' and method 'onViewClicked'");
    target.layoutCard1 = Utils.castView(view, R.id.layoutCard1, "field 'layoutCard1'", RelativeLayout.class);
    layoutCard1View = view;
    // All three debounced listeners call the same onViewClicked. It tells layoutCard1, layoutCard2
    // and btnDone apart by view id and opens the matching picker or runs the confirmation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCard2, "field 'layoutCard2' and method 'onViewClicked'");
    target.layoutCard2 = Utils.castView(view, R.id.layoutCard2, "field 'layoutCard2'", RelativeLayout.class);
    layoutCard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvIdNum = Utils.findRequiredViewAsType(source, R.id.tvIdNum, "field 'tvIdNum'", TextView.class);
    target.tvBirDay = Utils.findRequiredViewAsType(source, R.id.tvBirDay, "field 'tvBirDay'", TextView.class);
    target.tvJiguan = Utils.findRequiredViewAsType(source, R.id.tvJiguan, "field 'tvJiguan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The card image views are bound last. They are used only inside later click callbacks, so the
    // order does not matter before the constructor returns.
    target.ivCard1 = Utils.findRequiredViewAsType(source, R.id.ivCard1, "field 'ivCard1'", ImageView.class);
    target.ivCard2 = Utils.findRequiredViewAsType(source, R.id.ivCard2, "field 'ivCard2'", ImageView.class);
    target.ivCardAdd1 = Utils.findRequiredViewAsType(source, R.id.ivCardAdd1, "field 'ivCardAdd1'", ImageView.class);
    target.ivCardAdd2 = Utils.findRequiredViewAsType(source, R.id.ivCardAdd2, "field 'ivCardAdd2'", ImageView.class);
  }

  @Override
  public void unbind() {
    IdentificationActivity target = this.target;
    // Without this guard a repeated call would try to clear listeners on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCard1 = null;
    target.layoutCard2 = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvIdNum = null;
    target.tvBirDay = null;
    target.tvJiguan = null;
    target.btnDone = null;
    target.ivCard1 = null;
    target.ivCard2 = null;
    target.ivCardAdd1 = null;
    target.ivCardAdd2 = null;

    // Detaching the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    layoutCard1View.setOnClickListener(null);
    layoutCard1View = null;
    layoutCard2View.setOnClickListener(null);
    layoutCard2View = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
