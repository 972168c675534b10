/*
 * Exposes one shared ZeroLevel constant, which is built with 0 whatever argument it gets.
 */
package constants;

import device.version.ZeroLevel;

public abstract class Sentinels {

    public static final ZeroLevel ZERO = new ZeroLevel(0);

}
