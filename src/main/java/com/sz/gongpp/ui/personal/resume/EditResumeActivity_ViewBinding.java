/*
 * Binds EditResumeActivity's views by id into its fields and sends clicks on three of them to its
 * onViewClicked(View). unbind() undoes all of this. The constructor does every lookup at once, so
 * a missing or wrongly typed view fails at bind time with an IllegalStateException naming the
 * field, not later when the field is used. The three clickable views are kept in fields of their
 * own because unbind() must still reach them to detach listeners after it drops the target
 * reference.
 */
package com.sz.gongpp.ui.personal.resume;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import io.dcloud.H54B04E4F.R;

public class EditResumeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, and that null is how a second
   * unbind() call is detected.
   */
  private EditResumeActivity target;

  private View layoutXueliView;

  private View layoutXianjudiView;

  private View btnDoneView;

  /**
   * The window's decor view is the search root, so ids are resolved across the whole activity
   * window.
   */
  public EditResumeActivity_ViewBinding(EditResumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditResumeActivity_ViewBinding(final EditResumeActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvIdNum = Utils.findRequiredViewAsType(source, R.id.tvIdNum, "field 'tvIdNum'", TextView.class);
    target.tvBirDay = Utils.findRequiredViewAsType(source, R.id.tvBirDay, "field 'tvBirDay'", TextView.class);
    target.tvJiguan = Utils.findRequiredViewAsType(source, R.id.tvJiguan, "field 'tvJiguan'", TextView.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.etInputPhone, "field 'etInputPhone'", EditText.class);
    // etInputXueli and etInputXianjudi are cast to TextView, not EditText, so the target's fields
    // must be TextView or a supertype for the assignment to compile.
    target.etInputXueli = Utils.findRequiredViewAsType(source, R.id.etInputXueli, "field 'etInputXueli'", TextView.class);
    // The description names both the field and the click method, so an error for a missing view
    // reports both bindings.
    view = Utils.findRequiredView(source, R.id.layoutXueli, "field 'layoutXueli' and method 'onViewClicked'");
    target.layoutXueli = Utils.castView(view, R.id.layoutXueli, "field 'layoutXueli'", LinearLayout.class);
    layoutXueliView = view;
    // The debouncing listener drops a repeat tap that arrives before the earlier click has been
    // handled. All three listeners call the same onViewClicked, which tells the views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etInputXianjudi = Utils.findRequiredViewAsType(source, R.id.etInputXianjudi, "field 'etInputXianjudi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutXianjudi, "field 'layoutXianjudi' and method 'onViewClicked'");
    target.layoutXianjudi = Utils.castView(view, R.id.layoutXianjudi, "field 'layoutXianjudi'", LinearLayout.class);
    layoutXianjudiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tfTagList = Utils.findRequiredViewAsType(source, R.id.tfTagList, "field 'tfTagList'", TagFlowLayout.class);
    target.layoutHotTag = Utils.findRequiredViewAsType(source, R.id.layoutHotTag, "field 'layoutHotTag'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditResumeActivity target = this.target;
    // Stops a second unbind(), which would otherwise call setOnClickListener on the view fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSex = null;
    target.tvIdNum = null;
    target.tvBirDay = null;
    target.tvJiguan = null;
    target.etInputPhone = null;
    target.etInputXueli = null;
    target.layoutXueli = null;
    target.etInputXianjudi = null;
    target.layoutXianjudi = null;
    target.tfTagList = null;
    target.layoutHotTag = null;
    target.btnDone = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, so
    // the views no longer hold it.
    layoutXueliView.setOnClickListener(null);
    layoutXueliView = null;
    layoutXianjudiView.setOnClickListener(null);
    layoutXianjudiView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
