/*
 * Keeps one static map from result code to message, filled by the static block the first time the
 * class loads, so every lookup and isKnownCode call sees the full table.
 */
package app.nfc.codes;

import java.util.HashMap;

/**
 * Result codes of the card readers and their messages. 13300 and 13301 are the two halves of the
 * wrong-PIN message, with the tries left between them.
 */
public final class ErrorCodes {
    public static final HashMap<Integer, String> messages = new HashMap<>();

    static {
        messages.put(0, "Success");
        messages.put(12001, "No card intent");
        messages.put(12002, "PIN not set");
        messages.put(12003, "Invalid argument");
        messages.put(12004, "Invalid timeout");
        messages.put(12005, "Invalid argument");
        // Codes 12003, 12005 and 12006 share one text, so a message alone cannot be traced back to
        // the code that produced it.
        messages.put(12006, "Invalid argument");
        messages.put(12007, "Invalid PIN length");
        messages.put(12008, "Invalid PIN characters");
        messages.put(13100, "Card connection failed");
        messages.put(13200, "PIN blocked");
        messages.put(13300, "Wrong PIN, tries left: ");
        messages.put(13301, "");
        messages.put(13400, "PIN locked");
        messages.put(13500, "Card lost");
        messages.put(13800, "PIN verification failed");
        messages.put(13999, "Card error");
        messages.put(14003, "Invalid first limit");
        messages.put(14004, "Invalid second limit");
        messages.put(99999, "Unexpected error");
    }

    private ErrorCodes() {
    }

    /**
     * Tests the key only. 13301 counts as known although its message is empty, and any code not
     * put in the static block, such as 12009, returns false.
     */
    public static boolean isKnownCode(int code) {
        return messages.containsKey(code);
    }
}
