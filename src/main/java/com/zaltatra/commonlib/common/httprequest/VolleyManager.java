package com.zaltatra.commonlib.common.httprequest;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Volley管理类
 * Holds the app's single RequestQueue, built on the application context, and an ImageLoader
 * backed by an in-memory LruCache. Responses are delivered on the main thread.
 */
public class VolleyManager {
    private static VolleyManager mInstance;

    private final RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    private VolleyManager(Context context) {
        // The application context keeps the queue from leaking an Activity.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public synchronized static VolleyManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleyManager(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }

    /**
     * Built on first use. Decoded bitmaps are cached in memory up to an eighth of the heap.
     */
    public synchronized ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            int cacheSizeKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(cacheSizeKb) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount() / 1024;
                }
            };
            mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }
}
