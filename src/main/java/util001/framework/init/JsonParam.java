/*
 * Repeats the text "isBack" as its own literal, so it won't follow a change to StringTable.
 */
package util001.framework.init;

public final class JsonParam {
    public static final String CB = "isBack";
}
