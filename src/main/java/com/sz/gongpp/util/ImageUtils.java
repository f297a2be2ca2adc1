/*
 * Turns an image file into a smaller JPEG on disk. The public method wraps the private worker so
 * runtime errors and out-of-memory surface as IOException. The worker reads the bounds, decodes at
 * a power-of-two sample, scales the rest of the way, then writes the file, recycling each bitmap
 * it drops.
 */
package com.sz.gongpp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Writes a JPEG copy of the image at srcPath to destPath whose longer side is at most maxSize,
     * e.g. a 4000x3000 photo with maxSize 1024 becomes 1024x768. The image is first decoded
     * downsampled (inSampleSize, a power of two) and then scaled to size. Missing parent
     * directories of destPath are created. Any failure throws IOException.
     */
    public static void createImageThumbnail(Context context, String srcPath, String destPath, int maxSize, int quality) throws IOException {
        try {
            writeThumbnail(srcPath, destPath, maxSize, quality);
        } catch (RuntimeException | OutOfMemoryError e) {
            throw new IOException("Cannot create thumbnail of: " + srcPath, e);
        }
    }

    private static void writeThumbnail(String srcPath, String destPath, int maxSize, int quality) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the size and allocates no pixels; a non-image leaves the size unset, which
        // the check below rejects.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Cannot decode image: " + srcPath);
        }
        int longer = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles while the halved image still reaches maxSize: for 4000 and maxSize 1024, 2 gives
        // 2000 but 4 gives 1000, so sampleSize stays 2.
        while (longer / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + srcPath);
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int decodedLonger = Math.max(width, height);
        if (decodedLonger > maxSize) {
            // 2000x1500 with maxSize 1024 gives scale 0.512, so 1024x768; Math.max keeps a very
            // thin side at 1 pixel.
            float scale = (float) maxSize / decodedLonger;
            int scaledWidth = Math.max(1, Math.round(width * scale));
            int scaledHeight = Math.max(1, Math.round(height * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            // createScaledBitmap may hand back the same bitmap, which must stay alive.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }

        File destFile = new File(destPath);
        File parent = destFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            // Recycled here because the finally below does not cover this path.
            bitmap.recycle();
            throw new IOException("Cannot create directory: " + parent);
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(destFile);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("Cannot compress image to: " + destPath);
            }
            out.flush();
        } finally {
            // Recycled whether compression succeeds or fails.
            bitmap.recycle();
            if (out != null) {
                out.close();
            }
        }
    }
}
