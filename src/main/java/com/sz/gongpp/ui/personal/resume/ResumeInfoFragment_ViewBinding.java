/*
 * Binds the fourteen @BindView fields of ResumeInfoFragment to views found by id under a given
 * root, and clears them again on unbind. Only a constructor taking the root view exists, matching
 * the fragment's ButterKnife.bind(this, view) call, and no click listeners are installed.
 */
package com.sz.gongpp.ui.personal.resume;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import io.dcloud.H54B04E4F.R;

public class ResumeInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ResumeInfoFragment target;

  @UiThread
  public ResumeInfoFragment_ViewBinding(ResumeInfoFragment target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvTopXueli = Utils.findRequiredViewAsType(source, R.id.tvTopXueli, "field 'tvTopXueli'", TextView.class);
    target.tvTopAddr = Utils.findRequiredViewAsType(source, R.id.tvTopAddr, "field 'tvTopAddr'", TextView.class);
    target.tvTopAge = Utils.findRequiredViewAsType(source, R.id.tvTopAge, "field 'tvTopAge'", TextView.class);
    target.layoutCompany = Utils.findRequiredViewAsType(source, R.id.layoutCompany, "field 'layoutCompany'", LinearLayout.class);
    target.layoutTextInfo = Utils.findRequiredViewAsType(source, R.id.layoutTextInfo, "field 'layoutTextInfo'", LinearLayout.class);
    target.layoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layoutUserInfo, "field 'layoutUserInfo'", LinearLayout.class);
    target.tvXueli = Utils.findRequiredViewAsType(source, R.id.tvXueli, "field 'tvXueli'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.tvBirDay = Utils.findRequiredViewAsType(source, R.id.tvBirDay, "field 'tvBirDay'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tfHotList = Utils.findRequiredViewAsType(source, R.id.tfHotList, "field 'tfHotList'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the field can be cleared before the view fields are nulled; a
    // second call finds null and throws IllegalStateException.
    ResumeInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.ivHead = null;
    target.tvNickName = null;
    target.tvTopXueli = null;
    target.tvTopAddr = null;
    target.tvTopAge = null;
    target.layoutCompany = null;
    target.layoutTextInfo = null;
    target.layoutUserInfo = null;
    target.tvXueli = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.tvBirDay = null;
    target.tvSex = null;
    target.tfHotList = null;
  }
}
