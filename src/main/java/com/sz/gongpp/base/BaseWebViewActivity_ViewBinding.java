/*
 * ButterKnife binder for BaseWebViewActivity: bind(this) in onCreate finds this class by name,
 * fills the four view fields from the window's decor view, and unbind clears them again.
 */
package com.sz.gongpp.base;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltatra.commonlib.widget.ScrollWebView;

import io.dcloud.H54B04E4F.R;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
  private BaseWebViewActivity target;

  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
    // The decor view covers the whole window, so lookups see the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, naming the field in
    // the message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvWebviewTip = Utils.findRequiredViewAsType(source, R.id.tvWebviewTip, "field 'tvWebviewTip'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", ScrollWebView.class);
    // layoutReload is typed as a plain View, so no cast is checked for it.
    target.layoutReload = Utils.findRequiredView(source, R.id.layoutReload, "field 'layoutReload'");
  }

  @Override
  public void unbind() {
    BaseWebViewActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.tvWebviewTip = null;
    target.webView = null;
    target.layoutReload = null;
  }
}
