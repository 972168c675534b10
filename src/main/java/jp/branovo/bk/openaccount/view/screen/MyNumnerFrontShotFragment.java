/*
 * Drives capture and OCR of the front of a My Number card. An automatic card-front detector
 * watches the camera preview and hands its first result to handleDetectionResult, which stores the
 * image bytes and passes them on for preview. Once the image is saved, onSaveImageComplete sends
 * it to the OCR API through the linkage web view. The reply comes back through sendAPIResponseBack
 * and is handled on the UI thread by handleApiResponse. That method either stores the OCR fields
 * in LinkageInfoModel and opens the preview, or shows a retake dialog until the retake limit is
 * reached.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.jsbridge.ResultConsumer;
import app.jsbridge.ResultListener;
import jp.co.elbelio.ekyc.camera.DetectionClass;
import jp.co.elbelio.ekyc.camera.detection.CardFrontDetection;
import jp.co.elbelio.ekyc.camera.setting.CommonSetting;
import jp.co.elbelio.ekyc.camera.setting.MyNumberDetectionSetting;
import jp.co.elbelio.ekyc.camera.setting.SettingUtils;
import jp.branovo.bk.openaccount.App;
import jp.branovo.bk.openaccount.BuildConfigApp;
import jp.branovo.bk.openaccount.Def;
import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.PersonalNumFrontShotController;
import jp.branovo.bk.openaccount.model.EligibleCustomerModel;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.MyNumberCardOcrReadInfo;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetMyNumCardInfo_DataModel;
import jp.branovo.bk.openaccount.result.MyNumberCardOcrResult;
import jp.branovo.bk.openaccount.utils.JsonUtil;
import jp.branovo.bk.openaccount.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNumnerFrontShotFragment extends AbsEKYCCameraPreviewFragment<PersonalNumFrontShotController> {

    /**
     * Guards createDetection so only one detector runs at a time; it is reset by the back button
     * and by a finished OCR analysis, which lets detection start again.
     */
    public boolean mIsStartDetection = false;
    private byte[] mDetectedImg;
    private int index;
    /**
     * Static handle to the live fragment: set in onInitView, restored in onResumeView if it was
     * cleared, and nulled in onDestroyView.
     */
    public static MyNumnerFrontShotFragment mInstance;
    public DetectionClass detectionClass;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_numshot;
    }

    @Override
    public void onInitView(View rootView) {
        mInstance = this;
        setEKYCCameraView(rootView.findViewById(R.id.ekyc_preview));
        setMsgView(rootView.findViewById(R.id.msg_view));
        setBackBtn(rootView.findViewById(R.id.back_btn));
        setShootingTarget(BuildConfigApp.SHOOTINGTARGET.PERSONAL_NUM_FRONT);
        setTitleBackground(rootView.findViewById(R.id.title_background));
        setPreview(rootView.findViewById(R.id.preview_image));
        setTitle(rootView.findViewById(R.id.title));
        setTitleSub(rootView.findViewById(R.id.title_sub));
        setMessage(rootView.findViewById(R.id.message));
        setLeftButton(rootView.findViewById(R.id.my_num_front_cancel_btn));
        setRightButton(rootView.findViewById(R.id.my_num_front_retake_btn));
        setRightButton2(rootView.findViewById(R.id.my_num_front_next_btn));

        // Runs after every view setter above, so the widgets are already registered when
        // initWidget and buttonSwitch use them.
        initWidget();
        buttonSwitch();
    }

    @Override
    public void onResumeView() {
        super.onResumeView();
        // onDestroyView may have nulled the static handle, so a resumed view registers itself
        // again.
        if (mInstance == null) {
            mInstance = this;
        }
        View mView = getView();
        if (mView != null) {
            TextView textView = mView.findViewById(R.id.description_label);
            if (textView != null) {
                MainActivity activity = MainActivity.getInstance();
                EligibleCustomerModel model = null;
                if (activity != null) {
                    model = activity.getEligibleCustomerModel();
                }
                // With no activity or no eligible-customer model the description label is hidden
                // and the label-id check is skipped.
                if (model == null) {
                    textView.setVisibility(View.GONE);
                    return;
                }

                Integer labelDescId = model.getLabelDescId();
                if (labelDescId != null) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(model.getLabelDescId());
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void logAppsFlyer() {
        getController().appsFlyerLogEvent(getActivity(), isTakeShot());
    }

    @Override
    public void createDetection() {
        // A second call while a detector is running returns at once, leaving the current detector
        // and its listeners in place.
        if (mIsStartDetection) {
            return;
        }
        MyNumberDetectionSetting detectionSetting = (MyNumberDetectionSetting) SettingUtils
                .createSettingInstance(SettingUtils.SettingType.MY_NUMBER, getContext());
        // Timeout in milliseconds: 600000 ms is ten minutes before the timeout listener fires.
        detectionSetting.setTimeout(600000L);
        CommonSetting.GuideMsg insufficientBrightness = detectionSetting.getInsufficientBrightnessGuideMsg();
        insufficientBrightness.setMsg("\u660e\u308b\u3044\u5834\u6240\u3067\u64ae\u5f71\u3057\u3066\u304f\u3060\u3055\u3044");
        insufficientBrightness.setSize(15.0F);
        insufficientBrightness.setColor(Def.EKYC_SDK_GUIDE_MESSAGE_COLOR);
        detectionSetting.setInsufficientBrightnessGuideMsg(insufficientBrightness);
        CommonSetting.GuideMsg myNumberNotDetected = detectionSetting.getMyNumberNotDetectedGuideMsg();
        // An empty message leaves the card-not-detected guide with no text.
        myNumberNotDetected.setMsg("");
        detectionSetting.setMyNumberNotDetectedGuideMsg(myNumberNotDetected);
        detectionClass = new CardFrontDetection(getActivity(),
                getEKYCCameraView(),
                getMsgView(),
                DetectionClass.CardType.MY_NUMBER,
                detectionSetting);
        // Errors, timeout and a successful detection each go to their own handler below; the flag
        // is set before startDetection so a re-entrant call cannot build a second detector.
        detectionClass.setOnErrorListener(errors -> checkDetectionResult(errors));
        detectionClass.setOnTimeoutListener((requestCode, errorCode) -> handleDetectionFailure(requestCode, errorCode));
        detectionClass.setOnDetectedListener(results -> handleDetectionResult(results));
        mIsStartDetection = true;
        detectionClass.startDetection();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mInstance = null;
    }


    /**
     * Any timeout shows the same dialog, whatever request or error code is reported.
     */
    private void handleDetectionFailure(int requestCode, int errorCode) {
        getController().showDialog(101, 201321);
    }

    private void handleDetectionResult(ArrayList results) {
        // Without the permission the result is dropped and the detector is left running.
        if (!checkPermission()) {
            return;
        }
        disableBtnEvent();
        index = 0;
        // Only the first entry of the result list is used (index is reset to 0 first).
        CardFrontDetection.CardFrontDetectionResult result =
                (CardFrontDetection.CardFrontDetectionResult) results.get(index);
        detectionClass.stopDetection();
        mDetectedImg = result.getBitmap();
        byte[] data = result.getPhoto();
        // Both stores get the same photo array here; setOcrResultData later encodes one as the
        // preview image and the other as the cut image.
        setTakePhotoData(data);
        setTakeData(data);
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        // The bitmap bytes, not the photo bytes, are what the preview is built from.
        pictureTaken(mDetectedImg);
        setIsStartTakeShot(true);
    }

    private void checkDetectionResult(List results) {
        // Detection is stopped first, so every error dialog leaves the camera idle.
        detectionClass.stopDetection();
        // Codes are tested in this order and the first match wins; a list holding both 210001 and
        // 210004 shows only the 210001 dialog. Codes 210005, 210006 and 210007 share one dialog,
        // and any unmatched list gets the fallback dialog.
        if (results.contains(210001)) {
            getController().showDialog(101, 201261);
        } else if (results.contains(210004)) {
            getController().showDialog(101, 2012711);
        } else if (results.contains(210005)) {
            getController().showDialog(101, 10120128);
        } else if (results.contains(210006)) {
            getController().showDialog(101, 10120128);
        } else if (results.contains(210007)) {
            getController().showDialog(101, 10120128);
        } else {
            getController().showDialog(101, 201311);
        }
    }

    @Override
    public void enableBtnEvent(){
        getBackBtn().setOnClickListener(view -> onBackButtonClick(view));
        getLeftButton().setOnClickListener(view -> onCancelButtonClick(view));
        // The right button is the one bound to the next action here.
        getRightButton().setOnClickListener(view -> onNextButtonClick(view));
        getBackBtn().setEnabled(true);
        getLeftButton().setEnabled(true);
        getRightButton().setEnabled(true);
        getController().enableTouch();
    }
    private void onBackButtonClick(View view) {
        if(detectionClass != null){
            detectionClass.stopDetection();
        }
        // Clearing the flag lets createDetection start a new detector when the screen is shown
        // again.
        mIsStartDetection = false ;
        // After a shot, back only leaves the screen; before one, the back flag is set and the
        // controller is told before leaving.
        if(isTakeShot()){
            onBackPressed();
            return;
        }
        App.isBack = true;
        getController().myNumCardInfoBack();
        onBackPressed();
    }

    private void onCancelButtonClick(View view) {
        onBackPressed();
    }

    private void onNextButtonClick(View view) {
        // Does nothing until a shot has been taken; the buttons stay disabled while nextBtnClick
        // runs.
        if (!isTakeShot()) {
            return;
        }
        disableBtnEvent();
        getController().nextBtnClick();
        enableBtnEvent();
    }

    private void connectMyNumberCardOcrApi(){
        LogUtil.d("My numbervard ocr analysis start!!");
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        // Sends the saved image's OCR data through the web view held by LinkageInfoModel; the
        // reply arrives later via sendAPIResponseBack.
        getController().callSH1APICST009(linkageInfoModel.getWebView(), getOCRData());
    }

    @Override
    public void onSaveImageComplete(){
        connectMyNumberCardOcrApi();
    }

    private void handleApiResponse(Object data) {
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        MyNumberCardOcrResult ocr_result = null;
        // The raw reply is first checked only for its status field, to catch network and
        // communication failures before the body is parsed.
        ocr_result = setMyNumberCardOcrResultError(data.toString());
        if (ocr_result.isNetworkError()) {
            finishOcrAnalysis(ocr_result, false);
            return;
        }
        if (ocr_result.isCommunicationError()) {
            finishOcrAnalysis(ocr_result, false);
            return;
        }

        Map jsonMap = JsonUtil.getMapFromJson(data.toString());
        // The nested "response" object is parsed into the OCR result; error code "0" means the
        // card was read and its fields are kept.
        ocr_result = getController().getMyNumberCardOcrResult(jsonMap.get("response").toString());
        MyNumberCardOcrResult.CommonResponseHeader errorId = ocr_result.getCommonResponseHeader();
        if ("0".equals(errorId.getErrorCode())) {
            finishOcrAnalysis(ocr_result, true);
            return;
        }
        // Only error codes 20133 and 20134 allow the OCR to be retaken
        if (!"20133".equals(errorId.getErrorCode())
                && !"20134".equals(errorId.getErrorCode())) {
            // Any code other than 0, 20133 and 20134 ends the analysis with no OCR fields, moving
            // on to the preview without read data.
            if ("2".equals(errorId.getErrorCode())
                    || "8".equals(errorId.getErrorCode())
                    || "13".equals(errorId.getErrorCode())
                    || "14".equals(errorId.getErrorCode())
                    || "15".equals(errorId.getErrorCode())
                    || "16".equals(errorId.getErrorCode())
                    || "70".equals(errorId.getErrorCode())
                    || "99".equals(errorId.getErrorCode())) {
                finishOcrAnalysis(null, false);
                return;
            }
            finishOcrAnalysis(null, false);
            return;
        }
        // Each retakable error adds one to the count; with a limit of 3, the third such error
        // reaches the limit and finishes without OCR data.
        this.setCheckCount(getCheckCount() + 1);
        if(getCheckCount() >= linkageInfoModel.getOcrRetakeLimit()) {
            finishOcrAnalysis(ocr_result, false);
            return;
        }
        // 20133 and 20134 each lead to their own retake dialog through endOCRTask.
        if("20133".equals(errorId.getErrorCode())){
            endOCRTask(2);
            return;
        }
        endOCRTask(4);
    }

    /**
     * Statuses "200" and "400" return a result with no error flags; "0" marks a network error and
     * any other status a communication error. A reply without a status, or one that is not JSON,
     * throws at getString or at parsing; the exception is logged and the result is returned with
     * no flags.
     */
    private MyNumberCardOcrResult setMyNumberCardOcrResultError(String apiResultJson) {
        MyNumberCardOcrResult result = new MyNumberCardOcrResult();
        try {
            JSONObject jsonResponse = new JSONObject(apiResultJson);
            if (jsonResponse.has("status")) {
                if(jsonResponse.getString("status").equals("200")){
                    return result;
                }else if(jsonResponse.getString("status").equals("400")){
                    return result;
                }
            }
            if(jsonResponse.getString("status").equals("0")) {
                result.setNetworkError(true);
            } else {
                result.setCommunicationError(true);
            }
        } catch (JSONException e) {
            LogUtil.e(e.getMessage(), e);
        }
        return result;
    }

    private void setOcrResultData(MyNumberCardOcrResult ocr_result) {
        // Store OCR result in the linkage model
        SetMyNumCardInfo_DataModel setMyNumCardInfo = new SetMyNumCardInfo_DataModel();
        MyNumberCardOcrReadInfo ocr_card_info = new MyNumberCardOcrReadInfo();
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        SetMyNumCardInfo_DataModel.PreviewImages previewImages = new SetMyNumCardInfo_DataModel.PreviewImages();

        // The OCR fields are copied only when the result has a non-empty edited image; otherwise
        // the card info carries just the images.
        if (ocr_result != null && ocr_result.getEditGazo() != null && !"".equals(ocr_result.getEditGazo())) {
            ocr_card_info.setNameOcr(ocr_result.getName());
            ocr_card_info.setAddress(ocr_result.getAddress());
            ocr_card_info.setBirthdayOcr(ocr_result.getBirthDate());
            ocr_card_info.setGender(ocr_result.getGender());
            ocr_card_info.setExpirationDate(ocr_result.getLimitation());
            ocr_card_info.setZipCodeOcr(ocr_result.getPostNo());
        }
        // NO_WRAP keeps each Base64 string on one line with no line breaks.
        previewImages.setMyNumCardFront(Base64.encodeToString(getTakeData(), Base64.NO_WRAP));
        ocr_card_info.setTicketFrontCutImage(Base64.encodeToString(getTakePhotoData(), Base64.NO_WRAP));
        setMyNumCardInfo.setOcrReadInfo(ocr_card_info);
        setMyNumCardInfo.setPreviewImages(previewImages);

        // Replaces any card info stored earlier, so the last analysis wins.
        linkageInfoModel.setMyNumCardInfoParamModel(setMyNumCardInfo);
    }

    private void finishOcrAnalysis(MyNumberCardOcrResult ocr, boolean is_readable) {
        // An unreadable result is discarded here, so setOcrResultData stores images only.
        if(!is_readable){
            ocr = null;
        }
        setOcrResultData(ocr);
        endOCRTask(3);
        buttonSwitch();
        LogUtil.d("Drivers license ocr analysis finish!!");
    }

    /**
     * Always removes the progress first. Value 3 opens the preview and logs the event; values 2
     * and 4 show the matching retake dialog; any other value only re-enables the buttons.
     */
    private void endOCRTask(int end_val) {
        getController().removeProgress();

        if (2 == end_val) {
            showOcrErrorDialog(end_val);
            enableBtnEvent();
        } else if (4 == end_val) {
            showOcrErrorDialog(end_val);
            enableBtnEvent();
        } else if (3 == end_val) {
            mIsStartDetection = false;
            toPreviewScreen();
            logAppsFlyer();
            enableBtnEvent();
        }else {
            enableBtnEvent();
        }
    }

    /**
     * Show OCR error dialog
     */
    private void showOcrErrorDialog(int end_val) {
        // Only 2 gets its own dialog; every other value, in practice 4, gets the second one.
        if (2 == end_val) {
            getController().showDialog(101, 201331);
        } else {
            getController().showDialog(101, 201341);
        }
    }

    public  void sendAPIResponseBack(Object message, ResultListener successListener, ResultConsumer failListener){

        // A null reply is reported only to the fail listener, as JSON with a message field, and no
        // OCR handling runs.
        if(message == null){
            if(failListener != null){
                JSONObject result = new JSONObject();
                String uPort = "No API response data!!!";
                try {
                    result.put("message", uPort);
                } catch (JSONException e){
                    LogUtil.e(e.getMessage(), e);
                }
                failListener.complete(result.toString());
            }
            return;
        }
        if (successListener != null) {
            JSONObject result = new JSONObject();
            String uPort = "API response data received!";
            try {
                result.put("message", uPort);
                // handleApiResponse is posted to the UI thread and runs only when a success
                // listener is given; the success listener then receives a short acknowledgement
                // JSON, not the API data.
                getActivity().runOnUiThread(() -> handleApiResponse(message));
            } catch (JSONException e){
                LogUtil.e(e.getMessage(), e);
            }
            successListener.complete(result.toString());
        }
    }
}
