package app.unsigned;

/**
 * Companion of UByte; the argument is the unused constructor marker.
 */
public final class UByteCompanion {
    public UByteCompanion(Object marker) {
    }
}
