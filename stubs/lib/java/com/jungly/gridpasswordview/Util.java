// Stand-in for GridPasswordView (com.jungly.gridpasswordview, not served by any registry): only
// its dp-to-pixel helper is used.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.util.TypedValue;

public class Util {

    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
