/*
 * Collects the string keys used for web view routing: the route key, call and commit identifiers,
 * NFC dialog tags, an external app identifier, page ids and the launch URL. All members are static
 * constants; launchUrl is the only one not fixed in the code, because it is read from a system
 * property when the class loads.
 */
package jp.branovo.bk.openaccount;

/**
 * このクラスはWEBビューのルーティングパター、移行するpageIdを定義する
 *
 */
public class WebViewPageId {

    /**
     * The key under which a route or page id is passed; the ids below are the values it carries.
     */
    public static final String WEB_VIEW_ROUTE = "route";

    public static final String CALL_DRIVER_BLOCKED = "callBlocked";
    public static final String CALL_MY_NUMBER_BLOCKED = "callMyNumberBlocked";

    public static final String COMMIT_NFC_DRIVER_CANCEL = "commit_nfc_driver_cancel";
    public static final String COMMIT_NFC_MY_NUMBER_CANCEL = "commit_nfc_mynumber_cancel";
    public static final String COMMIT_PIN_CANCEL = "commit_pin_cancel";
    public static final String COMMIT_PIN1_CODE = "commit_pin1_code";
    public static final String COMMIT_PIN2_CODE = "commit_pin2_code";

    /**
     * A compile-time constant false, so any branch tested on it is fixed when compiled; switching
     * it on means editing this line and rebuilding.
     */
    public static final boolean IS_UNDER_15_MOCK_DATA = false;

    public static final String STARTMYNUMBERDIALOGSCAN = "startMyNumberDialogScan";

    /**
     * Five tags, "1" to "5", are plain strings and must be compared with equals().
     */
    public static final String NFC_DIALOG_UTIL_TAG1 = "1";
    public static final String NFC_DIALOG_UTIL_TAG2 = "2";
    public static final String NFC_DIALOG_UTIL_TAG3 = "3";
    public static final String NFC_DIALOG_UTIL_TAG4 = "4";
    public static final String NFC_DIALOG_UTIL_TAG5 = "5";

    /**
     * Has the form of an Android package name and identifies another app rather than a page in
     * this one.
     */
    public static final String DIGITAL_AUTH_APP = "jp.go.digital.auth_and_sign";

    /**
     * Page ids are lower case, so a lookup must match this exact case.
     */
    public static final String SH1SCRCST001 = "sh1scrcst001";
    public static final String SH1SCRCST002 = "sh1scrcst002";
    public static final String SH1SCRCST003 = "sh1scrcst003";
    public static final String SH1SCRCST007 = "sh1scrcst007";
    public static final String SH1SCRCST010 = "sh1scrcst010";
    public static final String SH1SCRCST012 = "sh1scrcst012";
    public static final String SH1SCRCST016 = "sh1scrcst016";
    public static final String SH1SCRCST017 = "sh1scrcst017";
    public static final String SH1SCRCST018 = "sh1scrcst018";
    public static final String SH1SCRCST019 = "sh1scrcst019";
    public static final String SH1SCRCST020 = "sh1scrcst020";
    public static final String SH1SCRCST023 = "sh1scrcst023";
    public static final String SH1SCRCST024 = "sh1scrcst024";
    public static final String SH1SCRCST026 = "sh1scrcst026";
    public static final String SH1SCRCST027 = "sh1scrcst027";
    public static final String SH1SCRCST028 = "sh1scrcst028";
    public static final String SH1SCRCST051 = "sh1scrcst051";

    /**
     * Ends with a slash, so paths appended to it need no leading slash. The page and the
     * reachability probe both use it; the system property openaccount.launchUrl replaces it, so a
     * run can point the app at a server on this machine.
     */
    public static final String launchUrl = System.getProperty("openaccount.launchUrl", "https://open-account.example/kouza-customer/");

}
