// Stand-in for the app's release package on the update server: an APK holding only the compiled
// manifest (package name and version) that a package manager reads before installing; no code.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Writes the APK of a release: AndroidManifest.xml in Android's binary XML form, zipped. */
final class ReleaseApk {

    /** The package the app is released under. */
    private static final String PACKAGE = "io.dcloud.H54B04E4F";

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    // Chunk types of the binary XML format (ResourceTypes.h).
    private static final int RES_STRING_POOL_TYPE = 0x0001;
    private static final int RES_XML_TYPE = 0x0003;
    private static final int RES_XML_START_NAMESPACE_TYPE = 0x0100;
    private static final int RES_XML_END_NAMESPACE_TYPE = 0x0101;
    private static final int RES_XML_START_ELEMENT_TYPE = 0x0102;
    private static final int RES_XML_END_ELEMENT_TYPE = 0x0103;
    private static final int RES_XML_RESOURCE_MAP_TYPE = 0x0180;
    private static final int UTF8_FLAG = 1 << 8;
    private static final int TYPE_STRING = 0x03;
    private static final int TYPE_INT_DEC = 0x10;
    private static final int NO_INDEX = 0xFFFFFFFF;

    // android:* attributes, in the order of their resource ids (the string pool starts with them).
    private static final String[] ATTR_NAMES = {"versionCode", "versionName", "minSdkVersion", "targetSdkVersion"};
    private static final int[] ATTR_IDS = {0x0101021b, 0x0101021c, 0x0101020c, 0x01010270};
    private static final int VERSION_CODE = 0, VERSION_NAME = 1, MIN_SDK = 2, TARGET_SDK = 3;

    private ReleaseApk() {
    }

    /** The APK of release versionCode (versionName "1.0.versionCode"). */
    static byte[] build(int versionCode) {
        byte[] manifest = manifest(versionCode, "1.0." + versionCode);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The zip holds only the manifest entry and no signing data; Android's package installer
        // rejects an unsigned APK. A client can therefore read this package's name and version,
        // but Android will not install it the way it installs a real release package.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(manifest);
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /**
     * &lt;manifest package versionCode versionName&gt;&lt;uses-sdk minSdkVersion="21"
     * targetSdkVersion="34"/&gt;&lt;application/&gt;&lt;/manifest&gt;, compiled.
     */
    private static byte[] manifest(int versionCode, String versionName) {
        List<String> strings = new ArrayList<>(List.of(ATTR_NAMES));
        int android = index(strings, "android");
        int ns = index(strings, ANDROID_NS);
        int manifestTag = index(strings, "manifest");
        int packageAttr = index(strings, "package");
        int packageName = index(strings, PACKAGE);
        int name = index(strings, versionName);
        int usesSdk = index(strings, "uses-sdk");
        int application = index(strings, "application");

        ByteArrayOutputStream body = new ByteArrayOutputStream();
        write(body, stringPool(strings));
        ByteBuffer map = chunk(RES_XML_RESOURCE_MAP_TYPE, 8, 8 + 4 * ATTR_IDS.length);
        for (int id : ATTR_IDS) map.putInt(id);
        write(body, map.array());

        write(body, namespace(RES_XML_START_NAMESPACE_TYPE, android, ns));
        // Attributes sorted by resource id, those without one ("package") last.
        write(body, startElement(manifestTag,
                new int[]{ns, VERSION_CODE, NO_INDEX, TYPE_INT_DEC, versionCode},
                new int[]{ns, VERSION_NAME, name, TYPE_STRING, name},
                new int[]{NO_INDEX, packageAttr, packageName, TYPE_STRING, packageName}));
        write(body, startElement(usesSdk,
                new int[]{ns, MIN_SDK, NO_INDEX, TYPE_INT_DEC, 21},
                new int[]{ns, TARGET_SDK, NO_INDEX, TYPE_INT_DEC, 34}));
        write(body, endElement(usesSdk));
        write(body, startElement(application));
        write(body, endElement(application));
        write(body, endElement(manifestTag));
        write(body, namespace(RES_XML_END_NAMESPACE_TYPE, android, ns));

        ByteBuffer xml = chunk(RES_XML_TYPE, 8, 8 + body.size());
        xml.put(body.toByteArray());
        return xml.array();
    }

    private static int index(List<String> strings, String s) {
        int i = strings.indexOf(s);
        if (i < 0) {
            strings.add(s);
            i = strings.size() - 1;
        }
        return i;
    }

    /** A UTF-8 string pool (strings shorter than 128 bytes, as here). */
    private static byte[] stringPool(List<String> strings) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int[] offsets = new int[strings.size()];
        for (int i = 0; i < offsets.length; i++) {
            offsets[i] = data.size();
            byte[] utf8 = strings.get(i).getBytes(StandardCharsets.UTF_8);
            data.write(strings.get(i).length());
            data.write(utf8.length);
            data.writeBytes(utf8);
            data.write(0);
        }
        while (data.size() % 4 != 0) data.write(0);
        int header = 28;
        int stringsStart = header + 4 * offsets.length;
        ByteBuffer pool = chunk(RES_STRING_POOL_TYPE, header, stringsStart + data.size());
        pool.putInt(offsets.length).putInt(0).putInt(UTF8_FLAG).putInt(stringsStart).putInt(0);
        for (int offset : offsets) pool.putInt(offset);
        pool.put(data.toByteArray());
        return pool.array();
    }

    private static byte[] namespace(int type, int prefix, int uri) {
        ByteBuffer b = node(type, 24);
        b.putInt(prefix).putInt(uri);
        return b.array();
    }

    /** Each attribute is {namespace, name, raw value, value type, value data}. */
    private static byte[] startElement(int name, int[]... attrs) {
        ByteBuffer b = node(RES_XML_START_ELEMENT_TYPE, 16 + 20 + 20 * attrs.length);
        b.putInt(NO_INDEX).putInt(name);
        b.putShort((short) 20).putShort((short) 20).putShort((short) attrs.length);
        b.putShort((short) 0).putShort((short) 0).putShort((short) 0);
        for (int[] a : attrs) {
            b.putInt(a[0]).putInt(a[1]).putInt(a[2]);
            b.putShort((short) 8).put((byte) 0).put((byte) a[3]).putInt(a[4]);
        }
        return b.array();
    }

    private static byte[] endElement(int name) {
        ByteBuffer b = node(RES_XML_END_ELEMENT_TYPE, 24);
        b.putInt(NO_INDEX).putInt(name);
        return b.array();
    }

    /** A tree node chunk: header, line number 1, no comment. */
    private static ByteBuffer node(int type, int size) {
        ByteBuffer b = chunk(type, 16, size);
        b.putInt(1).putInt(NO_INDEX);
        return b;
    }

    private static ByteBuffer chunk(int type, int headerSize, int size) {
        ByteBuffer b = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) type).putShort((short) headerSize).putInt(size);
        return b;
    }

    private static void write(ByteArrayOutputStream out, byte[] bytes) {
        out.writeBytes(bytes);
    }
}
