package jp.branovo.bk.openaccount.standin;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

/**
 * Stand-in for an IC card (driver licence, My Number card) at the device's NFC reader. It holds
 * the card's applications, files and PINs from a card data file (see README, "Card data files")
 * and answers the command APDUs the app sends through IsoDep.transceive as an ISO 7816-4 card
 * does: SELECT MF (00A40000), SELECT DF by AID (00A4040C), SELECT EF (00A4020C), VERIFY of the
 * selected PIN EF (00200080: 9000, 63Cx with the tries left counting down, 6984 once blocked;
 * the right PIN resets the count), READ BINARY of the selected EF by offset (00B0); an absent
 * application or file answers 6A82. After "leaveAfter" commands the card leaves the field
 * (TagLostException). It prints each SELECT of an application and each VERIFY with its answer.
 */
public final class StandInCard {

    private static final Charset JIS = Charset.forName("ISO-2022-JP");
    /** The card in the reader's field, the one every IsoDep talks to. */
    private static StandInCard inField;

    private final JSONObject data;
    private final JSONObject pins;
    private final JSONObject initialPins;
    private String df = "MF";
    private JSONObject ef;
    private int commands;

    private StandInCard(JSONObject data) throws JSONException {
        this.data = data;
        this.pins = data.optJSONObject("pins") == null ? new JSONObject() : data.getJSONObject("pins");
        this.initialPins = new JSONObject(pins.toString());
    }

    /** Reads a card data file; "base" names a file whose contents this one changes. */
    public static StandInCard load(String file) throws IOException, JSONException {
        return new StandInCard(read(file));
    }

    private static JSONObject read(String file) throws IOException, JSONException {
        JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        return json.has("base") ? merge(read(json.getString("base")), json) : json;
    }

    private static JSONObject merge(JSONObject base, JSONObject changes) throws JSONException {
        for (Iterator<String> keys = changes.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object change = changes.get(key);
            if (change instanceof JSONObject && base.opt(key) instanceof JSONObject) {
                merge(base.getJSONObject(key), (JSONObject) change);
            } else {
                base.put(key, change);
            }
        }
        return base;
    }

    /**
     * Brings the card to the reader: it is now in the field, and the tag Android would make for it
     * (an ISO-DEP tag with the card's id).
     */
    public Tag bring() throws ReflectiveOperationException {
        inField = this;
        commands = 0;
        df = "MF";
        ef = null;
        byte[] id = hex(data.optString("id", "01020304"));
        return (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, id, new int[] {3 /* ISO_DEP */}, new Bundle[] {new Bundle()}, 1L);
    }

    synchronized byte[] transceive(byte[] apdu) throws IOException {
        if (data.has("leaveAfter") && ++commands > data.optInt("leaveAfter")) {
            throw new TagLostException("Tag was lost.");
        }
        try {
            return answer(apdu);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private byte[] answer(byte[] apdu) throws JSONException, IOException {
        if (apdu.length < 4 || apdu[0] != 0) {
            return sw(0x6E00);
        }
        String header = hex(apdu, 1, 3);
        byte[] body = apdu.length > 5 ? java.util.Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF)) : new byte[0];
        JSONObject applications = data.getJSONObject("applications");
        if (header.equals("A40000")) {
            df = "MF";
            ef = null;
            return sw(0x9000);
        } else if (header.equals("A4040C")) {
            String aid = hex(body, 0, body.length);
            int status = applications.has(aid) ? 0x9000 : 0x6A82;
            PagePlayer.print(String.format("card: SELECT %s -> %04X", aid, status));
            if (status == 0x9000) {
                df = aid;
                ef = null;
            }
            return sw(status);
        } else if (header.equals("A4020C")) {
            ef = applications.getJSONObject(df).optJSONObject(hex(body, 0, body.length));
            return sw(ef == null ? 0x6A82 : 0x9000);
        } else if (header.equals("200080")) {
            return verify(body);
        } else if (apdu[1] == (byte) 0xB0) {
            return readBinary(((apdu[2] & 0x7F) << 8) | (apdu[3] & 0xFF), apdu.length > 4 && apdu[4] != 0 ? apdu[4] & 0xFF : 256);
        }
        return sw(0x6D00);
    }

    private byte[] verify(byte[] pin) throws JSONException {
        if (ef == null || !ef.has("pin")) {
            return sw(0x6A88);
        }
        String name = ef.getString("pin");
        JSONObject state = pins.getJSONObject(name);
        int status;
        if (state.getInt("tries") == 0) {
            status = 0x6984;
        } else if (state.getString("value").equals(new String(pin, StandardCharsets.US_ASCII))) {
            state.put("tries", initialPins.getJSONObject(name).getInt("tries"));
            status = 0x9000;
        } else {
            state.put("tries", state.getInt("tries") - 1);
            status = 0x63C0 + state.getInt("tries");
        }
        PagePlayer.print(String.format("card: VERIFY %s -> %04X", name, status));
        return sw(status);
    }

    private byte[] readBinary(int offset, int length) throws JSONException, IOException {
        if (ef == null || ef.has("pin")) {
            return sw(0x6986);
        }
        byte[] content = fileContent(ef);
        if (offset >= content.length) {
            return sw(0x6B00);
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        reply.write(content, offset, Math.min(length, content.length - offset));
        reply.write(sw(0x9000));
        return reply.toByteArray();
    }

    /** The file's TLV data, padded with FF to its size. */
    private static byte[] fileContent(JSONObject file) throws JSONException, IOException {
        byte[] tlv = tlv(file.getJSONObject("tlv"));
        byte[] content = new byte[Math.max(file.optInt("size"), tlv.length)];
        java.util.Arrays.fill(content, (byte) 0xFF);
        System.arraycopy(tlv, 0, content, 0, tlv.length);
        return content;
    }

    /** Tag, BER length and value of each element, in order; an object value holds elements. */
    private static byte[] tlv(JSONObject elements) throws JSONException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Iterator<String> tags = elements.keys(); tags.hasNext(); ) {
            String tag = tags.next();
            Object value = elements.get(tag);
            byte[] bytes = value instanceof JSONObject ? tlv((JSONObject) value) : value((String) value);
            out.write(hex(tag));
            int n = bytes.length;
            out.write(n < 0x80 ? new byte[] {(byte) n} : n < 0x100 ? new byte[] {(byte) 0x81, (byte) n}
                    : new byte[] {(byte) 0x82, (byte) (n >> 8), (byte) n});
            out.write(bytes);
        }
        return out.toByteArray();
    }

    /** "ascii:", "utf8:", "jis:" (JIS X 0208 codes), "hex:" or "file:" (a file's bytes) value. */
    private static byte[] value(String value) throws IOException {
        String text = value.substring(value.indexOf(':') + 1);
        switch (value.substring(0, value.indexOf(':'))) {
            case "ascii":
                return text.getBytes(StandardCharsets.US_ASCII);
            case "utf8":
                return text.getBytes(StandardCharsets.UTF_8);
            case "jis":
                // ISO-2022-JP without its escape sequences: the JIS X 0208 codes alone.
                byte[] escaped = text.getBytes(JIS);
                return escaped.length < 6 ? new byte[0] : java.util.Arrays.copyOfRange(escaped, 3, escaped.length - 3);
            case "hex":
                return hex(text);
            case "file":
                return Files.readAllBytes(Paths.get(text));
            default:
                throw new IOException("card value " + value);
        }
    }

    private static byte[] sw(int status) {
        return new byte[] {(byte) (status >> 8), (byte) status};
    }

    private static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    private static String hex(byte[] bytes, int from, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < from + count && i < bytes.length; i++) {
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    /** The device's ISO-DEP connection: each command goes to the card in the field. */
    @Implements(IsoDep.class)
    public static class CardIsoDep extends ShadowIsoDep {
        @Implementation
        @Override
        protected byte[] transceive(byte[] data) throws IOException {
            if (inField == null) {
                throw new TagLostException("Tag was lost.");
            }
            return inField.transceive(data);
        }
    }
}
