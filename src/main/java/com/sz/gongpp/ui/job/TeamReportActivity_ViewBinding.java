/*
 * Binds TeamReportActivity's nine views by id and sends clicks on the date row and the done button
 * to onViewClicked. The two clickable views are also kept in their own fields, because unbind must
 * remove their listeners after the activity's fields have been set to null. Every lookup is
 * required, so a missing id or a view of the wrong type fails at bind time with the quoted
 * description.
 */
package com.sz.gongpp.ui.job;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class TeamReportActivity_ViewBinding implements Unbinder {
    private TeamReportActivity target;

    private View layoutDateView;
    private View btnDoneView;

    public TeamReportActivity_ViewBinding(TeamReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so that the anonymous listeners can call back into the activity.
     */
    public TeamReportActivity_ViewBinding(final TeamReportActivity target, View source) {
        this.target = target;

        target.etInputName = Utils.findRequiredViewAsType(source, R.id.etInputName, "field 'etInputName'", EditText.class);
        target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.etInputPhone, "field 'etInputPhone'", EditText.class);
        target.etInputPersonCount = Utils.findRequiredViewAsType(source, R.id.etInputPersonCount, "field 'etInputPersonCount'", EditText.class);
        target.etInputDate = Utils.findRequiredViewAsType(source, R.id.etInputDate, "field 'etInputDate'", TextView.class);
        // The view is found first as a plain View and then cast, so one object serves as both the
        // activity's field and the listener holder kept in layoutDateView.
        View view = Utils.findRequiredView(source, R.id.layoutDate, "field 'layoutDate' and method 'onViewClicked'");
        target.layoutDate = Utils.castView(view, R.id.layoutDate, "field 'layoutDate'", LinearLayout.class);
        layoutDateView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's reset
        // has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etInputQQ = Utils.findRequiredViewAsType(source, R.id.etInputQQ, "field 'etInputQQ'", EditText.class);
        target.etInputWechat = Utils.findRequiredViewAsType(source, R.id.etInputWechat, "field 'etInputWechat'", EditText.class);
        target.etInputDesc = Utils.findRequiredViewAsType(source, R.id.etInputDesc, "field 'etInputDesc'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
        target.btnDone = Utils.castView(view2, R.id.btnDone, "field 'btnDone'", Button.class);
        btnDoneView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TeamReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInputName = null;
        target.etInputPhone = null;
        target.etInputPersonCount = null;
        target.etInputDate = null;
        target.layoutDate = null;
        target.etInputQQ = null;
        target.etInputWechat = null;
        target.etInputDesc = null;
        target.btnDone = null;

        // Listeners are removed through the kept views, not through target's fields, because those
        // fields are already null at this point.
        layoutDateView.setOnClickListener(null);
        layoutDateView = null;
        btnDoneView.setOnClickListener(null);
        btnDoneView = null;
    }
}
