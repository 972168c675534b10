/*
 * Pairs a salt array with a hash array, stored as passed in.
 */
package nfc.card;

public final class ByteArrayPair {
    public final byte[] salt;
    public final byte[] hash;

    public ByteArrayPair(byte[] s, byte[] h) {
        this.salt = s;
        this.hash = h;
    }
}
