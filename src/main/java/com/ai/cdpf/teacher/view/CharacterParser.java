package com.ai.cdpf.teacher.view;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母。The 3755 common hanzi of GB2312 level 1 are stored in pinyin order, so the GB2312
 * code of such a character falls into the range of its initial; the table below holds where each
 * initial's range starts. Other characters (level-2 hanzi, letters, digits) are returned unchanged.
 */
public class CharacterParser {

    private static final int[] CODES = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119,
            49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481};
    private static final String INITIALS = "abcdefghjklmnopqrstwxyz";
    /** Last GB2312 level-1 hanzi (座). */
    private static final int LAST_CODE = 55289;

    private static CharacterParser characterParser = new CharacterParser();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * The pinyin initial of every common hanzi in chs, other characters as they are, e.g. "张三" gives
     * "zs". Null gives "".
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            String c = chs.substring(i, i + 1);
            buffer.append(initial(c));
        }
        return buffer.toString();
    }

    private String initial(String c) {
        try {
            byte[] bytes = c.getBytes("GB2312");
            if (bytes.length == 2 && (bytes[0] & 0xff) >= 0xB0) {
                int code = (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff);
                for (int i = CODES.length - 1; i >= 0; i--) {
                    if (code >= CODES[i] && code <= LAST_CODE) {
                        return String.valueOf(INITIALS.charAt(i));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return c;
    }
}
