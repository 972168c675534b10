/*
 * Looks up the platform SDK level once, at class initialization, and caches it; off Android the
 * class lookup throws and the value becomes null.
 */
package device.sdk;

import org.jetbrains.annotations.NotNull;

/**
 * Reads `android.os.Build.VERSION.SDK_INT` reflectively; null when it is
 * unavailable or not positive.
 */
public final class SdkIntHolder {

    @NotNull
    public static final SdkIntHolder INSTANCE = new SdkIntHolder();
    public static final Integer SDK_INT = reflect();

    private static Integer reflect() {
        Integer value;
        try {
            final Class<?> buildVersion = Class.forName("android.os.Build$VERSION");
            final Object raw = buildVersion.getField("SDK_INT").get(null);
            value = raw instanceof Integer ? (Integer) raw : null;
        } catch (Throwable ignored) {
            value = null;
        }
        // Null is treated as 0 here, so absent, zero and negative results all return null.
        if ((value != null ? value : 0) <= 0) {
            return null;
        }
        return value;
    }
}
