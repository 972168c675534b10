/*
 * Runs the camera screen for the front of a health insurance card and then handles the OCR check
 * of the shot. onInitView passes the layout's views to the base camera fragment. The buttons take
 * a photo when no shot is held, and move to the next screen once one is. After an image is saved,
 * the controller is called with the shared web view and the OCR data. The bridge reply arrives in
 * sendAPIResponseBack, which counts retakes against the limit in LinkageInfoModel. It then either
 * shows an error dialog or stores the OCR fields and the Base64 image in the shared model and
 * opens the preview.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.hardware.Camera;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;

import jp.branovo.bk.openaccount.App;
import jp.branovo.bk.openaccount.BuildConfigApp;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.InsuranceCardFrontShotController;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.HealthCardOcrReadInfo;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetHealthCardInfo_DataModel;
import jp.branovo.bk.openaccount.result.InsuranceCardFrontResult;
import jp.branovo.bk.openaccount.utils.JsonUtil;
import jp.branovo.bk.openaccount.utils.LogUtil;
import jp.branovo.bk.openaccount.widget.CameraView;

import app.jsbridge.ResultConsumer;
import app.jsbridge.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceCardFrontShotFragment extends AbsCameraPreviewFragment<InsuranceCardFrontShotController> {

    /**
     * Set in onInitView and cleared in onDestroyView, so it is non-null only while this screen's
     * view exists; being static, it holds one fragment at a time.
     */
    public static InsuranceCardFrontShotFragment mInstance;

    /**
     * Layout resource of this screen
     */
    @Override
    public int getLayoutId() {
        return R.layout.camera_insurance_front;
    }

    /**
     * Binds the views of the layout
     * @param view View
     */
    @Override
    public void onInitView(View view) {
        mInstance = this;
        setShootingTarget(BuildConfigApp.SHOOTINGTARGET.INSURANCE_CARD_FRONT);
        setCameraView((CameraView) view.findViewById(R.id.camera_preview));
        setCameraFrame((ImageView) view.findViewById(R.id.camera_fr));
        setPreview((ImageView) view.findViewById(R.id.preview));
        setTitle((TextView) view.findViewById(R.id.title));
        setTitleSub((TextView) view.findViewById(R.id.sub_title));
        setMessage((TextView) view.findViewById(R.id.message));
        setLeftButton((ImageButton) view.findViewById(R.id.left_button));
        setRightButton((ImageButton) view.findViewById(R.id.right_button));
        setBackBtn((RelativeLayout) view.findViewById(R.id.back_btn_layout));
        setRightButton2((ImageButton) view.findViewById(R.id.right_button_2));
        // Runs after every setter above, so the base class can rely on all the views being bound.
        initWidget();
    }

    /**
     * Remove the reference when the fragment is destroyed
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        mInstance = null;
    }

    /**
     * Registers the click listeners and enables the buttons
     */
    @Override
    public void enableBtnEvent()
    {
        // right_button_2 and right_button run the same shoot-or-continue logic, but this one first
        // requires checkPermission to pass.
        getRightButton2().setOnClickListener(this::onPermissionCheckClick);

        getBackBtn().setOnClickListener(this::onHealthCardBackClick);

        getLeftButton().setOnClickListener(this::onBackButtonClick);

        getRightButton().setOnClickListener(this::onNextOrCameraClick);

        // Tapping the preview surface starts an autofocus rather than a shot.
        getCameraView().setOnClickListener(this::onAutoFocusShot);

        getLeftButton().setEnabled(true);
        getRightButton().setEnabled(true);

        // Touch on the controller is turned back on together with the buttons, so every path that
        // re-enables buttons also restores touch.
        getController().enableTouch();

    }

    /**
     * Returns without doing anything when checkPermission is false; otherwise it behaves exactly
     * like onNextOrCameraClick.
     */
    private void onPermissionCheckClick(View view) {

        if (!checkPermission()) {
            return;
        }

        // Before a shot the camera is triggered, after a shot the taken data is discarded and the next screen follows
        if (!isTakeShot()) {
            clickCameraBtn();
            return;
        }

        // Buttons are disabled around nextBtnClick so repeated taps during the transition are
        // ignored. setTakeData(null) drops the held image bytes.
        disableBtnEvent();
        setTakeData(null);
        getController().nextBtnClick();
        enableBtnEvent();
    }

    private void  onHealthCardBackClick(View view) {

        // After a shot this returns to the camera instead of leaving the screen
        if (isTakeShot()) {
            onBackPressed();
            return;
        }

        // The global back flag is raised before the controller leaves the screen; it is not set
        // when the press only returns from a shot to the camera.
        App.isBack = true;

        getController().heathCardInfoBack();
    }

    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    private void onNextOrCameraClick(View view) {

        // Before a shot the camera is triggered, after a shot the taken data is discarded and the next screen follows
        if (!isTakeShot()) {
            clickCameraBtn();
            return;
        }

        disableBtnEvent();
        setTakeData(null);
        getController().nextBtnClick();
        enableBtnEvent();
    }


    /**
     * Autofocus callback; the success flag is ignored and it only re-enables the buttons that
     * onAutoFocusShot disabled.
     */
    private void onAfterFocus(boolean success, Camera camera)
    {
        enableBtnEvent();
    }

    private void onAutoFocusShot(View view) {
        Camera camera = getCamera();

        // With no camera the tap is a no-op, and after a shot it is ignored so a still image is
        // never refocused.
        if (camera != null) {
            if (isTakeShot()) {
                return;
            }
            disableBtnEvent();
            // Buttons stay disabled until onAfterFocus runs, which blocks a second focus request
            // while one is pending.
            camera.autoFocus(this::onAfterFocus);
        }
    }

    @Override
    public void onSaveImageComplete() {

        // Buttons stay disabled for the whole OCR round trip and are re-enabled in endOCRTask once
        // the reply is handled.
        disableBtnEvent();
        connectCardCheckApi();
    }

    @Override
    public void logAppsFlyer() {
        // Whether a shot is held is passed along so the controller can log the event for the
        // current state.
        getController().appsFlyerLogEvent(getActivity(), isTakeShot());
    }

    private void connectCardCheckApi()
    {
        LogUtil.d("Card check analysis start!!");

        LinkageInfoModel model = LinkageInfoModel.getInstance();

        getController().callSH1APICST010(model.getWebView(), getContext(), getOCRData());
    }

    /**
     * JSBridge call API response data collection method
     *
     * @param response Response
     * @param success ResultListener
     * @param error ResultConsumer
     */
    public void sendAPIResponseBack(Object response, ResultListener success, ResultConsumer error) {

        // With a response, the success callback gets its fixed acknowledgement at once, while the
        // real handling is posted to the UI thread and runs afterwards. With no response, only the
        // error callback is answered. If the matching callback is null, nothing is done at all.
        if (response != null) {
            if (success != null) {
                JSONObject resultObj = new JSONObject();
                try {
                    resultObj.put("message", "API response data received!");
                    getActivity().runOnUiThread(() -> {

                        LinkageInfoModel model = LinkageInfoModel.getInstance();
                        // The raw response is first checked only for its status field, to separate
                        // transport failures from replies that carry a body.
                        InsuranceCardFrontResult cardFrontResult = setHealthInsuranceCardOcrResultError(response.toString());

                        if (cardFrontResult.isNetworkError()) {

                            finishOcrResult(cardFrontResult, false);

                        } else if (cardFrontResult.isCommunicationError()) {

                            finishOcrResult(cardFrontResult, false);

                        } else {

                            // When no error flag is set, the body is read from the "response" key
                            // and parsed by the controller into a result with a common header.
                            Map map = JsonUtil.getMapFromJson(response.toString());
                            String resultInfo = map.get("response").toString();

                            InsuranceCardFrontResult controllerResult = getController().getInsuranceCardResult(resultInfo);
                            InsuranceCardFrontResult.CommonResponseHeader header = controllerResult.getCommonResponseHeader();

                            // Error code "0" stores the OCR result. "20133" is the retake case.
                            // Any other code finishes as a failure, with no OCR data but still
                            // going to the preview.
                            if ("0".equals(header.getErrorCode())) {

                                // 正常終了

                                finishOcrResult(controllerResult, true);

                            } else if ("20133".equals(header.getErrorCode())) {

                                // Retake is offered until the retake limit is reached

                                setCheckCount(getCheckCount() + 1);

                                // For example, with a limit of 3, the first two 20133 replies
                                // (count 1 and 2) show the error dialog so the user can retake.
                                // The third (count 3) finishes without OCR data and opens the
                                // preview.
                                int ocrRetake = model.getOcrRetakeLimit();
                                int checkCount = getCheckCount();

                                if (checkCount >= ocrRetake) {

                                    finishOcrResult(controllerResult, false);

                                } else {

                                    // 2: OCR failed, show the error dialog
                                    endOCRTask(2);

                                }

                            } else {

                                finishOcrResult(controllerResult, false);

                            }

                        }

                    });

                } catch (JSONException e) {
                    LogUtil.e(e.getMessage(), e);
                }
                success.complete(resultObj.toString());

            }
        } else {
            if (error != null) {
                JSONObject resultObj = new JSONObject();
                try {
                    resultObj.put("message", "No API response data!!!");
                } catch (JSONException e) {
                    LogUtil.e(e.getMessage(), e);
                }
                error.complete(resultObj.toString());
            }
        }
    }

    /**
     * Returns a result with no flags set for status "200" or "400", and when the text is not JSON
     * or has no status. Status "0" marks a network error, and any other status marks a
     * communication error.
     */
    private InsuranceCardFrontResult setHealthInsuranceCardOcrResultError(String resultStr) {

        InsuranceCardFrontResult insuranceCardFrontResult = new InsuranceCardFrontResult();

        try {

            JSONObject jObj = new JSONObject(resultStr);

            if (jObj.has("status")) {

                if (jObj.getString("status").equals("200")) {

                    return insuranceCardFrontResult;

                } else if (jObj.getString("status").equals("400")) {

                    return insuranceCardFrontResult;

                }

            }

            // A missing status throws here and ends in the catch block
            if (jObj.getString("status").equals("0")) {

                insuranceCardFrontResult.setNetworkError(true);

            } else {

                insuranceCardFrontResult.setCommunicationError(true);

            }
        } catch (JSONException e) {
            // A fresh result replaces the old one, so on a parse failure the caller sees no error
            // flag and goes on to read the body.
            insuranceCardFrontResult = new InsuranceCardFrontResult();
            LogUtil.e(e.getMessage(), e);
        }
        return insuranceCardFrontResult;
    }

    /**
     * Failure does not stop the flow: the result is nulled so only the image is stored, with empty
     * OCR info, and the preview still opens.
     */
    private void finishOcrResult(InsuranceCardFrontResult result, boolean isSuccess) {
        if (!isSuccess) {
            result = null;
        }

        setOcrResultData(result);

        // 3: OCR finished, go to the preview screen
        endOCRTask(3);
        LogUtil.d("Drivers license ocr analysis finish!!");
    }

    private void setOcrResultData(InsuranceCardFrontResult insuranceCardFrontResult) {

        LinkageInfoModel model = LinkageInfoModel.getInstance();
        SetHealthCardInfo_DataModel healthCardInfo_dataModel = new SetHealthCardInfo_DataModel();

        HealthCardOcrReadInfo healthCardOcrReadInfo = new HealthCardOcrReadInfo();
        SetHealthCardInfo_DataModel.PreviewImages previewImages = new SetHealthCardInfo_DataModel.PreviewImages();

        if (insuranceCardFrontResult != null) {

            // OCR fields are copied only when the edited image is non-empty; otherwise the read
            // info stays blank even on success.
            if (insuranceCardFrontResult.getEditGazo() != null && !"".equals(insuranceCardFrontResult.getEditGazo())) {

                healthCardOcrReadInfo.setNameOcr(insuranceCardFrontResult.getName());

                healthCardOcrReadInfo.setAddress(insuranceCardFrontResult.getAddress());

                healthCardOcrReadInfo.setBirthdayOcr(insuranceCardFrontResult.getBirthDate());

                healthCardOcrReadInfo.setGender(insuranceCardFrontResult.getGender());

                healthCardOcrReadInfo.setZipCodeOcr(insuranceCardFrontResult.getPostNo());

            }

        }

        // The image is always stored, whatever the OCR outcome, using the bytes of the current
        // shot with no line breaks in the Base64 text.
        previewImages.setHealthFrontImage(Base64.encodeToString(getTakeData(), Base64.NO_WRAP));

        healthCardInfo_dataModel.setHealthCardOcrReadInfo(healthCardOcrReadInfo);

        healthCardInfo_dataModel.setPreviewImages(previewImages);

        // Replaces any earlier health card data on the shared model, so a retake overwrites the
        // previous attempt.
        model.setHealthCardInfoDataModel(healthCardInfo_dataModel);

    }

    /**
     * Status 2 shows the error dialog, and status 3 opens the preview and logs the event. For any
     * status the progress is removed and the buttons are re-enabled.
     */
    private void endOCRTask(int status) {

        getController().removeProgress();

        if (2 == status) {

            showOcrErrorDialog();

        } else if (3 == status) {

            toPreviewScreen();

            logAppsFlyer();

        }

        enableBtnEvent();

    }

    private void showOcrErrorDialog() {

        getController().showDialog(101, 201331);
    }

    @Override
    public void cameraRestart() {
        super.cameraRestart();


    }

    /**
     * These static forwarders let code outside the class run the private handlers on a given
     * fragment, with the same effects as the bound listeners.
     */
    public static void invokePermissionCheckClick(InsuranceCardFrontShotFragment fragment, View view) {
        fragment.onPermissionCheckClick(view);
    }

    public static void invokeHealthCardBack(InsuranceCardFrontShotFragment fragment, View view) {
        fragment.onHealthCardBackClick(view);
    }

    public static void invokeBackPressed(InsuranceCardFrontShotFragment fragment, View view) {
        fragment.onBackButtonClick(view);
    }

    public static void invokeNextOrCameraClick(InsuranceCardFrontShotFragment fragment, View view) {
        fragment.onNextOrCameraClick(view);
    }

    public static void invokeAutoFocusShot(InsuranceCardFrontShotFragment fragment, View view) {
        fragment.onAutoFocusShot(view);
    }

    public static void invokeEnableBtnAfterFocus(InsuranceCardFrontShotFragment fragment, boolean success, Camera camera) {
        fragment.onAfterFocus(success, camera);
    }

}
