/*
 * Holds two shared constants: the back-transition key and the camera permission name.
 */
package util001.framework.init;

import android.Manifest;

public final class AppConstants {
    public static final String KEY_IS_BACK = StringTable.ARG_IS_BACK;
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
}
