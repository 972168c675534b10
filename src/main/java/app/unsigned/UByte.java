/*
 * Wraps a byte read as an unsigned value from 0 to 255 for comparison and printing, while equality
 * and hashing use the raw bits.
 */
package app.unsigned;

import org.jetbrains.annotations.NotNull;

public final class UByte implements Comparable {
    @NotNull
    public static final UByteCompanion Companion = new UByteCompanion(null);
    public final byte value;

    public UByte(byte value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        byte other_value = ((UByte) other).value;
        // Masking lifts the byte into the range 0..255, so (byte) -1 becomes 255 and sorts above
        // 1.
        int a = this.value & 0xFF;
        int b = other_value & 0xFF;
        if (a < b) {
            return -1;
        }
        return a == b ? 0 : 1;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof UByte) {
            byte other_value = ((UByte) other).value;
            byte a = this.value;
            byte b = other_value;
            return a == b;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Byte.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // (byte) 0x80 prints as 128 instead of -128.
        int value_int = this.value & 0xFF;
        return String.valueOf((int) value_int);
    }

}
