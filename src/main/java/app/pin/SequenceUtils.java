/*
 * Static helpers over the fixed sequence 1 to 12.
 */
package app.pin;

public abstract class SequenceUtils {

    public static final int[] SEQUENCE;

    public static final int prevIndex(int value) {
        // Zero raises NullPointerException, and any other value is decreased by one.
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    public static final int[] copyOfPrefix(int length) {
        int[] prefix = new int[length];
        // length must be 0 to 12, or the array creation or the copy throws; copyOfPrefix(3) gives
        // {1, 2, 3}.
        System.arraycopy(SEQUENCE, 0, prefix, 0, length);
        return prefix;
    }

    static {
        SEQUENCE = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    }
}
