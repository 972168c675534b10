package util001.framework.init;

public final class FormatStrings {
    /** Formats a byte as two hex digits. */
    public static final String lengthFormat = "%02x";
}
