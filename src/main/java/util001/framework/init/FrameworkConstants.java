/*
 * Holds a single hyphen string constant for framework code to share.
 */
package util001.framework.init;

public final class FrameworkConstants {
    public static final String HYPHEN_MINUS = "-";
}
