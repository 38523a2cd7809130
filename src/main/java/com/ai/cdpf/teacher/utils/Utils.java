/*
 * Unrelated static helpers: an MD5 hex digest, an 18-character ID number check that returns a
 * message instead of throwing, bitmap decoding with down-sampling, and dp-to-pixel conversion. The
 * only shared state is the two check tables, and only certValidate reads them.
 */
package com.ai.cdpf.teacher.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 通用工具
 */
public class Utils {

    /** 字符串的MD5值（大写十六进制） */
    public static String stringMD5(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // UTF-8 fixes which bytes are hashed, so the same text gives the same digest on any
            // device; a null input throws NullPointerException here.
            byte[] bytes = digest.digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff widens the signed byte to 0..255 and %02X pads to two uppercase digits,
                // so the 16 digest bytes give 32 characters.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected; it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    private static final int[] CERT_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CERT_CHECK_CODES = "10X98765432";

    /**
     * 校验18位身份证号：格式、出生日期和校验位
     * @return 空字符串表示通过，否则为提示信息
     */
    public static String certValidate(String certNum) {
        // Null or whitespace-only input stops here, before trim would be called on null.
        if (!StringUtil.isNotBlank(certNum)) {
            return "身份证号不能为空";
        }
        // Uppercasing lets a lowercase x in the last place pass the pattern.
        String cert = certNum.trim().toUpperCase();
        if (!cert.matches("\\d{17}[\\dX]")) {
            return "身份证号格式不正确";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects an impossible day such as the 31st of a 30-day month instead
        // of rolling it into the next month.
        format.setLenient(false);
        try {
            format.parse(cert.substring(6, 14));
        } catch (ParseException e) {
            return "身份证号出生日期不正确";
        }
        // The pattern above guarantees the first 17 characters are digits, so char - '0' gives
        // 0..9 for each.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (cert.charAt(i) - '0') * CERT_WEIGHTS[i];
        }
        // The remainder picks the expected last character, e.g. a sum of 13 gives 13 % 11 = 2, so
        // the 18th character must be CERT_CHECK_CODES.charAt(2), which is X.
        if (CERT_CHECK_CODES.charAt(sum % 11) != cert.charAt(17)) {
            return "身份证号校验位不正确";
        }
        // Empty means valid, so callers test for an empty result rather than null.
        return "";
    }

    /** 按采样率读取本地图片 */
    public static Bitmap getBitmapByPath(String path, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A value above 1 decodes a smaller image, e.g. 4 gives a quarter of the width and height
        // and about a sixteenth of the memory; decodeFile returns null if the file cannot be
        // decoded.
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest, e.g. 7dp at density 1.5 gives 10.5 + 0.5 =
        // 11 instead of truncating to 10.
        return (int) (dpValue * scale + 0.5f);
    }
}
