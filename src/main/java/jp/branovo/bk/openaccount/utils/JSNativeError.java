/*
 * Pairs two numeric native error codes with message text; the 404 message ends in ": " so that a
 * caller can append the missing method name.
 */
package jp.branovo.bk.openaccount.utils;

public enum JSNativeError {
    Error_404(404), Error_9600(9600);

    public final int value;
    JSNativeError(int value) {
        this.value = value;
    }

    public int value() { return value; }

    public String errorMessage() {
        switch (this) {
            case Error_404:
                return "No native method found with name: ";
            case Error_9600:
                return "Invalid parameter";
            default:
                return "";
        }
    }
}
