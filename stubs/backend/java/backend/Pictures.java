// Stand-in for the app's REST backend: the pictures it serves (image hosting and the invitation QR code).
package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

/** PNG pictures made on the fly. */
final class Pictures {

    /** A solid-colour PNG; the colour and size follow from the name, so one name is one picture. */
    static byte[] solid(String name) {
        int w = 400, h = 300;
        if (name.startsWith("banner")) {
            w = 750;
            h = 300;
        } else if (name.startsWith("logo") || name.startsWith("avatar")) {
            w = h = 120;
        } else if (name.startsWith("contract")) {
            w = 600;
            h = 840;
        }
        int hash = name.hashCode();
        // Keep the colour light enough to look like a placeholder.
        int rgb = ((0x60 + (hash & 0x7f)) << 16) | ((0x60 + ((hash >> 8) & 0x7f)) << 8) | (0x60 + ((hash >> 16) & 0x7f));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        return png(img);
    }

    /** A QR code of the text, black on white. */
    static byte[] qr(String text, int size) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                    Map.of(EncodeHintType.CHARACTER_SET, "UTF-8", EncodeHintType.MARGIN, 1));
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            return png(img);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private Pictures() {
    }
}
