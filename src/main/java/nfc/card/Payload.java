/*
 * Wraps one byte array, the value type in CardTransport.findEntry's map.
 */
package nfc.card;

public final class Payload {
    public final byte[] bytes;

    public Payload(byte[] b) {
        this.bytes = b;
    }
}
