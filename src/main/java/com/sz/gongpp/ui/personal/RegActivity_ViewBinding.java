/*
 * Looks up RegActivity's six annotated views and assigns them to its fields. Clicks on the
 * get-code and next buttons go to onViewClicked through debouncing listeners. Only those two views
 * are kept privately, because unbind must clear their listeners after nulling the activity's
 * fields. Each lookup throws an exception when an id is missing from the layout or has the wrong
 * type.
 */
package com.sz.gongpp.ui.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class RegActivity_ViewBinding implements Unbinder {
  private RegActivity target;

  private View tvGetCodeView;
  private View btnNextView;

  public RegActivity_ViewBinding(RegActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RegActivity_ViewBinding(final RegActivity target, View source) {
    this.target = target;

    target.etInputAccount = Utils.findRequiredViewAsType(source, R.id.etInputAccount, "field 'etInputAccount'", EditText.class);
    target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.etInputPwd, "field 'etInputPwd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The invitation field gets no listener and is only assigned, like the policy text below.
    target.etInputYaoqingma = Utils.findRequiredViewAsType(source, R.id.etInputYaoqingma, "field 'etInputYaoqingma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRegPolice = Utils.findRequiredViewAsType(source, R.id.tvRegPolice, "field 'tvRegPolice'", TextView.class);
  }

  @Override
  public void unbind() {
    RegActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputAccount = null;
    target.etInputPwd = null;
    target.tvGetCode = null;
    target.etInputYaoqingma = null;
    target.btnNext = null;
    target.tvRegPolice = null;

    // Clearing the listeners drops the references they hold to the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
