/*
 * Checks that the invitation screen shows the user's code and a QR image. It then decodes the
 * newest file in xUtils' cache with ZXing to confirm the image encodes the register link carrying
 * that code.
 */
package com.sz.gongpp.ui.personal;

import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;

import org.junit.Test;
import org.xutils.x;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import javax.imageio.ImageIO;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class InvitationActivityTest extends AppTest {

    @Test
    public void showsTheQrCodeTheBackendMadeForTheUser() throws Exception {
        signIn();
        InvitationActivity activity = open(InvitationActivity.class);
        String code = App.getInstance().getInvitationCode();
        assertEquals(code, text(activity, R.id.tvInvitateCode));
        ImageView qr = activity.findViewById(R.id.ivQrcode);
        waitFor(() -> qr.getDrawable() != null);

        // The file xUtils downloaded and handed to Glide is the backend's QR code of the user's link.
        File[] files = new File(x.app().getCacheDir(), "xUtils_cache").listFiles();
        assertNotNull(files);
        // The cache may hold other downloads, so the most recently modified file is taken as the
        // QR image.
        File newest = Collections.max(Arrays.asList(files), Comparator.comparingLong(File::lastModified));
        BufferedImage png = ImageIO.read(newest);
        // With scansize equal to the width, getRGB fills the array row by row, the layout
        // RGBLuminanceSource reads.
        int[] pixels = png.getRGB(0, 0, png.getWidth(), png.getHeight(), null, 0, png.getWidth());
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(png.getWidth(), png.getHeight(), pixels)));
        assertEquals(server.baseUrl() + "/appwebview/#/register?invitationCode=" + code, new QRCodeReader().decode(bitmap).getText());
    }
}
