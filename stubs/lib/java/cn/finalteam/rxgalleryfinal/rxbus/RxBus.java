// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal, not served by any registry): holds the receiver of
// the pick in progress until MediaActivity has a result or is cancelled.
package cn.finalteam.rxgalleryfinal.rxbus;

import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

public final class RxBus {

    private static RxBusResultDisposable<ImageRadioResultEvent> sSubscriber;

    private RxBus() {
    }

    public static synchronized void setSubscriber(RxBusResultDisposable<ImageRadioResultEvent> subscriber) {
        sSubscriber = subscriber;
    }

    /** Takes the waiting receiver; null when there is none. */
    public static synchronized RxBusResultDisposable<ImageRadioResultEvent> takeSubscriber() {
        RxBusResultDisposable<ImageRadioResultEvent> subscriber = sSubscriber;
        sSubscriber = null;
        return subscriber;
    }
}
