/*
 * Builds the app's modal error, permission and NFC dialogs from a numeric dialog ID and wires each
 * button to a follow-up action. onCreateDialog takes the message for the ID from DialogInfo, then
 * a switch hands a SystemAlert.Builder to one setter that adds buttons, button backgrounds and
 * click listeners; an ID with no case gets a lone OK button that only dismisses. The button
 * handlers may reset the app through MainActivity, open a help page whose URL resource depends on
 * App.hpUrlEnvDev, open system settings, or report to the web page with JsBridge.fireCallback on
 * the WebView held by the LinkageInfoModel singleton. The ID must come through the one-argument
 * constructor, because the no-argument one stores -1 and makes the dialog close at once. Every
 * dismissal reaches onDismiss, which either asks the DisplayController to show the same ID again
 * or re-enables touch.
 */
package jp.branovo.bk.openaccount.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import jp.co.elbelio.ekyc.common.TimestampTracker;
import jp.branovo.bk.openaccount.App;
import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.dialog.DialogInfo;
import jp.branovo.bk.openaccount.model.EligibleCustomerModel;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.utils.JSMethodsList;
import jp.branovo.bk.openaccount.utils.JsonUtil;
import jp.branovo.bk.openaccount.utils.ViewUtil;
import jp.branovo.bk.openaccount.view.dialog.SystemAlert.Builder;
import jp.branovo.bk.openaccount.view.screen.BlinkSerfieShotFragment;
import jp.branovo.bk.openaccount.view.screen.DriverLicenseFrontShotFragment;
import jp.branovo.bk.openaccount.view.screen.LivenessSerfieShotFragment;
import jp.branovo.bk.openaccount.view.screen.WebViewFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.jsbridge.JsBridge;

import util001.framework.init.Constants;

/**
 * Holds one dialog ID for its whole life and uses the host activity, cast to DisplayController or
 * MainActivity, both while building buttons and when they are clicked.
 */
public class SystemDialogFragment extends DialogFragment {

    /**
     * Final and set only by a constructor; -1 marks an instance made through the no-argument
     * constructor, which onCreateDialog treats as having nothing to show.
     */
    private final int mDialogId;
    /**
     * Assigned in onCreateDialog and read in onDismiss, so onCreateDialog has to run before any
     * dismissal.
     */
    private DisplayController mController;
    /**
     * Read only by onDismiss: when true, closing the dialog requests the same dialog ID again
     * instead of re-enabling touch.
     */
    private boolean mIsRetry = false;
    private String TAG = "Aoi";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Assigned before the -1 check so that the dismiss() on that path still reaches onDismiss
        // with a controller to call. The cast throws ClassCastException if the host activity does
        // not implement DisplayController.
        mController = (DisplayController) getActivity();
        // The fragment framework calls the no-argument constructor when it re-creates a fragment
        // from saved state, and that constructor stores -1, so such an instance has lost its ID.
        // It closes itself and still returns the default dialog so the method keeps its non-null
        // contract.
        if(mDialogId == -1) {
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }
        // Back presses and taps outside the dialog cannot close it, so the only way out is through
        // the buttons wired below, and each of them decides what happens next.
        this.setCancelable(false);

        // インスタンスを生成
        SystemAlert.Builder builderDialog = new SystemAlert.Builder(getActivity());
        // The message depends on the ID alone; the switch that follows only adds buttons, button
        // backgrounds and click behaviour.
        builderDialog
                .setMessage(DialogInfo.getMessageResourceId(mDialogId));

        // Several IDs share one setter by falling through: 20002, 20158 and 102009 all get the
        // settings and close pair from setStoragePermissionSplash2Event. An ID with no case, say
        // 99999, reaches default and gets one OK button whose only action is dismiss().
        switch (mDialogId) {
            case 20001:
                setStoragePermissionSplash1Event(builderDialog);
                break;
            case 20002:
            case 20158:
            case 102009:
                setStoragePermissionSplash2Event(builderDialog);
                break;
            case 20003:
                setVersionErrorEvent(builderDialog);
                break;
            case 20005:
                setNetworkErrorSplash20005(builderDialog);
                break;
            case 20004:
            case 20011:
                setFacePhotography20011(builderDialog);
                break;
            case 102003:
                crateDetection(builderDialog);
                break;
            case 20068:
                setNFCDisableEvent(builderDialog);
                break;
            case 20075:
                setNFCDriverLicense20075(builderDialog);
                break;
            case 20076:
                setNFCDriverLicense20076(builderDialog);
                break;
            case 20077:
                setNFCDriverLicense20077(builderDialog);
                break;
            case 20078:
                setNFCDriverLicense20078(builderDialog);
                break;
            case 20079:
                setNFCDriverLicense20079(builderDialog);
                break;
            case 20080:
                setNFCDriverLicense20080(builderDialog);
                break;
            case 20081:
                setNFCDriverLicense20081(builderDialog);
                break;
            case 20082:
                setNFCDriverLicense20082(builderDialog);
                break;
            case 20083:
                setNFCDriverLicense20083(builderDialog);
                break;
            case 20084:
                setNFCDriverLicense20084(builderDialog);
                break;
            case 20102:
                setNFCMyNumber20102(builderDialog);
                break;
            case 20103:
                setNFCMyNumber20103(builderDialog);
                break;
            case 20104:
                setNFCMyNumber20104(builderDialog);
                break;
            case 20105:
                setNFCMyNumber20105(builderDialog);
                break;
            case 20106:
                setNFCMyNumber20106(builderDialog);
                break;
            case 20107:
                setNFCMyNumber20107(builderDialog);
                break;
            case 20108:
                setNFCMyNumber20108(builderDialog);
                break;
            case 20109:
                setNFCMyNumber20109(builderDialog);
                break;
            case 20126:
                setDriverLicense20126(builderDialog);
                break;
            case 20167:
            case 20170:
                setFacePhotography20167(builderDialog);
                break;
            case 20169:
            case 20171:
                setSelfieErrorEvent(builderDialog);
                break;
            case 20168:
                setFacePhotography20168(builderDialog);
                break;
            case 20176:
                setFacePhotography20176(builderDialog);
                break;
            case 20178:
            case 20179:
            case 20180:
            case 20182:
            case 20183:
            case 20195:
                setFacePhotography20178(builderDialog);
                break;
            case 20181:
            case 20185:
            case 20186:
            case 20187:
            case 20193:
                setTansitionBackScreenEvent20181(builderDialog);
                break;
            case 20184:
                setFacePhotography20184(builderDialog);
                break;
            case 20188:
            case 20191:
                setTansitionBackScreenEvent27(builderDialog);
                break;
            case 20189:
            case 20190:
                setTansitionBackScreenEvent17(builderDialog);
                break;
            case 20192:
                // The only case that hands its ID on, because backScreenEventClick chooses which
                // App flag to set from the ID it is given.
                setTansitionBackScreenEvent16(builderDialog, mDialogId);
                break;
            case 20194:
                setFacePhotography20194(builderDialog);
                break;
            case 20630:
                setNFCDriverLicense20630(builderDialog);
                break;
            case 20631:
                setNFCMyNumber20631(builderDialog);
                break;
            case 20632:
                setFacePhotography20632(builderDialog);
                break;
            case 20635:
                setNFCDriverLicense20635(builderDialog);
                break;
            case 20637:
                setNFCMyNumber20637(builderDialog);
                break;
            case 20609:
            case 20607:
                // Both block IDs share setBlockDialog, which reads the current fragment while the
                // dialog is being built, not when the button is tapped.
                setBlockDialog(builderDialog);
                break;
            case 20614:
                setSystemSecurityEvent(builderDialog);
                break;
            case 20648:
            case 20650:
                setFacePhotography20650(builderDialog);
                break;
            case 20624:
                setUnexceptedHPDialog(builderDialog);
                break;
            case 20649:
                setEKYCSDKErrorEvent(builderDialog);
                break;
            case 20611:
                setBlockHPDialog(builderDialog);
                break;
            case 20647:
                setTansitionBackScreenEvent20647(builderDialog);
                break;
            case 20657:
                setFacePhotography20657(builderDialog);
                break;
            case 20673:
                setCountryMasterErrorHPDialog(builderDialog);
                break;
            case 20845:
                setNFCMyNumber20845(builderDialog);
                break;
            case 20858:
                setNFCMyNumber20858(builderDialog);
                break;
            case 20859:
                setNFCMyNumber20859(builderDialog);
                break;
            case 20860:
                setNFCMyNumber20860(builderDialog);
                break;
            case 20861:
                setNFCMyNumber20861(builderDialog);
                break;
            case 20862:
                setNFCMyNumber20862(builderDialog);
                break;
            case 20863:
                setNFCMyNumber20863(builderDialog);
                break;
            case 20864:
                setNFCMyNumber20864(builderDialog);
                break;
            case 20928:
                setTansitionBackScreenEvent18(builderDialog);
                break;
            case 102002:
                setCameraPermissionEvent(builderDialog);
                break;
            default:
                // Fallback for every ID without its own case, so a new ID always gets a way to
                // close the dialog even before it has a setter of its own.
                builderDialog
                            .setNegativeButton(
                                    R.string.dialog_btn_ok,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // dismiss() leads to onDismiss, which re-enables touch
                                            // on the controller unless mIsRetry is set.
                                            dismiss();
                                        }
                                    });
        }

        // create() has to run before the view walk, because the decor view only exists on the
        // built dialog.
        Dialog dialog = builderDialog.create();
        // Walks the window's whole view tree from its root and turns off the default focus
        // highlight on each view, including the buttons added above.
        setPropertyForChildrens(dialog.getWindow().getDecorView().getRootView());
        // Applied to the finished dialog after the view tree exists, just before it is handed back
        // to the framework.
        ViewUtil.disableMotionEventSplitting(dialog);
        return dialog;
    }

    /**
     * The constructor to use when showing a dialog; the ID picks both the message and the buttons.
     * The ID lives only in this field and is never put into the fragment's arguments, so a
     * re-created instance comes back through the no-argument constructor with -1.
     */
    public SystemDialogFragment(int SystemDialogId) {
        mDialogId = SystemDialogId;
    }

    /**
     * Stores -1 so that onCreateDialog dismisses straight away instead of building a dialog
     * without a valid message.
     */
    public SystemDialogFragment() {
        mDialogId = -1;
    }

    /**
     * Get selection dialog Id
     *
     * @return Current dialog Id
     */
    public int getDialogId() {
        return mDialogId;
    }

    /**
     * Runs for every way the dialog closes in this class, whether a handler calls dismiss() on the
     * fragment or dismiss() on the dialog interface.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class is called first, so the fragment's own dismissal finishes before the
        // controller is asked to show another dialog or to re-enable touch.
        super.onDismiss(dialog);
        // Touch is re-enabled only when no replacement dialog is requested; with mIsRetry the
        // controller receives the same ID and shows a fresh copy.
        if (mIsRetry) {
            mController.showSystemDialog(mDialogId);
        } else {
            mController.enableTouch();
        }
    }

    /**
     * Event cancel when click dialog of config 20001
     *
     */

    private void setStoragePermissionSplash1Event(Builder builderDialog) {
        // The only button is labelled OK; it asks the controller to show its storage permission
        // dialog through showStoragePermissonDialog and then dismisses this one.
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // retry Storage Permisson dialog
                        showStoragePermissonDialog();
                        dismiss();
                    }
                });
    }

    /**
     * OK sends the linkage model back to screen 0 and dismisses. When the current fragment is
     * exactly LivenessSerfieShotFragment, its back button is clicked first, so that fragment runs
     * its own back handling before the screen change.
     */
    private void setCameraPermissionEvent(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        // Read at click time, so the check sees whatever screen is current when
                        // the user taps, not the screen that was current when the dialog was
                        // built.
                        Fragment currentFragment = ((DisplayController) getActivity()).getCurrentFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(Constants.KEY_TRANSITION_FLAG, true);

                        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();

                        if (currentFragment != null) {
                            // Exact class comparison: a subclass of LivenessSerfieShotFragment
                            // does not match and takes the plain path below.
                            if (currentFragment.getClass() == LivenessSerfieShotFragment.class) {
                                LivenessSerfieShotFragment fragment = (LivenessSerfieShotFragment) currentFragment;

                                fragment.getBackBtn().callOnClick();
                                linkageInfoModel.backScreenTo(0);
                                dismiss();
                                return;
                            }
                        }
                        // Reached when there is no current fragment or it is some other type; the
                        // result is the same backScreenTo(0) and dismiss as the liveness branch,
                        // only without the back click.
                        linkageInfoModel.backScreenTo(0);
                        dismiss();
                    }
                });
    }

    /**
     * Event cancel when click dialog of config 20002,20158,102009
     *
     */

    private void setStoragePermissionSplash2Event(Builder builderDialog) {
        // Two buttons: the settings button opens the app info screen through the controller and
        // makes no dismiss call, while OK finishes the whole activity.
        builderDialog.setPositiveButton(
                R.string.dialog_btn_settings,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Cast at click time; this throws ClassCastException if the host does not
                        // implement DisplayController.
                        DisplayController activity = (DisplayController) getActivity();
                        //設定画面に遷移
                        activity.transitionAppInfo();
                    }
                });
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Ends the host activity directly and makes no dismiss call first, so the
                        // dialog goes away with the activity.
                        getActivity().finish();
                    }
                });
    }

    /**
     * Event cancel when click dialog of config 20003
     *
     */
    private void setVersionErrorEvent(Builder builderDialog) {

        // The only button casts the host to MainActivity and opens Google Play; the handler makes
        // no dismiss call, so the dialog stays open if the user returns.
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Open google play
                        ((MainActivity) getActivity()).openGooglePlay();
                    }
                });
    }

    /**
     * Event cancel when click dialog of config 20005
     *
     */

    private void setNetworkErrorSplash20005(Builder builderDialog) {

        // Method reference to networkErrorSplashClick, which resets the app through transitSplash.
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                this::networkErrorSplashClick);
    }

    /**
     * Retry app when click dialog of config 20004,20011
     *
     */
    private void setFacePhotography20011(Builder builderDialog) {

        // The website button opens the top help page, choosing the dev or the production URL
        // resource from App.hpUrlEnvDev, and does not dismiss the dialog; the red positive OK
        // button resets the app through facePhotography20011Click.
        builderDialog.setNegativeButton(
                R.string.dialog_btn_website,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!App.hpUrlEnvDev) {
                            ((MainActivity) getActivity()).showWebBrowser(R.string.url_hp_top);
                        } else {
                            ((MainActivity) getActivity()).showWebBrowser(R.string.url_hp_top_dev);
                        }
                    }
                });

        // The red background goes on the positive button, which is the OK button set next.
        builderDialog.setPositiveBackground(R.drawable.ui_red_button_background);
        builderDialog.setPositiveButton(
                R.string.dialog_btn_ok,
                this::facePhotography20011Click);
    }

    /**
     * back 26 screen
     */
    private void backToScreen26() {
        // Finds the fragment by the tag "11331" rather than by container ID, and only when it is a
        // LivenessSerfieShotFragment (instanceof, so subclasses count) clicks its back button. For
        // any other fragment, or none, nothing happens.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(String.valueOf(11331));
        if (fragment instanceof LivenessSerfieShotFragment) {
            LivenessSerfieShotFragment instance = (LivenessSerfieShotFragment) fragment;
            instance.getBackBtn().callOnClick();
        }
    }

    /**
     * Only used for 20192. The lambda passes the dialog ID through, so backScreenEventClick can
     * set the App flag that matches the ID.
     */
    private void setTansitionBackScreenEvent16(Builder builderDialog, int id) {
        builderDialog.setPositiveButton(
                R.string.dialog_btn_cancel,
                (dialog, which) -> backScreenEventClick(id, dialog, which));
    }

    /**
     * Used for 20189 and 20190: OK sends the showErrorDialog callback with navigateFlag "1" and
     * then dismisses.
     */
    private void setTansitionBackScreenEvent17(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        onDialogCallBackBlinkSerfieShot("1");
                        dismiss();
                    }
                });
    }

    /**
     * Same callback and dismissal as setTansitionBackScreenEvent17, but on a cancel-labelled
     * negative button with the outline background.
     */
    private void setTansitionBackScreenEvent18(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_cancel,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        onDialogCallBackBlinkSerfieShot("1");
                        dismiss();
                    }
                });
        builderDialog.setNegativeBackground(R.drawable.ui_outline_button_background);


    }

    /**
     * Shared by 20181, 20185, 20186, 20187 and 20193: OK reports navigateFlag "1" to the web page
     * and then closes the dialog.
     */
    private void setTansitionBackScreenEvent20181(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        onDialogCallBackBlinkSerfieShot("1");
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20647: OK resets the whole app through transitSplash, which also dismisses.
     */
    private void setTansitionBackScreenEvent20647(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        transitSplash();
                    }
                });
    }

    /**
     * Used for 20188 and 20191; it behaves like setTansitionBackScreenEvent20181, reporting
     * navigateFlag "1" and then dismissing.
     */
    private void setTansitionBackScreenEvent27(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        onDialogCallBackBlinkSerfieShot("1");
                        dismiss();
                    }
                });
    }

    /**
     * The current fragment is read here, while the dialog is built, and checked at click time by
     * blockDialogClick; if the screen changes while the dialog is open, the earlier fragment still
     * decides the outcome.
     */
    private void setBlockDialog(Builder builderDialog) {
        final Fragment currentFragment = ((DisplayController) getActivity()).getCurrentFragment();
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                (dialog, which) -> blockDialogClick(currentFragment, dialog, which));
    }

    /**
     * Used for 20632: a single red positive OK button that reports navigateFlag "1" and then
     * dismisses.
     */
    private void setFacePhotography20632(Builder builderDialog) {
        builderDialog.setPositiveBackground(R.drawable.ui_red_button_background);
        builderDialog.setPositiveButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        onDialogCallBackBlinkSerfieShot("1");
                        dismiss();
                    }
                });
    }

    /**
     * Shared by 20648 and 20650, and each button branches on mDialogId. For 20650 the website
     * button sends the keepAlive callback with flag "2" and OK sends flag "1"; for 20648 the
     * website button opens the camera help page and OK restarts detection on a liveness fragment.
     */
    private void setFacePhotography20650(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_website,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // The website button never dismisses on either branch, so the dialog stays
                        // open after the callback or after the browser opens.
                        if (mDialogId == 20650) {
                            onDialogCallBackBlinkSerfieShotHp("2");
                        } else {
                            if (!App.hpUrlEnvDev) {
                                ((MainActivity) getActivity()).showWebBrowser(R.string.url_hp_camera_help);
                            } else {
                                ((MainActivity) getActivity()).showWebBrowser(R.string.url_hp_camera_help_dev);
                            }
                        }
                    }
                });
        builderDialog.setPositiveBackground(R.drawable.ui_red_button_background);
        builderDialog.setPositiveButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        if (mDialogId == 20650) {
                            onDialogCallBackBlinkSerfieShot("1");
                        } else {
                            // Looks in R.id.fragment_container at click time; only an exact
                            // LivenessSerfieShotFragment gets reset, and any other fragment is
                            // left untouched.
                            FragmentManager fragmentManager = getActivity()
                                    .getSupportFragmentManager();
                            Fragment currentFragment = fragmentManager
                                    .findFragmentById(R.id.fragment_container);
                            if (currentFragment != null) {
                                Class aClass = currentFragment.getClass();
                                if (aClass == LivenessSerfieShotFragment.class) {
                                    LivenessSerfieShotFragment fragment =
                                            (LivenessSerfieShotFragment) currentFragment;

                                    // The same three-step reset is used by setFacePhotography20168
                                    // and setSelfieErrorEvent: new title and message,
                                    // mIsStartDetection back to false, and then createDetection.
                                    fragment.changeLayout(R.string.selfie_liveness_title, R.string.selfie_liveness_msg);
                                    fragment.mIsStartDetection = false;
                                    fragment.createDetection();
                                }
                            }
                        }
                        // Reached on every OK path, for 20650 as well as for a missing or
                        // different fragment, so the OK button always closes the dialog.
                        dismiss();
                    }
                });
    }

    /**
     * Shared by 20167 and 20170: OK goes back through backToScreen26 and then closes through the
     * DialogInterface given to the listener rather than through the fragment's dismiss().
     */
    private void setFacePhotography20167(Builder builderDialog) {
        builderDialog.setPositiveBackground(R.drawable.ui_red_button_background);
        builderDialog.setPositiveButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // back app 26
                        backToScreen26();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Used for 20168: the website button opens the device help page without dismissing, and OK
     * restarts liveness detection when that fragment is in the container.
     */
    private void setFacePhotography20168(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_website,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        if (!App.hpUrlEnvDev) {
                            ((MainActivity) getActivity()).showWebBrowser(R.string.url_hp_device_help);
                        } else {
                            ((MainActivity) getActivity()).showWebBrowser(R.string.url_hp_device_help_dev);
                        }
                    }
                });
        builderDialog.setPositiveBackground(R.drawable.ui_red_button_background);
        builderDialog.setPositiveButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        FragmentManager fragmentManager = getActivity()
                                .getSupportFragmentManager();
                        Fragment currentFragment = fragmentManager
                                .findFragmentById(R.id.fragment_container);
                        if (currentFragment != null) {
                            Class aClass = currentFragment.getClass();
                            if (aClass == LivenessSerfieShotFragment.class) {
                                LivenessSerfieShotFragment fragment =
                                        (LivenessSerfieShotFragment) currentFragment;

                                fragment.changeLayout(R.string.selfie_liveness_title, R.string.selfie_liveness_msg);
                                fragment.mIsStartDetection = false;
                                fragment.createDetection();
                                // Both paths end in dismiss(); the early return only stops the
                                // second call below from running.
                                dismiss();
                                return;
                            }
                        }

                        dismiss();
                    }
                });
    }

    /**
     * Used for 20184: a red OK button that reports navigateFlag "1" to the web page and dismisses.
     * The linkage model read here is not passed to the handler.
     */
    private void setFacePhotography20184(Builder builderDialog) {
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        builderDialog.setPositiveBackground(R.drawable.ui_red_button_background);
        builderDialog.setPositiveButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        onDialogCallBackBlinkSerfieShot("1");
                        dismiss();
                    }
                });
    }

    /**
     * Shared by 20169 and 20171: OK restarts detection on whichever fragment is in the container.
     * An exact LivenessSerfieShotFragment also gets its title and message reset, an exact
     * BlinkSerfieShotFragment only gets the flag cleared and createDetection called, and any other
     * fragment just sees the dialog close.
     */
    private void setSelfieErrorEvent(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // retry one more time
                        FragmentManager fragmentManager = getActivity()
                                .getSupportFragmentManager();
                        Fragment currentFragment = fragmentManager
                                .findFragmentById(R.id.fragment_container);
                        if (currentFragment != null) {
                            if (currentFragment.getClass() == LivenessSerfieShotFragment.class) {
                                LivenessSerfieShotFragment fragment =
                                        (LivenessSerfieShotFragment) currentFragment;

                                fragment.changeLayout(R.string.selfie_liveness_title, R.string.selfie_liveness_msg);
                                fragment.mIsStartDetection = false;
                                fragment.createDetection();
                                dismiss();
                                return;
                            }
                        }

                        // Reached only when the fragment was not a LivenessSerfieShotFragment,
                        // since that branch returns early.
                        if (currentFragment != null) {
                            if (currentFragment.getClass() == BlinkSerfieShotFragment.class) {
                                BlinkSerfieShotFragment fragment =
                                        (BlinkSerfieShotFragment) currentFragment;
                                fragment.mIsStartDetection = false;
                                fragment.createDetection();
                            }
                        }

                        dismiss();
                    }
                });
    }

    /**
     * Shared by six IDs (20178, 20179, 20180, 20182, 20183, 20195): a red OK button that reports
     * navigateFlag "1" and dismisses.
     */
    private void setFacePhotography20178(Builder builderDialog) {
        builderDialog.setPositiveBackground(R.drawable.ui_red_button_background);
        builderDialog.setPositiveButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        onDialogCallBackBlinkSerfieShot("1");
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20657; it behaves like setFacePhotography20184, and the linkage model read here is
     * likewise not used by the handler.
     */
    private void setFacePhotography20657(Builder builderDialog) {
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        builderDialog.setPositiveBackground(R.drawable.ui_red_button_background);
        builderDialog.setPositiveButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        onDialogCallBackBlinkSerfieShot("1");
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20176: the website button sends the keepAlive callback with flag "2" without
     * dismissing, and the red OK button sends flag "1" and dismisses.
     */
    private void setFacePhotography20176(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_website,
                this::facePhotography20176HpClick);
        builderDialog.setPositiveBackground(R.drawable.ui_red_button_background);
        builderDialog.setPositiveButton(
                R.string.dialog_btn_ok,
                this::facePhotography20176Click);
    }

    /**
     * Used for 20194; same behaviour as setFacePhotography20176, written with inline listeners
     * instead of method references.
     */
    private void setFacePhotography20194(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_website,
                new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        onDialogCallBackBlinkSerfieShotHp("2");
                    }
                });

        builderDialog.setPositiveBackground(R.drawable.ui_red_button_background);
        builderDialog.setPositiveButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        onDialogCallBackBlinkSerfieShot("1");
                        dismiss();
                    }
                });
    }

    /**
     * Button events of dialog 20068
     *
     */
    private void setNFCDisableEvent(Builder builderDialog) {
        // Cancel asks the current web view or driver licence front shot fragment to run
        // "callBlocked" through transferToWebView, and Settings opens the NFC settings through the
        // controller; both then dismiss.
        builderDialog.setNegativeButton(
                R.string.dialog_btn_cancel,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        transferToWebView("callBlocked");
                        dismiss();
                    }
                });

        builderDialog.setPositiveButton(
                R.string.dialog_btn_settings,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        DisplayController activity = (DisplayController) getActivity();
                        //設定画面に遷移
                        activity.transitionNfcSettings();
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20075; same pair of buttons and actions as setNFCDisableEvent for 20068.
     */
    private void setNFCDriverLicense20075(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_cancel,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        transferToWebView("callBlocked");
                        dismiss();
                    }
                });

        builderDialog.setPositiveButton(
                R.string.dialog_btn_settings,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DisplayController controller = (DisplayController) getActivity();
                        //設定画面に遷移
                        controller.transitionNfcSettings();
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20076: the only button resets the app through transitSplash.
     */
    private void setNFCDriverLicense20076(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok, new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        transitSplash();
                    }
                });
    }

    /**
     * Used for 20077: cancel reports "callBlocked" and dismisses, and the red retry button only
     * dismisses, starting nothing of its own.
     */
    private void setNFCDriverLicense20077(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_cancel,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        transferToWebView("callBlocked");
                        dismiss();
                    }
                });

        builderDialog.setNegativeBackground(R.drawable.ui_outline_button_background);
        builderDialog.setPositiveBackground(R.drawable.ui_red_button_background);
        builderDialog.setPositiveButton(
                R.string.dialog_btn_retry,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20078: a single cancel-labelled button set as the positive button, which reports
     * "callBlocked" and then dismisses.
     */
    private void setNFCDriverLicense20078(Builder builderDialog) {
        builderDialog.setPositiveButton(
                R.string.dialog_btn_cancel,
                new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        transferToWebView("callBlocked");
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20081: one OK button that only closes the dialog.
     */
    private void setNFCDriverLicense20081(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20084: the cancel button sends the driver info callback built by
     * nfcDriverLicense20084Click.
     */
    private void setNFCDriverLicense20084(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_cancel,
                this::nfcDriverLicense20084Click);
    }

    /**
     * Used for 20080; the same single positive cancel button as setNFCDriverLicense20078.
     */
    private void setNFCDriverLicense20080(Builder builderDialog) {
        builderDialog.setPositiveButton(
                R.string.dialog_btn_cancel,
                new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        transferToWebView("callBlocked");
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20079: cancel reports "callBlocked" and dismisses, while OK only dismisses.
     */
    private void setNFCDriverLicense20079(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_cancel,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        transferToWebView("callBlocked");
                        dismiss();
                    }
                });

        builderDialog.setPositiveButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20082: OK resets the whole app through transitSplash.
     */
    private void setNFCDriverLicense20082(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        transitSplash();
                    }
                });
    }

    /**
     * Used for 20083: although labelled OK, the button reports "callBlocked" the same way the
     * cancel buttons above do, and then dismisses.
     */
    private void setNFCDriverLicense20083(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        transferToWebView("callBlocked");
                        dismiss();
                    }
                });
    }

    /**
     * Used for 102003: one OK button whose only action is dismiss().
     */
    private void crateDetection(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20102; mirrors setNFCDriverLicense20075 but reports "callMyNumberBlocked" instead
     * of "callBlocked".
     */
    private void setNFCMyNumber20102(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_cancel,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        transferToWebView("callMyNumberBlocked");
                        dismiss();
                    }
                });

        builderDialog.setPositiveButton(
                R.string.dialog_btn_settings,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DisplayController activity = (DisplayController) getActivity();
                        //設定画面に遷移
                        activity.transitionNfcSettings();
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20611: the current fragment is read at build time and handed to both handlers, so
     * the button outcomes depend on the screen under the dialog when it was created.
     */
    private void setBlockHPDialog(Builder builderDialog) {
        final Fragment currentFragment = ((DisplayController) getActivity()).getCurrentFragment();
        builderDialog.setPositiveBackground(R.drawable.ui_red_button_background);
        builderDialog.setPositiveButton(
                R.string.dialog_btn_ok,
                (dialog, which) -> blockHpDialogClick(currentFragment, dialog, which));
        builderDialog.setNegativeButton(
                R.string.dialog_btn_website,
                (dialog, which) -> blockHpDialogWebClick(currentFragment, dialog, which));
    }

    /**
     * Used for 20624: like setBlockHPDialog, but OK only closes the dialog unless a blink selfie
     * fragment is current, and the website button opens the top page instead of the inquiry page.
     */
    private void setUnexceptedHPDialog(Builder builderDialog) {
        final Fragment currentFragment = ((DisplayController) getActivity()).getCurrentFragment();
        builderDialog.setPositiveBackground(R.drawable.ui_red_button_background);
        builderDialog.setPositiveButton(
                R.string.dialog_btn_ok,
                (dialog, which) -> unexceptedHpDialogClick(currentFragment, dialog, which));
        builderDialog.setNegativeButton(
                R.string.dialog_btn_website,
                (dialog, which) -> unexceptedHpWebClick(currentFragment, dialog, which));
    }

    /**
     * Used for 20614: OK resets the app through transitSplash.
     */
    private void setSystemSecurityEvent(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        transitSplash();
                    }
                });

    }

    /**
     * Used for 20126: OK asks MainActivity to move its web view on with the tag "sh1scrcst016" and
     * then dismisses.
     */
    private void setDriverLicense20126(Builder builderDialog) {
        builderDialog.setPositiveBackground(R.drawable.ui_red_button_background);
        builderDialog.setPositiveButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String tag = "sh1scrcst016";
                        ((MainActivity) getActivity()).transitionWebView(tag);
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20649: OK reports navigateFlag "1" to the web page and dismisses.
     */
    private void setEKYCSDKErrorEvent(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        onDialogCallBackBlinkSerfieShot("1");
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20103; same behaviour as setNFCMyNumber20102.
     */
    private void setNFCMyNumber20103(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_cancel,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        transferToWebView("callMyNumberBlocked");
                        dismiss();
                    }
                });

        builderDialog.setPositiveButton(
                R.string.dialog_btn_settings,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DisplayController controller = (DisplayController) getActivity();
                        //設定画面に遷移
                        controller.transitionNfcSettings();
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20104: OK resets the app through transitSplash.
     */
    private void setNFCMyNumber20104(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        transitSplash();
                    }
                });
    }

    /**
     * Used for 20106: one positive cancel button that reports "callMyNumberBlocked" and then
     * dismisses.
     */
    private void setNFCMyNumber20106(Builder builderDialog) {
        builderDialog.setPositiveButton(
                R.string.dialog_btn_cancel,
                new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        transferToWebView("callMyNumberBlocked");
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20105; same layout as setNFCDriverLicense20077, with "callMyNumberBlocked" on
     * cancel and a retry button that only dismisses.
     */
    private void setNFCMyNumber20105(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_cancel,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        transferToWebView("callMyNumberBlocked");
                        dismiss();
                    }
                });
        builderDialog.setNegativeBackground(R.drawable.ui_outline_button_background);
        builderDialog.setPositiveBackground(R.drawable.ui_red_button_background);
        builderDialog.setPositiveButton(
                R.string.dialog_btn_retry,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20108; same as setNFCMyNumber20106.
     */
    private void setNFCMyNumber20108(Builder builderDialog) {
        builderDialog.setPositiveButton(
                R.string.dialog_btn_cancel,
                new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        transferToWebView("callMyNumberBlocked");
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20107: cancel reports "callMyNumberBlocked", while OK sends the my-number callback
     * with the payload {"data":{"failure":3}} built below and dismisses.
     */
    private void setNFCMyNumber20107(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_cancel,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        transferToWebView("callMyNumberBlocked");
                        dismiss();
                    }
                });

        builderDialog.setPositiveButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LinkageInfoModel model = LinkageInfoModel.getInstance();
                        JSONObject jsonObjectHandlerDate = new JSONObject();
                        JSONObject jsonObjectHandler = new JSONObject();
                        // JSONObject.put throws only for a null key or a non-finite number, so the
                        // catch is not expected to run; if it did, the callback would still go out
                        // with whatever had been built by then.
                        try {
                            jsonObjectHandlerDate.put("failure", 3);
                            jsonObjectHandler.put("data", jsonObjectHandlerDate);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        JsBridge.fireCallback(
                                model.getWebView(), JSMethodsList.getICReaderMyNumberInfo.value, jsonObjectHandler.toString());
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20109: OK sends the my-number callback carrying the error code "sh1scrcst007", plus
     * customer fields when they are available, and then dismisses.
     */
    private void setNFCMyNumber20109(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LinkageInfoModel model = LinkageInfoModel.getInstance();

                        HashMap<String, String> map = new HashMap<>();
                        String myNumberErrorCode = "sh1scrcst007";
                        map.put(Constants.KEY_ERROR_CODE, myNumberErrorCode);

                        MainActivity activity;
                        // The extra fields are added only when the host is a MainActivity whose
                        // eligible customer model exists and has a non-null raw division.
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            activity = (MainActivity) getActivity();

                            EligibleCustomerModel eligibleCustomerModel = null;
                            if (activity != null) {
                                eligibleCustomerModel = activity.getEligibleCustomerModel();
                            }

                            if (eligibleCustomerModel != null) {
                                String eligibleCustomerDiv = eligibleCustomerModel.getEligibleCustomerDivRaw();
                                if (eligibleCustomerDiv != null) {
                                    map.put("eligibleCustomerDiv", eligibleCustomerModel.getEligibleCustomerDivRaw());
                                    // The tracker records are added only for the CARDHOLDER
                                    // division; for any other division the map holds just the
                                    // error code and eligibleCustomerDiv.
                                    if (eligibleCustomerModel.getEligibleCustomerDiv() == EligibleCustomerModel.EligibleCustomerDiv.CARDHOLDER) {
                                        // Each double quote in the tracker's JSON gets a backslash
                                        // before the text is stored as a map value; for example
                                        // {"a":1} becomes {\"a\":1}.
                                        map.put("sdkManageInfo", TimestampTracker.getInstance().getRecordsAsJson().replace("\"", "\\\""));
                                    }
                                }
                            }
                        }
                        // The map becomes the JSON payload; without an eligible customer model it
                        // holds only the error code.
                        JsBridge.fireCallback(
                                model.getWebView(), JSMethodsList.getICReaderMyNumberInfo.value(), JsonUtil.convertMapToJsonString(map));
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20631: the website button opens the inquiry page without dismissing, and the red OK
     * button sends the same my-number payload as setNFCMyNumber20109.
     */
    private void setNFCMyNumber20631(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_website,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!App.hpUrlEnvDev) {
                            ((MainActivity) getActivity()).showWebBrowser(R.string.url_hp_inquiry);
                        } else {
                            ((MainActivity) getActivity()).showWebBrowser(R.string.url_hp_inquiry_dev);
                        }
                    }
                });
        builderDialog.setPositiveBackground(R.drawable.ui_red_button_background);
        builderDialog.setPositiveButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LinkageInfoModel model = LinkageInfoModel.getInstance();

                        HashMap<String, String> map = new HashMap<>();
                        String myNumberErrorCode = "sh1scrcst007";
                        map.put(Constants.KEY_ERROR_CODE, myNumberErrorCode);

                        MainActivity activity;
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            activity = (MainActivity) getActivity();

                            EligibleCustomerModel eligibleCustomerModel = null;
                            if (activity != null) {
                                eligibleCustomerModel = activity.getEligibleCustomerModel();
                            }

                            if (eligibleCustomerModel != null) {
                                String eligibleCustomerDiv = eligibleCustomerModel.getEligibleCustomerDivRaw();
                                if (eligibleCustomerDiv != null) {
                                    map.put("eligibleCustomerDiv", eligibleCustomerModel.getEligibleCustomerDivRaw());
                                    if (eligibleCustomerModel.getEligibleCustomerDiv() == EligibleCustomerModel.EligibleCustomerDiv.CARDHOLDER) {
                                        map.put("sdkManageInfo", TimestampTracker.getInstance().getRecordsAsJson().replace("\"", "\\\""));
                                    }
                                }
                            }
                        }
                        JsBridge.fireCallback(
                                model.getWebView(), JSMethodsList.getICReaderMyNumberInfo.value(), JsonUtil.convertMapToJsonString(map));
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20637: one OK button that only closes the dialog.
     */
    private void setNFCMyNumber20637(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20845: one OK button that only closes the dialog.
     */
    private void setNFCMyNumber20845(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20858: a single settings button that opens the NFC settings and dismisses.
     */
    private void setNFCMyNumber20858(Builder builderDialog) {
        builderDialog.setPositiveButton(
                R.string.dialog_btn_settings,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DisplayController controller = (DisplayController) getActivity();
                        //設定画面に遷移
                        controller.transitionNfcSettings();
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20859; same as setNFCMyNumber20858.
     */
    private void setNFCMyNumber20859(Builder builderDialog) {
        builderDialog.setPositiveButton(
                R.string.dialog_btn_settings,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DisplayController controller = (DisplayController) getActivity();
                        //設定画面に遷移
                        controller.transitionNfcSettings();
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20860: one OK button that only closes the dialog.
     */
    private void setNFCMyNumber20860(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20861: one OK button that only closes the dialog.
     */
    private void setNFCMyNumber20861(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20862: OK sends the same {"data":{"failure":3}} payload as the OK button of
     * setNFCMyNumber20107 and dismisses.
     */
    private void setNFCMyNumber20862(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LinkageInfoModel model = LinkageInfoModel.getInstance();
                        JSONObject jsonObjectHandlerDate = new JSONObject();
                        JSONObject jsonObjectHandler = new JSONObject();
                        try {
                            jsonObjectHandlerDate.put("failure", 3);
                            jsonObjectHandler.put("data", jsonObjectHandlerDate);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        JsBridge.fireCallback(
                                model.getWebView(), JSMethodsList.getICReaderMyNumberInfo.value, jsonObjectHandler.toString());
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20863: OK resets the app through transitSplash.
     */
    private void setNFCMyNumber20863(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        transitSplash();
                    }
                });
    }

    /**
     * Used for 20864: one OK button that only closes the dialog.
     */
    private void setNFCMyNumber20864(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20635: one OK button that only closes the dialog.
     */
    private void setNFCDriverLicense20635(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20630: the website button opens the inquiry page, and OK sends the driver info
     * callback, not the my-number one, with only the error code "sh1scrcst007" in it.
     */
    private void setNFCDriverLicense20630(Builder builderDialog) {
        builderDialog.setNegativeButton(
                R.string.dialog_btn_website,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!App.hpUrlEnvDev) {
                            ((MainActivity) getActivity()).showWebBrowser(R.string.url_hp_inquiry);
                        } else {
                            ((MainActivity) getActivity()).showWebBrowser(R.string.url_hp_inquiry_dev);
                        }
                    }
                });
        builderDialog.setPositiveBackground(R.drawable.ui_red_button_background);
        builderDialog.setPositiveButton(
                R.string.dialog_btn_ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LinkageInfoModel model = LinkageInfoModel.getInstance();

                        HashMap<String, String> map = new HashMap<>();
                        String myNumberErrorCode = "sh1scrcst007";
                        map.put(Constants.KEY_ERROR_CODE, myNumberErrorCode);

                        JsBridge.fireCallback(
                                model.getWebView(), JSMethodsList.getICReaderDriverInfo.value(),
                                JsonUtil.convertMapToJsonString(map));
                        dismiss();
                    }
                });
    }

    /**
     * Used for 20673: OK resets the app through countryMasterErrorClick, and the website button
     * opens the top page and leaves the dialog open. The positive button uses the outline
     * background, not the red one.
     */
    private void setCountryMasterErrorHPDialog(Builder builderDialog) {
        final Fragment currentFragment = ((DisplayController) getActivity()).getCurrentFragment();
        builderDialog.setPositiveBackground(
                R.drawable.ui_outline_button_background);
        builderDialog.setPositiveButton(
                R.string.dialog_btn_ok,
                this::countryMasterErrorClick);
        builderDialog.setNegativeButton(
                R.string.dialog_btn_website,
                this::countryMasterErrorHpClick);
    }

    /**
     * With a blink selfie fragment current when the dialog was built, only the showErrorDialog
     * callback with flag "1" is sent and the dialog is not dismissed here; for any other fragment,
     * or null, the app is reset. instanceof means null takes the reset path.
     */
    void blockDialogClick(Fragment currentFragment, DialogInterface dialog, int which) {
        if (currentFragment instanceof BlinkSerfieShotFragment) {
            onDialogCallBackBlinkSerfieShot("1");
        } else {
            transitSplash();
        }
    }

    /**
     * Same decision as blockDialogClick, made for the OK button of the 20611 dialog.
     */
    void blockHpDialogClick(Fragment currentFragment, DialogInterface dialog, int which) {
        if (currentFragment instanceof BlinkSerfieShotFragment) {
            onDialogCallBackBlinkSerfieShot("1");
        } else {
            transitSplash();
        }
    }

    /**
     * With a blink selfie fragment the web page gets flag "2" plus keepAlive; otherwise the top
     * help page opens. Neither path dismisses, so the dialog stays up.
     */
    void unexceptedHpWebClick(Fragment currentFragment, DialogInterface dialog, int which) {
        if (currentFragment instanceof BlinkSerfieShotFragment) {
            onDialogCallBackBlinkSerfieShotHp("2");     // hpのcallBackに2を返却
        } else {
            if (!App.hpUrlEnvDev) {
                ((MainActivity) getActivity()).showWebBrowser(R.string.url_hp_top);
            } else {
                ((MainActivity) getActivity()).showWebBrowser(R.string.url_hp_top_dev);
            }
        }
    }

    /**
     * Like unexceptedHpWebClick, but the browser opens the inquiry page instead of the top page.
     */
    void blockHpDialogWebClick(Fragment currentFragment, DialogInterface dialog, int which) {
        if (currentFragment instanceof BlinkSerfieShotFragment) {
            onDialogCallBackBlinkSerfieShotHp("2");
        } else {
            if (!App.hpUrlEnvDev) {
                ((MainActivity) getActivity()).showWebBrowser(R.string.url_hp_inquiry);
            } else {
                ((MainActivity) getActivity()).showWebBrowser(R.string.url_hp_inquiry_dev);
            }
        }
    }

    /**
     * Opens the top help page, dev or production by App.hpUrlEnvDev, and leaves the dialog open.
     */
    void countryMasterErrorHpClick(
            DialogInterface dialog,
            int which) {
        if (!App.hpUrlEnvDev) {
            ((MainActivity) getActivity()).showWebBrowser(R.string.url_hp_top);
        } else {
            ((MainActivity) getActivity()).showWebBrowser(R.string.url_hp_top_dev);
        }
    }

    /**
     * OK of the 20673 dialog; transitSplash resets the app and dismisses.
     */
    void countryMasterErrorClick(DialogInterface dialog, int which) {
        transitSplash();
    }

    /**
     * OK of the 20004 and 20011 dialogs; resets the app.
     */
    void facePhotography20011Click(DialogInterface dialog, int which) {
        transitSplash();
    }

    /**
     * Sends flag "2" with keepAlive and does not dismiss.
     */
    void facePhotography20176HpClick(DialogInterface dialog, int which) {
        onDialogCallBackBlinkSerfieShotHp("2");
    }

    /**
     * Sends flag "1" and then closes the dialog.
     */
    void facePhotography20176Click(DialogInterface dialog, int which) {
        onDialogCallBackBlinkSerfieShot("1");
        dismiss();
    }

    /**
     * OK of the 20005 dialog; resets the app.
     */
    void networkErrorSplashClick(DialogInterface dialog, int which) {
        transitSplash();
    }

    /**
     * Builds the driver info callback from the linkage model's blocked-image value. A value of 9
     * sends the error code "sh1scrcst007", 0 sends "sh1scrcst016", and any other value, say 5,
     * sends the map with no entries. Every path fires the callback and then dismisses.
     */
    void nfcDriverLicense20084Click(DialogInterface dialog, int which) {
        LinkageInfoModel fllMdl = LinkageInfoModel.getInstance();
        HashMap<String, String> map = new HashMap<>();

        switch (fllMdl.getmIdBlockDriverLicenseImg()) {
            case 9:
                String errorCode1 = "sh1scrcst007";
                map.put(Constants.KEY_ERROR_CODE,errorCode1);
                JsBridge.fireCallback(fllMdl.getWebView(), JSMethodsList.getICReaderDriverInfo.value(), JsonUtil.convertMapToJsonString(map));
                dismiss();
                break;
            case 0:
                String errorCode2 = "sh1scrcst016";
                map.put(Constants.KEY_ERROR_CODE,errorCode2);
                JsBridge.fireCallback(fllMdl.getWebView(), JSMethodsList.getICReaderDriverInfo.value(), JsonUtil.convertMapToJsonString(map));
                dismiss();
                break;
            default:
                JsBridge.fireCallback(fllMdl.getWebView(), JSMethodsList.getICReaderDriverInfo.value(), JsonUtil.convertMapToJsonString(map));
                dismiss();
        }
    }

    /**
     * Sends flag "1" first, then records which ID led here in a static App flag: App.isError20192
     * for 20192, App.isError20928 for any other ID. The dialog is dismissed on both paths.
     */
    void backScreenEventClick(int id, DialogInterface dialog, int which) {
        onDialogCallBackBlinkSerfieShot("1");
        if (id != 20192) {
            App.isError20928 = true;
            onDialogCallBackBlinkSerfieShot("1");
            dismiss();
        } else {
            App.isError20192 = true;
            dismiss();
        }
    }

    /**
     * OK of the 20624 dialog: the callback with flag "1" goes out only for a blink selfie
     * fragment, and the dialog closes on both paths.
     */
    void unexceptedHpDialogClick(Fragment currentFragment, DialogInterface dialog, int which) {
        if (currentFragment instanceof BlinkSerfieShotFragment) {
            onDialogCallBackBlinkSerfieShot("1");
            dismiss();
        } else {
            dismiss();
        }
    }

    /**
     * Moves the controller to the screen number stored as the last screen in the linkage model,
     * with KEY_TRANSITION_FLAG set to true, and then dismisses.
     */
    private void backLastScreen() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(Constants.KEY_TRANSITION_FLAG, true);
        LinkageInfoModel infoModel = LinkageInfoModel.getInstance();
        int lastScreenValue = infoModel.getLastScreen();

        ((DisplayController) getActivity()).transitionScreen(lastScreenValue, bundle);
        dismiss();
    }

    /**
     * Disables the default focus highlight on the view and all of its descendants.
     *
     * @param view root view
     */
    private void setPropertyForChildrens(View view) {
        // Applied to the view before its type is checked, so leaf views are covered as well as
        // containers.
        view.setDefaultFocusHighlightEnabled(false);
        // Same test as instanceof ViewGroup; a leaf view ends this branch of the recursion.
        if (!ViewGroup.class.isAssignableFrom(view.getClass())) {
            return;
        }
        ViewGroup vg = (ViewGroup) view;
        // Depth first: a root holding two containers that each hold three buttons gets 1 + 2 + 6 =
        // 9 calls in all.
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            setPropertyForChildrens(child);
        }

    }

    /**
     * Resets through the static MainActivity instance rather than getActivity(), and then
     * dismisses this dialog.
     */
    private void transitSplash() {
        MainActivity activity = MainActivity.getInstance();
        activity.resetApp();
        dismiss();
    }

    /**
     * Moves the controller to screen number 1 with KEY_TRANSITION_FLAG set to true, and then
     * dismisses.
     */
    private void transitIntroduction(){
        Bundle bundle = new Bundle();
        bundle.putBoolean(Constants.KEY_TRANSITION_FLAG, true);
        ((DisplayController) getActivity()).transitionScreen(1, bundle);
        dismiss();
    }

    /**
     * Sends the showErrorDialog callback to the web view held by the linkage model; with flag "1"
     * the payload is {"data":{"navigateFlag":"1"}}. It does not dismiss, so callers that need the
     * dialog gone call dismiss() themselves.
     */
    public void onDialogCallBackBlinkSerfieShot(String navigateFlag) {
        LinkageInfoModel infoModel = LinkageInfoModel.getInstance();
        Map data = new HashMap();
        Map dataMap = new HashMap();
        data.put("data", dataMap);
        dataMap.put("navigateFlag", navigateFlag);
        JsBridge.fireCallback(infoModel.getWebView(), JSMethodsList.showErrorDialog.value(), JsonUtil.convertObj2JSONString(data));

    }

    /**
     * Same as onDialogCallBackBlinkSerfieShot with one more entry: flag "2" gives data holding
     * navigateFlag "2" and keepAlive "1". Since both are HashMaps, key order in the output may
     * vary.
     */
    private void onDialogCallBackBlinkSerfieShotHp(String navigateFlag) {
        LinkageInfoModel infoModel = LinkageInfoModel.getInstance();
        Map data = new HashMap();
        Map dataMap = new HashMap();
        data.put("data", dataMap);
        dataMap.put("navigateFlag", navigateFlag);
        dataMap.put("keepAlive", "1");
        JsBridge.fireCallback(infoModel.getWebView(), JSMethodsList.showErrorDialog.value(), JsonUtil.convertObj2JSONString(data));

    }

    /**
     * Hands control to the controller's storage permission dialog and closes this one.
     */
    private void showStoragePermissonDialog() {
        ((DisplayController) getActivity()).showStoragePermissonDialog();
        dismiss();
    }

    /**
     * Passes the method name only to a current fragment that is exactly a WebViewFragment or a
     * DriverLicenseFrontShotFragment; any other fragment, or none, gets nothing and no error is
     * raised. The callers dismiss either way.
     */
    private void transferToWebView(String methodName) {
        Fragment fragment = ((DisplayController) getActivity()).getCurrentFragment();
        if (fragment != null) {

            if (fragment.getClass() == WebViewFragment.class) {
                WebViewFragment fragment_webview = (WebViewFragment) fragment;

                fragment_webview.transitionWebView(methodName);
            } else {
                if (fragment.getClass() == DriverLicenseFrontShotFragment.class) {
                    DriverLicenseFrontShotFragment fragment_webview = (DriverLicenseFrontShotFragment) fragment;

                    fragment_webview.transitionWebView(methodName);
                }
            }
        }
    }
}
