/*
 * Converts between strings and UTF-8 bytes, renders bytes as lowercase hex and left-pads strings.
 * On an encoding error the method logs through LogUtil.w, which writes nothing while its gate is
 * off, and returns its starting value: null for the string, an empty array for the bytes.
 */
package jp.branovo.bk.openaccount.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public final class StringUtil {

    private StringUtil() {
    }

    public static String convertByteArrayToString(byte[] byteArr) {
        String str = null;
        try {
            str = new String(byteArr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.w(e.getMessage(), e);
        }
        return str;
    }

    public static byte[] convertStringToByteArray(String str) {
        // Null or empty input returns an empty array rather than null.
        byte[] byteArr = "".getBytes();
        if (TextUtils.isEmpty(str)) {
            return byteArr;
        }
        try {
            byteArr = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.w(e.getMessage(), e);
        }
        return byteArr;
    }

    public static String getHexString(byte[] byteResult) {
        if (byteResult == null) {
            return "";
        }
        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < byteResult.length; i++) {
            // Masking with 0xFF removes sign extension, and the loop pads to two digits, so byte
            // -1 gives "ff" and byte 10 gives "0a".
            String str = (Integer.toHexString(byteResult[i] & 0xFF));
            while (str.length() < 2) {
                str = "0" + str;
            }
            strBuf.append(str);
        }
        return strBuf.toString();
    }

    /**
     * Prepends {@code len} copies of {@code ch} to {@code input}.
     */
    public static String padLeftLength(String input, int len, char ch) {
        if (input == null) {
            return null;
        }
        String paddingStr = "";
        // Empty input or a len of 0 returns "" rather than the input. A negative len skips the
        // loop and returns the input unchanged. ("7", 2, '0') gives "007".
        if (input.length() == 0 || len == 0) {
            return paddingStr;
        }
        StringBuffer strb = new StringBuffer();
        for (int i = 0; i < len; i++) {
            strb.append(ch);
        }
        paddingStr = strb.toString() + input;
        return paddingStr;
    }


}
