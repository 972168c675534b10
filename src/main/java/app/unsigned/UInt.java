/*
 * Wraps an int read as an unsigned value from 0 to 4294967295 for comparison and printing, while
 * equality and hashing use the raw bits.
 */
package app.unsigned;

import org.jetbrains.annotations.NotNull;

public final class UInt implements Comparable {
    @NotNull
    public static final UIntCompanion Companion = new UIntCompanion(null);
    public final int value;

    public UInt(int value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        int other_value = ((UInt) other).value;
        // Flipping the sign bit maps unsigned order onto signed order: -1 becomes MAX_VALUE and 1
        // becomes MIN_VALUE+1, so -1 sorts above 1.
        int a = this.value ^ Integer.MIN_VALUE;
        int b = other_value ^ Integer.MIN_VALUE;
        if (a < b) {
            return -1;
        }
        return a == b ? 0 : 1;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof UInt) {
            int other_value = ((UInt) other).value;
            int a = this.value;
            int b = other_value;
            return a == b;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Widening with the mask keeps the value positive, so -1 prints as 4294967295.
        long value_long = this.value & 0xFFFFFFFFL;
        return String.valueOf((long) value_long);
    }
}
