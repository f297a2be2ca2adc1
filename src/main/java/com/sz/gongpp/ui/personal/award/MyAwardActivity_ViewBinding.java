/*
 * Binds the award screen's views to MyAwardActivity's fields and routes taps on six of them to its
 * single onViewClicked(View) handler, then undoes all of it on unbind. The constructor looks up
 * each view by resource id in the source hierarchy, casts it to the field's declared type and
 * stores it on the activity. For clickable views it also keeps its own reference so unbind can
 * detach the listener later. unbind must follow binding and may run only once, because it clears
 * the target first and refuses a second call.
 */
package com.sz.gongpp.ui.personal.award;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import io.dcloud.H54B04E4F.R;

/**
 * Implements Unbinder so the activity can release every view reference it was given; each instance
 * serves one target.
 */
public class MyAwardActivity_ViewBinding implements Unbinder {
  private MyAwardActivity target;

  /**
   * Views that received a click listener, kept here because the activity's fields are nulled
   * before the listeners are detached in unbind.
   */
  private View ibLeftBackView;

  private View ibHelpView;

  private View btnGetMoneyView;

  private View layoutWorkAwardView;

  private View layoutActivityAwardView;

  private View tvMonthView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set or the
   * required lookups fail.
   */
  public MyAwardActivity_ViewBinding(MyAwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAwardActivity_ViewBinding(final MyAwardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing from the source, and
    // castView throws if the view is not an ImageButton, so a layout change surfaces at bind time
    // rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.ibLeftBack, "field 'ibLeftBack' and method 'onViewClicked'");
    target.ibLeftBack = Utils.castView(view, R.id.ibLeftBack, "field 'ibLeftBack'", ImageButton.class);
    ibLeftBackView = view;
    // All six click handlers forward the tapped view itself, so onViewClicked must tell them apart
    // by id; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibHelp, "field 'ibHelp' and method 'onViewClicked'");
    target.ibHelp = Utils.castView(view, R.id.ibHelp, "field 'ibHelp'", ImageButton.class);
    ibHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are found and cast in one call.
    target.titlebarMidtitle = Utils.findRequiredViewAsType(source, R.id.titlebar_midtitle, "field 'titlebarMidtitle'", TextView.class);
    target.titlebarLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_layout, "field 'titlebarLayout'", RelativeLayout.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnGetMoney, "field 'btnGetMoney' and method 'onViewClicked'");
    target.btnGetMoney = Utils.castView(view, R.id.btnGetMoney, "field 'btnGetMoney'", Button.class);
    btnGetMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutTextInfo = Utils.findRequiredViewAsType(source, R.id.layoutTextInfo, "field 'layoutTextInfo'", LinearLayout.class);
    target.layoutFirst = Utils.findRequiredViewAsType(source, R.id.layoutFirst, "field 'layoutFirst'", FrameLayout.class);
    target.tvShourumingxi = Utils.findRequiredViewAsType(source, R.id.tvShourumingxi, "field 'tvShourumingxi'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // The refresh container is typed as PtrClassicFrameLayout, so the layout element with this id
    // must be that class or a subclass.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PtrClassicFrameLayout.class);
    target.layoutListContainer = Utils.findRequiredViewAsType(source, R.id.layoutListContainer, "field 'layoutListContainer'", LinearLayout.class);
    target.tvWorkAwardCount = Utils.findRequiredViewAsType(source, R.id.tvWorkAwardCount, "field 'tvWorkAwardCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutWorkAward, "field 'layoutWorkAward' and method 'onViewClicked'");
    target.layoutWorkAward = Utils.castView(view, R.id.layoutWorkAward, "field 'layoutWorkAward'", LinearLayout.class);
    layoutWorkAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvActivityAwardCount = Utils.findRequiredViewAsType(source, R.id.tvActivityAwardCount, "field 'tvActivityAwardCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutActivityAward, "field 'layoutActivityAward' and method 'onViewClicked'");
    target.layoutActivityAward = Utils.castView(view, R.id.layoutActivityAward, "field 'layoutActivityAward'", LinearLayout.class);
    layoutActivityAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutSecond = Utils.findRequiredViewAsType(source, R.id.layoutSecond, "field 'layoutSecond'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvMonth, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvExpense = Utils.findRequiredViewAsType(source, R.id.tvExpense, "field 'tvExpense'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
  }

  /**
   * Clears the activity's view fields and detaches the six click listeners; after this the
   * activity must not touch those fields.
   */
  @Override
  public void unbind() {
    MyAwardActivity target = this.target;
    // Reading and nulling target before any other work makes a second unbind fail fast with this
    // exception instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibLeftBack = null;
    target.ibHelp = null;
    target.titlebarMidtitle = null;
    target.titlebarLayout = null;
    target.tvTotalMoney = null;
    target.btnGetMoney = null;
    target.layoutTextInfo = null;
    target.layoutFirst = null;
    target.tvShourumingxi = null;
    target.rvList = null;
    target.swipeRefreshLayout = null;
    target.layoutListContainer = null;
    target.tvWorkAwardCount = null;
    target.layoutWorkAward = null;
    target.tvActivityAwardCount = null;
    target.layoutActivityAward = null;
    target.layoutSecond = null;
    target.tvMonth = null;
    target.tvExpense = null;
    target.tvIncome = null;

    // Clearing each listener drops the anonymous object that holds the activity, so a view that
    // outlives the activity no longer keeps it reachable.
    ibLeftBackView.setOnClickListener(null);
    ibLeftBackView = null;
    ibHelpView.setOnClickListener(null);
    ibHelpView = null;
    btnGetMoneyView.setOnClickListener(null);
    btnGetMoneyView = null;
    layoutWorkAwardView.setOnClickListener(null);
    layoutWorkAwardView = null;
    layoutActivityAwardView.setOnClickListener(null);
    layoutActivityAwardView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
  }
}
