/*
 * Binds JobReportSuccessActivity's text views and container to the layout and wires three click
 * listeners. tvContact calls the no-argument onViewClicked, while tvWechatCircle and tvWechat pass
 * the clicked view to the one-argument overload, which switches on its id. unbind nulls every
 * bound field, detaches the three listeners and throws if it is called a second time.
 */
package com.sz.gongpp.ui.job;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class JobReportSuccessActivity_ViewBinding implements Unbinder {
  private JobReportSuccessActivity target;

  /**
   * This and the next two fields are kept only so unbind can detach the listeners from the same
   * views.
   */
  private View tvContactView;

  private View tvWechatCircleView;

  private View tvWechatView;

  public JobReportSuccessActivity_ViewBinding(JobReportSuccessActivity target) {
    // The views are searched under the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public JobReportSuccessActivity_ViewBinding(final JobReportSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvTipMsg = Utils.findRequiredViewAsType(source, R.id.tvTipMsg, "field 'tvTipMsg'", TextView.class);
    target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tvTipContent, "field 'tvTipContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvContact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tvContact, "field 'tvContact'", TextView.class);
    tvContactView = view;
    // The contact listener drops the clicked view because the no-argument overload needs nothing
    // from it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWechatCircle, "field 'tvWechatCircle' and method 'onViewClicked'");
    target.tvWechatCircle = Utils.castView(view, R.id.tvWechatCircle, "field 'tvWechatCircle'", TextView.class);
    tvWechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = Utils.castView(view, R.id.tvWechat, "field 'tvWechat'", TextView.class);
    tvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Looked up with an id from com.jaeger.library's R class, matching the activity's @BindView,
    // so the layout must contain a view with that id or the required lookup fails.
    target.container = Utils.findRequiredViewAsType(source, com.jaeger.library.R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JobReportSuccessActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference listener views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTipMsg = null;
    target.tvTipContent = null;
    target.tvContact = null;
    target.tvWechatCircle = null;
    target.tvWechat = null;
    target.container = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvWechatCircleView.setOnClickListener(null);
    tvWechatCircleView = null;
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
  }
}
