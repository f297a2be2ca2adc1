// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal, not served by any registry): the caller's
// receiver of a pick result; onEvent runs on the main thread.
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

public abstract class RxBusResultDisposable<T> {

    protected abstract void onEvent(T t) throws Exception;

    /** Hands a result to onEvent; what onEvent throws is logged. */
    public final void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            Log.e("RxBusResultDisposable", "onEvent failed", e);
        }
    }
}
