/*
 * Connects JobDetailActivity's fields to views in its layout and sends clicks on tvTeam and
 * tvPersonal to its onViewClicked. The one-argument constructor searches under the window's decor
 * view, and the two-argument one takes any root view. Every lookup passes a description naming the
 * field, which Utils uses in its error when a view is missing or has the wrong type. unbind clears
 * the target's fields and the two click listeners, and it may run only once.
 */
package com.sz.gongpp.ui.job;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class JobDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks bindings that are already
   * cleared.
   */
  private JobDetailActivity target;

  /**
   * Kept so unbind can remove the listener from the same view after the target's field has been
   * nulled.
   */
  private View tvTeamView;

  private View tvPersonalView;

  public JobDetailActivity_ViewBinding(JobDetailActivity target) {
    // setContentView must have run first, because the views are searched under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public JobDetailActivity_ViewBinding(final JobDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvGangwei = Utils.findRequiredViewAsType(source, R.id.tvGangwei, "field 'tvGangwei'", TextView.class);
    target.tvGongzi = Utils.findRequiredViewAsType(source, R.id.tvGongzi, "field 'tvGongzi'", TextView.class);
    target.tvNeedCount = Utils.findRequiredViewAsType(source, R.id.tvNeedCount, "field 'tvNeedCount'", TextView.class);
    target.tvCompanyAddr = Utils.findRequiredViewAsType(source, R.id.tvCompanyAddr, "field 'tvCompanyAddr'", TextView.class);
    target.layoutXinzi = Utils.findRequiredViewAsType(source, R.id.layoutXinzi, "field 'layoutXinzi'", LinearLayout.class);
    target.layoutZhusu = Utils.findRequiredViewAsType(source, R.id.layoutZhusu, "field 'layoutZhusu'", LinearLayout.class);
    target.layoutGangwei = Utils.findRequiredViewAsType(source, R.id.layoutGangwei, "field 'layoutGangwei'", LinearLayout.class);
    target.tvCompanyIntro = Utils.findRequiredViewAsType(source, R.id.tvCompanyIntro, "field 'tvCompanyIntro'", TextView.class);
    // Uses an untyped lookup and then castView, because the plain view is also needed to attach
    // the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvTeam, "field 'tvTeam' and method 'onViewClicked'");
    target.tvTeam = Utils.castView(view, R.id.tvTeam, "field 'tvTeam'", TextView.class);
    tvTeamView = view;
    // doClick receives the clicked view, which lets onViewClicked tell the two buttons apart by
    // id; the debouncing base class filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPersonal, "field 'tvPersonal' and method 'onViewClicked'");
    target.tvPersonal = Utils.castView(view, R.id.tvPersonal, "field 'tvPersonal'", TextView.class);
    tvPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvPageTip = Utils.findRequiredViewAsType(source, R.id.tvPageTip, "field 'tvPageTip'", TextView.class);
    target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layoutMap, "field 'layoutMap'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JobDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the target reachable while its fields are nulled after the member is
    // cleared.
    this.target = null;

    target.tvCompanyName = null;
    target.tvGangwei = null;
    target.tvGongzi = null;
    target.tvNeedCount = null;
    target.tvCompanyAddr = null;
    target.layoutXinzi = null;
    target.layoutZhusu = null;
    target.layoutGangwei = null;
    target.tvCompanyIntro = null;
    target.tvTeam = null;
    target.tvPersonal = null;
    target.viewPager = null;
    target.tvPageTip = null;
    target.layoutMap = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the target.
    tvTeamView.setOnClickListener(null);
    tvTeamView = null;
    tvPersonalView.setOnClickListener(null);
    tvPersonalView = null;
  }
}
