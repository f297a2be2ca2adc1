/*
 * Opens a WebActivity for an activity page, with the url extra set and showTitleBar false so no
 * title bar appears.
 */
package com.sz.gongpp.ui.personal;

import android.content.Context;
import android.content.Intent;

/**
 * 代表活动H5页，没有标题栏
 */
public class WebActActivity extends WebActivity {

    public static void startWeb(Context context, String url) {
        Intent intent = new Intent(context, WebActActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("showTitleBar", false);
        context.startActivity(intent);
    }
}
