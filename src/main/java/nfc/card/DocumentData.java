/*
 * Holds one parsed license record in final fields that are set once by the constructor and never
 * changed by this class. The class has no logic, so callers read the fields directly after
 * constructing it.
 */
package nfc.card;

import java.util.ArrayList;

/**
 * The license entries of data 880, tag by tag (11 to 1B, 20, 21), the license dates per category
 * (tags 22 to 33, null where absent), the external character images and the previous name split
 * out of the name.
 */
public final class DocumentData {
    public final byte[] jisYear;
    public final byte[] commonName;
    public final byte[] kana;
    public final byte[] callName;
    public final byte[] aliasName;
    public final byte[] dateOfBirth;
    public final byte[] address;
    public final byte[] issueDate;
    public final byte[] refNumber;
    public final byte[] colorClass;
    public final byte[] expireDate;
    public final byte[] pscName;
    public final byte[] licenseNumber;
    /**
     * The reference is final, but whoever holds the list can still change its contents.
     */
    public final ArrayList<byte[]> categories;
    public final CardTransport externalChars;
    /**
     * This flag is stored apart from previousName, and the constructor does not check that the two
     * agree.
     */
    public final boolean hasPreviousName;
    public final byte[] previousName;

    /**
     * Stores every argument as given, with no copying or null checks, so the arrays and the list
     * stay shared with the caller. Most parameters are byte[], so passing them in the wrong order
     * still compiles.
     */
    public DocumentData(byte[] jisYear, byte[] commonName, byte[] kana, byte[] callName, byte[] aliasName,
                        byte[] dateOfBirth, byte[] address, byte[] issueDate, byte[] refNumber,
                        byte[] colorClass, byte[] expireDate, byte[] pscName, byte[] licenseNumber,
                        ArrayList<byte[]> categories, CardTransport externalChars,
                        boolean hasPreviousName, byte[] previousName) {
        this.jisYear = jisYear;
        this.commonName = commonName;
        this.kana = kana;
        this.callName = callName;
        this.aliasName = aliasName;
        this.dateOfBirth = dateOfBirth;
        this.address = address;
        this.issueDate = issueDate;
        this.refNumber = refNumber;
        this.colorClass = colorClass;
        this.expireDate = expireDate;
        this.pscName = pscName;
        this.licenseNumber = licenseNumber;
        this.categories = categories;
        this.externalChars = externalChars;
        this.hasPreviousName = hasPreviousName;
        this.previousName = previousName;
    }
}
