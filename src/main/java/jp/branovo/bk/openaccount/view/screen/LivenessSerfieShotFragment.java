/*
 * Runs a liveness selfie capture screen. onInitView registers the camera preview, labels and back
 * button with the base class. createDetection configures a selfie detector and starts it, but only
 * once. Detector callbacks go to private handlers: processSelfieShot stores the first shot as
 * Base64 and moves on, processDetectionResult stops detection and chooses an error dialog, and
 * processDetectionEvent shows a timeout dialog. The back action sends a JavaScript callback to the
 * linked WebView, and onDestroyView clears the shared detector instance that createDetection
 * obtained.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.jsbridge.JsBridge;
import jp.co.elbelio.ekyc.camera.DetectionClass;
import jp.co.elbelio.ekyc.camera.EKYCCameraView;
import jp.co.elbelio.ekyc.camera.detection.SelfieDetection;
import jp.co.elbelio.ekyc.camera.setting.CommonSetting;
import jp.co.elbelio.ekyc.camera.setting.SelfieDetectionSetting;
import jp.co.elbelio.ekyc.camera.setting.SettingUtils;
import jp.branovo.bk.openaccount.App;
import jp.branovo.bk.openaccount.BuildConfigApp;
import jp.branovo.bk.openaccount.Def;
import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.LivenessSerfieShotController;
import jp.branovo.bk.openaccount.model.DetectionClassInstance;
import jp.branovo.bk.openaccount.model.EligibleCustomerModel;
import jp.branovo.bk.openaccount.model.InformationModel;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.utils.JSMethodsList;
import jp.branovo.bk.openaccount.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本人の容姿撮影フラグメント
 */
public class LivenessSerfieShotFragment extends AbsEKYCPortraitCameraPreviewFragment<LivenessSerfieShotController> {

    /**
     * Holds the index of the last element in the most recent detection result list, that is, its
     * size minus 1. A value of 0 marks the first shot.
     */
    public int mLivenessSelfieShotCounter = 0;
    /**
     * The root view saved by onInitView. getInitView reads it, so onInitView must run first.
     */
    private View view = null;
    /**
     * Caches the camera layout. It is detached from its parent the first time getInitView is
     * called.
     */
    private View initView = null;
    public DetectionClass detectionClass;
    /**
     * Set just before startDetection, so any later createDetection call returns early. This class
     * never clears it.
     */
    public boolean mIsStartDetection = false;

    /**
     * 容姿撮影画面のレイアウト変更
     *
     * @param title 表示文字①
     * @param info 表示文字②
     */
    public void changeLayout(int title, int info) {
        // Both arguments are string resource ids, which setText(int) resolves.
        getTitle().setText(title);
        getMessage().setText(info);
    }

    @Override
    public void onInitView(View view) {
        // Kept for getInitView, which searches this root for the camera layout.
        this.view = view;
        EKYCCameraView ekyoCameraView = (EKYCCameraView) view.findViewById(R.id.SurfaceView);
        setEKYCCameraView(ekyoCameraView);
        setMsgView((TextView) view.findViewById(R.id.TextView));
        setShootingTarget(BuildConfigApp.SHOOTINGTARGET.LIVENESS_SELFIE);
        setTitle((TextView) view.findViewById(R.id.TitleMainLabel));
        setTitleBackground(view.findViewById(R.id.TitleBkg));
        setTitleSub((TextView) view.findViewById(R.id.TitleSubLabel));
        setMessage((TextView) view.findViewById(R.id.MessageTextView));
        setBackBtn((RelativeLayout) view.findViewById(R.id.BackButton));
        initWidget();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_un_common_portrait_camera_preview;
    }

    @Override
    public void logAppsFlyer() {
        int entryType = LinkageInfoModel.getInstance().getEntryType();
        // Entry types 11 and 21 log the event with true, and every other value logs with false.
        if (entryType == 11 || entryType == 21) {
            getController().appsFlyerLogEvent(getActivity(), true);
        }  else {
            getController().appsFlyerLogEvent(getActivity(), false);
        }
    }

    @Override
    public void onSaveImageComplete() {
        saveImageCompleteBase();
    }

    // 位置合う設定

    @Override
    public void createDetection() {
        // Guards against building and starting a second detector while one has already been
        // started.
        if (mIsStartDetection)
        {
            return;
        }

        // The cast holds because the setting instance is created for SettingType.SELFIE.
        SelfieDetectionSetting setting = (SelfieDetectionSetting) SettingUtils.createSettingInstance(SettingUtils.SettingType.SELFIE, getContext());
        //  タイムアウト時間 10分
        setting.setTimeout(600000);
        //  撮影方向
        setting.setNumberOfDirection(2);
        //  瞬き
        setting.setNumberOfBlinkAction(1);
        //  明るさ不足
        CommonSetting.GuideMsg insufficientBrightnessGuideMsg = setting.getInsufficientBrightnessGuideMsg();
        // Each guide message follows the same steps: it is fetched from the setting, given its
        // text, size 15 and the shared colour, and then set back on the setting.
        insufficientBrightnessGuideMsg.setMsg("\u660e\u308b\u3044\u5834\u6240\u3067\u64ae\u5f71\u3057\u3066\u304f\u3060\u3055\u3044");
        insufficientBrightnessGuideMsg.setSize(15F);
        insufficientBrightnessGuideMsg.setColor(Def.EKYC_SDK_GUIDE_MESSAGE_COLOR);
        setting.setInsufficientBrightnessGuideMsg(insufficientBrightnessGuideMsg);
        //  顔未検出
        CommonSetting.GuideMsg faceIsNotDetectedGuideMsg = setting.getFaceIsNotDetectedGuideMsg();
        faceIsNotDetectedGuideMsg.setMsg("\u9854\u3092\u67a0\u306b\u5408\u308f\u305b\u3066\u304f\u3060\u3055\u3044");
        faceIsNotDetectedGuideMsg.setSize(15F);
        faceIsNotDetectedGuideMsg.setColor(Def.EKYC_SDK_GUIDE_MESSAGE_COLOR);
        setting.setFaceIsNotDetectedGuideMsg(faceIsNotDetectedGuideMsg);
        //  初期位置
        CommonSetting.GuideMsg frontGuideMsg = setting.getFrontGuideMsg();
        frontGuideMsg.setMsg("\u30b9\u30de\u30fc\u30c8\u30d5\u30a9\u30f3\u3092\u9854\u306e\u9ad8\u3055\u306b\u5408\u308f\u305b\u3066\u304f\u3060\u3055\u3044\u3002");
        frontGuideMsg.setSize(15F);
        frontGuideMsg.setColor(Def.EKYC_SDK_GUIDE_MESSAGE_COLOR);
        setting.setFrontGuideMsg(frontGuideMsg);
        //   瞬き
        CommonSetting.GuideMsg blinkFrontGuideMsg = setting.getBlinkFrontGuideMsg();
        blinkFrontGuideMsg.setMsg("\u30b9\u30de\u30fc\u30c8\u30d5\u30a9\u30f3\u3092\u9854\u306e\u9ad8\u3055\u306b\u5408\u308f\u305b\u3066\u304f\u3060\u3055\u3044\u3002");
        blinkFrontGuideMsg.setSize(15F);
        blinkFrontGuideMsg.setColor(Def.EKYC_SDK_GUIDE_MESSAGE_COLOR);
        setting.setBlinkFrontGuideMsg(blinkFrontGuideMsg);
        //  ほかの方向設定
        CommonSetting.GuideMsg downGuideMsg = setting.getDownGuideMsg();
        // This single message object is passed to all eight direction setters below, so every
        // direction shows the same text, and changing it changes all eight.
        downGuideMsg.setMsg("\u30b9\u30de\u30fc\u30c8\u30d5\u30a9\u30f3\u3092\u9854\u306e\u9ad8\u3055\u306b\u5408\u308f\u305b\u3066\u304f\u3060\u3055\u3044\u3002");
        downGuideMsg.setSize(15F);
        downGuideMsg.setColor(Def.EKYC_SDK_GUIDE_MESSAGE_COLOR);
        //  ほかの方向設定
        setting.setLeftGuideMsg(downGuideMsg);
        setting.setRightGuideMsg(downGuideMsg);
        setting.setUpGuideMsg(downGuideMsg);
        setting.setDownGuideMsg(downGuideMsg);
        setting.setUpperLeftGuideMsg(downGuideMsg);
        setting.setLowerLeftGuideMsg(downGuideMsg);
        setting.setUpperRightGuideMsg(downGuideMsg);
        setting.setLowerRightGuideMsg(downGuideMsg);

        CommonSetting.GuideMsg blinkGuideMsg = setting.getBlinkGuideMsg();
        // The blink guide text is set to empty.
        blinkGuideMsg.setMsg("");
        setting.setBlinkGuideMsg(blinkGuideMsg);
        // The detector comes from the shared DetectionClassInstance, built from this fragment's
        // activity, camera view, message view and setting.
        detectionClass = DetectionClassInstance.getInstance(getActivity(), getEKYCCameraView(),
                getMsgView(), setting).getDetectionClass();
        // The listeners are registered before startDetection, so every callback fired after the
        // start reaches this fragment's handlers.
        detectionClass.setOnErrorListener(errorList -> processDetectionResult(errorList));
        detectionClass.setOnTimeoutListener((direction, detectionEventType) -> processDetectionEvent(direction, detectionEventType));
        detectionClass.setOnDetectedListener(results -> processSelfieShot(results));
        mIsStartDetection = true;
        detectionClass.startDetection();
    }

    @Override
    public void onResumeView() {
        super.onResumeView();
        // Returns early when there is no root view or no description label.
        View root = getView();
        if (null == root) {
            return;
        }
        TextView tvGoodbye = (TextView)root.findViewById(R.id.DescTextView);
        if (null == tvGoodbye) {
            return;
        }
        MainActivity mainActivity = MainActivity.getInstance();
        // A missing MainActivity instance is treated like a missing model: the label is hidden.
        EligibleCustomerModel eligibleCustomerModel = null !=  mainActivity ? mainActivity.getEligibleCustomerModel() : null;
        if (null == eligibleCustomerModel) {
            tvGoodbye.setVisibility(View.GONE);
            return;
        }
        // A null label id hides the label. Otherwise, the getter is called again and its value is
        // unboxed to the int resource id that setText expects.
        Integer strId = eligibleCustomerModel.getLabelDescId();
        if (null == strId) {
            tvGoodbye.setVisibility(View.GONE);
        }
        else {
            tvGoodbye.setVisibility(View.VISIBLE);
            tvGoodbye.setText(eligibleCustomerModel.getLabelDescId());
        }
    }

    @Override
    public void enableBtnEvent() {
        // Re-attaches the back listener, enables the button and restores controller touch, all
        // together.
        getBackBtn().setOnClickListener(v -> performBackAction(v));
        getBackBtn().setEnabled(true);
        getController().enableTouch();
    }

    private void performBackAction(View v) {
        // App.isBack is set before onBackPressed runs.
        App.isBack = true;
        onBackPressed();
        final LinkageInfoModel infoModel = LinkageInfoModel.getInstance();
        JSONObject rs = new JSONObject();
        JSONObject jsonData = new JSONObject();
        try {
            EligibleCustomerModel eligibleCustomerModel = MainActivity.getInstance().getEligibleCustomerModel();
            // eligibleCustomerDiv is added only when both the model and its raw value are
            // non-null. Otherwise the payload is {"data":{}}.
            if (null != eligibleCustomerModel && null != eligibleCustomerModel.getEligibleCustomerDivRaw()) {
                jsonData.put("eligibleCustomerDiv", eligibleCustomerModel.getEligibleCustomerDivRaw());
            }
            rs.put("data", jsonData);
        } catch (JSONException ex) {
            LogUtil.e(ex.getMessage(), ex);
        }
        // Sends the JSON string to the linked WebView's startShottingFace callback.
        JsBridge.fireCallback(infoModel.getWebView(), JSMethodsList.startShottingFace.value(), rs.toString());
    }

    private void processSelfieShot(ArrayList array) {
        // For example, a list of three results sets the counter to 2, passes 3 to the base class
        // and reads the last element. An empty list gives index -1, which ArrayList.get rejects
        // with IndexOutOfBoundsException.
        this.mLivenessSelfieShotCounter = array.size() - 1;
        setLivenessSelfieShotCounter(array.size());
        SelfieDetection.SelfieDetectionResult result = (SelfieDetection.SelfieDetectionResult)array.get(mLivenessSelfieShotCounter);
        byte[] selfieDetectionBitmapBytes = result.getBitmap();
        result.getDirection();
        InformationModel infoModel = InformationModel.getInstance();
        // The detector is also stored in LinkageInfoModel.
        LinkageInfoModel.getInstance().setDirectionClass(detectionClass);
        LogUtil.d(detectionClass.toString());
        // Storing, layout change and navigation happen only when the list holds a single result.
        if (mLivenessSelfieShotCounter == 0) {
            // NO_WRAP keeps the Base64 string free of line breaks.
            infoModel.setmImgFace(Base64.encodeToString(selfieDetectionBitmapBytes, Base64.NO_WRAP));
            pictureTaken(selfieDetectionBitmapBytes);
            changeLayout(R.string.fra2sc4_btn_capture_img_blink_title, R.string.fra2sc4_btn_capture_img_blink_info);
            getController().moveToSH1SCRCST026();
        }
    }

    private void processDetectionEvent(int direction, int detectionEventType) {
        // Every timeout shows the same dialog, whatever the direction or event type.
        getController().showSystemDialog(20171);
    }

    private void processDetectionResult(List detectionResultList) {
        // Detection is stopped for every error list before a dialog is chosen.
        detectionClass.stopDetection();
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        // The codes are checked in a fixed order, and the first match wins. 210005, 210006 or
        // 210007 show 20168; otherwise 210001 shows 20167; otherwise 210004 shows 20648; any other
        // list shows 20647. For example, [210001, 210005] shows 20168. contains autoboxes each
        // int, so it matches only Integer elements.
        boolean containsATF = detectionResultList.contains(210005);
        if (containsATF == true) {
            getController().showSystemDialog(20168);
            return;
        }
        boolean containsVAPF = detectionResultList.contains(210006);
        if (containsVAPF == true) {
            getController().showSystemDialog(20168);
            return;
        }
        boolean containsABNL = detectionResultList.contains(210007);
        if (containsABNL == true) {
            getController().showSystemDialog(20168);
            return;
        }
        boolean containsVLDF = detectionResultList.contains(210001);
        if (containsVLDF) {
            getController().showSystemDialog(20167);
            return;
        }
        boolean containsILVF = detectionResultList.contains(210004);
        if (containsILVF) {
            getController().showSystemDialog(20648);
        } else {
            getController().showSystemDialog(20647);
        }
    }

    public View getInitView() {
        // On the first call, finds the camera layout and removes every child of its parent, the
        // layout itself included, leaving it detached so it can be attached elsewhere. Later calls
        // return the cached view.
        if(initView == null) {
            initView = view.findViewById(R.id.CameraViewLayout);
            ViewGroup parent = (ViewGroup) initView.getParent();
            parent.removeAllViews();
        }
        return initView;
    }

    public DetectionClass getDetectionClass() {
        return detectionClass;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared detector instance that createDetection obtained.
        DetectionClassInstance.getInstance().clear();
    }

    /**
     * These static methods give outside code a path to the private handlers without changing their
     * behaviour.
     */
    public static void handleSelfieShotResult(LivenessSerfieShotFragment fragment, ArrayList array) {
        fragment.processSelfieShot(array);
    }

    public static void handleDetectionResult(LivenessSerfieShotFragment fragment, List detectionResultList) {
        fragment.processDetectionResult(detectionResultList);
    }

    public static void handleDetectionEvent(LivenessSerfieShotFragment fragment, int direction, int detectionEventType) {
        fragment.processDetectionEvent(direction, detectionEventType);
    }

    public static void handleBackButtonClick(LivenessSerfieShotFragment fragment, View v) {
        fragment.performBackAction(v);
    }
}
