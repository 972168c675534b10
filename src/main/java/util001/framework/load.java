/*
 * Loads a native library when the class is first initialized; calling the empty entry() only
 * forces that initialization.
 */
package util001.framework;

public class load {
    public static void entry() {
    }

    static {
        System.loadLibrary("__669b__");
    }
}
