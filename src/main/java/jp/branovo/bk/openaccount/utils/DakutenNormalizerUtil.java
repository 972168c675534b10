/*
 * Merges kana followed by a separate ゛ or ゜ mark into the single precomposed voiced or semi-voiced
 * character, and leaves all other text as it is. normalize scans the string from its end and holds
 * at most one pending mark in a CharType. The next base character it meets is looked up in
 * FIRST_HALFS or HANDAKU_FIRST_HALFS and replaced by the character at the same index in DAKUTENS
 * or HANDAKUTENS. The builder collects output in reverse order and is reversed once at the end.
 */
package jp.branovo.bk.openaccount.utils;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

public class DakutenNormalizerUtil {
    /**
     * Index-aligned with FIRST_HALFS: the base at position i becomes the character at position i
     * here, so both strings must keep the same order and length.
     */
    private static final String DAKUTENS = "ガギグゲゴザジズゼゾダヂヅデドバビブベボヴがぎぐげござじずぜぞだぢづでどばびぶべぼゔ";
    private static final String FIRST_HALFS = "カキクケコサシスセソタチツテトハヒフヘホウかきくけこさしすせそたちつてとはひふへほう";
    /**
     * Index-aligned with HANDAKU_FIRST_HALFS in the same way, so the two strings must change
     * together.
     */
    private static final String HANDAKUTENS = "パピプペポぱぴぷぺぽ";
    private static final String HANDAKU_FIRST_HALFS = "ハヒフヘホはひふへほ";

    public enum CharType {
        OTHER(' '),
        HANDAKUTEN('゜'),
        DAKUTEN('゛');

        private final char type;

        CharType(char type) {
            this.type = type;
        }

        public char toChar() {
            return type;
        }

        @Override
        public String toString() {
            if (type == ' '){
                return "";
            } else {
                return String.valueOf(type);
            }

        }

    }

    public static String normalize(String original) {
        if (original == null){
            return "";
        }
        // Null and empty input both return an empty string before any scanning happens.
        String result = "";
        Boolean isEmpty = original.equals("");
        if (isEmpty) {
            return "";
        }

        // A string with neither mark skips the scan and is returned unchanged.
        Boolean containsDakuten = original.contains(DakutenNormalizerUtil.CharType.DAKUTEN.toString());
        Boolean containsHandaDakuten = original.contains(DakutenNormalizerUtil.CharType.HANDAKUTEN.toString());
        if(containsDakuten || containsHandaDakuten) {
            DakutenNormalizerUtil.CharType lastType = DakutenNormalizerUtil.CharType.OTHER;
            StringCharacterIterator iterator = new StringCharacterIterator(original);
            StringBuilder builder = new StringBuilder();
            // Walk backwards so that a combining mark is seen before the character it modifies
            char c = iterator.last();
            while (c != CharacterIterator.DONE) {
                int index = 0;
                // A mark seen while another is pending flushes the earlier one as it is, so "カ゛゛"
                // becomes "ガ゛".
                if (c == DakutenNormalizerUtil.CharType.DAKUTEN.toChar()) {
                    builder.append(lastType.toString());
                    lastType = DakutenNormalizerUtil.CharType.DAKUTEN;
                } else if (c == DakutenNormalizerUtil.CharType.HANDAKUTEN.toChar()) {
                    builder.append(lastType.toString());
                    lastType = DakutenNormalizerUtil.CharType.HANDAKUTEN;
                } else {
                    if (lastType == DakutenNormalizerUtil.CharType.DAKUTEN) {
                        index = FIRST_HALFS.indexOf(String.valueOf(c));
                        if (index >= 0){
                            builder.append(DAKUTENS.charAt(index));
                        } else {
                            builder.append(DakutenNormalizerUtil.CharType.DAKUTEN.toChar());
                            builder.append(c);
                        }
                        lastType = DakutenNormalizerUtil.CharType.OTHER;
                    } else if (lastType == DakutenNormalizerUtil.CharType.HANDAKUTEN) {
                        index = HANDAKU_FIRST_HALFS.indexOf(String.valueOf(c));
                        if (index >= 0){
                            builder.append(HANDAKUTENS.charAt(index));
                        }else{
                            builder.append(DakutenNormalizerUtil.CharType.HANDAKUTEN.toChar());
                            builder.append(c);
                        }
                        lastType = DakutenNormalizerUtil.CharType.OTHER;
                    } else {
                        builder.append(c);
                    }
                }
                c = iterator.previous();
            }
            // Flushes a mark still pending at the very start of the string, such as the one in
            // "゛カ", which has no base to combine with.
            builder.append(lastType.toString());
            result = builder.reverse().toString();
        } else {
            result = original;
        }
        return result;
    }
}
