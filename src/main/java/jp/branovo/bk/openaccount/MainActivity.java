/*
 * Hosts the app's screens as fragments in one container and moves between them by numeric screen
 * id: transitionScreen gets the screen's metadata from ScreenFactory, adjusts the system UI and
 * passes the fragment to showFragment, which updates the screen history in LinkageInfoModel and
 * builds the FragmentTransaction. Transactions and dialog show or dismiss requests made while the
 * activity is not resumed are queued, and onResume replays them. An inactivity timer ticks each
 * second on timed screens; after fifteen minutes it calls timeOut, which stops camera detection
 * and shows a time-over dialog. Touch input is gated by a flag that dialogs and transitions clear
 * and that enableTouch sets again through a Handler message. Incoming intents go to an external
 * browser, to the NFC card readers of the web view screen, or to the web view as JSON through
 * JsBridge.
 */
package jp.branovo.bk.openaccount;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.jsbridge.JsBridge;
import jp.co.elbelio.ekyc.camera.DetectionClass;
import jp.co.elbelio.ekyc.common.EKYCActivity;
import jp.branovo.bk.openaccount.model.EligibleCustomerModel;
import jp.branovo.bk.openaccount.model.InformationModel;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.screen.ScreenFactory;
import jp.branovo.bk.openaccount.screen.ScreenMetaData;
import jp.branovo.bk.openaccount.utils.AppInfoUtil;
import jp.branovo.bk.openaccount.utils.DetectionClassHelper;
import jp.branovo.bk.openaccount.utils.DialogBundleBuilder;
import jp.branovo.bk.openaccount.utils.DialogUtil;
import jp.branovo.bk.openaccount.utils.JSMethodsList;
import jp.branovo.bk.openaccount.utils.LogUtil;
import jp.branovo.bk.openaccount.view.dialog.AbsDialogFragment;
import jp.branovo.bk.openaccount.view.dialog.SystemDialogFragment;
import jp.branovo.bk.openaccount.view.screen.AbsCameraPreviewFragment;
import jp.branovo.bk.openaccount.view.screen.AbsEKYCCameraPreviewFragment;
import jp.branovo.bk.openaccount.view.screen.BaseFragment;
import jp.branovo.bk.openaccount.view.screen.BlinkSerfieShotFragment;
import jp.branovo.bk.openaccount.view.screen.DriverLicenseBackShotFragment;
import jp.branovo.bk.openaccount.view.screen.DriverLicenseFrontShotFragment;
import jp.branovo.bk.openaccount.view.screen.DriverLicenseThickShotFragment;
import jp.branovo.bk.openaccount.view.screen.IntroductionFragment;
import jp.branovo.bk.openaccount.view.screen.LivenessSerfieShotFragment;
import jp.branovo.bk.openaccount.view.screen.MyNumnerFrontShotFragment;
import jp.branovo.bk.openaccount.view.screen.MynumberThickShotFragment;
import jp.branovo.bk.openaccount.view.screen.WebViewFragment;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import util001.framework.init.StringTable;

public class MainActivity extends EKYCActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback, DisplayController {

    /**
     * Request code passed by showStoragePermissonDialog and matched in onRequestPermissionsResult
     * when no camera preview fragment is current.
     */
    private static final int USE_STORAGE_REQUEST_CODE = 1;
    /**
     * Set by setInstance in onCreate and cleared in onDestroy, so getInstance returns null before
     * creation and after destruction.
     */
    private static MainActivity mInstance;

    /**
     * Transactions built while mIsInFront is false; onResume commits them through
     * fragmentTransactionQueueLateCommit in the order they were added.
     */
    private final LinkedList<FragmentTransaction> mFragmentTransactionQueue = new LinkedList<>();
    /**
     * Deferred dialog shows and dismisses, replayed first-in first-out by onResume and cleared in
     * onDestroy.
     */
    private final LinkedList<DialogCommitData> mDialogCommitQueue = new LinkedList<>();
    /**
     * Maps a dialog tag (category, separator, dialog id) to the dialog shown under it;
     * checkDialogList and removeDialog look dialogs up here.
     */
    private final LinkedHashMap<String, AbsDialogFragment<?>> mShowingDialogMap = new LinkedHashMap<>();
    /**
     * Created on the thread that builds the activity, so its messages run on that thread's looper
     * and enableTouch sets the flag there.
     */
    private final TouchEnableHandler mTouchEventHandler = new TouchEnableHandler();

    /**
     * Same object as this while alive; set in onCreate, nulled in onDestroy and returned by
     * getActivityContext.
     */
    private MainActivity mContext;
    /**
     * True between onResume and onPause; commit, showDialog, showSystemDialog and removeDialog use
     * it to choose between acting now and queueing.
     */
    private boolean mIsInFront = false;
    /**
     * Id of the screen last passed to showFragment, set to -1 by resetApp; compared with fixed ids
     * to decide timer, history and time-out behavior.
     */
    private int mCurrentScreen;
    private DetectionClass mDetectionClass;
    /**
     * Start of the current inactivity window; the first isTimeover call after stopTime sets it.
     */
    private Date mDate;
    /**
     * Set by resetApp so that the next showFragment adds its fragment directly, whatever fragments
     * the manager still holds.
     */
    private boolean mIsTransitionSplash = false;
    /**
     * View found in resetApp; brought to front after each commit and given focus by hideKeyboard.
     */
    private View mTouchView;
    private TimerTask currentTimerTask;
    private Timer timer;
    /**
     * Only system dialog tracked; showSystemDialog replaces it unless its id is 20614, 206141 or
     * 206142.
     */
    private SystemDialogFragment mSysDialogFragment;
    /**
     * Single selector dialog; showing a new one dismisses the previous one first.
     */
    private AlertDialog mAlertDialog;
    public boolean isFirstLoad = true;
    /**
     * Tick count increased once per second by timerTask and reset to 0 by stopTime; isTimeover
     * measures wall-clock time through mDate instead.
     */
    private int currentTime = 0;
    private EligibleCustomerModel eligibleCustomerModel;
    private boolean isFromWebviewBack;
    /**
     * Fetched in resetApp; null makes isSupportedNfc return false and isEnabledNfc throw.
     */
    private NfcAdapter mNfcAdapter;
    private Runnable mRunnable;
    private Handler mHandler;
    private Thread.UncaughtExceptionHandler mSavedExHandler;
    private Thread.UncaughtExceptionHandler mExHandler;
    /**
     * Ids of dialogs shown through showDialog(AbsDialogFragment, int); only the id is kept, so
     * removal loops elsewhere pass category 101. A new list is created in resetApp.
     */
    private ArrayList<Integer> mShowDialogList;
    private boolean isNFCRead;
    /**
     * Set by timeOut once the time-over dialog is shown; while true, showDialog and timeOut return
     * early. Cleared when showFragment goes to screen 1 and by resetApp.
     */
    private boolean isShowTimeOverDialog;
    /**
     * Set by dismissNFCDialog while in the background, so onResume clears the NFC dialogs.
     */
    private boolean shouldDismissNFCDialogWhenBackToFront = false;

    /**
     * Volatile because enableTouch sets it through the Handler while other calls clear it;
     * dispatchTouchEvent swallows events while it is false.
     */
    private volatile boolean mIsEnableTouch;

    public static void logNewIntentDetail(Object obj) {
        LogUtil.i(StringTable.NEW_INTENT_DETAIL_LOG_PREFIX + obj);
    }

    /**
     * Scheduled by startTime at a one-second period; each tick moves to the UI thread, so the
     * counter, screen checks and dialogs run there.
     */
    public class timerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setCurrentTime(MainActivity.this, getCurrentTime(MainActivity.this) + 1);
                    // Screens 99, 0, 1 and 11340 are untimed, as in startTime, showFragment and
                    // timeOut; reaching one of them stops the timer.
                    if (mCurrentScreen != 99
                            && mCurrentScreen != 0
                            && mCurrentScreen != 1
                            && mCurrentScreen != 11340) {

                        // The first tick after a restart records mDate and returns false; later
                        // ticks compare elapsed milliseconds with 900000, for example 900001 ms
                        // gives true.
                        boolean isTimeOver = isTimeover();
                        if (isTimeOver) {
                            LogUtil.d("time out is over");
                            // Stops the timer before timeOut so no further tick fires while the
                            // time-over dialog is up.
                            stopTime();
                            timeOut();
                        }
                    } else {
                        stopTime();
                    }

                }
            });
        }
    }

    /**
     * Button gate toggled by disableBtn and enableBtn; showFragment also sets it to true when
     * going to screen 1.
     */
    private volatile boolean mIsEnableBtn = true;

    @Override
    public DetectionClass getDetectionClass() {
        return mDetectionClass;
    }

    @Override
    public void setDetectionClass(DetectionClass dc) {
        this.mDetectionClass = dc;
    }

    /**
     * The order matters: resetApp creates mShowDialogList and mTouchView, which later dialog,
     * keyboard and commit calls use, and the crash handler is installed before it runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set; when the launch intent asks for an external browser the
        // link is opened, but the activity still finishes setting up.
        handleLinkOrAppLinks(getIntent());
        setContentView(R.layout.activity_main);
        mContext = this;
        setInstance();

        // The previous default handler is kept so the new one can pass crashes on to it and
        // onDestroy can restore it.
        final Thread.UncaughtExceptionHandler savedExHandler = Thread.getDefaultUncaughtExceptionHandler();
        mSavedExHandler = savedExHandler;

        // On an uncaught exception it logs the trace, clears data, schedules a relaunch of this
        // package's launch intent 100 ms later through AlarmManager, finishes the activity and
        // kills the process.
        mExHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread arg0, Throwable arg1) {
                LogUtil.d("!-!-!-!-!-!-!-!-!-!-!-!-!-!-!-!-!-!-!-!-!-!-!-!");

                try {
                    LogUtil.e(Log.getStackTraceString(arg1));
                    resetData();

                    Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // FLAG_CANCEL_CURRENT replaces any earlier relaunch PendingIntent with request
                    // code 0; FLAG_IMMUTABLE stops the receiver from changing its contents.
                    PendingIntent pi = PendingIntent.getActivity(getApplication(), 0, i,
                            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager mgr = (AlarmManager) getApplication().getSystemService(Context.ALARM_SERVICE);

                    // RTC fires at a wall-clock time and does not wake a sleeping device.
                    mgr.set(AlarmManager.RTC, new Date().getTime() + 100, pi);
                    getActivityContext(MainActivity.this).finish();
                    Process.killProcess(Process.myPid());

                } finally {
                    // Runs even if a step above throws, so the earlier handler still sees the
                    // crash.
                    savedExHandler.uncaughtException(arg0, arg1);
                }
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(mExHandler);

        resetApp();

        // Starts from the root view so the container and every descendant lose the default focus
        // highlight.
        setPropertyForChildrens(findViewById(R.id.group_fragment_screen_setting).getRootView());
    }

    /**
     * Used by onNewIntent so that every forwarded query key is present in the JSON even when the
     * parameter is missing.
     */
    private static String emptyIfNull(String value) {
        String ret = value;
        if (ret == null) {
            ret = "";
        }

        return ret;
    }

    /**
     * Static entry used by TouchEnableHandler, so the flag changes only when a Handler message is
     * handled.
     */
    public static void setTouchEnabled(MainActivity activity) {
        activity.mIsEnableTouch = true;
    }

    public static void logNewIntentInfo(Object maybeNull) {
        LogUtil.i(StringTable.NEW_INTENT_INFO_LOG_PREFIX + maybeNull);
    }

    public static MainActivity getActivityContext(MainActivity activity) {
        return activity.mContext;
    }

    public static int getCurrentTime(MainActivity activity) {
        return activity.currentTime;
    }

    public static void setCurrentTime(MainActivity activity, int currentTime) {
        activity.currentTime = currentTime;
    }

    public static void runResetApp(MainActivity activity) {
        activity.resetApp();
    }

    public static void runShowErrorCode20651(MainActivity activity) {
        activity.showErrorCode20651();
    }

    public static void runPermissionGranted(MainActivity activity) {
        activity.onPermissionGranted();
    }

    /**
     * May be null when no activity exists; showErrorCode20651 calls through it.
     */
    public static MainActivity getInstance() {
        return mInstance;
    }

    public EligibleCustomerModel getEligibleCustomerModel() {
        return eligibleCustomerModel;
    }

    public void setEligibleCustomerModel(EligibleCustomerModel eligibleCustomerModel) {
        this.eligibleCustomerModel = eligibleCustomerModel;
    }

    /**
     * Returns true only when the intent carries a data URI whose target query parameter equals the
     * external-browser constant, after opening that URI; onNewIntent stops there on true, and
     * onCreate ignores the result.
     */
    private boolean handleLinkOrAppLinks(Intent intent) {
        if (intent == null) {
            return false;
        }

        Uri data = intent.getData();

        if (data == null) {
            return false;
        }

        String target = data.getQueryParameter(StringTable.LINK_TARGET_PARAM);

        if (!StringTable.EXTERNAL_BROWSER_TARGET.equals(target)) {
            return false;
        }

        openInExternalBrowser(data);
        return true;
    }

    /**
     * Tries three ways in order: the preferred browser package, then the default handler of a
     * probe URL, then a chooser over every other app that handles the probe URL. It stops at the
     * first that applies.
     */
    private void openInExternalBrowser(Uri uri) {
        Intent externalBrowser = new Intent(StringTable.LINK_ACTION, uri);

        externalBrowser.addCategory(Intent.CATEGORY_BROWSABLE);

        final String preferredBrowser = StringTable.PREFERRED_BROWSER_PACKAGE;
        // The preferred package is used only if it resolves the BROWSABLE intent with
        // MATCH_DEFAULT_ONLY.
        if (isPackageResolvable(preferredBrowser, externalBrowser)) {
            externalBrowser.setPackage(preferredBrowser);
            startActivity(externalBrowser);
            return;
        }

        Intent browserCheckIntent = new Intent(StringTable.LINK_ACTION, Uri.parse(StringTable.BROWSER_CHECK_URL));

        // Resolves the default activity for the probe URL to find the user's chosen browser
        // package.
        ResolveInfo browserActivity = getPackageManager().resolveActivity(browserCheckIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (browserActivity != null) {
            Intent intent = new Intent(StringTable.LINK_ACTION, Uri.parse(uri.toString()));
            intent.setPackage(browserActivity.activityInfo.packageName);

            // The default browser is used only if it can also handle the actual link with the
            // BROWSABLE category.
            if (isPackageResolvable(browserActivity.activityInfo.packageName, externalBrowser)) {
                externalBrowser.setPackage(browserActivity.activityInfo.packageName);
                startActivity(externalBrowser);
                return;
            }
        }

        // Fallback: lists every activity for the probe URL (MATCH_ALL includes non-default ones)
        // to build a chooser.
        Intent queryIntent = buildBrowserCheckIntent();

        List<ResolveInfo> resolveInfos =
                getPackageManager().queryIntentActivities(queryIntent, PackageManager.MATCH_ALL);

        String packageName = getPackageName();

        // Build a list of intents for every other app that can open the link
        List<Intent> targetedShareIntents = new ArrayList<>();
        if (resolveInfos != null) {
            for (ResolveInfo resolveInfo : resolveInfos) {
                ActivityInfo targetActivityInfo = resolveInfo.activityInfo;
                if (targetActivityInfo == null) {
                    continue;
                }

                // Skips this app's own package so the link cannot loop back into this activity.
                if (packageName.equals(targetActivityInfo.packageName)) {
                    continue;
                }

                // Copies action and category from externalBrowser, then pins one package and the
                // link.
                Intent multiTargetSelectorIntent = new Intent(externalBrowser);
                multiTargetSelectorIntent.setPackage(resolveInfo.activityInfo.packageName);
                multiTargetSelectorIntent.setData(uri);

                targetedShareIntents.add(multiTargetSelectorIntent);
            }
        }

        // With no candidate apps nothing is opened and the link is dropped without notice.
        if (targetedShareIntents.isEmpty()) {
            return;
        }

        // The first candidate becomes the chooser's main target and the rest go in
        // EXTRA_INITIAL_INTENTS; with three candidates, one is the target and two are extras.
        Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), StringTable.CHOOSER_TITLE);

        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                targetedShareIntents.toArray(new Intent[0]));

        startActivity(chooserIntent);
    }

    private Intent buildBrowserCheckIntent() {
        Uri uri = Uri.parse(StringTable.BROWSER_CHECK_URL);

        Intent intent = new Intent(StringTable.LINK_ACTION, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);

        return intent;
    }

    /**
     * Pins a copy of the intent to the package, so the caller's intent stays unchanged, and
     * reports whether at least one default activity there matches.
     */
    private boolean isPackageResolvable(
            String targetPackageName,
            Intent intent
    ) {
        Intent queryIntent = new Intent(intent).setPackage(targetPackageName);

        final int flags = PackageManager.MATCH_DEFAULT_ONLY;
        List<ResolveInfo> queryResults =
                getPackageManager().queryIntentActivities(queryIntent, flags);

        return queryResults != null && !queryResults.isEmpty();
    }

    private void setPropertyForChildrens(View v) {
        v.setDefaultFocusHighlightEnabled(false);
        // Non-group views end the recursion; groups recurse into each child by index.
        if (!ViewGroup.class.isAssignableFrom(v.getClass())) return;
        ViewGroup vg = (ViewGroup) v;
        for (int i = 0; i < vg.getChildCount(); i++) {
            setPropertyForChildrens(vg.getChildAt(i));
        }
    }

    private void setInstance() {
        mInstance = this;
    }

    /**
     * Stops the timer, clears models and training data, and drops the static and context
     * references before the framework teardown.
     */
    @Override
    public void onDestroy() {
        stopTime();
        resetData();
        DetectionClassHelper.getShared().releaseTrainingData();
        mInstance = null;
        mContext = null;
        mDialogCommitQueue.clear();
        // The saved handler is restored only if ours is still installed, so a handler set later by
        // other code stays in place.
        if (Thread.getDefaultUncaughtExceptionHandler() == mExHandler) {
            Thread.setDefaultUncaughtExceptionHandler(mSavedExHandler);
        }
        super.onDestroy();
    }

    /**
     * Back key events of every action are consumed here and never reach views or the default key
     * handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Each down or up restarts the inactivity timer, even while touch is disabled, before the
     * event is gated.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                startTime();
                break;
        }

        if (mIsEnableTouch) {
            return super.dispatchTouchEvent(e);
        } else {
            LogUtil.d(StringTable.TOUCH_DISABLED_LOG);
            // Returning true marks the event handled, so no view receives it.
            return true;
        }
    }

    @Override
    public void disableBtn() {
        mIsEnableBtn = false;
    }

    @Override
    public boolean isEnableBtn() {
        return mIsEnableBtn;
    }

    @Override
    public void enableBtn() {
        mIsEnableBtn = true;
    }

    /**
     * The flag is set by a Handler message rather than at once, so touches dispatched in the
     * current message pass stay blocked.
     */
    @Override
    public void enableTouch() {
        mTouchEventHandler.sendEmptyMessage(0);
    }

    /**
     * Takes effect at once, unlike enableTouch.
     */
    @Override
    public void disableTouch() {
        mIsEnableTouch = false;
    }

    @Override
    public boolean isEnableTouch() {
        return mIsEnableTouch;
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    @Override
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(StringTable.CONNECTIVITY_SERVICE_NAME);
        NetworkInfo info = cm.getActiveNetworkInfo();

        return info != null && info.isConnected();
    }

    /**
     * A camera preview fragment that is current receives the result instead of this activity; the
     * EKYC subtype is tested first.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof AbsEKYCCameraPreviewFragment) {
            AbsEKYCCameraPreviewFragment fragment = (AbsEKYCCameraPreviewFragment) currentFragment;
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (currentFragment instanceof AbsCameraPreviewFragment) {
            AbsCameraPreviewFragment fragment = (AbsCameraPreviewFragment) currentFragment;
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            switch (requestCode) {
                case USE_STORAGE_REQUEST_CODE:
                    // An empty result array, as when the request is interrupted, is treated like a
                    // denial and finishes the activity.
                    if (grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            // A grant moves to screen 1 on the UI thread.
                            getCurrentFragment().getActivity().runOnUiThread(() -> onPermissionGranted());
                        } else {
                            finishActivity();
                        }
                    } else {
                        finishActivity();
                    }
                    break;
            }

            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public boolean checkCameraPermission() {

        int permissionCheck = ContextCompat.checkSelfPermission(this, StringTable.CAMERA_PERMISSION);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * From Android Q on it returns true without checking, and storage is treated as granted.
     */
    @Override
    public boolean checkStoragePermission() {
        // No need to check from Android Q
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the platform's rationale hint, which is true after an earlier denial that did not
     * block further prompts.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public boolean checkStoragePermissionDoNotAsk() {
        return this.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // when received event permission granted
    private void onPermissionGranted() {
        // Screen 1 resets the recorded history in showFragment.
        transitionScreen(1);
    }

    /**
     * The answer comes back in onRequestPermissionsResult with USE_STORAGE_REQUEST_CODE.
     */
    @Override
    public void showStoragePermissonDialog() {
        // Request the permission.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                USE_STORAGE_REQUEST_CODE);
    }

    @Override
    public void transitionScreen(final int scrId) {
        transitionScreen(scrId, null);
    }


    /**
     * Removes every fragment in one transaction committed directly, bypassing the queue, then
     * transitions to screen 99; resetApp sets mIsTransitionSplash first, so that screen's fragment
     * is added directly.
     */
    private void removeAllFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Iterator<Fragment> iterator = fragments.iterator(); iterator.hasNext(); ) {
            Fragment fragment = iterator.next();
            transaction.remove(fragment);
            iterator.remove();
        }
        transaction.commit();
        this.transitionScreen(99);
    }


    /**
     * Either reuses the fragment already tagged with the screen id (restore) or creates a new one
     * from the screen metadata, then updates the system UI, shows the fragment and re-enables
     * touch.
     */
    @Override
    public void transitionScreen(int scrId, Bundle args) {

        LogUtil.d(StringTable.TRANSITION_LOG_PREFIX + scrId);
        hideKeyboard();

        boolean isBack = false;
        if (args != null) {
            // ARG_RESTORE_FRAGMENT selects reuse; it is separate from ARG_IS_BACK, which
            // showFragment reads for history and animation.
            isBack = args.getBoolean(StringTable.ARG_RESTORE_FRAGMENT, false);
        }

        ScreenMetaData screenMetaData = ScreenFactory.getScreenMetaData(scrId);
        Fragment fragment = null;

        if (isBack) {
            // Tags are String.valueOf(scrId), matching the tag showFragment gives added fragments;
            // restoring requires that such a fragment still be held by the manager.
            Fragment f = getSupportFragmentManager().findFragmentByTag(String.valueOf(scrId));
            Bundle bundle = f.getArguments();
            if (bundle != null) {
                if (args != null) {
                    // New arguments overwrite keys of the same name in the fragment's existing
                    // bundle.
                    bundle.putAll(args);
                }

            } else {
                bundle = args;
            }
            // The screen id is written into the bundle so the reused fragment can read it.
            bundle.putInt(StringTable.ARG_SCREEN_ID, scrId);
            f.setArguments(bundle);
            fragment = f;
        }

        if (fragment == null) {
            fragment = screenMetaData.createFragment(scrId, args, this);
        }

        // showFragment disables touch while the transition animates; the enableTouch that follows
        // sets it again on a later Handler message.
        updateSystemUi(screenMetaData);
        showFragment(fragment, scrId);
        enableTouch();
    }

    /**
     * Sends the URL as JSON to the web view's JavaScript method, then switches to screen 99, where
     * web view fragments are shown.
     */
    @Override
    public void transitionWebView(String url) {

        JSONObject obj = new JSONObject();
        LinkageInfoModel im = LinkageInfoModel.getInstance();
        try {
            obj.put(StringTable.WEBVIEW_URL_KEY, url);
        } catch (JSONException e) {
            // A JSON failure is only printed; the call still goes out with whatever obj holds.
            e.printStackTrace();
        }

        JsBridge.callJsMethod(im.getWebView(), StringTable.TRANSITION_WEBVIEW_METHOD, obj.toString(), null, null);
        transitionScreen(99, null);
    }

    /**
     * Works in two phases: it first updates the screen history in LinkageInfoModel from
     * mCurrentScreen and the target, then builds and commits one transaction and updates the
     * timer.
     */
    private void showFragment(final Fragment fragment, final int scrID) {

        final LinkageInfoModel im = LinkageInfoModel.getInstance();
        final FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragmentList = fm.getFragments();

        Iterator<Fragment> iter = fragmentList.iterator();
        Bundle args = fragment.getArguments();
        // Requires the fragment to carry arguments; ARG_IS_BACK picks the history rule and the
        // animation pair.
        final boolean isBack = args.getBoolean(StringTable.ARG_IS_BACK);
        // Tags of fragments to remove in the general branch, as handled by removeFragments.
        final ArrayList<String> skipId = args.getStringArrayList(StringTable.ARG_EXCEPT_FRAGMENTS);
        LogUtil.d(StringTable.IS_BACK_LOG_PREFIX + isBack);

        // Going to screen 1 rebuilds the history: cleared, then 99, then the current screen unless
        // it is 99. From screen 7 the history becomes [99, 7].
        if (scrID == 1) {
            isShowTimeOverDialog = false;
            mIsEnableBtn = true;
            LogUtil.d(StringTable.ENABLE_BTN_LOG_PREFIX + String.valueOf(mIsEnableBtn));
            im.removeAllScreen();
            im.addScreenID(99);
            if (mCurrentScreen != 99) {
                im.addScreenID(mCurrentScreen);
            }
        } else if (im.getLastScreen() != null && im.getLastScreen() == scrID && isBack) {
            LogUtil.d("im.getLastScreen() != null && im.getLastScreen() == id && isBack");
            im.removeLastScreen();
        } else if (im.getLastScreen() == mCurrentScreen) {
            // the current screen is already the last recorded one
        } else if (mCurrentScreen == 99) {
            if (!im.findScreen(99)) {
                im.addScreenID(mCurrentScreen);
            } else {
                // Removal is skipped when the last entry is 11331, or when going to 11331 while
                // the last entry is not 11333.
                if (im.getLastScreen() != 11331
                        && (scrID != 11331 || im.getLastScreen() == 11333)) {
                    im.removeScreenById(mCurrentScreen);
                }
                // Re-pushing 99 is skipped only for a back move to 11331.
                if (scrID != 11331 || !isBack) {
                    im.addScreenID(mCurrentScreen);
                }
            }
        } else if (mCurrentScreen == 11333) {
            // From 11333 to 11331, 7 or 1471, the history is trimmed by removeScreenByIdFrontShot
            // for the target; any other target records 11333.
            if (scrID == 11331 || scrID == 7 || scrID == 1471) {
                im.removeScreenByIdFrontShot(scrID);
            } else {
                im.addScreenID(mCurrentScreen);
            }
        } else {
            im.addScreenID(mCurrentScreen);
        }


        LogUtil.d("show Screen Fragment. Screen ID=[" + scrID + StringTable.LOG_CLOSE);

        // add fragment.
        FragmentTransaction transaction = fm.beginTransaction();

        // Screen 0 uses no animation and leaves touch as it is; other screens disable touch and
        // use the back or forward animation pair.
        if (scrID == 0) {
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        } else {
            if (isBack) {
                disableTouch();
                transaction.setCustomAnimations(R.anim.main_back_in, R.anim.main_back_out);
            } else {
                disableTouch();
                transaction.setCustomAnimations(R.anim.main_enter, R.anim.main_exit);
            }
        }

        // On the first fragment or just after a reset, the fragment is added without a tag and 99
        // is recorded; a restore by screen id cannot find this fragment.
        if (fragmentList.size() == 0 || mIsTransitionSplash) {
            transaction.add(R.id.group_fragment_screen_setting, fragment);
            im.addScreenID(99);
            mIsTransitionSplash = false;
        } else if (scrID == 0) {
            // Screen 0 removes every fragment except WebViewFragment instances before adding the
            // new one.
            while (iter.hasNext()) {
                Fragment f = iter.next();
                if (f instanceof WebViewFragment) {
                    continue;
                }
                iter.remove();
                transaction.remove(f);
            }
            transaction.add(R.id.group_fragment_screen_setting, fragment);
            transaction.show(fragment);
        } else if (scrID == 1) {
            // Screen 1 keeps WebViewFragment and IntroductionFragment instances and removes the
            // rest.
            while (iter.hasNext()) {
                Fragment f = iter.next();
                if (f instanceof WebViewFragment) {
                    continue;
                }
                if (f instanceof IntroductionFragment) {
                    continue;
                }
                iter.remove();
                transaction.remove(f);
            }
            // reuse the introduction screen while it is still added
            IntroductionFragment intro = IntroductionFragment.getInstance();
            // An IntroductionFragment still added is shown again in place of the new fragment,
            // which is then left unused.
            if (intro == null) {
                transaction.add(R.id.group_fragment_screen_setting, fragment);
                transaction.show(fragment);
            } else {
                if (!IntroductionFragment.getInstance().isAdded()) {
                    transaction.add(R.id.group_fragment_screen_setting, fragment);
                    transaction.show(fragment);
                } else {
                    transaction.show(IntroductionFragment.getInstance());
                    IntroductionFragment.getInstance().logAppsFlyer();
                }
            }
        } else {
            // General case: fragments tagged in the skip list are removed first.
            removeFragments(fragmentList, skipId, transaction);
            if (isBack) {
                // Back while on 99: a liveness fragment is added again under its tag; any other
                // target must already be added, and it is shown with the web views hidden.
                if (mCurrentScreen == 99) {
                    if (fragment instanceof LivenessSerfieShotFragment) {
                        transaction.add(R.id.group_fragment_screen_setting, fragment, String.valueOf(scrID));
                    } else {
                        for (int i = 0; i < fragmentList.size(); i++) {
                            if (fragmentList.get(i) instanceof WebViewFragment) {
                                transaction.hide(fragmentList.get(i));
                            }
                        }
                        transaction.show(fragment);
                        BaseFragment baseFragment = (BaseFragment) fragment;
                        if (baseFragment.getController() != null) {
                            ((BaseFragment) fragment).logAppsFlyer();
                        }
                    }
                } else {
                    // Back from another screen removes the visible fragment and shows the first
                    // held fragment of the target's class, matched by class name rather than tag.
                    transaction.remove(getCurrentFragment());
                    for (int i = 0; i < fragmentList.size(); i++) {
                        if (fragmentList.get(i).getClass().getName().equals(fragment.getClass().getName())) {
                            transaction.show(fragmentList.get(i));
                            ((BaseFragment) fragmentList.get(i)).logAppsFlyer();
                            break;
                        }
                    }
                }

            } else {
                // Forward to 99 shows WebViewFragment instances and hides all others; the fragment
                // passed in is not added.
                if (scrID == 99) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        if (fragmentList.get(i) instanceof WebViewFragment) {
                            transaction.show(fragmentList.get(i));
                        } else {
                            transaction.hide(fragmentList.get(i));
                        }
                    }
                } else {
                    // Forward to any other screen adds the fragment under its id tag on top of the
                    // fragments already held, which a later restore relies on.
                    transaction.add(R.id.group_fragment_screen_setting, fragment, String.valueOf(scrID));
                }
            }
        }
        // The transaction may be queued while in the background, but mCurrentScreen changes at
        // once.
        commit(transaction);
        mCurrentScreen = scrID;

        if (mCurrentScreen == 99 || mCurrentScreen == 0 || mCurrentScreen == 1 || mCurrentScreen == 11340) {
            stopTime();
        } else {
            startTime();
        }
    }

    /**
     * Removes the fragments whose tags are listed in skipId.
     */
    private void removeFragments(List<Fragment> fragments, List<String> skipId, FragmentTransaction transaction) {
        // A null or empty skip list removes nothing.
        if (skipId == null) return;
        int size = skipId.size();
        if (size == 0) {
            return;
        }
        for (int i = 0; i < skipId.size(); i++) {
            String fragmentId = skipId.get(i);
            // Null and empty ids are skipped; every fragment whose tag matches is removed,
            // duplicates included.
            if (fragmentId == null) continue;
            if (fragmentId.equals("")) continue;
            for (int j = 0; j < fragments.size(); j++) {
                Fragment f = fragments.get(j);
                if (fragmentId.equals(f.getTag())) {
                    transaction.remove(f);
                }
            }
        }

    }

    /**
     * Called when the selector dialog closes, so a later show or dismiss does not act on it again.
     */
    @Override
    public void closedSelectorDialog() {
        mAlertDialog = null;
    }

    /**
     * Stops any old timer and zeroes the counters first, then schedules a fresh task unless the
     * current screen is one of the untimed ids.
     */
    private void startTime() {
        stopTime();
        timer = new Timer();
        currentTimerTask = new timerTask();
        try {
            if (mCurrentScreen == 99) {
                return;
            }

            if (mCurrentScreen == 0) {
                return;
            }

            if (mCurrentScreen == 1) {
                return;
            }

            if (mCurrentScreen == 11340) {
                return;
            }
            // First tick at once, then every 1000 ms.
            timer.schedule(currentTimerTask, 0, 1000);
        } catch (IllegalStateException e) {
            LogUtil.e(e.getMessage(), e);
            timer = new Timer();
            currentTimerTask = new timerTask();
            timer.schedule(currentTimerTask, 0, 1000);
        }
    }


    /**
     * Cancels the timer and clears mDate so the next window starts fresh; the counter is zeroed
     * either way.
     */
    private void stopTime() {
        if (timer == null) {
            currentTime = 0;
            return;
        }
        timer.cancel();
        timer = null;
        mDate = null;
        currentTime = 0;
    }

    /**
     * The first call after stopTime records the current time and returns false; later calls return
     * true once more than 900000 ms (15 minutes) have passed since then.
     */
    @Override
    public boolean isTimeover() {
        Date newDate = new Date();
        int currentTime;
        if (mDate == null) {
            mDate = newDate;
            currentTime = 0;
        } else {
            currentTime = (int) (newDate.getTime() - mDate.getTime());
        }
        if (mDate != null) {
            if (currentTime > (1000 * 60 * 15)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void showProgress() {
        // Touch is blocked and the keyboard hidden before the progress dialog (category 100, id
        // 100) appears; removeProgress removes the same tag.
        disableTouch();
        hideKeyboard();
        showDialog(100, 100);
    }

    @Override
    public void removeProgress() {
        removeDialog(100, 100);
    }

    @Override
    public void showDialog(int category, int dialogId) {
        // While the time-over dialog is up, new dialogs are ignored.
        if (isShowTimeOverDialog) {
            return;
        }

        // dialog ids in this range are not shown
        if (dialogId > 102000 && dialogId < 103000) {
            return;
        }


        disableTouch();
        hideKeyboard();
        // Before the new dialog, removeDialog is called for the listed ids under category 101, and
        // any selector or system dialog is dismissed.
        for (int i = 0; i < mShowDialogList.size(); ++i) {
            removeDialog(101, mShowDialogList.get(i));
        }

        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        if (mSysDialogFragment != null && mSysDialogFragment.isAdded()) {
            mSysDialogFragment.dismiss();
            mSysDialogFragment = null;
        }
        // The category picks the metadata that builds the dialog fragment, and the dialog id goes
        // in through DialogBundleBuilder; the result must be an AbsDialogFragment.
        ScreenMetaData screenMetaData = ScreenFactory.getScreenMetaData(category);

        Fragment fragment = screenMetaData.createFragment(category, new DialogBundleBuilder()
                .setDialogId(dialogId)
                .toBundle(), this);

        showDialog((AbsDialogFragment<?>) fragment, category);
    }


    /**
     * A request is ignored while the tracked system dialog has id 20614, 206142 or 206141, whether
     * or not it is still added; otherwise other dialogs are cleared and a new SystemDialogFragment
     * is shown or queued.
     */
    @Override
    public void showSystemDialog(int dialogId) {
        if (mSysDialogFragment != null) {
            int currentSysDialogId = mSysDialogFragment.getDialogId();
            if (currentSysDialogId == 20614) {
                return;
            }

            if (mSysDialogFragment.getDialogId() == 206142) {
                return;
            }
            if (mSysDialogFragment.getDialogId() == 206141) {
                return;
            }
        }

        disableTouch();
        hideKeyboard();
        for (int i = 0; i < mShowDialogList.size(); ++i) {
            removeDialog(101, mShowDialogList.get(i));
        }

        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        if (mSysDialogFragment != null && mSysDialogFragment.isAdded()) {
            mSysDialogFragment.dismiss();
        }

        // The new system dialog's tag is the prefix plus its id, so two system dialogs with
        // different ids have different tags.
        mSysDialogFragment = null;
        mSysDialogFragment = new SystemDialogFragment(dialogId);
        SystemDialogFragment systemDialogFragment = this.mSysDialogFragment;

        if (mIsInFront) {
            systemDialogFragment.show(getSupportFragmentManager(), StringTable.SYSTEM_DIALOG_TAG_PREFIX + dialogId);
        } else {
            mDialogCommitQueue.add(new DialogCommitData(systemDialogFragment,
                    StringTable.SYSTEM_DIALOG_TAG_PREFIX + dialogId, true));
        }
    }

    /**
     * Runs on the UI thread of the current instance and picks by current screen: ids in the first
     * list get category 101 dialog 20651, ids in the second get 206510, and any other screen gets
     * system dialog 2065100.
     */
    public void showErrorCode20651() {
        getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<Integer> allowedScreenIdArrayIn20651 = Arrays.asList(new Integer[]{1481, 1491, 11111,
                        11112, 1471, 11201});
                boolean show21651WhenThisScreenIn20651 = allowedScreenIdArrayIn20651.contains(mCurrentScreen);
                // Show 206510 on these screens
                List<Integer> allowedScreenIdArrayIn20652 = Arrays.asList(new Integer[]{7, 9, 11101, 11500, 11510});
                boolean show206510WhenThisScreenIn20651 = allowedScreenIdArrayIn20652.contains(mCurrentScreen);
                if (show21651WhenThisScreenIn20651) {
                    showDialog(101, 20651);
                } else if (show206510WhenThisScreenIn20651) {
                    showDialog(101, 206510);
                } else {
                    showSystemDialog(2065100);
                }
            }
        });
    }

    /**
     * Category 101 and dialog 20651 give "101", the separator, then "20651".
     */
    private String getDialogTag(int category, int dialogId) {
        return category + StringTable.DIALOG_TAG_SEPARATOR + dialogId;
    }

    /**
     * Skips a dialog whose tag the fragment manager already holds; otherwise makes it
     * non-cancelable, records it in the list and map, and shows it now or queues the show.
     */
    private void showDialog(AbsDialogFragment<?> dialogFragment, int category) {
        disableTouch();
        FragmentManager fm = getSupportFragmentManager();
        int dialogId = dialogFragment.getDialogId();

        LogUtil.d(StringTable.SHOW_DIALOG_LOG_PREFIX + category + StringTable.DIALOG_ID_LOG_LABEL + dialogId + StringTable.LOG_CLOSE);

        String tag = getDialogTag(category, dialogId);
        Fragment frag = fm.findFragmentByTag(tag);
        if (frag != null) {
            LogUtil.w("Dialog was already shown. Search Tag=[" + tag + StringTable.LOG_CLOSE);
            return;
        }

        // Non-cancelable, so back presses and outside touches do not close it; closing goes
        // through removeDialog.
        dialogFragment.setCancelable(false);

        mShowDialogList.add(dialogId);
        mShowingDialogMap.put(tag, dialogFragment);

        if (mIsInFront) {
            dialogFragment.show(fm, tag);
        } else {
            mDialogCommitQueue.add(new DialogCommitData(dialogFragment, tag, true));
        }
    }

    /**
     * True while the tag is in the map, including a dialog whose show is still queued.
     */
    public boolean checkDialogList(int category, int dialogId) {
        String tag = getDialogTag(category, dialogId);
        DialogFragment dialog = mShowingDialogMap.get(tag);
        return dialog != null;
    }

    @Override
    public void removeDialog(int category, int dialogId) {
        String tag = getDialogTag(category, dialogId);
        DialogFragment dialog = mShowingDialogMap.get(tag);
        if (dialog != null) {
            mShowingDialogMap.remove(tag);
            // Integer.valueOf makes the list remove by value; a plain int would remove by index,
            // and an id like 20651 would be out of range.
            mShowDialogList.remove(Integer.valueOf(dialogId));
            if (mIsInFront) {
                if (dialog.isAdded()) {
                    dialog.dismiss();
                }
            }
            mDialogCommitQueue.add(new DialogCommitData(dialog, tag, false));
        }
    }

    /**
     * Replaces any current selector dialog; its dismiss listener re-enables touch, which
     * showSelectorDialog disabled.
     */
    @Override
    public void showSelectorDialog(AlertDialog dialog) {
        disableTouch();
        hideKeyboard();
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
        mAlertDialog = dialog;
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                enableTouch();
            }
        });
        mAlertDialog.show();
    }


    @Override
    public void changeBackColor(int resourceID) {
        View group = findViewById(R.id.group_fragment_container);
        group.setBackgroundResource(resourceID);
    }

    /**
     * Acts only for screen id 99: it hides the given fragment and shows the last fragment in the
     * manager's list, committing at once; that list must not be empty.
     */
    public void hideFragment(Fragment fragment, int screenId) {
        final FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragmentList = fm.getFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (screenId) {
            case 99:
                transaction.hide(fragment);
                transaction.show(fragmentList.get(fragmentList.size() - 1));
                transaction.commit();
                break;

        }
    }


    /**
     * Acts only while an input method accepts text; it hides the keyboard through mTouchView's
     * window token and moves focus to mTouchView so the edited field loses it.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(StringTable.INPUT_METHOD_SERVICE_NAME);

        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(mTouchView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            mTouchView.setFocusableInTouchMode(true);
            mTouchView.requestFocus();
        }
    }

    /**
     * Reverses the manager's fragment list so the most recently added is checked first, and
     * returns the first one that is added, visible and not a DialogFragment, or null.
     */
    @Override
    public Fragment getCurrentFragment() {
        List<Fragment> frags = getSupportFragmentManager().getFragments();
        if (frags != null) {
            Collections.reverse(frags);
        }
        for (Fragment f : frags) {
            if (f == null) {
                continue;
            }

            if (!f.isAdded()) {
                continue;
            }

            if (!f.isVisible()) {
                continue;
            }

            if (f instanceof DialogFragment) {
                continue;
            }

            return f;
        }
        return null;
    }


    /**
     * Any message sets the touch flag; what the message holds is ignored.
     */
    public final class TouchEnableHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            setTouchEnabled(MainActivity.this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Marks the activity as in front, replays queued transactions and then queued dialog requests,
     * clears NFC dialogs if asked, restores the touch view and system UI, then re-enables touch.
     */
    @Override
    public void onResume() {
        super.onResume();
        mIsInFront = true;

        if (didNotCommit()) {
            fragmentTransactionQueueLateCommit();
        }

        // Dialog requests run after the queued fragment transactions, in the order they were made.
        while (!mDialogCommitQueue.isEmpty()) {
            final DialogCommitData data = mDialogCommitQueue.poll();
            DialogFragment dialog = DialogCommitData.getDialog(data);
            boolean isShow = DialogCommitData.isShow(data);
            String dialogTag = DialogCommitData.getTag(data);
            if (isShow) {
                dialog.show(getSupportFragmentManager(), dialogTag);
            } else {
                dialog.dismiss();
            }
        }

        if (shouldDismissNFCDialogWhenBackToFront) {
            DialogUtil.clearAllNFCDialog();
            shouldDismissNFCDialogWhenBackToFront = false;
        }
        mTouchView.bringToFront();
        updateSystemUi(mCurrentScreen);
        // When the IC read flag is set, it is cleared and the method returns before enableTouch,
        // leaving touch as it was.
        if (DialogUtil.icReadFlg) {
            DialogUtil.icReadFlg = false;
            return;
        }
        enableTouch();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Once cleared, commits and dialog requests queue until the next onResume; the pending
        // runnable is removed so it does not run in the background.
        mIsInFront = false;
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
            mHandler = null;
        }
    }


    private boolean didNotCommit() {
        return !mFragmentTransactionQueue.isEmpty();
    }

    private void addFragmentTransactionQueue(FragmentTransaction trans) {
        mFragmentTransactionQueue.add(trans);
    }

    /**
     * Commits at once in the foreground; otherwise queues the transaction for onResume. The touch
     * view is raised in both cases.
     */
    public void commit(FragmentTransaction trans) {
        if (mIsInFront) {
            trans.commit();
        } else {
            addFragmentTransactionQueue(trans);
            getSupportFragmentManager().getBackStackEntryCount();
        }

        mTouchView.bringToFront();
    }


    /**
     * Commits first-in first-out; a transaction that throws IllegalStateException is logged and
     * dropped so the rest still commit.
     */
    private void fragmentTransactionQueueLateCommit() {
        while (!mFragmentTransactionQueue.isEmpty()) {
            FragmentTransaction trans = mFragmentTransactionQueue.remove();
            try {
                trans.commit();
            } catch (IllegalStateException e) {
                LogUtil.e(e.getMessage(), e);
            }
        }
        mTouchView.bringToFront();
    }

    @Override
    public void transitionAppInfo() {
        // Opens this app's details page in system settings, addressed by package URI.
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse(StringTable.PACKAGE_URI_PREFIX + getPackageName())
        );
        startActivity(intent);
    }

    @SuppressLint("InlinedApi")
    @Override
    public void transitionNfcSettings() {
        startActivity(new Intent(StringTable.NFC_SETTINGS_ACTION));
    }

    /**
     * Starts whatever activity handles the link action for the string resource's URI, with none of
     * the browser preference logic of openInExternalBrowser.
     */
    @Override
    public void showWebBrowser(int resId) {
        Uri uri = Uri.parse(getString(resId));
        startActivity(new Intent(StringTable.LINK_ACTION, uri));
    }

    public void showWebBrowser(String url) {
        startActivity(new Intent(StringTable.LINK_ACTION, Uri.parse(url)));
    }

    @Override
    public boolean isSupportedNfc() {
        if (mNfcAdapter != null) {
            return true;
        }
        return false;
    }

    /**
     * Throws UnsupportedOperationException without an adapter, so callers check isSupportedNfc
     * first.
     */
    @Override
    public boolean isEnabledNfc() {
        if (mNfcAdapter != null) {
            return mNfcAdapter.isEnabled();
        } else {
            throw new UnsupportedOperationException(StringTable.NFC_NOT_SUPPORTED_MESSAGE);
        }
    }

    /**
     * setIntent makes getIntent return this intent; external-browser links are handled first, and
     * other intents go on only when the current fragment's class is exactly WebViewFragment.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d(StringTable.NEW_INTENT_LOG_PREFIX + intent.getAction());
        setIntent(intent);

        boolean isHandled = handleLinkOrAppLinks(intent);

        if (isHandled) {
            return;
        }

        Fragment fmt = getCurrentFragment();
        if (!(fmt.getClass() == WebViewFragment.class)) {
            return;
        }
        if (!StringTable.LINK_ACTION.equals(intent.getAction())) {
            // Actions other than the link action are used only when they are NFC tech discovery;
            // the card is passed to the reader matching the card type stored in LinkageInfoModel.
            if (!intent.getAction().equals(NfcAdapter.ACTION_TECH_DISCOVERED)) {
                return;
            }

            if (!(getCurrentFragment().getClass() == WebViewFragment.class)) {
                return;
            }

            WebViewFragment webFmt = (WebViewFragment) fmt;
            LinkageInfoModel im = LinkageInfoModel.getInstance();
            String nfcCardType = im.getNfcCardType();
            if (nfcCardType.equals(JSMethodsList.getICReaderMyNumberInfo.value)) {
                // A null account type, or one other than 1, uses the standard My Number reader; a
                // value of 1 uses the Inv reader. Both end with readMyNumberFinish.
                if (im.getInvAccountType() == null || im.getInvAccountType() != 1) {
                    webFmt.nfcMyNumberReader.setCardInfo(intent);
                    webFmt.readMyNumberFinish();
                } else {
                    webFmt.nfcMyNumberReaderInv.setCardInfo(intent);
                    webFmt.readMyNumberFinish();
                }
            } else if (nfcCardType.equals(JSMethodsList.getICReaderDriverInfo.value)) {
                webFmt.nfcDriverReader.setCardInfo(intent);
                webFmt.readDriverLicenseFinish();
            }

            // Card types matching neither JS method name are ignored.
            return;
        }

        Uri uri = intent.getData();
        // A link-action intent without data is ignored.
        if (uri == null) {
            return;
        }

        JSONObject data = new JSONObject();

        String firstParam = StringTable.FIRST_FORWARDED_PARAM;
        String secondParam = StringTable.SECOND_FORWARDED_PARAM;
        String thirdParam = StringTable.THIRD_FORWARDED_PARAM;
        String fourthParam = StringTable.FOURTH_FORWARDED_PARAM;
        String fifthParam = StringTable.FIFTH_FORWARDED_PARAM;

        // Five named query parameters are copied into the JSON, each as an empty string when
        // missing.
        try {
            data.put(firstParam, emptyIfNull(uri.getQueryParameter(firstParam)));
            data.put(secondParam, emptyIfNull(uri.getQueryParameter(secondParam)));
            data.put(thirdParam, emptyIfNull(uri.getQueryParameter(thirdParam)));
            data.put(fourthParam, emptyIfNull(uri.getQueryParameter(fourthParam)));
            data.put(fifthParam, emptyIfNull(uri.getQueryParameter(fifthParam)));
        } catch (JSONException e) {
            // A JSON failure shows error 20651, but the JavaScript call still goes out with the
            // keys put so far.
            App.showErrorCode20651();
        }

        WebView webView = LinkageInfoModel.getInstance().getWebView();
        // Forwards the parameters to the web view's JavaScript method, with success and failure
        // dispatchers built with 1 and 0.
        JsBridge.callJsMethod(webView, StringTable.NEW_INTENT_METHOD, data.toString(), new CompleteDispatcher(1), new CompleteDispatcher(0));
    }


    /**
     * ORs fullscreen and immersive-sticky into the current flags and also hides navigation in
     * landscape; other bits already set are kept.
     */
    private void setFullscreen(Window win, boolean isLandscape) {
        View decorView = win.getDecorView();

        int uiOpt = decorView.getSystemUiVisibility();
        uiOpt = uiOpt
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        if (isLandscape) {
            uiOpt = uiOpt
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        decorView.setSystemUiVisibility(uiOpt);
    }

    /**
     * Clears exactly the three flags setFullscreen may set and leaves the rest.
     */
    private void clearFullscreen(Window win) {
        View decorView = win.getDecorView();
        int uiOpt = decorView.getSystemUiVisibility();
        uiOpt = uiOpt
                & ~View.SYSTEM_UI_FLAG_FULLSCREEN
                & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(uiOpt);
    }

    private void updateSystemUi(final ScreenMetaData screenMetaData) {
        // Structure 1 sets fullscreen with navigation shown, 2 clears fullscreen, and 3 sets
        // fullscreen with navigation hidden; any other value leaves the UI as it is.
        int currentScreen = screenMetaData.getScreenStructure();
        switch (currentScreen) {
            case 1:
                setFullscreen(getWindow(), false);
                break;
            case 2:
                clearFullscreen(getWindow());
                break;
            case 3:
                setFullscreen(getWindow(), true);
                break;
        }
    }

    private void updateSystemUi(int screenId) {
        updateSystemUi(ScreenFactory.getScreenMetaData(screenId));
    }

    /**
     * Clears models, removes tracked dialogs (none on the first run, when the list is null),
     * refetches the NFC adapter, resets screen and flags, then starts over from an empty fragment
     * container.
     */
    public void resetApp() {
        resetData();
        if (mShowDialogList != null) {
            for (int i = 0; i < mShowDialogList.size(); ++i) {
                removeDialog(101, mShowDialogList.get(i));
            }
        }
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        mCurrentScreen = -1;

        mTouchView = findViewById(R.id.view_touch);
        // The listener returns false, so the touch view does not consume touches and they continue
        // to normal handling.
        mTouchView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        isNFCRead = false;
        isShowTimeOverDialog = false;
        mTouchView.bringToFront();
        // The fresh list drops any ids the removal loop above left behind.
        mShowDialogList = new ArrayList<>();
        mIsTransitionSplash = true;
        // runOnUiThread runs the removal inline when already on the UI thread, as from onCreate,
        // and posts it otherwise.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeAllFragments();
            }
        });

    }

    /**
     * Clears both models and the internal cache; the system dialog reference is dropped without
     * dismissing the dialog.
     */
    public void resetData() {
        InformationModel.clearInformationModel();
        LinkageInfoModel.clearLinkageInfoModel();
        mSysDialogFragment = null;
        AppInfoUtil.cleanInternalCache(mContext);
    }

    public void openGooglePlay() {
        String packageName = getPackageName();

        LogUtil.i(StringTable.OPEN_STORE_LOG_PREFIX + packageName);

        // Opens the store page URI built from the prefix and this package name through the link
        // action.
        Intent intent = new Intent(StringTable.LINK_ACTION);
        intent.setData(Uri.parse(StringTable.STORE_URI_PREFIX + packageName));

        startActivity(intent);
    }


    /**
     * Immutable record of a deferred dialog request: the dialog, its tag, and whether to show
     * (true) or dismiss (false). Only this activity creates entries, and onResume reads them.
     */
    public static final class DialogCommitData {
        private final DialogFragment mDialog;
        private final String mTag;
        private final boolean mIsShow;

        private DialogCommitData(DialogFragment dialog, String tag, boolean isShow) {
            this.mDialog = dialog;
            this.mTag = tag;
            this.mIsShow = isShow;
        }

        public static DialogFragment getDialog(DialogCommitData data) {
            return data.mDialog;
        }

        public static boolean isShow(DialogCommitData data) {
            return data.mIsShow;
        }

        public static String getTag(DialogCommitData data) {
            return data.mTag;
        }
    }


    /**
     * NFC dialogs are cleared first in every case; if the current fragment's arguments set
     * ARG_ON_KEY_BACK, the other dialogs stay, otherwise tracked, selector and system dialogs are
     * dismissed. A current fragment must exist.
     */
    public void dismissAllDialogs() {
        DialogUtil.clearAllNFCDialog();
        Fragment fmt = getCurrentFragment();
        if (fmt.getArguments() != null && fmt.getArguments().getBoolean(StringTable.ARG_ON_KEY_BACK, false)) {
            return;
        }
        hideKeyboard();
        for (int i = 0; i < mShowDialogList.size(); ++i) {
            removeDialog(101, mShowDialogList.get(i));
        }

        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        if (mSysDialogFragment != null) {
            if (mSysDialogFragment.isAdded()) {
                mSysDialogFragment.dismiss();
            }
            mSysDialogFragment = null;
        }
    }

    /**
     * In the background the clearing is deferred to onResume through
     * shouldDismissNFCDialogWhenBackToFront.
     */
    public void dismissNFCDialog() {
        if (mIsInFront) {
            DialogUtil.clearAllNFCDialog();
        } else {
            shouldDismissNFCDialogWhenBackToFront = true;
        }
    }

    /**
     * Skips untimed screens, an already-shown time-over dialog, and fragments flagged
     * ARG_ON_KEY_BACK; otherwise stops the current camera detection and shows the time-over dialog
     * for the screen.
     */
    public void timeOut() {
        if (mCurrentScreen == 0) {
            return;
        }

        if (mCurrentScreen == 1) {
            return;
        }
        if (mCurrentScreen == 11340) {
            return;
        }

        if (isShowTimeOverDialog) return;
        DialogUtil.clearAllNFCDialog();
        Fragment fmt = getCurrentFragment();
        // This early return leaves isShowTimeOverDialog false.
        if (fmt.getArguments() != null && fmt.getArguments().getBoolean(StringTable.ARG_ON_KEY_BACK, false)) {
            return;
        }

        if (mCurrentScreen == 7) {
            // The cast relies on screen 7's visible fragment being a
            // DriverLicenseFrontShotFragment; each branch below pairs a screen id with its
            // fragment class the same way.
            DetectionClass detectionClass = ((DriverLicenseFrontShotFragment) fmt).detectionClass;
            if (detectionClass != null) {
                detectionClass.stopDetection();
            }
            // showDialog goes through here because isShowTimeOverDialog is still false; it is set
            // only at the end.
            showDialog(101, 206142);
        } else if (mCurrentScreen == 9) {
            DetectionClass detectionClass = ((DriverLicenseBackShotFragment) fmt).detectionClass;
            if (detectionClass != null) {
                detectionClass.stopDetection();
            }
            showDialog(101, 206142);
        } else if (mCurrentScreen == 11101) {
            DetectionClass detectionClass = ((DriverLicenseThickShotFragment) fmt).detectionClass;
            if (detectionClass != null) {
                detectionClass.stopDetection();
            }
            showDialog(101, 206142);
        } else if (mCurrentScreen == 1471) {
            DetectionClass detectionClass = ((MyNumnerFrontShotFragment) fmt).detectionClass;
            if (detectionClass != null) {
                detectionClass.stopDetection();
            }
            showDialog(101, 206141);
        } else if (mCurrentScreen == 11111) {
            DetectionClass detectionClass = ((MynumberThickShotFragment) fmt).detectionClass;
            if (detectionClass != null) {
                detectionClass.stopDetection();
            }
            showDialog(101, 206141);
        } else if (mCurrentScreen == 11331) {
            DetectionClass detectionClass = ((LivenessSerfieShotFragment) fmt).detectionClass;
            if (detectionClass != null) {
                detectionClass.stopDetection();
            }
            // Selfie screens 11331 and 11341 use system dialog 20614, which showSystemDialog then
            // keeps against later system dialogs.
            showSystemDialog(20614);
        } else if (mCurrentScreen == 11341) {
            DetectionClass detectionClass = ((BlinkSerfieShotFragment) fmt).detectionClass;
            if (detectionClass != null) {
                detectionClass.stopDetection();
            }
            showSystemDialog(20614);
        } else if (mCurrentScreen == 11201 || mCurrentScreen == 1491 || mCurrentScreen == 1481) {
            showDialog(101, 206141);
        } else {
            showSystemDialog(20614);
        }

        // From here showDialog and timeOut return early until showFragment goes to screen 1 or
        // resetApp clears the flag.
        isShowTimeOverDialog = true;
    }

    public boolean isFromWebviewBack() {
        return isFromWebviewBack;
    }


    public void setFromWebviewBack(boolean fromWebviewBack) {
        isFromWebviewBack = fromWebviewBack;
    }

    /**
     * Passes the back press to the current fragment, which must be a BaseFragment; nothing happens
     * when no fragment is visible.
     */
    @Override
    public void onBackPressed() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment == null) {
            return;
        }
        BaseFragment baseFragment = (BaseFragment) currentFragment;
        baseFragment.onBackPressed();
    }

}
