/*
 * Binds JobTeamPersonDetailActivity's nine view fields to views in its layout by id and clears
 * them again on unbind. No click listeners are installed, so unbind only has fields to null. The
 * one-argument constructor searches the window's decor view, so the layout must be set first.
 */
package com.sz.gongpp.ui.personal.jobrecord;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class JobTeamPersonDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind and checked there to catch a repeated call.
   */
  private JobTeamPersonDetailActivity target;

  public JobTeamPersonDetailActivity_ViewBinding(JobTeamPersonDetailActivity target) {
    // Uses the window's decor view as the search root, so the views exist only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public JobTeamPersonDetailActivity_ViewBinding(JobTeamPersonDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, naming the field from the quoted
    // text.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvTuijianren = Utils.findRequiredViewAsType(source, R.id.tvTuijianren, "field 'tvTuijianren'", TextView.class);
    target.tvPersonCount = Utils.findRequiredViewAsType(source, R.id.tvPersonCount, "field 'tvPersonCount'", TextView.class);
    target.tvToudiDate = Utils.findRequiredViewAsType(source, R.id.tvToudiDate, "field 'tvToudiDate'", TextView.class);
    target.tvRuzhiDate = Utils.findRequiredViewAsType(source, R.id.tvRuzhiDate, "field 'tvRuzhiDate'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.idPersonContainer = Utils.findRequiredViewAsType(source, R.id.idPersonContainer, "field 'idPersonContainer'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JobTeamPersonDetailActivity target = this.target;
    // Calling unbind twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.tvState = null;
    target.tvTuijianren = null;
    target.tvPersonCount = null;
    target.tvToudiDate = null;
    target.tvRuzhiDate = null;
    target.tvAddr = null;
    target.idPersonContainer = null;
    target.layoutContainer = null;
  }
}
