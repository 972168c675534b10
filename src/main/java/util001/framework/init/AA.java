package util001.framework.init;

import android.Manifest;
import android.content.Intent;

/**
 * Keys and names shared by the screens. Values are plain: where several classes carry one value
 * (screen id, back flag, page route call) they hold the same text as StringTable and Constants.
 */
public final class AA {
    public static final String sa = StringTable.ARG_SCREEN_ID;
    public static final String ra = StringTable.ARG_IS_BACK;
    public static final String qa = StringTable.ARG_RESTORE_FRAGMENT;
    public static final String pa = StringTable.ARG_EXCEPT_FRAGMENTS;
    public static final String ja = Intent.ACTION_VIEW;
    public static final String ka = Manifest.permission.CAMERA;
    public static final String xa = "error";
    public static final String FB = StringTable.STORE_URI_PREFIX;
    public static final String IB = Constants.TRANSITION_PARAM_KEY;
    public static final String PB = Constants.TRANSITION_METHOD;
    public static final String MB = "onFailure: ";
    public static final String NB = "onSuccess: ";
}
