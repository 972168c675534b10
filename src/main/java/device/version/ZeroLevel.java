package device.version;

import device.sdk.Level;

/**
 * A Level that is always built with 0; the int argument is ignored.
 */
public final class ZeroLevel extends Level {
    public ZeroLevel() {
        super(0);
    }

    /**
     * The argument is unused; this behaves like the no-argument constructor.
     */
    public ZeroLevel(int i) {
        super(0);
    }
}
