package jp.branovo.bk.openaccount.controller;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import jp.branovo.bk.openaccount.App;
import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.utils.LogUtil;
import jp.branovo.bk.openaccount.view.screen.BlinkSerfieShotFragment;
import jp.branovo.bk.openaccount.view.screen.DriverLicenseBackShotFragment;
import jp.branovo.bk.openaccount.view.screen.DriverLicenseFrontShotFragment;
import jp.branovo.bk.openaccount.view.screen.DriverLicenseThickShotFragment;
import jp.branovo.bk.openaccount.view.screen.InsuranceCardBackShotFragment;
import jp.branovo.bk.openaccount.view.screen.InsuranceCardFrontShotFragment;
import jp.branovo.bk.openaccount.view.screen.LivenessSerfieShotFragment;
import jp.branovo.bk.openaccount.view.screen.MyNumnerFrontShotFragment;
import jp.branovo.bk.openaccount.view.screen.MynumberThickShotFragment;

import util001.framework.init.Constants;

/**
 * Custom Dialog process controller class.
 *
 */
public class CustomDialogController extends AbsDialogController{

	/**
	 * Custom Dialog process controller class.<br>
	 * Constructor.
	 *
	 * @param context Context(Activity)
	 */
	public CustomDialogController(DisplayController context) {
		super(context);
	}

	/**
	 * Tap operation process
	 *
	 * @param viewId Tap button View ID
	 * @param dialogId Dialog ID
	 * @param fg Fragment
	 */
	public void tapButton(int viewId, int dialogId, Fragment fg) {
		LogUtil.d("Custom Dialog. tap button. ViewID=[" + viewId + Constants.LogDialogIdSeparator + dialogId + Constants.LogSuffix);
		// Delete Dialog, except when button R.id.dialog_back opens a web page from these dialogs
		if (viewId != R.id.dialog_back
				|| (dialogId != 2012711
				&& dialogId != 20127
				&& dialogId != 20128
				&& dialogId != 10120128
				&& dialogId != 2014111
				&& dialogId != 20141
				&& dialogId != 20142
				&& dialogId != 10120142
				&& dialogId != 20611
				&& dialogId != 206111)) {
			// The dialog IDs kept open here are exactly those whose handlers below open a web page
			// for button R.id.dialog_back. Keeping the dialog lets the user come back to it from the
			// browser. A new browser-opening dialog must be added to both this list and the
			// switch.
			removeDialog(101, dialogId);
		}

		// This runs after removeDialog, so every handler except the kept browser cases acts with
		// its dialog already gone.
		switch(dialogId) {
		case 20607:
		case 20609:
		case 206071:
		case 206091:
			// These dialogs reset the app whichever button is tapped.
			setBlockDialog();
			break;
		case 20611:
		case 206111:
			setBlockHPDialog(viewId);
			break;
		case 20128:
		case 20142:
		case 10120128:
		case 10120142:
			setNotCameraSupportEvent(viewId, fg);
			break;
		case 20127:
		case 20141:
		case 2012711:
		case 2014111:
			setNotCameraSupportEvent20127(viewId, fg);
			break;
		case 20126:
		case 20130:
		case 20150:
		case 201261:
		case 201301:
			setCameraPermissionEvent(viewId, fg);
			break;
		case 20135:
		case 20148:
		case 20154:
		case 201351:
		case 201481:
			setStoragePermissionSplash2Event(viewId, fg);
			break;
		case 20132:
		case 20133:
		case 20134:
		case 20144:
		case 201321:
		case 201331:
		case 201341:
		case 201441:
			// Any button on these timeout dialogs restarts capture on the current shot screen.
			eKYCTimeOut(fg);
			break;
		case 20131:
		case 20139:
		case 201311:
		case 201391:
		case 206141:
		case 206142:
			// Any button on these dialogs resets the app.
			MainActivity.getInstance().resetApp();
			break;
		default:
			// Unlisted dialog IDs are only removed, with no further action.
			break;
		}
	}

	/**
	 * Back
	 *
	 */
	@Override
	public void back() {
		super.back();
	}

	/**
	 * Camera permission process<br>
	 *
	 * @param viewId View ID
	 * @param fg Fragment
	 */
	private void setCameraPermissionEvent(int viewId, Fragment fg) {
		// Only button R.id.dialog_back acts here; any other button just closes the dialog.
		if (viewId == R.id.dialog_back) {
			LinkageInfoModel linkageInfo = LinkageInfoModel.getInstance();
			// Matching is on the exact runtime class, so subclasses and unlisted fragments fall
			// through and do nothing.
			Class fc = fg.getClass();
			if (fc == DriverLicenseFrontShotFragment.class) {
				DriverLicenseFrontShotFragment frag = (DriverLicenseFrontShotFragment) fg;
				frag.getBackBtn().callOnClick();
			} else if (fc == DriverLicenseBackShotFragment.class) {
				DriverLicenseBackShotFragment frag = (DriverLicenseBackShotFragment) fg;
				frag.getBackBtn().callOnClick();
			} else if (fc == DriverLicenseThickShotFragment.class) {
				DriverLicenseThickShotFragment frag = (DriverLicenseThickShotFragment) fg;
				frag.getBackBtn().callOnClick();
			} else if (fc == MyNumnerFrontShotFragment.class) {
				MyNumnerFrontShotFragment frag = (MyNumnerFrontShotFragment) fg;
				frag.getBackBtn().callOnClick();
			} else if (fc == MynumberThickShotFragment.class) {
				MynumberThickShotFragment frag = (MynumberThickShotFragment) fg;
				frag.getBackBtn().callOnClick();
			} else if (fc == InsuranceCardFrontShotFragment.class) {
				InsuranceCardFrontShotFragment frag = (InsuranceCardFrontShotFragment) fg;
				frag.getBackBtn().callOnClick();
			} else if (fc == InsuranceCardBackShotFragment.class) {
				InsuranceCardBackShotFragment frag = (InsuranceCardBackShotFragment) fg;
				frag.getBackBtn().callOnClick();
			}
			return;
		}
	}

	/**
	 * Handles a button tap on the block dialog with HP link.
	 *
	 * @param viewId View ID
	 */
	private void setBlockHPDialog(int viewId) {

		switch (viewId) {
		case R.id.dialog_next:
			MainActivity.getInstance().resetApp();
			break;
		case R.id.dialog_back:
			boolean envDev = App.hpUrlEnvDev;
			// The flag picks between two URL resources; the early return ends the method just as
			// break would.
			if(!envDev) {				// Release Environmental
				showWebBrowser(R.string.url_hp_inquiry);
				return;
			}
			// Development Environmental
			showWebBrowser(R.string.url_hp_inquiry_dev);
			break;
		default:
			break;
		}
	}

	/**
	 * Resets the application.
	 */
	private void setBlockDialog() {

		MainActivity.getInstance().resetApp();
	}

	/**
	 * Sets selfie shot error.
	 *
	 * @param fg Fragment
	 */
	private void SelfieShotError(Fragment fg) {
		Class fc = fg.getClass();
		// Only these two selfie fragments are handled; any other fragment is ignored.
		if (fc == LivenessSerfieShotFragment.class) {
			LivenessSerfieShotFragment frag = (LivenessSerfieShotFragment) fg;
			frag.changeLayout(R.string.selfie_liveness_title, R.string.selfie_liveness_msg);
			// The flag is cleared before createDetection is called, the same order as in
			// eKYCTimeOut.
			frag.mIsStartDetection = false;
			frag.createDetection();
		} else if (fc == BlinkSerfieShotFragment.class) {
			BlinkSerfieShotFragment frag = (BlinkSerfieShotFragment) fg;
			frag.mIsStartDetection = false;
			frag.createDetection();
		}
	}

	/**
	 * Handles a button tap on the dialog.
	 *
	 * @param viewId View ID
	 * @param fg Fragment
	 */
	private void setNotCameraSupportEvent(int viewId, Fragment fg) {

		switch (viewId) {
		case R.id.dialog_back:
			boolean envDev = App.hpUrlEnvDev;
			if(!envDev) {				// Release Environmental
				showWebBrowser(R.string.url_hp_device_help);
				return;
			}
			// Development Environmental
			showWebBrowser(R.string.url_hp_device_help_dev);
			break;
		case R.id.dialog_next:
			eKYCTimeOut(fg);
			break;
		default:
			break;
		}
	}

	/**
	 * Handles a button tap on the dialog.
	 *
	 * @param viewId View ID
	 * @param fg Fragment
	 */
	private void setNotCameraSupportEvent20127(int viewId, Fragment fg) {
		switch (viewId) {
		case R.id.dialog_back:
			boolean envDev = App.hpUrlEnvDev;
			if(!envDev) {				// Release Environmental
				showWebBrowser(R.string.url_hp_camera_help);
				return;
			}
			// Development Environmental
			showWebBrowser(R.string.url_hp_camera_help_dev);
			break;
		case R.id.dialog_next:
			eKYCTimeOut(fg);
			break;
		default:
			break;
		}
	}

	/**
	 * Show web browser.<br>
	 *
	 * @param viewId Tap button View ID
	 * @param urlId URL ID
	 */
	private void showWebBrowser(int viewId, int urlId) {
		// Only button R.id.dialog_next opens the browser; R.id.dialog_back does nothing.
		switch (viewId) {
		case R.id.dialog_back:
			break;
		case R.id.dialog_next:
			// Show WebBrowser
			showWebBrowser(urlId);
			break;
		default:
			break;
		}
	}

	/**
	 * Confirm description<br>
	 * Returns to the last screen.
	 */
	private void confirmDes(int viewId) {

		switch (viewId) {
		case R.id.dialog_back:
			break;
		case R.id.dialog_next:
			// Returns to the screen recorded by LinkageInfoModel, with the restart flag set in the
			// bundle.
			int returnScreenId =LinkageInfoModel.getInstance().getLastScreen();
			Bundle data =  new Bundle();
			data.putBoolean(Constants.IntentBundleKey_ReStart, true);
			transitionScreen(returnScreenId, data);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns to the last screen<br>
	 */
	private void goBack() {

		int returnScreenId =LinkageInfoModel.getInstance().getLastScreen();
		Bundle data =  new Bundle();
		data.putBoolean(Constants.IntentBundleKey_ReStart, true);
		transitionScreen(returnScreenId, data);
	}

	/**
	 * Processing during timeout in eKYC: restarts detection on the current shot screen
	 */
	private void eKYCTimeOut(Fragment fg) {
		Class fc = fg.getClass();
		if (fc == DriverLicenseFrontShotFragment.class) {
			DriverLicenseFrontShotFragment frag = (DriverLicenseFrontShotFragment) fg;
			frag.buttonSwitch();
			// Each document shot screen calls buttonSwitch, then clears mIsStartDetection, then
			// calls createDetection. Keep this order the same across all branches.
			frag.mIsStartDetection = false;
			frag.createDetection();
		} else if (fc == DriverLicenseBackShotFragment.class) {
			DriverLicenseBackShotFragment frag = (DriverLicenseBackShotFragment) fg;
			frag.buttonSwitch();
			frag.mIsStartDetection = false;
			frag.createDetection();
		} else if (fc == MynumberThickShotFragment.class) {
			MynumberThickShotFragment frag = (MynumberThickShotFragment) fg;
			frag.buttonSwitch();
			frag.mIsStartDetection = false;
			frag.createDetection();
		} else if (fc == DriverLicenseThickShotFragment.class) {
			DriverLicenseThickShotFragment frag = (DriverLicenseThickShotFragment) fg;
			frag.buttonSwitch();
			frag.mIsStartDetection = false;
			frag.createDetection();
		} else if (fc == MyNumnerFrontShotFragment.class) {
			MyNumnerFrontShotFragment frag = (MyNumnerFrontShotFragment) fg;
			frag.buttonSwitch();
			frag.mIsStartDetection = false;
			frag.createDetection();
		} else if (fc == InsuranceCardFrontShotFragment.class) {
			InsuranceCardFrontShotFragment frag = (InsuranceCardFrontShotFragment) fg;
			// The insurance card front screen restarts its camera instead.
			// InsuranceCardBackShotFragment has no branch, so a timeout there does nothing.
			frag.cameraRestart();
		} else if (fc == LivenessSerfieShotFragment.class) {
			LivenessSerfieShotFragment frag = (LivenessSerfieShotFragment) fg;
			// The liveness screen also swaps its layout texts before detection restarts; the blink
			// screen does not.
			frag.changeLayout(R.string.selfie_liveness_title, R.string.selfie_liveness_msg);
			frag.mIsStartDetection = false;
			frag.createDetection();
		} else if (fc == BlinkSerfieShotFragment.class) {
			BlinkSerfieShotFragment frag = (BlinkSerfieShotFragment) fg;
			frag.mIsStartDetection = false;
			frag.createDetection();
		}
	}

	/**
	 * splash2 :Storage Permission event
	 */
	private void setStoragePermissionSplash2Event(int viewId, Fragment fg) {
		switch (viewId) {
		case R.id.dialog_back:
			// getActivity returns null once the fragment is detached, so this needs an attached
			// fragment.
			fg.getActivity().finish();
			break;
		case R.id.dialog_next:
			((DisplayController) fg.getActivity()).transitionAppInfo();
			break;
		default:
			break;
		}
		return;
	}

	/**
	 * Handle Dialog Event
	 *
	 * @param  viewId View ID
	 * @param fg Fragment
	 */
	private void setTansitionBackScreenEvent(int viewId, Fragment fg) {
		Bundle data =  new Bundle();
		data.putBoolean(Constants.IntentBundleKey_ReStart, true);
		LinkageInfoModel instance = LinkageInfoModel.getInstance();
		Class fc = fg.getClass();
		if (fc == DriverLicenseFrontShotFragment.class) {
			// Document shot screens go to one web view and selfie screens to another; any other
			// fragment opens no web view.
			transitionWebView("sh1scrcst016");
		} else if (fc == DriverLicenseBackShotFragment.class) {
			transitionWebView("sh1scrcst016");
		} else if (fc == DriverLicenseThickShotFragment.class) {
			transitionWebView("sh1scrcst016");
		} else if (fc == MynumberThickShotFragment.class) {
			transitionWebView("sh1scrcst016");
		} else if (fc == MyNumnerFrontShotFragment.class) {
			transitionWebView("sh1scrcst016");
		} else if (fc == LivenessSerfieShotFragment.class) {
			transitionWebView("sh1scrcst026");
		} else if (fc == BlinkSerfieShotFragment.class) {
			transitionWebView("sh1scrcst026");
		}
		// This runs for every fragment, including ones that matched no branch above.
		instance.backScreenTo(0);
	}
}
