/*
 * Shared string constants. AA, Constants, AppConstants and AppStrings alias several of these
 * entries, so changing a value here changes theirs too.
 */
package util001.framework.init;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/** Bundle keys, Intent names, page method names and log labels of MainActivity. */
public final class StringTable {
    /**
     * ARG_SCREEN_ID and ARG_IS_BACK are the values behind the screen-id and back-flag aliases in
     * AA and Constants.
     */
    public static final String ARG_SCREEN_ID = "screenId";
    public static final String ARG_IS_BACK = "isBack";
    public static final String ARG_RESTORE_FRAGMENT = "restoreFragment";
    public static final String ARG_EXCEPT_FRAGMENTS = "exceptFragments";
    public static final String ARG_ON_KEY_BACK = "onKeyBack";

    public static final String NEW_INTENT_METHOD = "newIntent";
    /**
     * Aliases Constants.TRANSITION_METHOD while Constants aliases keys of this class. All of these
     * are compile-time constants and get inlined, so the two-way references need no class
     * initialization order.
     */
    public static final String TRANSITION_WEBVIEW_METHOD = Constants.TRANSITION_METHOD;
    public static final String WEBVIEW_URL_KEY = "url";
    public static final String FIRST_FORWARDED_PARAM = "param1";
    public static final String SECOND_FORWARDED_PARAM = "param2";
    public static final String THIRD_FORWARDED_PARAM = "param3";
    public static final String FOURTH_FORWARDED_PARAM = "param4";
    public static final String FIFTH_FORWARDED_PARAM = "param5";

    /**
     * Holds the same value as AA.ja, since both alias Intent.ACTION_VIEW.
     */
    public static final String LINK_ACTION = Intent.ACTION_VIEW;
    public static final String LINK_TARGET_PARAM = "target";
    public static final String EXTERNAL_BROWSER_TARGET = "browser";
    public static final String PREFERRED_BROWSER_PACKAGE = "com.android.chrome";
    public static final String BROWSER_CHECK_URL = "https://example.com/";
    public static final String CHOOSER_TITLE = "Open with";
    /**
     * AA.FB aliases this prefix, and an app id placed after it completes the store URI.
     */
    public static final String STORE_URI_PREFIX = "market://details?id=";
    public static final String PACKAGE_URI_PREFIX = "package:";
    public static final String NFC_SETTINGS_ACTION = Settings.ACTION_NFC_SETTINGS;
    public static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    public static final String CONNECTIVITY_SERVICE_NAME = Context.CONNECTIVITY_SERVICE;
    public static final String INPUT_METHOD_SERVICE_NAME = Context.INPUT_METHOD_SERVICE;
    public static final String NFC_NOT_SUPPORTED_MESSAGE = "NFC is not supported";

    public static final String DIALOG_TAG_SEPARATOR = "_";
    public static final String SYSTEM_DIALOG_TAG_PREFIX = "system_";

    /**
     * Each of the three new-intent labels ends in a colon and a space, so a value can follow
     * directly.
     */
    public static final String NEW_INTENT_LOG_PREFIX = "onNewIntent: ";
    public static final String NEW_INTENT_INFO_LOG_PREFIX = "intent: ";
    public static final String NEW_INTENT_DETAIL_LOG_PREFIX = "intent data: ";
    public static final String TOUCH_DISABLED_LOG = "touch disabled";
    public static final String TRANSITION_LOG_PREFIX = "transitionScreen: ";
    public static final String IS_BACK_LOG_PREFIX = "isBack: ";
    public static final String ENABLE_BTN_LOG_PREFIX = "enableBtn: ";
    public static final String LOG_CLOSE = "]";
    /**
     * Joined in order with a category c, DIALOG_ID_LOG_LABEL, an id d and LOG_CLOSE, this gives
     * "show dialog. category=[c] id=[d]".
     */
    public static final String SHOW_DIALOG_LOG_PREFIX = "show dialog. category=[";
    public static final String DIALOG_ID_LOG_LABEL = "] id=[";
    public static final String OPEN_STORE_LOG_PREFIX = "open store: ";
}
