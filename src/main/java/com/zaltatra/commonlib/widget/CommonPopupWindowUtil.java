/*
 * Builds a focusable PopupWindow from a layout with a fixed width and height, and returns it
 * unshown for the caller to display.
 */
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
        View contentView = inflater.inflate(layoutId, null);
        PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(w);
        popupWindow.setHeight(h);
        // Setting a background together with outside-touchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(mActivity.getResources()
                .getDrawable(R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }
}
