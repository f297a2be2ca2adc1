// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal, not served by any registry): the picker screen.
// It has no layout: it asks the system picker for one image, makes it a local file and hands it to
// the waiting subscriber, then finishes.
package cn.finalteam.rxgalleryfinal.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBus;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaActivity extends Activity {

    private static final String TAG = "MediaActivity";
    private static final int REQUEST_PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the picker is already open.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }
    }

    /**
     * A picked file: Uri is used as it is; any other Uri is copied to a file in the cache dir. The
     * subscriber gets the path on the main thread; a cancelled or failed pick reaches it not at all.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        RxBusResultDisposable<ImageRadioResultEvent> subscriber = RxBus.takeSubscriber();
        Uri uri = data == null ? null : data.getData();
        if (resultCode == RESULT_OK && uri != null) {
            String path = toLocalPath(uri);
            if (path != null && subscriber != null) {
                MediaBean bean = new MediaBean();
                bean.setOriginalPath(path);
                subscriber.onNext(new ImageRadioResultEvent(bean));
            }
        }
        finish();
    }

    private String toLocalPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + extensionOf(uri));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "cannot copy " + uri, e);
            return null;
        }
    }

    private String extensionOf(Uri uri) {
        String mimeType = getContentResolver().getType(uri);
        String extension = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        return extension == null ? ".jpg" : "." + extension;
    }
}
