/*
 * Thin static wrappers that pass each call unchanged to the matching Activity, MediaStore
 * thumbnail or Context method and return its result, so callers reach these platform calls in one
 * place.
 */
package com.sz.gongpp.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.File;

public class MethodsCompat {
    public static void overridePendingTransition(Activity act, int enterAnim, int exitAnim) {
        act.overridePendingTransition(enterAnim, exitAnim);
    }

    public static Bitmap getThumbnail(ContentResolver cr, long origId, int kind, BitmapFactory.Options options) {
        return MediaStore.Images.Thumbnails.getThumbnail(cr, origId, kind, options);
    }

    public static File getExternalCacheDir(Context ctx) {
        return ctx.getExternalCacheDir();
    }
}
