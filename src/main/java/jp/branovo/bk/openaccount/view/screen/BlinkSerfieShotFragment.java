/*
 * Runs a blink selfie capture step inside a fragment that borrows the camera view, widgets and
 * detection object of a LivenessSerfieShotFragment, which must be in the fragment manager under
 * tag "11331" before onInitView runs. createDetection builds a selfie setting, attaches three
 * listeners to the shared detection object and starts it once. Capture, error and timeout events
 * all end in startShottingFaceBlinkCallBack. It packs a result code into JSON, plus on success the
 * image and detection data kept in InformationModel, and fires it to the WebView through JsBridge.
 * Back presses send the same callback with the back flag and code "-1".
 */
package jp.branovo.bk.openaccount.view.screen;

import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.jsbridge.JsBridge;
import jp.co.elbelio.ekyc.camera.DetectionClass;
import jp.co.elbelio.ekyc.camera.detection.SelfieDetection;
import jp.co.elbelio.ekyc.camera.setting.CommonSetting;
import jp.co.elbelio.ekyc.camera.setting.SelfieDetectionSetting;
import jp.co.elbelio.ekyc.camera.setting.SettingUtils;
import jp.co.elbelio.ekyc.common.TimestampTracker;
import jp.branovo.bk.openaccount.App;
import jp.branovo.bk.openaccount.BuildConfigApp;
import jp.branovo.bk.openaccount.Def;
import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.BlinkSerfieShotController;
import jp.branovo.bk.openaccount.model.EligibleCustomerModel;
import jp.branovo.bk.openaccount.model.InformationModel;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.utils.JSMethodsList;
import jp.branovo.bk.openaccount.utils.JsonUtil;
import jp.branovo.bk.openaccount.utils.LogUtil;

import util001.framework.init.JsonParam;

/**
 * 目パチSelfie画像撮影画面.
 */
public class BlinkSerfieShotFragment extends AbsEKYCPortraitCameraPreviewFragment<BlinkSerfieShotController> {
    /**
     * Static reference set in onInitView and cleared in onDestroyView, so it is non-null only
     * between those two calls.
     */
    public static BlinkSerfieShotFragment mInstance;
    /**
     * Detection object taken from the liveness fragment in createDetection; the listeners attached
     * there route its events into this fragment.
     */
    public DetectionClass detectionClass;
    /**
     * Set in createDetection and read in startShottingFaceBlinkCallBack for the WebView; local
     * InformationModel variables also named im shadow it in two methods.
     */
    private LinkageInfoModel im;
    /**
     * Holds results.size() - 1, the index of the capture being handled.
     */
    public int mLivenessSelfieShotCounter;
    /**
     * Guard checked by createDetection so detection is started at most once while the flag is
     * true.
     */
    public boolean mIsStartDetection = false;

    /**
     * For every code the base counter is reset to 0 and the progress indicator removed. Only the
     * listed codes reach showSystemDialog, so any other code ends without a dialog. Parsing cannot
     * fail for the listed codes because each is all digits.
     */
    public void showErrorDialog(String errCode) {
        setLivenessSelfieShotCounter(0);
        getController().removeProgress();
        switch (errCode) {
            case "20176":
            case "20178":
            case "20179":
            case "20180":
            case "20181":
            case "20182":
            case "20183":
            case "20184":
            case "20185":
            case "20186":
            case "20187":
            case "20188":
            case "20190":
            case "20191":
            case "20192":
            case "20193":
            case "20194":
            case "20195":
            case "20607":
            case "20609":
            case "20611":
            case "20632":
            case "20649":
            case "20650":
            case "20657":
            case "20928":
                getController().showSystemDialog(Integer.parseInt(errCode));
                break;

            default:
                break;

        }
    }

    /**
     * Takes string resource ids, not text, and writes them into the borrowed title and message
     * views.
     */
    public void changeLayout(int title, int message) {
        getTitle().setText(title);
        getMessage().setText(message);

    }

    /**
     * リソースファイルのlayoutを実装.
     */
    @Override
    public int getLayoutId() {
        return R.layout.screen_blink_serfie_shot;
    }

    /**
     * widgetを実装.
     *
     * @param view ルートビュー.
     */
    @Override
    public void onInitView(View view) {
        // Published first so the static wrappers and other classes can reach this instance once
        // the view is built.
        mInstance = BlinkSerfieShotFragment.this;
        //保持済のcameraViewを配置する
        Fragment livenessSerfieShotFragment = getActivity().getSupportFragmentManager().findFragmentByTag(String.valueOf(11331));
        // The tag lookup and casts assume the liveness fragment exists and is a
        // LivenessSerfieShotFragment; otherwise getInitView or the cast throws.
        View cameraview = ((LivenessSerfieShotFragment) livenessSerfieShotFragment).getInitView();
        View ll = view.findViewById(R.id.ll_camera_parent);
        //cameraviewの親ビューをリムーブ
        if (cameraview.getParent() != null) {
            // A view can have only one parent, so the camera view is detached before being added
            // here; removeAllViews clears every child of the old parent, not just the camera view.
            ViewGroup viewGroup = (ViewGroup) cameraview.getParent();
            viewGroup.removeAllViews();
        }
        //画面にcameraviewを追加
        ((LinearLayout) ll).addView(cameraview);

        // Layout params are set after adding so the camera view fills ll_camera_parent.
        cameraview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // These setters hand this fragment the liveness fragment's own widget references, and the
        // title and message texts are rewritten on those same objects.
        setEKYCCameraView(((LivenessSerfieShotFragment) livenessSerfieShotFragment).getEKYCCameraView());

        setMsgView(((LivenessSerfieShotFragment) livenessSerfieShotFragment).getMsgView());
        setShootingTarget(BuildConfigApp.SHOOTINGTARGET.BLINK_SELFIE);
        setTitle(((LivenessSerfieShotFragment) livenessSerfieShotFragment).getTitle());
        ((LivenessSerfieShotFragment) livenessSerfieShotFragment).getTitle().setText(R.string.selfie_shotting_face_and_blink);
        setTitleBackground(((LivenessSerfieShotFragment) livenessSerfieShotFragment).getTitleBackground());
        setTitleSub(((LivenessSerfieShotFragment) livenessSerfieShotFragment).getTitleSub());
        setMessage(((LivenessSerfieShotFragment) livenessSerfieShotFragment).getMessage());
        ((LivenessSerfieShotFragment) livenessSerfieShotFragment).getMessage().setText(R.string.selfie_warning_label);
        setBackBtn(((LivenessSerfieShotFragment) livenessSerfieShotFragment).getBackBtn());
        // Runs after every setter above so initWidget sees the borrowed widgets.
        initWidget();

    }

    @Override
    public void createDetection() {
        // Returns at once when a detection is already running, because the flag is set just before
        // startDetection.
        if (mIsStartDetection) {//detection中　新たなdetectionを起動させない
            return;
        }

        im = LinkageInfoModel.getInstance();

        //selfieの検知準備
        final SelfieDetectionSetting setting = (SelfieDetectionSetting) SettingUtils.createSettingInstance(SettingUtils.SettingType.SELFIE, getContext());
        // Timeout of 600000L, two direction captures and one blink capture.
        setting.setTimeout(600000L);
        setting.setNumberOfDirection(2);//左右2枚
        setting.setNumberOfBlinkAction(1);//目パチは1枚固定。

        // Each guide message is read from the setting, given text, size 15 and the shared color,
        // then written back.
        CommonSetting.GuideMsg insufficientBrightness = setting.getInsufficientBrightnessGuideMsg();
        insufficientBrightness.setMsg("明るい場所で撮影してください");
        insufficientBrightness.setSize(15.0F);
        insufficientBrightness.setColor(Def.EKYC_SDK_GUIDE_MESSAGE_COLOR);
        setting.setInsufficientBrightnessGuideMsg(insufficientBrightness);

        CommonSetting.GuideMsg faceIsNotDetected = setting.getFaceIsNotDetectedGuideMsg();
        faceIsNotDetected.setMsg("顔を枠に合わせてください");
        faceIsNotDetected.setSize(15.0F);
        faceIsNotDetected.setColor(Def.EKYC_SDK_GUIDE_MESSAGE_COLOR);
        setting.setFaceIsNotDetectedGuideMsg(faceIsNotDetected);


        CommonSetting.GuideMsg frontGuideMsg = setting.getFrontGuideMsg();
        frontGuideMsg.setMsg("スマートフォンを顔の高さに合わせてください。");
        frontGuideMsg.setSize(15.0F);
        frontGuideMsg.setColor(Def.EKYC_SDK_GUIDE_MESSAGE_COLOR);
        setting.setFrontGuideMsg(frontGuideMsg);

        CommonSetting.GuideMsg blinkFrontGuideMsg = setting.getBlinkFrontGuideMsg();
        blinkFrontGuideMsg.setMsg("スマートフォンを顔の高さに合わせてください。");
        blinkFrontGuideMsg.setSize(15.0F);
        blinkFrontGuideMsg.setColor(Def.EKYC_SDK_GUIDE_MESSAGE_COLOR);
        setting.setBlinkFrontGuideMsg(blinkFrontGuideMsg);

        CommonSetting.GuideMsg downGuideMsg = setting.getDownGuideMsg();
        downGuideMsg.setMsg("スマートフォンを顔の高さに合わせてください。");
        downGuideMsg.setSize(15.0F);
        downGuideMsg.setColor(Def.EKYC_SDK_GUIDE_MESSAGE_COLOR);

        // The single GuideMsg read as the down message is passed to all eight direction setters,
        // so every direction shows the same text.
        setting.setLeftGuideMsg(downGuideMsg);
        setting.setRightGuideMsg(downGuideMsg);
        setting.setUpGuideMsg(downGuideMsg);
        setting.setDownGuideMsg(downGuideMsg);
        setting.setUpperLeftGuideMsg(downGuideMsg);
        setting.setLowerLeftGuideMsg(downGuideMsg);
        setting.setUpperRightGuideMsg(downGuideMsg);
        setting.setLowerRightGuideMsg(downGuideMsg);

        CommonSetting.GuideMsg blinkGuideMsg = setting.getBlinkGuideMsg();
        blinkGuideMsg.setMsg("");
        setting.setBlinkGuideMsg(blinkGuideMsg);

        // Scans every fragment; if several are LivenessSerfieShotFragment the last one wins, and
        // if none is, detectionClass keeps its earlier value, which is null on the first call.
        for (int i = 0; i < getActivity().getSupportFragmentManager().getFragments().size(); i++) {
            if (getActivity().getSupportFragmentManager().getFragments().get(i).getClass() == LivenessSerfieShotFragment.class) {
                detectionClass = ((LivenessSerfieShotFragment) getActivity().getSupportFragmentManager().getFragments().get(i)).getDetectionClass();
            }
        }

        // The error list goes to handleDetectionResult, a timeout to handleDetectionError and a
        // capture to handleSelfieCaptured; the handler names do not match the events, so check
        // this mapping before editing a handler.
        detectionClass.setOnErrorListener(this::handleDetectionResult);
        detectionClass.setOnTimeoutListener(this::handleDetectionError);
        detectionClass.setOnDetectedListener(this::handleSelfieCaptured);


        mIsStartDetection = true;
        detectionClass.startDetection();
    }

    /**
     * Stops detection, then checks 210005, 210006 and 210007 in order, each sending "20176". Only
     * when none is present does 210004 choose "20650" over "20649". Example: [210004, 210007]
     * gives "20176", [210004] gives "20650", [] gives "20649".
     */
    private void handleDetectionResult(List error) {
        detectionClass.stopDetection();
        boolean isTimeout = error.contains(210005);
        if (isTimeout) {
            startShottingFaceBlinkCallBack(false, "20176");
            return;
        }

        boolean isNoFace = error.contains(210006);
        if (isNoFace) {
            startShottingFaceBlinkCallBack(false, "20176");
            return;
        }


        boolean isTooMuchFace = error.contains(210007);
        if (!isTooMuchFace) {
            boolean isInsufficientBrightness = error.contains(210004);

            String resultCode = isInsufficientBrightness ? "20650" : "20649";
            startShottingFaceBlinkCallBack(false, resultCode);
        } else {
            startShottingFaceBlinkCallBack(false, "20176");
        }

    }

    /**
     * Both arguments are ignored; every timeout reports "20178" as a non-back result.
     */
    private void handleDetectionError(int code, int what) {
        startShottingFaceBlinkCallBack(false, "20178");
    }

    @Override
    public void onSaveImageComplete() {
        saveImageCompleteBase();
    }

    /**
     * The field gets the last index while the base counter gets the full size; for two results the
     * field is 1 and the base value is 2. Only index 1 is handled, so lists of any other size fall
     * into the empty default and send no callback.
     */
    private void handleSelfieCaptured(ArrayList results) {
        //キャプチャ枚数によって画像保存の処理が変わる

        mLivenessSelfieShotCounter = results.size() - 1;
        setLivenessSelfieShotCounter(results.size());
        App.getInstance().setLabel(results.size());
        // The cast assumes each list element is a SelfieDetectionResult.
        SelfieDetection.SelfieDetectionResult selfieDetectionResult = (SelfieDetection.SelfieDetectionResult) results.get(mLivenessSelfieShotCounter);
        byte[] bitmapResult = selfieDetectionResult.getBitmap();
        DetectionClass.Direction direction = selfieDetectionResult.getDirection();


        // This local InformationModel shadows the LinkageInfoModel field for the rest of the
        // method.
        InformationModel im = InformationModel.getInstance();
        switch (mLivenessSelfieShotCounter) {
            /**セルフィ（Face）２撮影回数**/
            case 1:
                changeLayout(R.string.selfie_shotting_face_and_blink, R.string.selfie_warning_label);
                // The label set to results.size() above is put back to 0 on this path.
                App.getInstance().setLabel(0);
                getController().showProgress();

                // The return of stopDetection is cast to SelfieDetectionReturn; its frame count
                // and time are stored as strings and parsed back to ints in the callback.
                SelfieDetection.SelfieDetectionReturn res = (SelfieDetection.SelfieDetectionReturn) detectionClass.stopDetection();
                String code = res.getPlaneDetectionResultCode();
                im.setmSelfieFrameOutCount(String.valueOf(res.getFrameOutCount()));
                im.setmSelfieDetectionTime(String.valueOf(res.getDetectionTime()));
                im.setmSelfiePlaneDetectionResultCode(code);
                // The same bytes are encoded with NO_WRAP twice, once as action image 1 and once
                // as the blink photo.
                im.setmImgSelfieAction1(Base64.encodeToString(bitmapResult, Base64.NO_WRAP));
                im.setPhotoBlink(Base64.encodeToString(bitmapResult, Base64.NO_WRAP));
                im.setmSelfieActonInstruction1(direction.getValue());
                pictureTaken(bitmapResult);
                // The success callback reads the values just stored, so these stores must come
                // before it.
                startShottingFaceBlinkCallBack(false, "0");
                break;
            default:
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mInstance = null;
    }

    @Override
    public void enableBtnEvent() {
        // When there is no back button only touch is re-enabled.
        final RelativeLayout backBtn = getBackBtn();


        if (backBtn != null) {
            getBackBtn().setOnClickListener(this::handleBackClicked);
            getBackBtn().setEnabled(true);
        }
        getController().enableTouch();
    }

    @Override
    public void logAppsFlyer() {
        // Entry types 11 and 21 both pass true to the controller's event call; any other type
        // passes false.
        int entryType = LinkageInfoModel.getInstance().getEntryType();
        if (entryType == 11) {
            getController().appsFlyerLogEvent(getActivity(), true);
        } else if (entryType == 21) {
            getController().appsFlyerLogEvent(getActivity(), true);
        } else {
            getController().appsFlyerLogEvent(getActivity(), false);
        }
    }

    /**
     * Builds {"data": dataMap}; the CB flag is false for capture results and true for a back
     * press, and both carry the result code.
     */
    public void startShottingFaceBlinkCallBack(boolean isBackScreen, String resultCode) {
        Map<String, Object> rpMap = new HashMap<>();
        Map<String, Object> dataMap = new HashMap<>();
        if (!isBackScreen) {
            dataMap.put(JsonParam.CB, false);
            dataMap.put("resultCode", resultCode);

            //成功時は画像とデータを返す
            if ("0".equals(resultCode)) {
                InformationModel im = InformationModel.getInstance();
                Map<String, Object> resultInfo = new HashMap<>();
                // Every double quote in the tracker's JSON gets a backslash before the string goes
                // into the map.
                String sdkManageInfo = TimestampTracker.getInstance().getRecordsAsJson().replace("\"", "\\\"");
                resultInfo.put("sdkManageInfo", sdkManageInfo);
                resultInfo.put("actionImage1", im.getmImgSelfieAction1());
                resultInfo.put("actionInstruct1", im.getmSelfieActonInstruction1());
                // parseInt reverses the String.valueOf done in handleSelfieCaptured and throws
                // NumberFormatException if a value is not an int.
                resultInfo.put("frameOutCount", Integer.parseInt(im.getmSelfieFrameOutCount()));
                resultInfo.put("detectionTime", Integer.parseInt(im.getmSelfieDetectionTime()));
                resultInfo.put("planeDetectionInfo", im.getmSelfiePlaneDetectionResultCode());
                dataMap.put("resultInfo", resultInfo);
            }

        } else {
            dataMap.put(JsonParam.CB, true);
            dataMap.put("resultCode", resultCode);
        }


        // eligibleCustomerDiv is added only when the model and its raw value are both non-null.
        EligibleCustomerModel model = MainActivity.getInstance().getEligibleCustomerModel();
        if (model != null && model.getEligibleCustomerDivRaw() != null) {
            dataMap.put("eligibleCustomerDiv", model.getEligibleCustomerDivRaw());
        }


        rpMap.put("data", dataMap);
        // 返却結果を整形してWebViewに返す
        String jsonStr = JsonUtil.convertObj2JSONString(rpMap);
        // Here im is the LinkageInfoModel field, since the local in the success block is out of
        // scope, so createDetection must have run first.
        JsBridge.fireCallback(im.getWebView(), JSMethodsList.startShottingFaceBlink.value(), jsonStr);

        String message = "startShottingFaceBlinkCallBack: " + jsonStr;
        // The whole JSON, including the Base64 image on success, goes to LogUtil.e.
        LogUtil.e(message);
    }

    private void handleBackClicked(View view) {
        // The static flags are set before onBackPressed, and the callback with the back flag and
        // "-1" is sent after it.
        App.isBack = true;
        App.isError20192 = false;
        onBackPressed();
        startShottingFaceBlinkCallBack(true, "-1");

    }

    /**
     * Static wrappers let outside code drive a given instance's private handlers; the fragment
     * argument must be non-null.
     */
    public static void onSelfieCaptured(BlinkSerfieShotFragment fragment, ArrayList results) {
        fragment.handleSelfieCaptured(results);
    }

    public static void onDetectionResult(BlinkSerfieShotFragment fragment, List error) {
        fragment.handleDetectionResult(error);
    }

    public static void onDetectionError(BlinkSerfieShotFragment fragment, int code, int what) {
        fragment.handleDetectionError(code, what);
    }

    public static void onBackClicked(BlinkSerfieShotFragment fragment, View view) {
        fragment.handleBackClicked(view);
    }
}
