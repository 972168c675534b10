package app.nfc.codes;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;

/**
 * Command APDUs, TLV tag lists and byte helpers of the card readers. A select command here is sent
 * on its own (transmit), ahead of a VERIFY (verifyPin) or ahead of READ BINARY / READ RECORD
 * (readChunked, readRecord). Tags are upper-case hex as toHex writes them.
 */
public final class CardCommands {

    // ISO 7816-4 headers. READ_BINARY_COMMAND gets the offset written into P1/P2 by the reader.
    public static final byte[] VERIFY_COMMAND = fromHex("00200080");
    public static final byte[] READ_BINARY_COMMAND = fromHex("00B0000000");
    public static final byte[] READ_RECORD_COMMAND = fromHex("00B2000400");

    // Driver license: MF, DF1 (entries), DF2 (photo), DF3
    public static final byte[] selectLicenseAp = fromHex("00A40000");
    public static final byte[] selectLicenseFirstDf = fromHex("00A4040C10A0000002310100000000000000000000");
    public static final byte[] selectLicenseSecondDf = fromHex("00A4040C10A0000002310200000000000000000000");
    public static final byte[] selectLicenseThirdDf = fromHex("00A4040C10A0000002310300000000000000000000");
    public static final byte[] verifyLicensePin = selectEf("0001");
    public static final byte[] verifyLicenseSecondPin = selectEf("0002");
    public static final byte[] readLicenseData17 = selectEf("2F01");
    public static final byte[] readLicenseData880 = selectEf("0001");
    public static final byte[] readLicenseData82 = selectEf("0002");
    public static final byte[] readLicenseData264 = selectEf("0003");
    public static final byte[] readLicenseData663 = selectEf("0004");
    public static final byte[] readLicenseData640 = selectEf("0005");
    public static final byte[] readLicenseData256 = selectEf("0006");
    public static final byte[] readLicenseData578 = selectEf("0007");
    public static final byte[] readLicenseData2005 = selectEf("0001");

    // My Number card: the card itself, the card face application and the input support application
    public static final byte[] selectMyNumberCard = fromHex("00A4040C0AD392F000260100000001");
    public static final byte[] selectFirstAp = fromHex("00A4040C0AD3921000310001010402");
    public static final byte[] selectSecondAp = fromHex("00A4040C0AD3921000310001010408");
    public static final byte[] verifyFirstApPin = selectEf("0012");
    public static final byte[] verifyFirstApSecondPin = selectEf("0013");
    public static final byte[] verifySecondApPin = selectEf("0011");
    public static final byte[] verifySecondApSecondPin = selectEf("0014");
    public static final byte[] readFirstApData5498 = selectEf("0002");
    public static final byte[] readFirstApData568 = selectEf("0004");
    public static final byte[] readFirstApData1664 = selectEf("0005");
    public static final byte[] readSecondApData17 = selectEf("0001");
    public static final byte[] readSecondApData1024 = selectEf("0002");
    public static final byte[] readSecondApData336 = selectEf("0003");
    public static final byte[] readSecondApData568 = selectEf("0004");

    // Residence card
    public static final byte[] selectResidenceFirstAp = fromHex("00A4040C10D392F0004F0200000000000000000000");
    public static final byte[] selectResidenceSecondAp = fromHex("00A4040C10D392F0004F0300000000000000000000");
    public static final byte[] selectResidenceThirdAp = fromHex("00A4040C10D392F0004F0400000000000000000000");
    public static final byte[] selectResidenceFourthAp = fromHex("00A40000");
    public static final byte[] readResidenceRecord3 = selectEf("0003");
    public static final byte[] readResidenceRecord6 = selectEf("0006");

    // License data areas
    public static final String[] licenseData17Tags = {"45", "46"};
    public static final String[] licenseData264Tags = {"48", "49"};
    public static final String[] licenseData264EntryKeys = {"48", "49"};
    public static final String[] licenseData663Tags = {"A0", "A1", "A2", "A3", "A4", "A5"};
    public static final String[] licenseData663SourceKeys = {"A1", "A2", "A3", "A4", "A5"};
    public static final String[] licenseData663EntryKeys = {"A1", "A2", "A3", "A4", "A5"};
    public static final String[] licenseData880Tags = hexRange(0x11, 0x33);
    public static final String[] licenseData880ListKeys = hexRange(0x1C, 0x1F);
    public static final String[] licenseData880EntryKeys = hexRange(0x22, 0x33);
    public static final String[] licenseData82Tags = {"11"};
    public static final String[] licenseData640Tags = hexRange(0x50, 0x97);
    public static final String[] licenseData640FirstKeys = hexRange(0x51, 0x5F);
    public static final String[] licenseData640SecondKeys = hexRange(0x60, 0x67);
    public static final String[] licenseData640ThirdKeys = hexRange(0x68, 0x6F);
    public static final String[] licenseData640FourthKeys = hexRange(0x70, 0x77);
    public static final String[] licenseData640FifthKeys = hexRange(0x78, 0x7F);
    public static final String[] licenseData640SixthKeys = hexRange(0x80, 0x87);
    public static final String[] licenseData640SeventhKeys = hexRange(0x88, 0x8F);
    public static final String[] licenseData640EighthKeys = hexRange(0x90, 0x97);
    public static final String[] licenseData256Tags = {"AA", "AB", "AC", "AD", "AE", "AF"};
    public static final String[] licenseData256ListKeys = {"AB", "AC", "AD", "AE", "AF"};
    public static final String[] licenseData578Tags = {"B1", "B2", "B3", "B4", "B5", "B6"};
    public static final String[] licenseData2005Tags = {"5F40"};

    // My Number card data areas; the first tag of a list read with skipFirstHeader is the wrapper
    public static final String[] firstApData5498Tags = {"FF20", "DF21", "DF22", "DF23", "DF24", "DF25", "DF26", "DF27", "DF28", "DF29", "DF2A"};
    public static final String[] firstDigestKeys = {"DF21", "DF22"};
    public static final String[] secondDigestKeys = {"DF23", "DF24"};
    public static final String[] thirdDigestKeys = {"DF25", "DF26", "DF27"};
    public static final String[] firstApData568Tags = {"FF21", "DF51", "DF52"};
    public static final String[] firstApData568Keys = {"DF51", "DF52"};
    public static final String[] firstApData1664Tags = {"FF22", "DF41", "DF42", "DF43"};
    public static final String[] firstApData1664Keys = {"DF41", "DF42"};
    public static final String[] secondApData17Tags = {"10"};
    public static final String[] secondApData1024Tags = {"FF20", "DF21", "DF22", "DF23", "DF24", "DF25"};
    public static final String[] secondApData1024Keys = {"DF22", "DF23", "DF24", "DF25"};
    public static final String[] secondApData336Tags = {"FF30", "DF31", "DF32", "DF33"};
    public static final String[] secondApData568Tags = {"FF21", "DF51", "DF52"};
    public static final String[] secondApData568Keys = {"DF51", "DF52"};

    // Residence card records
    public static final String[] residenceRecord3Tags = {"C1"};
    public static final String[] residenceRecord6Tags = {"C0"};

    // JIS X 0208 fullwidth brackets around a previous name in a license entry
    private static final byte[] JIS_OPEN = {0x21, 0x4E};
    private static final byte[] JIS_CLOSE = {0x21, 0x4F};

    private CardCommands() {
    }

    private static byte[] selectEf(String fileId) {
        return fromHex("00A4020C02" + fileId);
    }

    private static String[] hexRange(int first, int last) {
        String[] tags = new String[last - first + 1];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = String.format("%02X", first + i);
        }
        return tags;
    }

    /**
     * Checks the first non-null PIN of first, second and third: 12002 when there is none (or it is
     * empty), 12008 when it holds a non-digit, 12007 when its length is not the one of kind (12
     * digits for kind 5, the My Number, else 4). Returns 0 otherwise.
     */
    public static int validateInput(int kind, int required, int index, String first, String second, String third) {
        String pin = first != null ? first : (second != null ? second : third);
        if (pin == null || pin.isEmpty()) {
            return required > 0 ? 12002 : 0;
        }
        for (int i = 0; i < pin.length(); i++) {
            if (pin.charAt(i) < '0' || pin.charAt(i) > '9') {
                return 12008;
            }
        }
        return pin.length() == (kind == 5 ? 12 : 4) ? 0 : 12007;
    }

    /** Upper-case hex, two digits per byte; null gives "". */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** length bytes from start. */
    public static byte[] slice(byte[] bytes, int start, int length) {
        byte[] part = new byte[length];
        System.arraycopy(bytes, start, part, 0, length);
        return part;
    }

    public static byte[] concat(byte[] first, byte[] second) {
        byte[] joined = new byte[first.length + second.length];
        System.arraycopy(first, 0, joined, 0, first.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }

    /** The values of keys in their order, absent ones skipped. */
    public static byte[] joinFields(HashMap<String, byte[]> fields, String[] keys) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String key : keys) {
            byte[] value = fields.get(key);
            if (value != null) {
                out.write(value, 0, value.length);
            }
        }
        return out.toByteArray();
    }

    private static int jisIndexOf(byte[] bytes, byte[] ch) {
        for (int i = 0; bytes != null && i + 1 < bytes.length; i += 2) {
            if (bytes[i] == ch[0] && bytes[i + 1] == ch[1]) {
                return i;
            }
        }
        return -1;
    }

    /** True when the JIS X 0208 text holds an opening bracket followed by a closing one. */
    public static boolean hasEmbeddedPart(byte[] bytes) {
        int open = jisIndexOf(bytes, JIS_OPEN);
        return open != -1 && jisIndexOf(bytes, JIS_CLOSE) > open;
    }

    /** The text between the brackets. */
    public static byte[] extractEmbeddedPart(byte[] bytes) {
        int open = jisIndexOf(bytes, JIS_OPEN);
        return slice(bytes, open + 2, jisIndexOf(bytes, JIS_CLOSE) - open - 2);
    }

    /** The text with the brackets and what they hold removed. */
    public static byte[] removeEmbeddedPart(byte[] bytes) {
        int open = jisIndexOf(bytes, JIS_OPEN);
        int close = jisIndexOf(bytes, JIS_CLOSE) + 2;
        return concat(slice(bytes, 0, open), slice(bytes, close, bytes.length - close));
    }

    /** True when the UTF-8 text holds U+FF3B followed by U+FF3D. */
    public static boolean hasBracketedText(byte[] bytes) {
        if (bytes == null) {
            return false;
        }
        String text = new String(bytes, StandardCharsets.UTF_8);
        int open = text.indexOf('\uff3b');
        return open != -1 && text.indexOf('\uff3d') > open;
    }

    /** The UTF-8 text with the bracketed part, brackets included, removed. */
    public static byte[] stripBracketedText(byte[] bytes) {
        String text = new String(bytes, StandardCharsets.UTF_8);
        String stripped = text.substring(0, text.indexOf('\uff3b')) + text.substring(text.indexOf('\uff3d') + 1);
        return stripped.getBytes(StandardCharsets.UTF_8);
    }

    /** UTF-8 text of bytes; null gives null. */
    public static String bytesToText(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** Base64 without line breaks; null gives "". */
    public static String encodeBytes(byte[] bytes) {
        return bytes == null ? "" : Base64.getEncoder().encodeToString(bytes);
    }

    public static void handleException(Exception e) {
        e.printStackTrace();
    }

    /** The non-null entries among the count entries from start on. */
    public static ArrayList selectEntries(ArrayList list, int count, int start) {
        ArrayList selected = new ArrayList();
        for (int i = start; i < list.size() && i < start + count; i++) {
            if (list.get(i) != null) {
                selected.add(list.get(i));
            }
        }
        return selected;
    }
}
