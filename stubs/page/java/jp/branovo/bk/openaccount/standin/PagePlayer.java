package jp.branovo.bk.openaccount.standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.jsbridge.JsBridge;
import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.view.screen.BaseFragment;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-in for the bank's web page. Under Robolectric the WebView runs no JavaScript, so this
 * plays the page: it starts MainActivity, hands each line of a message file to the app's own
 * bridge object (js_native_bridge.postMessage) on a bridge thread with a Looper, and prints what the app sends
 * back to the page (each evaluated JavaScript or loaded URL), each screen it moves to, each
 * dialog it shows, each activity Intent it starts (a browser page, the store) and each alarm it
 * sets (the relaunch after a crash).
 *
 * A line is either a bridge message ({"methodName":..., "params":{...}, "successCallBackID":...,
 * "failureCallBackID":...}) or one of the page's or user's other actions:
 * {"click":"view id name"} taps a view of the current screen or dialog,
 * {"intent":{"action":..., "data":"uri"}} hands the running app a new Intent (a link, a card),
 * {"advanceMillis":n} lets n ms of the clock pass (Robolectric's, and the app's idle window: see
 * idleSince), {"network":false|true} switches the device's
 * network off or on, {"permission":"allow"|"deny"} answers the app's pending permission request as
 * the user's tap would, {"frames":"image file","count":n} hands the open camera view n frames of that
 * image (RGBA, as the camera's preview frames), {"picture":"image file"} names the JPEG the camera
 * stand-in (CameraStandIn) takes at the next shutter presses. A tap on a disabled view does nothing (it prints
 * "disabled view ...").
 * {"alert":"text"} and {"confirm":"text"} are the page's window.alert / window.confirm, handed to
 * the app's chrome client as the WebView would (with a PageJsResult; "button1"/"button2" tap OK/Cancel).
 * {"type":{"id":"text_pin","text":"1234"}} types text into an EditText of the current screen or
 * dialog, {"card":"stubs/card/licence.json"} brings the card of a card data file (StandInCard) to
 * the reader; the same file brought again is the same card (its PIN counters go on).
 * nfc(on), called before start(), gives the device an NFC adapter switched on or off (without it
 * the device has none).
 */
public final class PagePlayer {

    static {
        System.setProperty("openaccount.launchUrl", BankServer.URL);
    }

    private static PrintStream out = System.out;
    /** Everything printed so far, for tests. */
    public static final List<String> printed = java.util.Collections.synchronizedList(new ArrayList<>());

    private org.robolectric.android.controller.ActivityController<MainActivity> controller;
    private MainActivity activity;
    private int alarmsSeen;
    private String lastScreen;
    private Map<String, String> lastDialogs = new LinkedHashMap<>();
    private android.os.HandlerThread bridgeThread;
    private Object answeredRequest;
    private final Map<String, StandInCard> cards = new LinkedHashMap<>();

    public PagePlayer(PrintStream printTo) {
        out = printTo;
        printed.clear();
        if (Boolean.getBoolean("openaccount.log")) {
            ShadowLog.stream = printTo;
        }
    }

    /** Before start(): the device has NFC, switched on or off. */
    public void nfc(boolean on) {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(app)).setEnabled(on);
    }

    public MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
        return activity;
    }

    /** Closes the app's activity as Android would when the user leaves it. */
    public void finish() {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        if (bridgeThread != null) {
            bridgeThread.quit();
        }
    }

    public MainActivity activity() {
        return activity;
    }

    public void play(String line) throws Exception {
        JSONObject action = new JSONObject(line);
        print("page> " + line);
        if (action.has("methodName")) {
            WebView webView = LinkageInfoModel.getInstance().getWebView();
            JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("js_native_bridge");
            // As in the WebView, the bridge thread has a Looper (the app may make Handlers on it).
            if (bridgeThread == null) {
                bridgeThread = new android.os.HandlerThread("JavaBridge");
                bridgeThread.start();
            }
            java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
            new android.os.Handler(bridgeThread.getLooper()).post(() -> {
                try {
                    bridge.postMessage(line);
                } finally {
                    done.countDown();
                }
            });
            done.await(10, java.util.concurrent.TimeUnit.SECONDS);
        } else if (action.has("click")) {
            View view = findView(action.getString("click"));
            if (view == null) {
                print("no view " + action.getString("click"));
            } else if (!view.isEnabled()) {
                print("disabled view " + action.getString("click"));
            } else {
                view.performClick();
            }
        } else if (action.has("intent")) {
            JSONObject i = action.getJSONObject("intent");
            android.content.Intent intent = new android.content.Intent(i.getString("action"));
            if (i.has("data")) {
                intent.setData(android.net.Uri.parse(i.getString("data")));
            }
            controller.newIntent(intent);
        } else if (action.has("advanceMillis")) {
            long millis = action.getLong("advanceMillis");
            ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
            idleSince(millis);
            Thread.sleep(1000);
        } else if (action.has("network")) {
            android.net.ConnectivityManager cm = activity.getSystemService(android.net.ConnectivityManager.class);
            shadowOf(cm.getActiveNetworkInfo()).setConnectionStatus(
                    action.getBoolean("network") ? android.net.NetworkInfo.State.CONNECTED
                            : android.net.NetworkInfo.State.DISCONNECTED);
        } else if (action.has("permission")) {
            answerPermission("allow".equals(action.getString("permission")));
        } else if (action.has("frames")) {
            deliverFrames(action.getString("frames"), action.optInt("count", 1));
        } else if (action.has("alert")) {
            jsDialog(false, action.getString("alert"));
        } else if (action.has("confirm")) {
            jsDialog(true, action.getString("confirm"));
        } else if (action.has("type")) {
            type(action.getJSONObject("type"));
        } else if (action.has("card")) {
            bringCard(action.getString("card"));
        } else if (action.has("picture")) {
            picture(action.getString("picture"));
        }
        settle();
    }

    /** Answers the app's last permission request, once, as the system's dialog would. */
    private void answerPermission(boolean allow) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answeredRequest) {
            print("no permission request");
            return;
        }
        answeredRequest = request;
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(activity.getApplication()).denyPermissions(request.requestedPermissions);
            java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        }
        print("permission " + (allow ? "allowed " : "denied ") + java.util.Arrays.toString(request.requestedPermissions));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The image file (JPEG) the camera stand-in hands over at the next shutter presses. */
    private void picture(String file) throws java.io.IOException {
        CameraStandIn.picture(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(file)));
    }

    /** Hands the enabled camera view count frames decoded from the image file, from a camera thread. */
    private void deliverFrames(String file, int count) throws InterruptedException {
        org.opencv.android.CameraBridgeViewBase camera = cameraView(activity.getWindow().getDecorView());
        if (camera == null) {
            print("no camera view");
            return;
        }
        System.loadLibrary(org.opencv.core.Core.NATIVE_LIBRARY_NAME);
        org.opencv.core.Mat image = org.opencv.imgcodecs.Imgcodecs.imread(file);
        org.opencv.imgproc.Imgproc.cvtColor(image, image, org.opencv.imgproc.Imgproc.COLOR_BGR2RGBA);
        for (int i = 0; i < count; i++) {
            Thread frame = new Thread(() -> camera.deliverFrame(image), "CameraFrame");
            frame.start();
            frame.join();
            settle();
        }
    }

    private static org.opencv.android.CameraBridgeViewBase cameraView(View v) {
        if (v instanceof org.opencv.android.CameraBridgeViewBase && ((org.opencv.android.CameraBridgeViewBase) v).isEnabled()) {
            return (org.opencv.android.CameraBridgeViewBase) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                org.opencv.android.CameraBridgeViewBase found = cameraView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page calls window.alert / window.confirm: the WebView asks the app's chrome client. */
    private void jsDialog(boolean confirm, String message) {
        WebView webView = LinkageInfoModel.getInstance().getWebView();
        android.webkit.WebChromeClient client = shadowOf(webView).getWebChromeClient();
        if (confirm) {
            client.onJsConfirm(webView, webView.getUrl(), message, new PageJsResult());
        } else {
            client.onJsAlert(webView, webView.getUrl(), message, new PageJsResult());
        }
    }

    /** Types text into an EditText of the current screen or dialog (a PIN field), as the user does. */
    private void type(JSONObject typing) throws org.json.JSONException {
        View view = findView(typing.getString("id"));
        if (view instanceof android.widget.EditText) {
            ((android.widget.EditText) view).setText(typing.getString("text"));
        } else {
            print("no text field " + typing.getString("id"));
        }
    }

    /**
     * Holds the card to the device's reader: with NFC on, Android hands its tag to the activity
     * (MainActivity takes ACTION_TECH_DISCOVERED, by foreground dispatch or its intent filter).
     */
    private void bringCard(String file) throws Exception {
        StandInCard card = cards.get(file);
        if (card == null) {
            card = StandInCard.load(file);
            cards.put(file, card);
        }
        android.nfc.Tag tag = card.bring();
        android.nfc.NfcAdapter adapter = android.nfc.NfcAdapter.getDefaultAdapter(activity);
        if (adapter == null || !adapter.isEnabled()) {
            print("card not read: NFC is off");
            return;
        }
        controller.newIntent(new android.content.Intent(android.nfc.NfcAdapter.ACTION_TECH_DISCOVERED)
                .putExtra(android.nfc.NfcAdapter.EXTRA_TAG, tag));
    }

    /**
     * MainActivity's idle timeout compares new Date() with the start of the idle window (mDate),
     * both the JVM's clock, which Robolectric's clock does not move (the app's classes are not
     * instrumented), and its timer is a java.util.Timer that ticks once a real second. So the
     * window's start is moved back by the time that passed, and the caller waits one tick.
     */
    private void idleSince(long millis) throws ReflectiveOperationException {
        java.lang.reflect.Field start = MainActivity.class.getDeclaredField("mDate");
        start.setAccessible(true);
        java.util.Date since = (java.util.Date) start.get(activity);
        if (since != null) {
            start.set(activity, new java.util.Date(since.getTime() - millis));
        }
    }

    /**
     * Runs the main looper while the app's own threads (network probe, bridge work) finish, and
     * while its background tasks (a shot or a frame being processed) run, up to 30 s.
     */
    public void settle() {
        java.util.concurrent.ThreadPoolExecutor tasks =
                (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 20 || (i < 1200 && (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            report();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void report() {
        Fragment current = activity.getCurrentFragment();
        if (current instanceof BaseFragment) {
            String screen = "screen " + ((BaseFragment<?>) current).getScreenId() + " " + current.getClass().getSimpleName();
            if (!screen.equals(lastScreen)) {
                lastScreen = screen;
                print(screen);
            }
        }
        List<org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf(activity.getSystemService(android.app.AlarmManager.class)).getScheduledAlarms();
        for (int i = alarmsSeen; i < alarms.size(); i++) {
            android.content.Intent fires = shadowOf(alarms.get(i).operation).getSavedIntent();
            print("alarm type " + alarms.get(i).getType() + " -> " + fires.getComponent().flattenToShortString());
        }
        alarmsSeen = alarms.size();
        android.content.Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            print("intent " + started.getAction() + " " + started.getDataString());
        }
        Map<String, String> dialogs = new LinkedHashMap<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            View root = dialogView(f);
            if (root != null) {
                String d = "dialog " + f.getTag() + " " + f.getClass().getSimpleName() + " " + texts(root);
                String key = System.identityHashCode(f) + d;
                dialogs.put(key, d);
                if (!lastDialogs.containsKey(key)) {
                    print(d);
                }
            }
        }
        for (android.app.Dialog plain : ShadowDialog.getShownDialogs()) {
            if (plain instanceof android.app.AlertDialog && plain.isShowing()) {
                String d = "dialog " + plain.getClass().getSimpleName() + " " + texts(plain.getWindow().getDecorView());
                dialogs.put(System.identityHashCode(plain) + d, d);
                if (!lastDialogs.containsKey(System.identityHashCode(plain) + d)) {
                    print(d);
                }
            }
        }
        for (Map.Entry<String, String> d : lastDialogs.entrySet()) {
            if (!dialogs.containsKey(d.getKey())) {
                print("closed " + d.getValue());
            }
        }
        lastDialogs = dialogs;
    }

    private static View dialogView(Fragment f) {
        if (!(f instanceof DialogFragment) || !f.isAdded()) {
            return null;
        }
        if (f.getView() != null) {
            return f.getView();
        }
        android.app.Dialog dialog = ((DialogFragment) f).getDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    private View findView(String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) {
            id = activity.getResources().getIdentifier(idName, "id", "android");
        }
        for (android.app.Dialog plain : ShadowDialog.getShownDialogs()) {
            if (plain instanceof android.app.AlertDialog && plain.isShowing() && plain.findViewById(id) != null) {
                return plain.findViewById(id);
            }
        }
        List<Fragment> fragments = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        java.util.Collections.reverse(fragments);
        for (Fragment f : fragments) {
            View root = f == activity.getCurrentFragment() ? f.getView() : dialogView(f);
            if (root != null) {
                View v = root.findViewById(id);
                if (v != null) {
                    return v;
                }
            }
        }
        return activity.findViewById(id);
    }

    private static String texts(View v) {
        List<String> texts = new ArrayList<>();
        collect(v, texts);
        return texts.toString();
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    static synchronized void print(String line) {
        printed.add(line);
        out.println(line);
    }

    /** The app's WebView: prints each script the app evaluates and each URL it loads. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            print("js: " + script);
            super.evaluateJavascript(script, callback);
        }

        @Implementation
        @Override
        protected void loadUrl(String url) {
            print("load: " + url);
            super.loadUrl(url);
        }
    }
}
