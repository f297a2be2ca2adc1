/*
 * Binds the two LocationActivity views by resource id and clears them again on unbind. Each lookup
 * is required, so a layout missing either id fails at bind time, and the quoted field name appears
 * in the message.
 */
package com.sz.gongpp.ui.job;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class LocationActivity_ViewBinding implements Unbinder {
    private LocationActivity target;

    public LocationActivity_ViewBinding(LocationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LocationActivity_ViewBinding(LocationActivity target, View source) {
        this.target = target;

        target.rvCityList = Utils.findRequiredViewAsType(source, R.id.rvCityList, "field 'rvCityList'", RecyclerView.class);
        target.tvCurrCity = Utils.findRequiredViewAsType(source, R.id.tvCurrCity, "field 'tvCurrCity'", TextView.class);
    }

    @Override
    public void unbind() {
        LocationActivity target = this.target;
        // Calling unbind a second time is an error, not a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCityList = null;
        target.tvCurrCity = null;
    }
}
