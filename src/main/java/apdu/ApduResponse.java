package apdu;

/**
 * One card exchange as CardTransport reports it: code 0 for success or an ErrorCodes code, its
 * message, the data read (null when none) and, for a select the card refused with 6A82, that
 * status word.
 */
public final class ApduResponse {
    public final int code;
    public final String message;
    public final byte[] data;
    public String status;

    public ApduResponse(int code, String message, byte[] data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
