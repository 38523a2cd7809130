/*
 * Classifies the device as tablet or phone from the screen size class in its configuration.
 */
package com.ai.cdpf.teacher.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 设备信息
 */
public class SystemInfoUtil {

    /** 屏幕尺寸为large及以上时视为平板 */
    public static boolean isPad(Context context) {
        // screenLayout packs several flags; masking keeps only the size bits, whose constants rise
        // from small through normal and large to xlarge.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
