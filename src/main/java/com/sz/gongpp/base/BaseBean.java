/*
 * Serializable root for data beans, whose getString turns null or empty text into "" so callers
 * get an empty string instead of null.
 */
package com.sz.gongpp.base;

import android.text.TextUtils;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private static final long serialVersionUID = 2352011712393253350L;

    protected String getString(String target) {
        return TextUtils.isEmpty(target) ? "" : target;
    }

}
