// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal, not served by any registry): the image
// loader a caller names for the picker; the stand-in picks through the system picker, which shows
// the images itself.
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    GLIDE
}
