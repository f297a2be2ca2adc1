/*
 * Bottom sheet showing the award_tip_dialog layout with no buttons wired, so it closes only by
 * back press, outside tap or swiping down.
 */
package com.sz.gongpp.widget;

import android.view.View;
import android.view.ViewGroup;

import com.zaltatra.commonlib.ui.activity.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.dcloud.H54B04E4F.R;

public class AwardTipDialog extends BottomSheetDialog {

    public AwardTipDialog(BaseActivity activity) {
        super(activity);

        View view = getLayoutInflater().inflate(R.layout.award_tip_dialog, null);
        setContentView(view);

        // Clears the background of the sheet's container. Any failure here, such as a missing
        // parent, is printed and skipped so the sheet still shows.
        try {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        }catch (Exception e) {
            e.printStackTrace();
        }

        initListener();
    }

    public void initListener() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
}
