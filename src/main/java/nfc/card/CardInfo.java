/*
 * Groups a numeric code, a DocumentData header, a FileTable, a salt and hash ByteArrayPair, and
 * the data, key, iv and mac byte arrays in final fields that keep the references the constructor
 * receives.
 */
package nfc.card;

public final class CardInfo {
    public final int code;
    public final DocumentData header;
    public final FileTable files;
    public final ByteArrayPair keys;
    public final byte[] data;
    public final byte[] key;
    public final byte[] iv;
    public final byte[] mac;

    public CardInfo(int code, DocumentData h, FileTable f, ByteArrayPair k,
                    byte[] d, byte[] key, byte[] iv, byte[] mac) {
        this.code  = code;
        this.header= h;
        this.files = f;
        this.keys  = k;
        this.data  = d;
        this.key   = key;
        this.iv    = iv;
        this.mac   = mac;
    }
}
