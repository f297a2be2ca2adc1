package com.zaltatra.commonlib.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.zaltatra.commonlib.R;

public class CommonPopupWindowUtil {
    public static PopupWindow iniPopupWindow(Activity mActivity, int layoutId,int w, int h) {
        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent, so its root layout size is ignored and w and h
        // decide the size.
        View popupWindow = inflater.inflate(layoutId, null);
        PopupWindow popFollow = new PopupWindow(popupWindow);
        popFollow.setFocusable(true);
        popFollow.setWidth(w);
        popFollow.setHeight(h);
        // A background drawable lets outside touches dismiss the focusable popup.
        popFollow.setBackgroundDrawable(mActivity.getResources()
                .getDrawable(R.color.transparent));
        popFollow.setOutsideTouchable(true);
        return popFollow;
    }
}
