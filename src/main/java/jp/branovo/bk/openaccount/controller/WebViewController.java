/*
 * Runs two NFC card reads for a WebView page, one on a driver-license reader and one on a
 * my-number card reader, and turns each finished read into a JSON callback for the page or into a
 * numbered system dialog. The driver-license path asks for two PINs in turn and stores them in the
 * LinkageInfoModel singleton before the scan starts. The my-number path scans at once with a PIN
 * already stored there. Dialog buttons pass action strings such as "commit_pin1_code" to
 * transferToView, and transitionWebView dispatches on those same strings to take the next step.
 * The isNFCRead flag is shared across the class: setting it opens a scan, the first finish call
 * clears it, and while it is false the finish methods do nothing. A Handler arms a 30-second
 * timeout for each scan, and any path that ends the scan cancels it.
 */
package jp.branovo.bk.openaccount.controller;

import android.app.Activity;
import android.os.Handler;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jp.co.elbelio.ekyc.common.TimestampTracker;
import jp.co.elbelio.ekyc.nfcreader.MyNumberCardBean;
import jp.co.elbelio.ekyc.nfcreader.MyNumberInfoBean;
import jp.co.elbelio.ekyc.nfcreader.NFCReader;
import jp.co.elbelio.ekyc.nfcreader.NFCSetPinKey;
import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.model.EligibleCustomerModel;
import jp.branovo.bk.openaccount.model.InformationModel;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.model.sh1scrcst012.GetICReaderMyNumberInfo_CallBackParamModel;
import jp.branovo.bk.openaccount.model.sh1scrcst012.GetICReaderMyNumberInfo_DataModel;
import jp.branovo.bk.openaccount.model.sh1scrcst012.GetICReaderMyNumberInfo_ParamModel;
import jp.branovo.bk.openaccount.model.sh1scrcst051.GetICReaderDriverInfo_CallBackParamModel;
import jp.branovo.bk.openaccount.model.sh1scrcst051.GetICReaderDriverInfo_DataModel;
import jp.branovo.bk.openaccount.model.sh1scrcst051.GetICReaderDriverInfo_ParamModel;
import jp.branovo.bk.openaccount.utils.DakutenNormalizerUtil;
import jp.branovo.bk.openaccount.utils.DateUtils;
import jp.branovo.bk.openaccount.utils.DetectionClassHelper;
import jp.branovo.bk.openaccount.utils.DialogUtil;
import jp.branovo.bk.openaccount.utils.JSMethodsList;
import jp.branovo.bk.openaccount.utils.JsonUtil;
import jp.branovo.bk.openaccount.widget.BaseDialog;
import jp.branovo.bk.openaccount.widget.CommonDialog;
import jp.branovo.bk.openaccount.widget.ViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

import app.jsbridge.JsBridge;

import util001.framework.init.Constants;

public class WebViewController extends AbsController {
    /**
     * Set to true only by cancelNfcScan. It is reset to false each time a PIN dialog, a scan or
     * initEkycData starts.
     */
    private boolean isCancel;
    /**
     * Guards the two finish methods. It is true from the start of a scan until the first finish
     * call, so a second finish callback, or one that arrives after cancelNfcScan, is ignored.
     */
    private boolean isNFCRead;
    /**
     * Holds the pending 30-second read timeout, or null when none is armed. activateReadNFC
     * creates it on demand, and invalidateNFCReaderTimeoutHandler or the timeout's own run clears
     * it.
     */
    private Handler readNFCTimeoutHandler;

    public WebViewController(DisplayController controller) {
        super(controller);
    }
    /**
     * Back navigation does nothing for this controller.
     */
    @Override
    public void back() {

    }

    /**
     * First step of the driver-license flow. It clears both flags, then shows the first PIN dialog
     * with its title and content from resources. The PINs reach the reader only later, in
     * setPinToNFCReaderAndScan.
     */
    private void showCustomPin1Dialog(Activity activity, NFCReader nfcReader) {
        isCancel = false;
        isNFCRead = false;
        showCustomPin1Dialog(
                (AppCompatActivity) activity,activity.getResources().getString(R.string.namo_nfc_pin_title),activity.getResources().getString(R.string.namo_nfc_pin_content));
    }

    /**
     * The dialog goes into DialogUtil.mShowingDialogMap under key "4" before it is shown, so the
     * confirm and cancel handlers can remove that same key. The final 0 tells
     * WebViewActionConvertListener which dialog to build. The second PIN dialog passes 1.
     */
    private void showCustomPin1Dialog(AppCompatActivity activity, String title, String content) {
        CommonDialog commonDialog = CommonDialog.newInstance();
        DialogUtil.mShowingDialogMap.put("4",commonDialog);
        commonDialog
                .setLayoutId(R.layout.dialog_pin)
                .setConvertListener(new WebViewActionConvertListener(this, title, content, activity, 0))
                .setSize(320,220)
                .setMargin(30)
                .setOutCancel(false)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Binds the dialog_pin layout for the first PIN. Cancel goes to DialogClickListener and OK to
     * ViewHolderClickListener, both with code 1; the second PIN dialog uses 0. The PIN field loses
     * its long-click listener and its long-clickable state, so a long press on it does nothing.
     */
    public static void bindCustomPin1Dialog(WebViewController controller, String title, String content, AppCompatActivity activity, ViewHolder holder, BaseDialog dialog) {
        holder.setText(R.id.title, title);
        holder.setText(R.id.my_message, content);
        holder.setOnClickListener(R.id.text_cancel, new DialogClickListener(controller, dialog, 1));
        holder.setOnClickListener(R.id.text_ok, new ViewHolderClickListener(holder, dialog, 1));
        holder.setEditTextHintTextAndSize(R.id.text_pin,activity.getResources().getString(R.string.namo_nfc_enter_pin4),14);
        holder.getView(R.id.text_pin).setOnLongClickListener(null);
        holder.getView(R.id.text_pin).setLongClickable(false);
        holder.setEditTextOnClickListener(R.id.text_pin,new PinInputWatcher1(controller,holder,activity));
    }

    /**
     * Stores the typed text unchecked as PIN 1 in LinkageInfoModel, then sends "commit_pin1_code".
     * transitionWebView answers that action by opening the second PIN dialog.
     */
    public static void confirmPin1Click(ViewHolder holder, BaseDialog dialog, View view) {
        DialogUtil.mShowingDialogMap.remove("4");
        String editText = holder.getEditText(R.id.text_pin);
        LinkageInfoModel.getInstance().setNfcDriversLicensePin1(editText);
        dialog.transferToView("commit_pin1_code");
        dialog.dismiss();
    }

    /**
     * Clears icReadFlg and re-enables touch before dismissing. The "commit_pin_cancel" action
     * makes transitionWebView run cancelNfcScan on the driver-license reader.
     */
    public static void cancelPin1Dialog(WebViewController controller, BaseDialog dialog, View view) {
        DialogUtil.icReadFlg = false;
        controller.enableTouch();
        DialogUtil.mShowingDialogMap.remove("4");
        dialog.transferToView("commit_pin_cancel");
        dialog.dismiss();
    }

    /**
     * Calling this with no timeout armed is harmless. A null token removes every pending callback
     * and message, and dropping the reference makes the next activateReadNFC create a fresh
     * Handler.
     */
    private void invalidateNFCReaderTimeoutHandler() {
        if (readNFCTimeoutHandler == null) {
            return;
        }
        readNFCTimeoutHandler.removeCallbacksAndMessages(null);
        readNFCTimeoutHandler = null;
    }

    // Converts an era-coded date (era digit, two-digit era year, rest) into a Gregorian yyyyMMdd string
    public static String japaneseCalendar(String dateStr) {
        // Null or empty input is returned unchanged. Otherwise the string must have at least three
        // characters, an era digit of 1 to 5 and a numeric era year. Anything else throws an index
        // or NumberFormatException.
        if (dateStr == null || dateStr.equals("")) {
            return dateStr;
        }
        // Worked example: "4120315" has era digit 4, which selects base[3] = 1989, and era year
        // 12, giving 1989 + 12 - 1 = 2000. The result is "20000315".
        int[] base = {1868, 1912, 1926, 1989 , 2019};
        String yearStr = dateStr.substring(0, 1);
        int year = Integer.parseInt(dateStr.substring(1, 3));
        // Era year 1 maps to the base year itself, hence the minus one.
        year = base[Integer.parseInt(yearStr) - 1] + year - 1;
        return year + dateStr.substring(3);
    }

    /**
     * Second step of the driver-license flow, reached through "commit_pin1_code". Unlike the first
     * step, it leaves isCancel and isNFCRead as they are.
     */
    private void showCustomPin2Dialog(Activity activity) {
        showCustomPin2Dialog((AppCompatActivity) activity, activity.getResources().getString(R.string.namo_nfc_pin2_title), activity.getResources().getString(R.string.namo_nfc_pin1_content));
    }

    /**
     * Same as the first PIN dialog, but tracked under key "5" and built with mode 1.
     */
    private void showCustomPin2Dialog(AppCompatActivity activity, String title, String content) {
        CommonDialog commonDialog = CommonDialog.newInstance();
        DialogUtil.mShowingDialogMap.put("5",commonDialog);
        commonDialog
                .setLayoutId(R.layout.dialog_pin)
                .setConvertListener(new WebViewActionConvertListener(this, title, content, activity, 1))
                .setSize(320,220)
                .setMargin(30)
                .setOutCancel(false)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Mirror of bindCustomPin1Dialog. Its listeners get code 0 and the field gets a
     * PinInputWatcher2.
     */
    public static void bindCustomPin2Dialog(WebViewController controller, String title, String content, AppCompatActivity activity, ViewHolder holder, BaseDialog dialog) {
        holder.setText(R.id.title, title);
        holder.setText(R.id.my_message, content);
        holder.setOnClickListener(R.id.text_cancel, new DialogClickListener(controller, dialog, 0));
        holder.setOnClickListener(R.id.text_ok, new ViewHolderClickListener(holder, dialog, 0));
        holder.setEditTextHintTextAndSize(R.id.text_pin,activity.getResources().getString(R.string.namo_nfc_enter_pin4),14);
        holder.getView(R.id.text_pin).setOnLongClickListener(null);
        holder.getView(R.id.text_pin).setLongClickable(false);
        holder.setEditTextOnClickListener(R.id.text_pin,new PinInputWatcher2(controller,holder,activity));
    }

    /**
     * Stores the typed text as PIN 2 and sends "commit_pin2_code". transitionWebView then hands
     * both stored PINs to the reader and starts the scan.
     */
    public static void confirmPin2Click(ViewHolder holder, BaseDialog dialog, View view) {
        DialogUtil.mShowingDialogMap.remove("5");
        String editText = holder.getEditText(R.id.text_pin);
        LinkageInfoModel.getInstance().setNfcDriversLicensePin2(editText);
        dialog.transferToView("commit_pin2_code");
        dialog.dismiss();
    }

    /**
     * Same as cancelPin1Dialog, but for key "5". Either cancel ends in cancelNfcScan on the
     * driver-license reader.
     */
    public static void cancelPin2Dialog(WebViewController controller, BaseDialog dialog, View view) {
        DialogUtil.icReadFlg = false;
        controller.enableTouch();
        DialogUtil.mShowingDialogMap.remove("5");
        dialog.transferToView("commit_pin_cancel");
        dialog.dismiss();
    }

    /**
     * Each byte array is Base64-encoded without line breaks under its original key, and no entries
     * are dropped. An empty map gives an empty map, and a null map throws on isEmpty.
     */
    private Map<Integer, String> gaijiListFormat(Map<Integer, byte[]> gaiji_data) {
        Map<Integer, String> results = new HashMap<>();
        if (!gaiji_data.isEmpty()) {
            for (Map.Entry<Integer, byte[]> item : gaiji_data.entrySet()) {
                results.put(item.getKey(), Base64.encodeToString(item.getValue(), Base64.NO_WRAP));
            }
        }
        return results;
    }

    /**
     * The account type picks which stored status to check: the license-image id for type null or
     * 0, the back-image id for type 1. A status of 9 shows dialog 20631, and 0 sends the page the
     * sh1scrcst016 page id through the getICReaderMyNumberInfo callback. Any other status or
     * account type does nothing.
     */
    public void myNumberNfcBlocked() {
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        int idImgMyNumberLicenseImg = linkageInfoModel.getmIdBlockMyNumberLicenseImg();
        int idBlockageRectoImg = linkageInfoModel.getmIdBlockageMyNumberBackImg();
        Integer invAccountType = linkageInfoModel.getInvAccountType();
        // A missing account type is handled like type 0
        if (invAccountType == null || invAccountType == 0) {
            if (idImgMyNumberLicenseImg == 9) {
                showSystemDialog(20631);
            } else if (idImgMyNumberLicenseImg == 0) {
                moveToSH1SCRCST016MyNumber("sh1scrcst016",JSMethodsList.getICReaderMyNumberInfo.value());
            }
        }
        if (invAccountType != null && invAccountType == 1) {
            if (idBlockageRectoImg == 9) {
                showSystemDialog(20631);
            } else if (idBlockageRectoImg == 0) {
                moveToSH1SCRCST016MyNumber("sh1scrcst016", JSMethodsList.getICReaderMyNumberInfo.value());
            }
        }
    }
    /**
     * Same decision as myNumberNfcBlocked, but for the driver license. It checks the license-image
     * id or the notice-card id, shows dialog 20630 for 9, and uses the getICReaderDriverInfo
     * callback for 0.
     */
    public void driverLicenseNfcBlocked() {
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        int idBlockDriverLicenseImg = linkageInfoModel.getmIdBlockDriverLicenseImg();
        int idBlockNoticeCardImg = linkageInfoModel.getmIdBlockDriverLicenseImgNoticeCard();
        Integer invAccountType = linkageInfoModel.getInvAccountType();
        // A missing account type is handled like type 0
        if (invAccountType == null || invAccountType == 0) {
            if (idBlockDriverLicenseImg == 9) {
                showSystemDialog(20630);
            } else if (idBlockDriverLicenseImg == 0) {
                moveToSH1SCRCST016("sh1scrcst016", JSMethodsList.getICReaderDriverInfo.value());
            }
        }
        if (invAccountType != null && invAccountType == 1) {
            if (idBlockNoticeCardImg == 9) {
                showSystemDialog(20630);
            } else if (idBlockNoticeCardImg == 0) {
                moveToSH1SCRCST016("sh1scrcst016", JSMethodsList.getICReaderDriverInfo.value());
            }
        }
    }

    /**
     * The callback payload is the JSON form of a param model that carries only the page id. It is
     * fired on the WebView kept in LinkageInfoModel.
     */
    public void moveToSH1SCRCST016(String pageID, String callBackId) {
        GetICReaderDriverInfo_ParamModel paramModel = new GetICReaderDriverInfo_ParamModel();
        paramModel.setPageId(pageID);
        String param = JsonUtil.convertObj2JSONString(paramModel);
        JsBridge.fireCallback(LinkageInfoModel.getInstance().getWebView(), callBackId, param);
    }

    /**
     * Like moveToSH1SCRCST016, but it also sends the raw eligible-customer division when there is
     * one. For CARDHOLDER it adds the TimestampTracker records as well. With no MainActivity
     * instance or no model, only the page id is sent.
     */
    public void moveToSH1SCRCST016MyNumber(String pageID, String callBackId) {
        GetICReaderMyNumberInfo_ParamModel paramModel = new GetICReaderMyNumberInfo_ParamModel();
        paramModel.setPageId(pageID);
        MainActivity mainActivity = MainActivity.getInstance();
        EligibleCustomerModel ecm = mainActivity == null ? null : mainActivity.getEligibleCustomerModel();
        if (ecm != null) {
            String eligibleCustomerDiv = ecm.getEligibleCustomerDivRaw();
            if (eligibleCustomerDiv != null) {
                paramModel.setEligibleCustomerDiv(ecm.getEligibleCustomerDivRaw());
                if (ecm.getEligibleCustomerDiv() == EligibleCustomerModel.EligibleCustomerDiv.CARDHOLDER) {
                    String json = TimestampTracker.getInstance().getRecordsAsJson();
                    // Every double quote gets a backslash before it, so {"a":1} becomes {\"a\":1}
                    // before it is stored as a string field.
                    String escaped = json.replace("\"", "\\\"");
                    paramModel.setSdkManageInfo(escaped);
                }
            }
        }
        String param = JsonUtil.convertObj2JSONString(paramModel);
        JsBridge.fireCallback(LinkageInfoModel.getInstance().getWebView(), callBackId, param);
    }

    /**
     * Builds a one-key object, TRANSITION_PARAM_KEY mapped to the page id, and calls the page's
     * TRANSITION_METHOD with it. If put throws, the stack trace is printed and the empty object is
     * still sent.
     */
    public void moveToSH1SCRCSTNumber(String pageId) {
        JSONObject jsonObject = new JSONObject();
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        String key = Constants.TRANSITION_PARAM_KEY;
        try {
            jsonObject.put(key, pageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsBridge.callJsMethod(linkageInfoModel.getWebView(), Constants.TRANSITION_METHOD, jsonObject.toString(), null, null);
    }

    /**
     * Returns true only when the reader activated with code 0 and the timeout is armed. Callers
     * show the reading dialog only on true. Code 111002 shows a dialog picked by the caller id:
     * 20075 for "sh1scrcst010", otherwise 20859 for cardholders and 20103 for everyone else. Any
     * other nonzero code returns false without a dialog.
     */
    public boolean activateReadNFC(NFCReader nfcReader, String cbrequestId) {
        int nfcError = nfcReader.activateReadNFC();
        if (nfcError != 0) {
            if (nfcError != 111002) {
                return false;
            } else {
                if ("sh1scrcst010".equals(cbrequestId)) {
                    showSystemDialog(20075);
                } else {
                    MainActivity mainActivity = MainActivity.getInstance();
                    EligibleCustomerModel ecm = mainActivity == null ? null : mainActivity.getEligibleCustomerModel();
                    if (ecm != null && EligibleCustomerModel.EligibleCustomerDiv.CARDHOLDER.equals(ecm.getEligibleCustomerDiv())) {
                        showSystemDialog(20859);
                    } else {
                        showSystemDialog(20103);
                    }
                }
                return false;
            }
        }
        // new Handler() binds to the Looper of the calling thread, so this must run on a thread
        // that has one, such as the UI thread.
        if (this.readNFCTimeoutHandler == null) {
           this.readNFCTimeoutHandler = new Handler();

        }
        // Gives up the scan when no card has been read within 30 seconds
        this.readNFCTimeoutHandler.postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    // On timeout the reader stops and forgets its PIN, and the reading dialog is
                    // closed before the error dialog appears. The driver-license caller
                    // "sh1scrcst010" gets 20077. Others get 20860 as cardholders and 20105
                    // otherwise, including when no customer model exists.
                    nfcReader.invalidateReadNFC();
                    nfcReader.clearPin();
                    // Relies on the current fragment being attached to a MainActivity. The cast
                    // throws otherwise.
                    MainActivity mainActivity = (MainActivity) getCurrentFragment().getActivity();
                    mainActivity.dismissNFCDialog();
                    if ("sh1scrcst010".equals(cbrequestId)) {
                        showSystemDialog(20077);
                    } else {
                        MainActivity instance = MainActivity.getInstance();
                        EligibleCustomerModel ecm = instance == null ? null : instance.getEligibleCustomerModel();
                        if (ecm == null) {
                            showSystemDialog(20105);
                        } else {
                            if (EligibleCustomerModel.EligibleCustomerDiv.CARDHOLDER.equals(ecm.getEligibleCustomerDiv())) {
                                showSystemDialog(20860);
                            } else {
                                showSystemDialog(20105);
                            }
                        }
                    }
                    // Dropping the reference after firing lets the next scan build a fresh
                    // Handler.
                    readNFCTimeoutHandler = null;
                }
            }, 30000L);
        return true;
    }

    /**
     * With NFC enabled the driver-license flow starts at the first PIN dialog. Otherwise dialog
     * 20068 is shown. The Boolean result is unboxed, so a null from checkNfcStatus would throw.
     */
    public void driverLicenseReaderOnStart(Activity activity, NFCReader driverLicenseReader) {
        Boolean ret = checkNfcStatus();
        if (ret) {
            showCustomPin1Dialog(activity, driverLicenseReader);
        } else {
            showSystemDialog(20068);
        }
    }
    /**
     * The my-number flow has no PIN dialog and goes straight to scanning. With NFC off it shows
     * 20858 for cardholders and 20102 otherwise, including when MainActivity or its model is
     * missing.
     */
    public void myNumberCardReaderOnStart(Activity activity, NFCReader myNumberCardReader) {
        Boolean ret = checkNfcStatus();
        if (ret) {
            showNfcReaderDialog(activity,myNumberCardReader);
        } else {
            MainActivity mainActivity = MainActivity.getInstance();
            EligibleCustomerModel ecm = mainActivity == null ? null : mainActivity.getEligibleCustomerModel();
            if (ecm == null) {
                showSystemDialog(20102);
            } else {
                if (EligibleCustomerModel.EligibleCustomerDiv.CARDHOLDER.equals(ecm.getEligibleCustomerDiv())) {
                    showSystemDialog(20858);
                } else {
                    showSystemDialog(20102);
                }
            }
        }
    }

    /**
     * The stored my-number PIN is applied only when it is non-empty. For account type 1 the
     * MYNUMBERCARD_MYNUMBER_PIN key also receives the value of getMyNumber(). isNFCRead is set
     * before the scan starts, so a finish callback that follows is accepted.
     */
    public void showNfcReaderDialog(Activity activity, NFCReader myNumberCardReader) {
        this.isCancel = false;
        this.isNFCRead = true;
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        String localPin = linkageInfoModel.getNfcMyNumberPin();
        if (localPin != null && !"".equals(linkageInfoModel.getNfcMyNumberPin())) {
            myNumberCardReader.setPin(NFCSetPinKey.MYNUMBERCARD_CARDPRINTINFO_PIN, linkageInfoModel.getNfcMyNumberPin());
            if (linkageInfoModel.getInvAccountType() != null && linkageInfoModel.getInvAccountType() == 1) {
                myNumberCardReader.setPin(NFCSetPinKey.MYNUMBERCARD_MYNUMBER_PIN, linkageInfoModel.getMyNumber());
            }
        }

        // Passing "sh1scrcst012" makes activateReadNFC and its timeout use the my-number dialog
        // codes rather than the driver-license ones.
        boolean isRead = activateReadNFC(myNumberCardReader,"sh1scrcst012");
        if (isRead) {
            // The cancel action "commit_nfc_mynumber_cancel" sends transitionWebView to
            // cancelNfcScan on this reader.
            DialogUtil.showNFCReadDialog((AppCompatActivity)activity,
                    activity.getResources().getString(R.string.namo_nfc_mynumber_title),
                    activity.getResources().getString(R.string.namo_nfc_mynumber_card_content),
                    "commit_nfc_mynumber_cancel");
        }
    }

    /**
     * Clearing isNFCRead makes a late finish callback a no-op. The timeout is cancelled before the
     * dialogs are cleared, so it cannot later dismiss the dialog or show its error.
     */
    private void cancelNfcScan(NFCReader nfcReader) {
        isCancel = true;
        isNFCRead = false;
        nfcReader.clearPin();
        invalidateNFCReaderTimeoutHandler();
        DialogUtil.clearAllNFCDialog();
    }
    /**
     * Resets the NFC-data flag and both guards, then has the DetectionClassHelper singleton load
     * its training data with this activity.
     */
    public void initEkycData(Activity activity) {
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        linkageInfoModel.setNFCData(false);
        isCancel = false;
        isNFCRead = false;
        DetectionClassHelper.getShared().loadTrainingData(activity);
    }

    /**
     * The two PINs come from LinkageInfoModel, where confirmPin1Click and confirmPin2Click stored
     * them. isNFCRead is set true only after both are applied and just before the scan starts.
     */
    private void setPinToNFCReaderAndScan(Activity activity, NFCReader driverLicenseReader) {
        isCancel = false;
        isNFCRead = false;
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        String nfcDriversLicensePin1 = linkageInfoModel.getNfcDriversLicensePin1();
        String nfcDriversLicensePin2 = linkageInfoModel.getNfcDriversLicensePin2();

        driverLicenseReader.setPin(NFCSetPinKey.DRIVERLICENSE_PIN1, nfcDriversLicensePin1);
        driverLicenseReader.setPin(NFCSetPinKey.DRIVERLICENSE_PIN2, nfcDriversLicensePin2);
        isNFCRead = true;
        // "sh1scrcst010" selects the driver-license dialog codes in activateReadNFC and its
        // timeout.
        boolean isRead = activateReadNFC(driverLicenseReader,"sh1scrcst010");
        if (isRead) {
            DialogUtil.showNFCReadDialog((AppCompatActivity)activity,
                    activity.getResources().getString(R.string.namo_nfc_mynumber_title),
                    activity.getResources().getString(R.string.namo_nfc_driver_card_content),
                    "commit_nfc_driver_cancel");
        }
    }

    /**
     * The first call after a scan consumes isNFCRead, cancels the timeout, blocks touch and sets
     * icReadFlg. Account type 1 takes both the card bean and the number-info bean from the
     * combined card-print-info reader result. Other types take only the card bean. The result code
     * then picks one of the branches below.
     */
    public void readMyNumberFinish(NFCReader myNumberCardReader, Activity activity) {
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        if (isNFCRead) {
            invalidateNFCReaderTimeoutHandler();
            isNFCRead = false;
            disableTouch();
            DialogUtil.icReadFlg = true;
            int nfcErrorCode;
            MyNumberCardBean myNumberCardBean;
            MyNumberInfoBean myNumberInfoBean = null;
            EligibleCustomerModel ecm = null;
            MainActivity mainActivity;
            if (linkageInfoModel.getInvAccountType() != null && linkageInfoModel.getInvAccountType() == 1) {
                myNumberCardBean = myNumberCardReader.getCardPrintInfoAndMyNumberBean().getMyNumberCard();
                myNumberInfoBean = myNumberCardReader.getCardPrintInfoAndMyNumberBean().getMyNumberInfo();
                nfcErrorCode = myNumberCardReader.getCardPrintInfoAndMyNumberBean().getResultCode();
            } else {
                myNumberCardBean = myNumberCardReader.getMyNumberCardBean();
                nfcErrorCode = myNumberCardBean.getResultCode();
            }

            // Code 0 leads to the data path. Each listed group maps to a pair of dialogs, one for
            // cardholders and one for others. Any other code is split by its decimal prefix in the
            // default branch.
            switch (nfcErrorCode) {
                case 0:
                    // The NFC-data flag is set as soon as the read succeeds, even if the card then
                    // turns out to be expired or the age check stops the flow.
                    linkageInfoModel.setNFCData(true);
                    // Expired means today is strictly after the expiry date, so a card that
                    // expires today still passes. An unparseable expiry date also counts as not
                    // expired.
                    boolean isExpired = compareCurrDateAndInputDate(getCurrentDate(), myNumberCardBean.getExpireDate());
                    if (!isExpired) {
                        String birthDate = myNumberCardBean.getDateOfBirth();
                        mainActivity = MainActivity.getInstance();
                        if (mainActivity != null) {
                            ecm = mainActivity.getEligibleCustomerModel();
                        }
                        // getAge returns -1 when the birth date cannot be parsed, and that case is
                        // handled like 15 or older. Only a cardholder at 15 or older, or of
                        // unknown age, is stopped with 20845. A cardholder aged 14 continues to
                        // the data path, as does any non-cardholder.
                        int age = getAge(birthDate);
                        if (age >= 15 || age == -1) {
                            DialogUtil.clearAllNFCDialog();
                            if (ecm != null && EligibleCustomerModel.EligibleCustomerDiv.CARDHOLDER.equals(ecm.getEligibleCustomerDiv())) {
                                showSystemDialog(20845);
                                return;
                            }
                        }
                        // Name and address are normalized with DakutenNormalizerUtil, and the raw
                        // values are kept in the Original fields. The birth date goes through
                        // DateUtils.getNormalizedDate, the photo is Base64 without line breaks,
                        // and the signature, hash and raw-data fields are copied unchanged.
                        GetICReaderMyNumberInfo_DataModel dataModel = new GetICReaderMyNumberInfo_DataModel();
                        dataModel.setCommonName(DakutenNormalizerUtil.normalize(myNumberCardBean.getCommonName()));
                        dataModel.setAddress(DakutenNormalizerUtil.normalize(myNumberCardBean.getAddress()));
                        dataModel.setDateOfBirth(DateUtils.getNormalizedDate(birthDate));
                        dataModel.setExpireDate(myNumberCardBean.getExpireDate());
                        dataModel.setGender(myNumberCardBean.getGender());
                        dataModel.setPhoto(Base64.encodeToString(myNumberCardBean.getPhoto(), Base64.NO_WRAP));
                        dataModel.setMyNumberCardSignature(myNumberCardBean.getMyNumberCardSignature());
                        dataModel.setMyNumberCardVerifyingParams(myNumberCardBean.getMyNumberCardVerifyingParams());
                        dataModel.setMyNumberCardImagesSignature(myNumberCardBean.getMyNumberCardImagesSignature());
                        dataModel.setMyNumberCardImageVerifyingParams(myNumberCardBean.getMyNumberCardImageVerifyingParams());
                        dataModel.setMyNumberCardHashData(myNumberCardBean.getMyNumberCardHashData());
                        dataModel.setMyNumberCardImageHashData(myNumberCardBean.getMyNumberCardImageHashData());
                        dataModel.setMyNumberCardRawData(myNumberCardBean.getMyNumberCardRawData());
                        dataModel.setMyNumberCardImageRawData(myNumberCardBean.getMyNumberCardImageRawData());
                        dataModel.setCommonNameOriginal(myNumberCardBean.getCommonName());
                        dataModel.setAddressOriginal(myNumberCardBean.getAddress());
                        // myNumberInfoBean is set only in the account-type-1 branch above, which
                        // is the same condition guarding its use here.
                        if (linkageInfoModel.getInvAccountType() != null) {
                            if (linkageInfoModel.getInvAccountType() == 1) {
                                dataModel.setMyNumberSignature(myNumberInfoBean.getMyNumberSignature());
                                dataModel.setMyNumberVerifyingParams(myNumberInfoBean.getMyNumberVerifyingParams());
                                dataModel.setMyNumberVerifyingTargetHashData(myNumberInfoBean.getMyNumberHashData());
                            }
                        }
                        linkageInfoModel.setMyNumberInfo_dataModel(dataModel);
                        linkageInfoModel.setMyNumberCardBean(myNumberCardReader.getMyNumberCardBean());
                        GetICReaderMyNumberInfo_CallBackParamModel callBackParamModel = new GetICReaderMyNumberInfo_CallBackParamModel();
                        callBackParamModel.setData(dataModel);
                        // The payload names page sh1scrcst026. It carries the eligible-customer
                        // division, and for cardholders the escaped TimestampTracker records,
                        // built the same way as in moveToSH1SCRCST016MyNumber.
                        callBackParamModel.setPageID("sh1scrcst026");
                        if (ecm != null) {
                            String eligibleCustomerDiv = ecm.getEligibleCustomerDivRaw();
                            if (eligibleCustomerDiv != null) {
                                callBackParamModel.setEligibleCustomerDiv(ecm.getEligibleCustomerDivRaw());
                                if (ecm.getEligibleCustomerDiv() == EligibleCustomerModel.EligibleCustomerDiv.CARDHOLDER) {
                                    String json =  TimestampTracker.getInstance().getRecordsAsJson();
                                    String escaped = json.replace("\"", "\\\"");
                                    callBackParamModel.setSdkManageInfo(escaped);
                                }
                            }
                        }
                        // The JSON is not sent yet. The success dialog's confirm button fires it
                        // with the getICReaderMyNumberInfo callback id.
                        String callBackParam = JsonUtil.convertObj2JSONString(callBackParamModel);
                        DialogUtil.clearAllNFCDialog();
                        showNFCReadSuccessDialog((AppCompatActivity)activity,
                                activity.getResources().getString(R.string.namo_mynumber_dialog_title),
                                activity.getResources().getString(R.string.namo_nfc_mynumber_dialog_content),
                                callBackParam, JSMethodsList.getICReaderMyNumberInfo.value());
                    } else {
                        // Expired card: 20864 for cardholders, 20109 for others.
                        mainActivity = MainActivity.getInstance();
                        if (mainActivity != null) {
                            ecm = mainActivity.getEligibleCustomerModel();
                        }
                        DialogUtil.clearAllNFCDialog();
                        if (ecm != null && EligibleCustomerModel.EligibleCustomerDiv.CARDHOLDER.equals(ecm.getEligibleCustomerDiv())) {
                            showSystemDialog(20864);
                        } else {
                            showSystemDialog(20109);
                        }
                    }
                    break;
                case 112001:
                case 113100:
                case 113500:
                case 113999:
                    // This group and both default cases clear the reader PIN. The 113200/113400
                    // group and 111001 keep it.
                    myNumberCardReader.clearPin();
                    mainActivity = MainActivity.getInstance();
                    if (mainActivity != null) {
                        ecm = mainActivity.getEligibleCustomerModel();
                    }
                    DialogUtil.clearAllNFCDialog();
                    if (ecm != null && EligibleCustomerModel.EligibleCustomerDiv.CARDHOLDER.equals(ecm.getEligibleCustomerDiv())) {
                        showSystemDialog(20860);
                    } else {
                        showSystemDialog(20105);
                    }
                    break;
                case 113200:
                case 113400:
                    mainActivity = MainActivity.getInstance();
                    if (mainActivity != null) {
                        ecm = mainActivity.getEligibleCustomerModel();
                    }
                    DialogUtil.clearAllNFCDialog();
                    if (ecm != null && EligibleCustomerModel.EligibleCustomerDiv.CARDHOLDER.equals(ecm.getEligibleCustomerDiv())) {
                        showSystemDialog(20861);
                    } else {
                        showSystemDialog(20106);
                    }
                    break;
                case 111001:
                    mainActivity = MainActivity.getInstance();
                    if (mainActivity != null) {
                        ecm = mainActivity.getEligibleCustomerModel();
                    }
                    DialogUtil.clearAllNFCDialog();
                    if (ecm != null && EligibleCustomerModel.EligibleCustomerDiv.CARDHOLDER.equals(ecm.getEligibleCustomerDiv())) {
                        showSystemDialog(20863);
                    } else {
                        showSystemDialog(20108);
                    }
                    break;
                default:
                    // Catches any code whose decimal text starts with 1133, for example 113301.
                    // 113200 and 113400 never reach here because their own case handles them
                    // first.
                    if (String.valueOf(nfcErrorCode).startsWith("1133")) {
                        myNumberCardReader.clearPin();
                        mainActivity = MainActivity.getInstance();
                        if (mainActivity != null) {
                            ecm = mainActivity.getEligibleCustomerModel();
                        }
                        DialogUtil.clearAllNFCDialog();
                        if (ecm != null && EligibleCustomerModel.EligibleCustomerDiv.CARDHOLDER.equals(ecm.getEligibleCustomerDiv())) {
                            showSystemDialog(20862);
                        } else {
                            showSystemDialog(20107);
                        }
                    } else {
                        // Any remaining code clears the PIN and shows 20104, with no cardholder
                        // distinction.
                        myNumberCardReader.clearPin();
                        DialogUtil.clearAllNFCDialog();
                        showSystemDialog(20104);
                    }
                    break;
            }
        }
    }
    /**
     * Same guard and bookkeeping as readMyNumberFinish. The alias name, changed flag and result
     * code are read from the driver-license bean before isNFCRead is cleared.
     */
    public void readDriverLicenseFinish(NFCReader driverLicenseReader, Activity activity) {
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        if (isNFCRead) {
            invalidateNFCReaderTimeoutHandler();
            disableTouch();
            DialogUtil.icReadFlg = true;
            String aliasName = driverLicenseReader.getDriverLicenseBean().getAliasName();
            boolean isChanged = driverLicenseReader.getDriverLicenseBean().isChanged();
            int retCode = driverLicenseReader.getDriverLicenseBean().getResultCode();

            isNFCRead = false;
            switch (retCode) {
                case 0:
                    // The NFC-data flag is set only for a card with an empty alias name and no
                    // change flag. Any other card has its PIN cleared at once. getAliasName must
                    // not return null here.
                    if (aliasName.isEmpty() && !isChanged) {
                        linkageInfoModel.setNFCData(true);
                    } else {
                        driverLicenseReader.clearPin();
                    }
                    String expire_date = driverLicenseReader.getDriverLicenseBean().getExpireDate();
                    String nowDate = getCurrentDate();
                    // The card's expiry is era-coded, so it is converted with japaneseCalendar
                    // before the strict after-today comparison.
                    boolean isExpired = compareCurrDateAndInputDate(nowDate, japaneseCalendar(expire_date));
                    if (!isExpired) {
                        aliasName = driverLicenseReader.getDriverLicenseBean().getAliasName();
                        // A non-empty alias name skips the whole block and ends in dialog 20082.
                        // An empty alias with the change flag set ends in 20083.
                        if (aliasName.equals("")) {
                            boolean alias_not_photo = driverLicenseReader.getDriverLicenseBean().isChanged();
                            if (alias_not_photo) {
                                DialogUtil.clearAllNFCDialog();
                                showSystemDialog(20083);
                                return;
                            }
                            isChanged = driverLicenseReader.getDriverLicenseBean().isChanged();
                            if (isChanged) {
                                return;
                            }
                            InformationModel.getInstance().setDriverLicenseBean(driverLicenseReader.getDriverLicenseBean());
                            // Up to seven external-character images are sent. Each is prefixed
                            // with the byte at its position in byte_list plus a length header
                            // built by getImgExternalCharacterData, then Base64-encoded.
                            List<String> gaiji_img_data_list = new ArrayList<>();
                            List<Byte> byte_list = new ArrayList<Byte>();
                            byte_list.add((byte) 0x48);
                            byte_list.add((byte) 0x49);
                            byte_list.add((byte) 0xA1);
                            byte_list.add((byte) 0xA2);
                            byte_list.add((byte) 0xA3);
                            byte_list.add((byte) 0xA4);
                            byte_list.add((byte) 0xA5);
                            // The TreeMap orders entries by ascending integer key, so keys 5 and 2
                            // are visited as 2, then 5.
                            Map<Integer, byte[]> data_map = new TreeMap<>((Integer o1, Integer o2) -> o1.compareTo(o2));
                            data_map.putAll(driverLicenseReader.getDriverLicenseBean().getMapOfExternalCharInCommonName());

                            // At most seven external character images, common name first, then address
                            int count = 0;
                            for (Map.Entry<Integer, byte[]> item : data_map.entrySet()) {
                                // count runs on across both loops, so address characters take the
                                // tag bytes left over from the name. For example, 5 in the name
                                // and 4 in the address give 5 name images and 2 address images,
                                // using tags 0 to 6.
                                if (count == 7) {
                                    break;
                                }
                                Byte bytex = byte_list.get(count);
                                byte[] byte_arr = {bytex};
                                byte[] normal_common_name_gaiji = getImgExternalCharacterData(item.getValue(), byte_arr);
                                gaiji_img_data_list.add(Base64.encodeToString(normal_common_name_gaiji, Base64.NO_WRAP));
                                count += 1;
                            }

                            // The same sorted map is reused, emptied first so no name entries
                            // remain among the address entries.
                            data_map.clear();
                            data_map.putAll(driverLicenseReader.getDriverLicenseBean().getMapOfExternalCharInAddress());
                            for (Map.Entry<Integer, byte[]> item : data_map.entrySet()) {
                                if (count == 7) {
                                    break;
                                }
                                Byte bytex = byte_list.get(count);
                                byte[] byte_arr = {bytex};
                                byte[] normal_address_gaiji = getImgExternalCharacterData(item.getValue(), byte_arr);
                                gaiji_img_data_list.add(Base64.encodeToString(normal_address_gaiji, Base64.NO_WRAP));
                                count += 1;
                            }

                            GetICReaderDriverInfo_DataModel dataModel = new GetICReaderDriverInfo_DataModel();
                            // The cases have no break, so a list of size n fills slots n down to
                            // 1. Size 3 sets slots 3, 2 and 1, and size 0 sets none.
                            switch (gaiji_img_data_list.size()) {
                                case 7:
                                    dataModel.setImgExternalCharacter7(gaiji_img_data_list.get(6));
                                case 6:
                                    dataModel.setImgExternalCharacter6(gaiji_img_data_list.get(5));
                                case 5:
                                    dataModel.setImgExternalCharacter5(gaiji_img_data_list.get(4));
                                case 4:
                                    dataModel.setImgExternalCharacter4(gaiji_img_data_list.get(3));
                                case 3:
                                    dataModel.setImgExternalCharacter3(gaiji_img_data_list.get(2));
                                case 2:
                                    dataModel.setImgExternalCharacter2(gaiji_img_data_list.get(1));
                                case 1:
                                    dataModel.setImgExternalCharacter1(gaiji_img_data_list.get(0));
                            }
                            dataModel.setCommonName(DakutenNormalizerUtil.normalize(driverLicenseReader.getDriverLicenseBean().getCommonName()));
                            // These map fields carry every external character, Base64-encoded, and
                            // are not capped at seven like the tagged images above.
                            dataModel.setMapOfExternalCharInCommonName(gaijiListFormat(driverLicenseReader.getDriverLicenseBean().getMapOfExternalCharInCommonName()));
                            dataModel.setKana(DakutenNormalizerUtil.normalize(driverLicenseReader.getDriverLicenseBean().getKana()));
                            dataModel.setKanaOfCallName(driverLicenseReader.getDriverLicenseBean().getKanaOfCallName());
                            dataModel.setAliasName(driverLicenseReader.getDriverLicenseBean().getAliasName());
                            dataModel.setMapOfExternalCharInAliasName(gaijiListFormat(driverLicenseReader.getDriverLicenseBean().getMapOfExternalCharInAliasName()));
                            dataModel.setDateOfBirth(driverLicenseReader.getDriverLicenseBean().getDateOfBirth());
                            dataModel.setAddress(DakutenNormalizerUtil.normalize(driverLicenseReader.getDriverLicenseBean().getAddress()));
                            dataModel.setMapOfExternalCharInAddress(gaijiListFormat(driverLicenseReader.getDriverLicenseBean().getMapOfExternalCharInAddress()));
                            dataModel.setIssueDate(driverLicenseReader.getDriverLicenseBean().getIssueDate());
                            dataModel.setRefNumber(driverLicenseReader.getDriverLicenseBean().getRefNumber());
                            dataModel.setColorClass(driverLicenseReader.getDriverLicenseBean().getColorClass());
                            dataModel.setExpireDate(driverLicenseReader.getDriverLicenseBean().getExpireDate());
                            dataModel.setPscName(driverLicenseReader.getDriverLicenseBean().getPscName());
                            dataModel.setLicenseNumber(driverLicenseReader.getDriverLicenseBean().getLicenseNumber());
                            dataModel.setAddressLatest(driverLicenseReader.getDriverLicenseBean().getAddressLatest());
                            dataModel.setMapOfExternalCharInNewAddress(gaijiListFormat(driverLicenseReader.getDriverLicenseBean().getMapOfExternalCharInNewAddress()));
                            dataModel.setCallNameLatest(driverLicenseReader.getDriverLicenseBean().getCallNameLatest());
                            dataModel.setCommonNameLatest(driverLicenseReader.getDriverLicenseBean().getCommonNameLatest());
                            dataModel.setMapOfExternalCharInNewCommonName(gaijiListFormat(driverLicenseReader.getDriverLicenseBean().getMapOfExternalCharInNewCommonName()));
                            dataModel.setEkycSignature(driverLicenseReader.getDriverLicenseBean().getEkycSignature());
                            dataModel.setLicenseVerifyingParams(driverLicenseReader.getDriverLicenseBean().getLicenseVerifyingParams());
                            dataModel.setPhoto(Base64.encodeToString(driverLicenseReader.getDriverLicenseBean().getPhoto(), Base64.NO_WRAP));
                            dataModel.setLicenseHashData(driverLicenseReader.getDriverLicenseBean().getLicenseHashData());
                            dataModel.setEntriesRawData(driverLicenseReader.getDriverLicenseBean().getEntriesRawData());
                            dataModel.setPhotoRawData(driverLicenseReader.getDriverLicenseBean().getPhotoRawData());
                            dataModel.setIsChangedCommonName(driverLicenseReader.getDriverLicenseBean().isChangedCommonName());
                            dataModel.setIsChangedAddress(driverLicenseReader.getDriverLicenseBean().isChangedAddress());
                            dataModel.setReadAheadBytes(driverLicenseReader.getDriverLicenseBean().getReadAheadBytes());
                            dataModel.setPaddingInfo(driverLicenseReader.getDriverLicenseBean().getPaddingInfo());
                            dataModel.setPrimaryHashData(driverLicenseReader.getDriverLicenseBean().getPrimaryHashData());
                            // The un-normalized name, kana, call-name kana and address are sent
                            // next to the normalized ones.
                            dataModel.setCommonNameOriginal(driverLicenseReader.getDriverLicenseBean().getCommonName());
                            dataModel.setKanaOriginal(driverLicenseReader.getDriverLicenseBean().getKana());
                            dataModel.setKanaOfCallNameOriginal(driverLicenseReader.getDriverLicenseBean().getKanaOfCallName());
                            dataModel.setAddressOriginal(driverLicenseReader.getDriverLicenseBean().getAddress());
                            GetICReaderDriverInfo_CallBackParamModel callBackParamModel = new GetICReaderDriverInfo_CallBackParamModel();
                            // The data model is kept in LinkageInfoModel. The callback JSON goes
                            // to the page only when the success dialog's button is pressed.
                            callBackParamModel.setPageID("sh1scrcst026");
                            callBackParamModel.setData(dataModel);
                            linkageInfoModel.setMyDriverInfo_dataModel(dataModel);
                            String callBackParam = JsonUtil.convertObj2JSONString(callBackParamModel);
                            DialogUtil.clearAllNFCDialog();
                            showNFCReadSuccessDialog((AppCompatActivity)activity,
                                    activity.getResources().getString(R.string.namo_mynumber_dialog_title),
                                    activity.getResources().getString(R.string.namo_nfc_mynumber_dialog_content),
                                    callBackParam, JSMethodsList.getICReaderDriverInfo.value());
                            return;
                        }
                        // Reached when the alias name is not empty.
                        DialogUtil.clearAllNFCDialog();
                        showSystemDialog(20082);
                    } else {
                        // Reached when today is strictly after the converted expiry date.
                        DialogUtil.clearAllNFCDialog();
                        showSystemDialog(20084);
                    }
                    break;
                case 112001:
                case 113100:
                case 113500:
                case 113999:
                    // Like the my-number path, this group clears the PIN. 111001 and the
                    // 113200/113400 group keep it.
                    driverLicenseReader.clearPin();
                    DialogUtil.clearAllNFCDialog();
                    showSystemDialog(20077);
                    break;
                case 111001:
                    DialogUtil.clearAllNFCDialog();
                    showSystemDialog(20080);
                    break;
                case 113200:
                case 113400:
                    DialogUtil.clearAllNFCDialog();
                    showSystemDialog(20078);
                    break;
                // 112002, 112007 and 112008 all clear the PIN and show the same dialog, 20081.
                case 112002:
                    driverLicenseReader.clearPin();
                    DialogUtil.clearAllNFCDialog();
                    showSystemDialog(20081);
                    break;
                case 112007:
                    driverLicenseReader.clearPin();
                    DialogUtil.clearAllNFCDialog();
                    showSystemDialog(20081);
                    break;
                case 112008:
                    driverLicenseReader.clearPin();
                    DialogUtil.clearAllNFCDialog();
                    showSystemDialog(20081);
                    break;
                default:
                    // Codes starting with 1133, such as 113301, show 20079. Any other code shows
                    // 20076. Both clear the PIN.
                    if (String.valueOf(retCode).startsWith("1133")) {
                        driverLicenseReader.clearPin();
                        DialogUtil.clearAllNFCDialog();
                        showSystemDialog(20079);
                    } else {
                        driverLicenseReader.clearPin();
                        DialogUtil.clearAllNFCDialog();
                        showSystemDialog(20076);
                    }
            }
        }
    }
    // Builds tag + length (one byte, or 0x82 and two bytes from 128 on) + data
    private byte[] getImgExternalCharacterData(byte[] externalCharData, byte[] SOP_PARAM) {
        byte[] imgData = null;
        int length = externalCharData.length;
        byte[] SOP_LENGTH = null;

        // Worked example: 100 bytes of data with tag T gives the single length byte 0x64 and a
        // 102-byte result of T, 0x64, then the data. For 300 bytes, 300 = 0x012C, so the result is
        // T, 0x82, 0x01, 0x2C, then the data: 304 bytes.
        if (length < 128) {
            // changeByteForInt is big-endian, so index 3 holds the lowest byte, which alone
            // carries any length below 128.
            SOP_LENGTH = new byte[] {changeByteForInt(length)[3]};
            imgData = new byte[SOP_PARAM.length + SOP_LENGTH.length + externalCharData.length];
            System.arraycopy(SOP_PARAM, 0, imgData, 0, SOP_PARAM.length);
            System.arraycopy(SOP_LENGTH, 0, imgData, SOP_PARAM.length, SOP_LENGTH.length);
            System.arraycopy(externalCharData, 0, imgData, SOP_PARAM.length + SOP_LENGTH.length, externalCharData.length);
        } else if (length >= 128) {
            byte SOP_LC = (byte) 0x82;
            byte[] SOP_LENGTH_BYTE = new byte[] {SOP_LC};
            byte[] tmp = changeByteForInt(length);
            // Only the two lowest bytes are kept, so lengths above 65535 lose their high bytes.
            SOP_LENGTH = new byte[] {tmp[2], tmp[3]};
            imgData = new byte[SOP_LENGTH_BYTE.length + SOP_LENGTH.length];
            System.arraycopy(SOP_LENGTH_BYTE, 0, imgData, 0, SOP_LENGTH_BYTE.length);
            System.arraycopy(SOP_LENGTH, 0, imgData, SOP_LENGTH_BYTE.length, SOP_LENGTH.length);

            // The three-byte header buffer built just above is replaced here. Only its length,
            // three, feeds the size of this final buffer.
            imgData = new byte[SOP_PARAM.length + imgData.length + externalCharData.length];
            System.arraycopy(SOP_PARAM, 0, imgData, 0, SOP_PARAM.length);
            System.arraycopy(SOP_LENGTH_BYTE, 0, imgData, SOP_PARAM.length, SOP_LENGTH_BYTE.length);
            System.arraycopy(SOP_LENGTH, 0, imgData, SOP_PARAM.length+SOP_LENGTH_BYTE.length, SOP_LENGTH.length);
            System.arraycopy(externalCharData, 0, imgData, SOP_PARAM.length + SOP_LENGTH_BYTE.length + SOP_LENGTH.length, externalCharData.length);
        }
        return imgData;
    }

    /**
     * ByteBuffer writes big-endian by default, so 300 becomes {0, 0, 1, 44}.
     */
    public byte[] changeByteForInt(int number) {
        return ByteBuffer.allocate(4).putInt(number).array();
    }

    /**
     * Counts whole completed years between a yyyyMMdd birthday and today's local date, so a
     * birthday one day short of its 15th anniversary gives 14. Null, bad format or any other
     * failure returns -1.
     */
    public int getAge(String birthday) {
        try {
            LocalDate current_local_date = LocalDate.now();
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd");
            LocalDate birthday_local_date = LocalDate.parse(birthday, dateTimeFormatter);
            Period period = Period.between(birthday_local_date, current_local_date);
            return period.getYears();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Formats now in the default time zone as yyyyMMdd. A null from the catch would make
     * compareCurrDateAndInputDate return false.
     */
    public String getCurrentDate() {
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        try {
            return df.format(calendar.getTime());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Natural Integer order: negative, zero or positive. A null first argument throws.
     */
    static int compareCodes(Integer x, Integer y) {
        return x.compareTo(y);
    }

    /**
     * Delegates to the inherited isEnabledNfc. The callers unbox the result.
     */
    public Boolean checkNfcStatus() {
        return isEnabledNfc();
    }

    /**
     * Tracked under key "2". The listener carries the callback JSON and its id so the dialog's
     * button can send them.
     */
    private void showNFCReadSuccessDialog(AppCompatActivity activity1, String title, String content, String callback, String cbId) {
        CommonDialog commonDialog = CommonDialog.newInstance();
        DialogUtil.mShowingDialogMap.put("2",commonDialog);
        commonDialog
                .setLayoutId(R.layout.dialog_nfc_read_success)
                .setConvertListener(new WebViewDialogConvertListener(this, title, content, activity1, callback, cbId))
                .setMargin(30)
                .setOutCancel(false)
                .show(activity1.getSupportFragmentManager());
    }

    /**
     * The only button is text_cancel, relabeled as a confirm button. It undoes the read
     * bookkeeping (icReadFlg, touch, map key) and closes the dialog before it fires the stored
     * callback, which is the moment the read data reaches the page.
     */
    public static void bindNfcReadSuccessDialog(WebViewController controller, String title, String content, AppCompatActivity activity1, String callback, String cbId, ViewHolder holder, BaseDialog dialog) {
        holder.setText(R.id.title, title);
        holder.setText(R.id.my_message, content);
        holder.setText(R.id.text_cancel, activity1.getResources().getString(R.string.namo_mynumber_confirm_button));
        holder.setOnClickListener(R.id.text_cancel, (View view) -> {
            DialogUtil.icReadFlg = false;
            controller.enableTouch();
            DialogUtil.mShowingDialogMap.remove("2");
            dialog.dismiss();
            JsBridge.fireCallback(LinkageInfoModel.getInstance().getWebView(), cbId, callback);
        });
    }

    // Returns true when the first date lies after the second one
    public Boolean compareCurrDateAndInputDate(String now, String inputDate) {
        // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
        // instead of failing. Equal dates give 0, hence false. A null or unparseable string also
        // gives false.
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        try {
            int result = df.parse(now).compareTo(df.parse(inputDate));

            if (result <= 0) {
                return false;
            }
            return true;
        } catch(Exception e) {
            return false;
        }
    }

    /**
     * Dispatches the action strings that dialogs send through transferToView. Both PIN cancels and
     * the driver-read cancel stop the driver-license reader, and only "commit_nfc_mynumber_cancel"
     * stops the my-number reader.
     */
    public void transitionWebView(Activity activity, NFCReader driverLicenseReader, NFCReader myNumberCardReader, String action) {
        if ("sh1scrcst016".equals(action)) {
            moveToSH1SCRCSTNumber("sh1scrcst016");
        } else if ("callBlocked".equals(action)) {
            driverLicenseNfcBlocked();
        } else if ("callMyNumberBlocked".equals(action)) {
            myNumberNfcBlocked();
        } else if ("sh1scrcst026".equals(action)) {
            moveToSH1SCRCSTNumber("sh1scrcst026");
        } else if ("commit_pin1_code".equals(action)) {
            showCustomPin2Dialog(activity);
        } else if ("commit_pin2_code".equals(action)) {
            setPinToNFCReaderAndScan(activity, driverLicenseReader);
        } else if ("commit_pin_cancel".equals(action)) {
            cancelNfcScan(driverLicenseReader);
        } else if ("commit_nfc_driver_cancel".equals(action)) {
            cancelNfcScan(driverLicenseReader);
        } else if ("commit_nfc_mynumber_cancel".equals(action)) {
            cancelNfcScan(myNumberCardReader);
        } else {
            // Any action not listed is treated as a page id and sent to the page's transition
            // method.
            moveToSH1SCRCSTNumber(action);
        }
    }
}
