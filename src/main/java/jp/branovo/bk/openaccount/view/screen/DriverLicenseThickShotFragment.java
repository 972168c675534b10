/*
 * Runs the driver-license thickness capture screen. onInitView registers the views with the base
 * class and sets the shooting target, and createDetection configures and starts a card-thickness
 * detector at most once while mIsStartDetection is true. Detector callbacks and button clicks come
 * back through the static on* methods into private handlers. On completion the first result's
 * masked bitmap goes to pictureTaken and the flag is cleared; failures stop detection and show a
 * controller dialog chosen from the reported codes. Back and next buttons behave differently
 * depending on isTakeShot: with a shot they return or advance, without one they stop detection or
 * fall back to another listener.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import jp.co.elbelio.ekyc.camera.DetectionClass;
import jp.co.elbelio.ekyc.camera.detection.CardThicknessDetection;
import jp.co.elbelio.ekyc.camera.setting.CardThicknessDetectionSetting;
import jp.co.elbelio.ekyc.camera.setting.CommonSetting;
import jp.co.elbelio.ekyc.camera.setting.SettingUtils;
import jp.branovo.bk.openaccount.BuildConfigApp;
import jp.branovo.bk.openaccount.Def;
import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.DlThicknessShotController;
import jp.branovo.bk.openaccount.model.EligibleCustomerModel;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.utils.DialogUtil;

/**
 * Class Overview: <p />
 *
 * 免許証（厚さ）撮影
 */
public class DriverLicenseThickShotFragment
    extends AbsEKYCCameraPreviewFragment<DlThicknessShotController> {
    /**
     * Shared by createDetection, the result handlers and both back buttons; it stays null until
     * createDetection has run once.
     */
    public DetectionClass detectionClass;
    private int index;
    /**
     * Set just before startDetection and cleared on back, left button and completion; while true,
     * createDetection returns early, so a second detector is not created.
     */
    public boolean mIsStartDetection = false;

    @Override
    public int getLayoutId() {
        return R.layout.screen_dl_thickness_shot;
    }

    @Override
    public void onInitView(View view) {
        setEKYCCameraView(view.findViewById(R.id.dlThicknessShotCameraView));
        setMsgView(view.findViewById(R.id.dlThicknessShotMsgView));
        setShootingTarget(BuildConfigApp.SHOOTINGTARGET.DL_THICKNESS);
        setBackBtn(view.findViewById(R.id.dl_thicknes_shot_back_button));
        setPreview(view.findViewById(R.id.dl_thickness_shot_preview));
        setTitle(view.findViewById(R.id.dl_thickness_shot_title));
        setTitleBackground(view.findViewById(R.id.titleBackground));
        setTitleSub(view.findViewById(R.id.dl_thickness_shot_titleSub));
        setMessage(view.findViewById(R.id.dl_thickness_shot_message));
        setLeftButton(view.findViewById(R.id.dl_thickness_shot_leftButton));
        setRightButton(view.findViewById(R.id.dl_thickness_shot_rightButton));
        setRightButton2(view.findViewById(R.id.dl_thickness_shot_rightButton2));
        // initWidget and buttonSwitch run only after every view above has been registered.
        initWidget();
        buttonSwitch();
    }


    /**
     * 画像保存完了時の処理。
     */
    @Override
    public void onSaveImageComplete() {
        // Base save handling runs first, then the button state is refreshed, then the event is
        // logged with the current shot state.
        saveImageCompleteBase();
        buttonSwitch();
        logAppsFlyer();
    }


    @Override
    public void logAppsFlyer() {
        // Passes isTakeShot so the logged event records whether a shot already exists.
        getController().appsFlyerLogEvent(getActivity(), isTakeShot());
    }

    @Override
    public void enableBtnEvent() {
        // 戻るボタン処理
        getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a shot the button only returns; otherwise the running detector is stopped,
                // the flag cleared and the current picture set to "11" before returning, and the
                // null check covers a back press before createDetection ran.
                if (isTakeShot()) {
                    onBackPressed();
                } else {
                    if (detectionClass != null) {
                        detectionClass.stopDetection();
                    }
                    mIsStartDetection = false;
                    LinkageInfoModel.getInstance().setCurrentPicture("11");
                    onBackPressed();
                }
            }
        });
        // 左側ボタン処理
        getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTakeShot()) {
                    onBackPressed();
                } else {
                    // Same as the back button but without setting the current picture.
                    detectionClass.stopDetection();
                    mIsStartDetection = false;
                    onBackPressed();
                }
            }
        });

        // 次へボタン
        FragmentClickListener listener = new FragmentClickListener(this, 1);
        // One FragmentClickListener is shared by both right buttons; the nested listeners differ
        // only in their last argument, 0 or 1, and the shared listener is what handleNextClick
        // falls back to when no shot exists.
        getRightButton().setOnClickListener(new DriverLicenseThickNestedClickListener(this, listener, 0));
        // 右側ボタン2処理
        getRightButton2().setOnClickListener(new DriverLicenseThickNestedClickListener(this, listener, 1));
        // Re-enables the buttons that disableBtnEvent turned off and restores back handling
        // through the controller.
        getLeftButton().setEnabled(true);
        getRightButton().setEnabled(true);
        // Back 操作を復活
        getController().enableTouch();
    }

    @Override
    public void onResumeView() {
        // AbsEKYCCameraPreviewFragment
        super.onResumeView();
        // getView is null once the view is gone; these early returns leave the notice untouched.
        View rootView = getView();
        if (rootView == null) {
            return;
        }

        TextView tvNotice = rootView.findViewById(R.id.tv_label_desc);
        if (tvNotice == null) {
            return;
        }
        MainActivity mainActiv = MainActivity.getInstance();

        EligibleCustomerModel customerModel = null;
        if (mainActiv != null) {
            customerModel = mainActiv.getEligibleCustomerModel();
        }
        // Both missing cases hide the notice; for example, with no MainActivity instance
        // customerModel stays null and the label is set to GONE.
        if (customerModel == null) {
            tvNotice.setVisibility(View.GONE);
            return;
        }
        Integer labelId = customerModel.getLabelDescId();
        if (labelId == null) {
            tvNotice.setVisibility(View.GONE);
            return;
        }
        // パーソナライズメッセージ設定あり
        tvNotice.setVisibility(View.VISIBLE);
        // The label id is a string resource id, so setText(int) loads the personalized text.
        tvNotice.setText(customerModel.getLabelDescId().intValue());
    }

    /**
     * 免許証（厚さ）の検出を開始する
     */
    @Override
    public void createDetection() {
        if (mIsStartDetection) {
            return;
        }
        // The manual-shoot tips dialog is shown each time a new detection starts, before the
        // detector is built.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        DialogUtil.showDLManualShootTips(activity,
                                         activity.getResources().getString(R.string.dl_manual_shoot_title),
                                         activity.getResources().getString(R.string.dl_manual_shoot_msg));

        CardThicknessDetectionSetting cardThicknessDetectionSetting =
            (CardThicknessDetectionSetting)SettingUtils.createSettingInstance(
            SettingUtils.SettingType.CARD_THICKNESS, getContext());
        // 600000 ms is a 10-minute timeout.
        cardThicknessDetectionSetting.setTimeout(600000L);

        // 明るさ不足時のガイドメッセージ
        CommonSetting.GuideMsg unknownError = cardThicknessDetectionSetting.getInsufficientBrightnessGuideMsg();
        unknownError.setMsg("明るい場所で撮影してください");
        unknownError.setSize(15F);
        unknownError.setColor(Def.EKYC_SDK_GUIDE_MESSAGE_COLOR);
        cardThicknessDetectionSetting.setInsufficientBrightnessGuideMsg(unknownError);

        // 免許証のガイドメッセージは表示しない
        CommonSetting.GuideMsg drivingLicenseGuideMsg = cardThicknessDetectionSetting.getDrivingLicenseGuideMsg();
        drivingLicenseGuideMsg.setMsg("");
        cardThicknessDetectionSetting.setDrivingLicenseGuideMsg(drivingLicenseGuideMsg);

        // The detector draws on the camera and message views registered in onInitView and targets
        // the driver-license card type.
        detectionClass = new CardThicknessDetection(getActivity(), getEKYCCameraView(), getMsgView(),
                                                    DetectionClass.CardType.DRIVER_LICENSE, cardThicknessDetectionSetting);
        // Error and timeout get separate listener instances, both bound to this fragment.
        detectionClass.setOnErrorListener(new DriverLicenseThickDetectionListener(this));
        detectionClass.setOnTimeoutListener(new DriverLicenseThickDetectionListener(this));
        // The flag is set before startDetection so a re-entrant createDetection during start
        // returns early.
        mIsStartDetection = true;
        detectionClass.startDetection();
    }

    // 210101 を含む場合はボタン操作を有効に戻し、それ以外は検出を止めてエラーを表示する
    private void handleDetectionResult(List<Integer>error) {
        // Checks run in order and the first match wins: a list holding both 210005 and 210004
        // shows 20141, because 210004 is tested first. Codes 210005 to 210007 share dialog 20142,
        // and any list containing 210101 only re-enables the buttons, whatever else it holds.
        if (!error.contains(210101)) {
            detectionClass.stopDetection();
            if (error.contains(210004)) {
                getController().showDialog(101, 20141);
            } else if (error.contains(210005)) {
                getController().showDialog(101, 20142);
            } else if (error.contains(210006)) {
                getController().showDialog(101, 20142);
            } else if (error.contains(210007)) {
                getController().showDialog(101, 20142);
            } else {
                getController().showDialog(101, 20139);
            }
        } else {
            enableBtnEvent();
        }
    }

    /**
     * Shows the same dialog for every category and code.
     */
    private void handleDetectionError(int category, int error) {
        getController().showDialog(101, 20144);
    }

    private void handleDetectionComplete(ArrayList<DetectionClass.DetectionResult> result) {
        // Only the first result is used, so result must hold at least one element.
        index = 0;
        DetectionClass.DetectionResult dr = result.get(index);
        // Detection stops before the picture is handed over; the result is cast to the thickness
        // result to get its masked bitmap.
        detectionClass.stopDetection();
        pictureTaken(((CardThicknessDetection.CardThicknessDetectionResult) dr).getMaskedBitmap());

        // Clearing the flag lets a later createDetection start a new detector.
        mIsStartDetection = false;
        setIsStartTakeShot(true);
    }

    private void handleCaptureClick(View view) {
        ((CardThicknessDetection)detectionClass).capture(new DriverLicenseThickDetectionListener(this));
    }

    private void handleNextClick(View.OnClickListener backListener, View view) {
        // Buttons are disabled first so repeated taps are ignored while the controller advances;
        // without a shot the given listener handles the click instead.
        disableBtnEvent();
        if (isTakeShot()) {
            getController().nextBtnClick();
            enableBtnEvent();
        } else {
            backListener.onClick(view);
        }
    }

    private void handlePermissionNextClick(View.OnClickListener backListener, View view) {
        // When the permission check fails nothing is disabled and the click is dropped; otherwise
        // it behaves like handleNextClick.
        if (!checkPermission()) {
            return;
        }
        disableBtnEvent();
        if (isTakeShot()) {
            getController().nextBtnClick();
            enableBtnEvent();
        } else {
            backListener.onClick(view);
        }
    }

    /**
     * These static entry points let the listener classes reach the private handlers; each forwards
     * its arguments unchanged.
     */
    public static void onNextClick(DriverLicenseThickShotFragment fragment, FragmentClickListener listener, View view) {
        fragment.handleNextClick(listener, view);
    }

    public static void onCaptureClick(DriverLicenseThickShotFragment fragment, View view) {
        fragment.handleCaptureClick(view);
    }

    public static void onDetectionResult(DriverLicenseThickShotFragment fragment, List<Integer> error) {
        fragment.handleDetectionResult(error);
    }

    public static void onDetectionError(DriverLicenseThickShotFragment fragment, int category, int error) {
        fragment.handleDetectionError(category, error);
    }

    public static void onDetectionComplete(DriverLicenseThickShotFragment fragment, ArrayList<DetectionClass.DetectionResult> result) {
        fragment.handleDetectionComplete(result);
    }

    public static void onPermissionNextClick(DriverLicenseThickShotFragment fragment, FragmentClickListener listener, View view) {
        fragment.handlePermissionNextClick(listener, view);
    }
}
