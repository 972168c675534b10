package device.sdk;

/**
 * An API level value.
 */
public class Level {
    public final int level;

    public Level(int level) {
        this.level = level;
    }
}
