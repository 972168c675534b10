/*
 * Holds option values that ErrUtil.setOption reads by reflection and copies over its own defaults.
 */
package util001.notification;

public class CustomOption {
    public static int optMode = 1;
    public static int useCustomToast = 1;
}
