/*
 * Performs the same one-time reflective SDK level lookup as SdkIntHolder, caching the result in
 * SDK_INT when the class initializes.
 */
package device.version;

import org.jetbrains.annotations.NotNull;

/**
 * Reads `android.os.Build.VERSION.SDK_INT` reflectively; null when it is
 * unavailable or not positive.
 */
public final class SdkIntProbe {

    @NotNull
    public static final SdkIntProbe INSTANCE = new SdkIntProbe();
    public static final Integer SDK_INT = probe();

    private static Integer probe() {
        Integer value;
        try {
            final Class<?> buildVersion = Class.forName("android.os.Build$VERSION");
            final Object raw = buildVersion.getField("SDK_INT").get(null);
            // A field value that is not an Integer becomes null rather than failing a cast.
            value = raw instanceof Integer ? (Integer) raw : null;
        } catch (Throwable ignored) {
            value = null;
        }
        // Null counts as 0, so for example a raw 0 or -3 yields null.
        if ((value != null ? value : 0) <= 0) {
            return null;
        }
        return value;
    }
}
