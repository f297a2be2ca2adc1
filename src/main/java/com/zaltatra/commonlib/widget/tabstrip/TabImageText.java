/*
 * Builds one centred, single-line TextView that shows the title, with the icon drawn as its top
 * compound drawable. The same view is restyled on each selection change. createView keeps the view
 * and gives it the unselected look at once. setSelected reads that kept view's context, so it must
 * follow createView.
 */
package com.zaltatra.commonlib.widget.tabstrip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A tab made of an icon and a text. Icon, text colour (colour resources) and text size (sp) each
 * have a normal and a selected value; the icon sits above the text (ImageLocation.TOP).
 */
public class TabImageText extends Tab {
    private final int iconNormalRes;
    private final int iconSelectedRes;
    private final int textColorNormalRes;
    private final int textColorSelectedRes;
    private final int textSizeNormal;
    private final int textSizeSelected;

    /**
     * Set by createView and used by every setSelected. A second createView replaces it, so only
     * the newest view is restyled after that.
     */
    private TextView textView;

    public TabImageText(ImageLocation imageLocation, int iconNormalRes, int iconSelectedRes,
                        int textColorNormalRes, int textColorSelectedRes,
                        int textSizeNormal, int textSizeSelected, String title) {
        super(title);
        this.iconNormalRes = iconNormalRes;
        this.iconSelectedRes = iconSelectedRes;
        this.textColorNormalRes = textColorNormalRes;
        this.textColorSelectedRes = textColorSelectedRes;
        this.textSizeNormal = textSizeNormal;
        this.textSizeSelected = textSizeSelected;
    }

    @Override
    public View createView(Context context) {
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setText(title);
        // 2 dp between icon and text, turned into pixels with the display density and cut to an
        // int. At density 2.5 that is 5 px.
        textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2, context.getResources().getDisplayMetrics()));
        setSelected(false);
        return textView;
    }

    @Override
    public void setSelected(boolean selected) {
        Context context = textView.getContext();
        textView.setTextColor(ContextCompat.getColor(context, selected ? textColorSelectedRes : textColorNormalRes));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? textSizeSelected : textSizeNormal);
        // Only the top slot gets a drawable, which puts the icon above the text. Intrinsic bounds
        // give it the drawable's own width and height.
        Drawable icon = ContextCompat.getDrawable(context, selected ? iconSelectedRes : iconNormalRes);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
    }
}
