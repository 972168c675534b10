/*
 * Runs the health-insurance-card back capture screen on a plain camera preview. onInitView
 * publishes the fragment in the static mInstance, registers its views and calls initWidget;
 * onDestroyView clears mInstance. Clicks arrive through InsuranceCardBackClickListener instances
 * numbered 0 to 4 and autofocus results through AutoFocusDispatcher, each forwarded by a static
 * on* method to a private handler. Before a shot the shoot and capture buttons call
 * clickCameraBtn; after a shot they pass control to the controller. After a save the camera
 * restarts and endOCRTask opens the preview.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.hardware.Camera;
import android.view.View;

import jp.branovo.bk.openaccount.BuildConfigApp;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.InsuranceCardBackShotController;
import jp.branovo.bk.openaccount.model.InformationModel;
import jp.branovo.bk.openaccount.utils.LogUtil;

/**
 * <p>
 * 1.カメラで健康保険証の裏面を撮影。
 * </p>
 */
public class InsuranceCardBackShotFragment extends AbsCameraPreviewFragment<InsuranceCardBackShotController> {

    /**
     * Set in onInitView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    public static InsuranceCardBackShotFragment mInstance;

    @Override
    public int getLayoutId() {
        return R.layout.screen_insurance_card_back_shot;
    }

    @Override
    public void onInitView(View view) {
        mInstance = this;
        setShootingTarget(BuildConfigApp.SHOOTINGTARGET.INSURANCE_CARD_BACK);
        setCameraView(view.findViewById(R.id.insuranceCardBackShotCameraView));
        setCameraFrame(view.findViewById(R.id.insurance_card_back_shot_camera_frame));
        setPreview(view.findViewById(R.id.insurance_card_back_shot_preview));
        setTitle(view.findViewById(R.id.insurance_card_back_shot_title));
        setTitleSub(view.findViewById(R.id.insurance_card_back_shot_title_sub));
        setMessage(view.findViewById(R.id.insurance_card_back_shot_message));
        setLeftButton(view.findViewById(R.id.insurance_card_back_shot_left_button));
        setRightButton(view.findViewById(R.id.insurance_card_back_shot_right_button));
        setRightButton2(view.findViewById(R.id.insurance_card_back_shot_right_button2));
        setBackBtn(view.findViewById(R.id.insurance_card_back_shot_title_back_button));
        LogUtil.i("backImg:" + InformationModel.getInstance().getInsuranceCardFrontBase64localBitmap());
        initWidget();
    }

    @Override
    public void onSaveImageComplete() {
        // Buttons stay disabled while the camera restarts; endOCRTask(3) removes the progress,
        // opens the preview and re-enables the buttons before the event is logged.
        disableBtnEvent();
        cameraRestart();
        endOCRTask(3);
        logAppsFlyer();

    }

    private void endOCRTask(int task) {
        getController().removeProgress();
        // Only task 3 opens the preview; any other value still removes the progress and re-enables
        // the buttons.
        if (3 == task) {
            toPreviewScreen();
        }
        enableBtnEvent();
    }

    @Override
    public void logAppsFlyer() {
        getController().appsFlyerLogEvent(getActivity(), isTakeShot());
    }

    @Override
    public void enableBtnEvent() {
        // Each control gets its own listener whose index picks the handler; all three buttons are
        // re-enabled afterwards.
        getRightButton2().setOnClickListener(new InsuranceCardBackClickListener(this, 0));
        getBackBtn().setOnClickListener(new InsuranceCardBackClickListener(this, 1));
        getLeftButton().setOnClickListener(new InsuranceCardBackClickListener(this, 2));
        getRightButton().setOnClickListener(new InsuranceCardBackClickListener(this, 3));
        getCameraView().setOnClickListener(new InsuranceCardBackClickListener(this, 4));
        getLeftButton().setEnabled(true);
        getRightButton().setEnabled(true);
        getRightButton2().setEnabled(true);
        // Back 操作を復活
        getController().enableTouch();
    }

    private void handleShootClick(View view) {
        // Permission is checked first; with a shot the camera is released to the preview before
        // the controller advances.
        if (!checkPermission()) {
            return;
        }
        if (isTakeShot()) {
            disableBtnEvent();
            cameraReleaseToPreview();
            getController().nextBtnClick();
            enableBtnEvent();
        } else {
            clickCameraBtn();
        }
    }

    private void handleCancelClick(View view) {
        onBackPressed();
    }

    private void handleBackClick(View view) {
        onBackPressed();
    }

    private void handleCaptureClick(View view) {
        // Like handleShootClick but with no permission check and no camera release.
        if (isTakeShot()) {
            disableBtnEvent();
            getController().nextBtnClick();
            enableBtnEvent();
        } else {
            clickCameraBtn();
        }
    }

    private void handleAutoFocusDone(boolean success, Camera camera) {
        // The focus result is ignored; buttons come back whether focus succeeded or not.
        enableBtnEvent();
    }

    private void handleCameraViewClick(View view) {
        Camera camera = getCamera();
        if (camera == null) {
            return;
        }
        // Tap-to-focus works only while a camera exists and no shot has been taken; buttons stay
        // disabled until the autofocus callback re-enables them.
        if (isTakeShot()) {
            return;
        }
        disableBtnEvent();
        camera.autoFocus(new AutoFocusDispatcher(this, 0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mInstance = null;
    }

    /**
     * Static forwarders used by the listener classes to reach the private handlers.
     */
    public static void onBackClick(InsuranceCardBackShotFragment fragment, View view) {
        fragment.handleBackClick(view);
    }

    public static void onShootClick(InsuranceCardBackShotFragment fragment, View view) {
        fragment.handleShootClick(view);
    }

    public static void onCaptureClick(InsuranceCardBackShotFragment fragment, View view) {
        fragment.handleCaptureClick(view);
    }

    public static void onCancelClick(InsuranceCardBackShotFragment fragment, View view) {
        fragment.handleCancelClick(view);
    }

    public static void onAutoFocusDone(InsuranceCardBackShotFragment fragment, boolean success, Camera camera) {
        fragment.handleAutoFocusDone(success, camera);
    }

    public static void onCameraViewClick(InsuranceCardBackShotFragment fragment, View view) {
        fragment.handleCameraViewClick(view);
    }
}
