package util001.framework.init;

/** Keys and names of the framework; screenIdKey and the transition names match StringTable. */
public final class Constants {
    public static final String screenIdKey = StringTable.ARG_SCREEN_ID;
    public static final String TRANSITION_METHOD = "callback";
    public static final String TRANSITION_PARAM_KEY = "route";
    public static final String KEY_TRANSITION_FLAG = "transitionFlag";
    public static final String KEY_ERROR_CODE = "errorCode";
    public static final String IntentBundleKey_ReStart = "restart";
    public static final String COLOR_PATTERN = "^#[0-9A-Fa-f]{6}([0-9A-Fa-f]{2})?$";
    public static final String LIST_SUFFIX = "]";
    public static final String LogDialogIdSeparator = "] DialogID=[";
    public static final String LogSuffix = "]";
}
