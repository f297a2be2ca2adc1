/*
 * Connects JobFragment's @BindView fields and its three @OnClick views to the given source view,
 * and unbind undoes all of it. Each required lookup fails with an exception naming the field if
 * the view is missing or has the wrong type. The three click targets share onViewClicked through
 * debouncing listeners, and their views are kept so unbind can remove those listeners.
 */
package com.sz.gongpp.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import io.dcloud.H54B04E4F.R;

public class JobFragment_ViewBinding implements Unbinder {
  private JobFragment target;

  private View tvHomeLocClick;

  private View tvHomeSearchClick;

  private View ivHomeMsgClick;

  /**
   * source is the fragment's inflated view, so lookups reach only views inside it.
   */
  public JobFragment_ViewBinding(final JobFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PtrClassicFrameLayout.class);
    target.rvJobList = Utils.findRequiredViewAsType(source, R.id.rvJobList, "field 'rvJobList'", RecyclerView.class);
    View view;
    // findRequiredView followed by castView lets the same view both fill the field and receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tvHomeLoc, "field 'tvHomeLoc' and method 'onViewClicked'");
    target.tvHomeLoc = Utils.castView(view, R.id.tvHomeLoc, "field 'tvHomeLoc'", TextView.class);
    tvHomeLocClick = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap opens
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHomeSearch, "field 'tvHomeSearch' and method 'onViewClicked'");
    target.tvHomeSearch = Utils.castView(view, R.id.tvHomeSearch, "field 'tvHomeSearch'", TextView.class);
    tvHomeSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHomeMsg, "field 'ivHomeMsg' and method 'onViewClicked'");
    target.ivHomeMsg = Utils.castView(view, R.id.ivHomeMsg, "field 'ivHomeMsg'", ImageView.class);
    ivHomeMsgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The tip icon is bound for visibility changes only and gets no click handler.
    target.ivHomeMsgTip = Utils.findRequiredViewAsType(source, R.id.ivHomeMsgTip, "field 'ivHomeMsgTip'", ImageView.class);
  }

  @Override
  public void unbind() {
    JobFragment target = this.target;
    // Calling unbind a second time fails here rather than touching cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvJobList = null;
    target.tvHomeLoc = null;
    target.tvHomeSearch = null;
    target.ivHomeMsg = null;
    target.ivHomeMsgTip = null;

    // Listeners are detached before the saved views are dropped, so those views no longer point
    // back to the fragment.
    tvHomeLocClick.setOnClickListener(null);
    tvHomeLocClick = null;
    tvHomeSearchClick.setOnClickListener(null);
    tvHomeSearchClick = null;
    ivHomeMsgClick.setOnClickListener(null);
    ivHomeMsgClick = null;
  }
}
