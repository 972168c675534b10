package jp.branovo.bk.openaccount;

/**
 * App-wide state shared by the screens: the flags that tell WebViewFragment where the user comes
 * back from, the environment switch for the browser pages the dialogs open, and the log tag.
 */
public final class App {

    private static App instance;

    /** Set when a shot screen goes back to the page; read and cleared by WebViewFragment. */
    public static boolean isBack;
    public static boolean isError20192;
    public static boolean isError20928;
    /** True selects the development pages the dialogs open in the browser. */
    public static boolean hpUrlEnvDev;

    private final String appName = "OpenAccount";
    private int label;

    public static synchronized App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    /** Called once from the Application when it attaches: sets up the shared state. */
    public static void xclinitx0_0_00() {
        getInstance();
        isBack = false;
        isError20192 = false;
        isError20928 = false;
    }

    /** Shows the error dialog of code 20651 that fits the current screen. */
    public static void showErrorCode20651() {
        MainActivity activity = MainActivity.getInstance();
        if (activity != null) {
            activity.showErrorCode20651();
        }
    }

    public String getAppName() {
        return appName;
    }

    public void setLabel(int label) {
        this.label = label;
    }
}
