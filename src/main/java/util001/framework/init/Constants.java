package util001.framework.init;

/**
 * Keys and names of the framework. screenIdKey, the transition names and the back flags
 * (KEY_TRANSITION_FLAG, IntentBundleKey_ReStart) carry the same values as StringTable.
 */
public final class Constants {
    public static final String screenIdKey = StringTable.ARG_SCREEN_ID;
    public static final String TRANSITION_METHOD = "callback";
    public static final String TRANSITION_PARAM_KEY = "route";
    public static final String KEY_TRANSITION_FLAG = StringTable.ARG_IS_BACK;
    public static final String KEY_ERROR_CODE = "errorCode";
    public static final String IntentBundleKey_ReStart = StringTable.ARG_IS_BACK;
    public static final String COLOR_PATTERN = "^#[0-9A-Fa-f]{6}([0-9A-Fa-f]{2})?$";
    public static final String LIST_SUFFIX = "]";
    public static final String LogDialogIdSeparator = "] DialogID=[";
    public static final String LogSuffix = "]";
}
