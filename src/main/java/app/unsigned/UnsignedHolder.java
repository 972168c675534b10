/*
 * Provides one eagerly created, stateless shared instance through INSTANCE.
 */
package app.unsigned;

import org.jetbrains.annotations.NotNull;

public final class UnsignedHolder {
    @NotNull
    public static final UnsignedHolder INSTANCE = new UnsignedHolder();
}
