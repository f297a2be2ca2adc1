/*
 * Connects PersonalFragment's @BindView fields and @OnClick handler to the views of one inflated
 * layout, and undoes that link on unbind. The constructor is reached through
 * ButterKnife.bind(this, v) in the fragment. It looks up each id under the given source view,
 * casts the view to the field's type and stores it on the target. The eleven clickable views also
 * get a debouncing listener that forwards to target.onViewClicked, and they are kept in this
 * object's own fields so unbind can detach the listeners after the target's fields are nulled.
 */
package com.sz.gongpp.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind clears it and uses it as the marker that the binding is still
   * live.
   */
  private PersonalFragment target;

  /**
   * Views that carry click listeners, held here rather than read back from the target so unbind
   * still reaches them after nulling the target's fields.
   */
  private View layoutCompanyClickView;
  private View layoutUserInfoClickView;
  private View tvJianliClickView;
  private View tvJobClickView;
  private View tvMyMsgClickView;
  private View layoutBankClickView;
  private View layoutMyContractClickView;
  private View layoutFeedbackClickView;
  private View layoutBindPhoneClickView;
  private View layoutSettingClickView;
  private View layoutYaoqingMyClickView;

  /**
   * Runs the lookups in order against source. If an id is absent or its view has another type, the
   * required lookup throws with the quoted field description, and fields bound before that point
   * stay set.
   */
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.ivCompanyArrow = Utils.findRequiredViewAsType(source, R.id.ivCompanyArrow, "field 'ivCompanyArrow'", ImageView.class);
    // For clickable ids the view is found once and then cast, so the same instance serves as the
    // field, the listener host and the saved click view.
    view = Utils.findRequiredView(source, R.id.layoutCompany, "field 'layoutCompany' and method 'onViewClicked'");
    target.layoutCompany = Utils.castView(view, R.id.layoutCompany, "field 'layoutCompany'", RelativeLayout.class);
    layoutCompanyClickView = view;
    // The debouncing listener drops a second tap that lands before the first tap's reset runs, so
    // a quick double tap opens one page instead of two. It forwards the clicked view so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCompanyTip = Utils.findRequiredViewAsType(source, R.id.tvCompanyTip, "field 'tvCompanyTip'", TextView.class);
    target.layoutTextInfo = Utils.findRequiredViewAsType(source, R.id.layoutTextInfo, "field 'layoutTextInfo'", LinearLayout.class);
    // The header row is wired like the others even though onViewClicked does nothing for it beyond
    // the login check.
    view = Utils.findRequiredView(source, R.id.layoutUserInfo, "field 'layoutUserInfo' and method 'onViewClicked'");
    target.layoutUserInfo = Utils.castView(view, R.id.layoutUserInfo, "field 'layoutUserInfo'", LinearLayout.class);
    layoutUserInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // layoutFirst, layoutTextInfo and layoutSecond are bound only as fields and get no listener.
    target.layoutFirst = Utils.findRequiredViewAsType(source, R.id.layoutFirst, "field 'layoutFirst'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvJianli, "field 'tvJianli' and method 'onViewClicked'");
    target.tvJianli = Utils.castView(view, R.id.tvJianli, "field 'tvJianli'", TextView.class);
    tvJianliClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJob, "field 'tvJob' and method 'onViewClicked'");
    target.tvJob = Utils.castView(view, R.id.tvJob, "field 'tvJob'", TextView.class);
    tvJobClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyMsg, "field 'tvMyMsg' and method 'onViewClicked'");
    target.tvMyMsg = Utils.castView(view, R.id.tvMyMsg, "field 'tvMyMsg'", TextView.class);
    tvMyMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutSecond = Utils.findRequiredViewAsType(source, R.id.layoutSecond, "field 'layoutSecond'", LinearLayout.class);
    target.tvBankBind = Utils.findRequiredViewAsType(source, R.id.tvBankBind, "field 'tvBankBind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutBank, "field 'layoutBank' and method 'onViewClicked'");
    target.layoutBank = Utils.castView(view, R.id.layoutBank, "field 'layoutBank'", LinearLayout.class);
    layoutBankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMyContract, "field 'layoutMyContract' and method 'onViewClicked'");
    target.layoutMyContract = Utils.castView(view, R.id.layoutMyContract, "field 'layoutMyContract'", LinearLayout.class);
    layoutMyContractClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutFeedback, "field 'layoutFeedback' and method 'onViewClicked'");
    target.layoutFeedback = Utils.castView(view, R.id.layoutFeedback, "field 'layoutFeedback'", LinearLayout.class);
    layoutFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPhoneTip = Utils.findRequiredViewAsType(source, R.id.tvPhoneTip, "field 'tvPhoneTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutBindPhone, "field 'layoutBindPhone' and method 'onViewClicked'");
    target.layoutBindPhone = Utils.castView(view, R.id.layoutBindPhone, "field 'layoutBindPhone'", LinearLayout.class);
    layoutBindPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSetting, "field 'layoutSetting' and method 'onViewClicked'");
    target.layoutSetting = Utils.castView(view, R.id.layoutSetting, "field 'layoutSetting'", LinearLayout.class);
    layoutSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only tips and badges are bound by type alone; setInfo and swithLogin write to them.
    target.tvContractTip = Utils.findRequiredViewAsType(source, R.id.tvContractTip, "field 'tvContractTip'", TextView.class);
    target.tvMyMsgCount = Utils.findRequiredViewAsType(source, R.id.tvMyMsgCount, "field 'tvMyMsgCount'", TextView.class);
    target.tvInvitationTip = Utils.findRequiredViewAsType(source, R.id.tvInvitationTip, "field 'tvInvitationTip'", TextView.class);
    // The invite row is the last of the eleven click views; its tap leads to the web page built
    // with getParam.
    view = Utils.findRequiredView(source, R.id.layoutYaoqingMy, "field 'layoutYaoqingMy' and method 'onViewClicked'");
    target.layoutYaoqingMy = Utils.castView(view, R.id.layoutYaoqingMy, "field 'layoutYaoqingMy'", LinearLayout.class);
    layoutYaoqingMyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTagWork = Utils.findRequiredViewAsType(source, R.id.tvTagWork, "field 'tvTagWork'", TextView.class);
    target.tvTagFace = Utils.findRequiredViewAsType(source, R.id.tvTagFace, "field 'tvTagFace'", TextView.class);
  }

  /**
   * Nulls each bound field on the target and then removes each listener. A second call finds
   * target null and throws IllegalStateException, so a binding can be unbound only once.
   */
  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means any repeated call stops at the check above.
    this.target = null;

    target.ivHead = null;
    target.tvNickName = null;
    target.tvCompany = null;
    target.ivCompanyArrow = null;
    target.layoutCompany = null;
    target.tvCompanyTip = null;
    target.layoutTextInfo = null;
    target.layoutUserInfo = null;
    target.layoutFirst = null;
    target.tvJianli = null;
    target.tvJob = null;
    target.tvMyMsg = null;
    target.layoutSecond = null;
    target.tvBankBind = null;
    target.layoutBank = null;
    target.layoutMyContract = null;
    target.layoutFeedback = null;
    target.tvPhoneTip = null;
    target.layoutBindPhone = null;
    target.layoutSetting = null;
    target.tvContractTip = null;
    target.tvMyMsgCount = null;
    target.tvInvitationTip = null;
    target.layoutYaoqingMy = null;
    target.tvTagWork = null;
    target.tvTagFace = null;

    // Removing the listeners lets the views release the anonymous listeners, which hold the final
    // target and would otherwise keep the fragment reachable from its views.
    layoutCompanyClickView.setOnClickListener(null);
    layoutCompanyClickView = null;
    layoutUserInfoClickView.setOnClickListener(null);
    layoutUserInfoClickView = null;
    tvJianliClickView.setOnClickListener(null);
    tvJianliClickView = null;
    tvJobClickView.setOnClickListener(null);
    tvJobClickView = null;
    tvMyMsgClickView.setOnClickListener(null);
    tvMyMsgClickView = null;
    layoutBankClickView.setOnClickListener(null);
    layoutBankClickView = null;
    layoutMyContractClickView.setOnClickListener(null);
    layoutMyContractClickView = null;
    layoutFeedbackClickView.setOnClickListener(null);
    layoutFeedbackClickView = null;
    layoutBindPhoneClickView.setOnClickListener(null);
    layoutBindPhoneClickView = null;
    layoutSettingClickView.setOnClickListener(null);
    layoutSettingClickView = null;
    layoutYaoqingMyClickView.setOnClickListener(null);
    layoutYaoqingMyClickView = null;
  }
}
