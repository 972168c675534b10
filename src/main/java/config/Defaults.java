/*
 * Holds shared YuvFrame statics alongside a singleton instance.
 */
package config;

import app.blink.YuvFrame;
import org.jetbrains.annotations.NotNull;

public final class Defaults {
    @NotNull
    public static final Defaults INSTANCE = new Defaults();

    /**
     * Mutable and unsynchronized; stays null until a caller assigns it.
     */
    public static YuvFrame cur;

    public static final YuvFrame EMPTY = new YuvFrame(null, null, null);

}
