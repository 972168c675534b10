package app.unsigned;

/**
 * Companion of UInt; the argument is the unused constructor marker.
 */
public final class UIntCompanion {
    public UIntCompanion(Object marker) {
    }
}
