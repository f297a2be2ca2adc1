// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal, not served by any registry): the picked image,
// as a file path the app can read.
package cn.finalteam.rxgalleryfinal.bean;

public class MediaBean {

    private String originalPath;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }
}
