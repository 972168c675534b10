/*
 * Holds the back-transition key, aliased from StringTable, plus a hyphen string.
 */
package util001.framework.init;

public final class AppStrings {
    public static final String KEY_BACK_TRANSITION = StringTable.ARG_IS_BACK;
    public static final String ID_SEPARATOR = "-";
}
