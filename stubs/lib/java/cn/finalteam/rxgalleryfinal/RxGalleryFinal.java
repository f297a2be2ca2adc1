// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal, not served by any registry): the fluent entry point.
// openGallery starts MediaActivity, which lets the user pick one image with the system picker and
// hands it to the subscriber.
package cn.finalteam.rxgalleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBus;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;

/** Only the single-image pick is provided, so image() and radio() need not record anything. */
public class RxGalleryFinal {

    private final Context mContext;
    private RxBusResultDisposable<ImageRadioResultEvent> mSubscriber;

    private RxGalleryFinal(Context context) {
        mContext = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public RxGalleryFinal image() {
        return this;
    }

    public RxGalleryFinal radio() {
        return this;
    }

    /** The system picker shows the images itself, so the loader is not used. */
    public RxGalleryFinal imageLoader(ImageLoaderType imageLoaderType) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<ImageRadioResultEvent> subscriber) {
        mSubscriber = subscriber;
        return this;
    }

    public void openGallery() {
        RxBus.setSubscriber(mSubscriber);
        mContext.startActivity(new Intent(mContext, MediaActivity.class));
    }
}
