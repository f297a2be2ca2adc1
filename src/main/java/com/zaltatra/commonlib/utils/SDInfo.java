package com.zaltatra.commonlib.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储空间信息
 */
public class SDInfo {

    /** True when external storage is mounted read/write. */
    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * True when the internal data partition has at least sizeMb megabytes available.
     */
    public static boolean hasEnoughAvailableSizeInternal(int sizeMb) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long available = statFs.getAvailableBytes();
        return available >= sizeMb * 1024L * 1024L;
    }
}
