/*
 * Binds JobTeamDetailActivity's view fields to the views in its layout and routes clicks on the
 * date row and the Done button to onViewClicked. The constructor fills each field by id and
 * installs the two click listeners. unbind nulls every field, detaches both listeners and may run
 * only once. ButterKnife.bind in the activity creates this object, so the layout must already be
 * set when that call is made.
 */
package com.sz.gongpp.ui.personal.jobrecord;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class JobTeamDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, which is how a second unbind is detected.
   */
  private JobTeamDetailActivity target;

  /**
   * Views that received click listeners, kept so unbind can remove those listeners again.
   */
  private View layoutDateClickView;
  private View btnDoneClickView;

  public JobTeamDetailActivity_ViewBinding(JobTeamDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public JobTeamDetailActivity_ViewBinding(JobTeamDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type; the quoted text
    // names the field in that error.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvGangwei = Utils.findRequiredViewAsType(source, R.id.tvGangwei, "field 'tvGangwei'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.etInputName, "field 'etInputName'", EditText.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.etInputPhone, "field 'etInputPhone'", EditText.class);
    target.etInputPersonCount = Utils.findRequiredViewAsType(source, R.id.etInputPersonCount, "field 'etInputPersonCount'", EditText.class);
    target.etInputDate = Utils.findRequiredViewAsType(source, R.id.etInputDate, "field 'etInputDate'", TextView.class);
    // The date row and Done button are found as plain views first, so the same view can be cast to
    // its field type and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.layoutDate, "field 'layoutDate' and method 'onViewClicked'");
    target.layoutDate = Utils.castView(view, R.id.layoutDate, "field 'layoutDate'", LinearLayout.class);
    layoutDateClickView = view;
    // DebouncingOnClickListener drops further clicks until the current one's frame has passed, so
    // a quick double tap on Done does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etInputQQ = Utils.findRequiredViewAsType(source, R.id.etInputQQ, "field 'etInputQQ'", EditText.class);
    target.etInputWechat = Utils.findRequiredViewAsType(source, R.id.etInputWechat, "field 'etInputWechat'", EditText.class);
    target.etInputDesc = Utils.findRequiredViewAsType(source, R.id.etInputDesc, "field 'etInputDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    JobTeamDetailActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.tvState = null;
    target.tvGangwei = null;
    target.tvDate = null;
    target.tvAddr = null;
    target.tvName = null;
    target.tvPhone = null;
    target.etInputName = null;
    target.etInputPhone = null;
    target.etInputPersonCount = null;
    target.etInputDate = null;
    target.layoutDate = null;
    target.etInputQQ = null;
    target.etInputWechat = null;
    target.etInputDesc = null;
    target.btnDone = null;
    target.layoutRoot = null;

    // Clearing the listeners drops their references to the activity held through target.
    layoutDateClickView.setOnClickListener(null);
    layoutDateClickView = null;
    btnDoneClickView.setOnClickListener(null);
    btnDoneClickView = null;
  }
}
