/*
 * Unchecked exception with no message, built with or without an int argument.
 */
package app.unsigned;

public final class UnsignedException extends RuntimeException {
    public UnsignedException() {
        super();
    }

    public UnsignedException(int i) {
    }
}
