/*
 * Runs the driver's license front-side capture screen. A card detector watches the camera preview;
 * when it reports a card, the fragment stops detection, keeps the images and hands them to the
 * base class for capture. Once onSaveImageComplete fires, the controller sends OCR data through a
 * WebView bridge call. The reply arrives in sendAPIResponseBack and is handled on the UI thread:
 * it either stores OCR fields and Base64 images in the shared LinkageInfoModel singleton and moves
 * to preview, or shows a retake dialog. A static mInstance and the static on* forwarders let
 * outside code reach the live screen and its private handlers.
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
import jp.co.elbelio.ekyc.camera.setting.DriverLicenseDetectionSetting;
import jp.co.elbelio.ekyc.camera.setting.SettingUtils;
import jp.branovo.bk.openaccount.App;
import jp.branovo.bk.openaccount.BuildConfigApp;
import jp.branovo.bk.openaccount.Def;
import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.FrontShotController;
import jp.branovo.bk.openaccount.model.EligibleCustomerModel;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.DriveOcrReadInfo;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetDriveInfo_DataModel;
import jp.branovo.bk.openaccount.result.DriversLicenseOcrResult;
import jp.branovo.bk.openaccount.utils.JsonUtil;
import jp.branovo.bk.openaccount.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 運転免許証 OCR 表面撮影画面
 */
public class DriverLicenseFrontShotFragment extends AbsEKYCCameraPreviewFragment<FrontShotController> {

    /**
     * Static handle to the live screen. It is set in onInitView and again in onResumeView if
     * empty, and cleared in onDestroyView, so it is null once the view is destroyed.
     */
    public static DriverLicenseFrontShotFragment mInstance;

    /**
     * Built in createDetection and null before the first call, which is why the close handler
     * checks it before stopping.
     */
    public DetectionClass detectionClass;

    /**
     * Byte data from the first detection result's getBitmap, passed to pictureTaken for capture.
     */
    private byte[] mDetectedImg;

    /**
     * Position of the detection result in use; handleCardDetected always sets it to 0.
     */
    private int index;

    /**
     * Set in createDetection and reset by the close button or by OCR completion (flag 3). While it
     * is true, createDetection returns at once, so a repeated call never builds a second detector.
     */
    public boolean mIsStartDetection = false;


    /**
     * 画面の初期化
     * @param inflate View
     */
    @Override
    public void onInitView(View inflate) {
        // Assigned first so the static handle is usable even before onResumeView runs.
        mInstance =  this;
        setEKYCCameraView(inflate.findViewById(R.id.ekycCameraView));
        setMsgView(inflate.findViewById(R.id.tv_main_pipe));
        setBackBtn(inflate.findViewById(R.id.rl_back));
        setShootingTarget(BuildConfigApp.SHOOTINGTARGET.LICENSE_FRONT);

        setTitleBackground(inflate.findViewById(R.id.view_title_background));
        setPreview(inflate.findViewById(R.id.iv_description));
        setTitle(inflate.findViewById(R.id.tv_Title));
        setTitleSub(inflate.findViewById(R.id.tv_title_sub));

        setMessage(inflate.findViewById(R.id.tv_description));
        setLeftButton(inflate.findViewById(R.id.ib_left_button));
        setRightButton(inflate.findViewById(R.id.ib_right_button));
        setRightButton2(inflate.findViewById(R.id.ib_white_button));

        // Called only after every view above has been passed to the base class.
        initWidget();
        buttonSwitch();
    }

    /**
     * onResume
     */
    @Override
    public void onResumeView() {
        super.onResumeView();
        // Restores the handle when the fragment is resumed after onDestroyView cleared it.
        if(mInstance == null) {
            mInstance =  this;
        }

        View rootView = getView();
        if (rootView != null) {
            TextView visibleStatus = rootView.findViewById(R.id.tv_title_sub);
            if (visibleStatus != null) {
                MainActivity mainActivity = MainActivity.getInstance();
                EligibleCustomerModel eligibleCustomerModel = null;
                if (mainActivity != null) {
                    eligibleCustomerModel = mainActivity.getEligibleCustomerModel();
                }
                // The sub-title is hidden when there is no activity, no eligible-customer model,
                // or no label id; otherwise it is shown with that label.
                if (eligibleCustomerModel == null) {
                    visibleStatus.setVisibility(View.GONE);
                    return;
                }
                Integer labelDescId = eligibleCustomerModel.getLabelDescId();
                if (labelDescId == null) {
                    visibleStatus.setVisibility(View.GONE);
                    return;
                }
                visibleStatus.setVisibility(View.VISIBLE);
                // The Integer is unboxed, so TextView.setText(int) treats it as a string resource
                // id.
                visibleStatus.setText(eligibleCustomerModel.getLabelDescId());
            }
        }

    }

    /**
     * ボタンイベントを有効化
     */
    @Override
    public void enableBtnEvent() {
        // 戻るボタン押下時
        getBackBtn().setOnClickListener(view -> handleCloseButtonClick(view));

        // 左ボタン押下時
        getLeftButton().setOnClickListener(view -> handleBackButtonClick(view));

        // 右ボタン押下時
        getRightButton().setOnClickListener(view -> handleNextButtonClick(view));

        // Buttons and controller touch are re-enabled only after the listeners above are attached.
        getBackBtn().setEnabled(true);
        getLeftButton().setEnabled(true);
        getRightButton().setEnabled(true);
        getController().enableTouch();
    }

    /**
     * 書類検出処理の作成と開始
     */
    @Override
    public void createDetection() {
        // Stops a second detector from being created while one is already running.
        if (mIsStartDetection) {
            return;
        }

        //各パラメータをセットして、検出ロジックを作成する。
        final LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        // Clears images and OCR fields from an earlier attempt, so a new capture never shows stale
        // results.
        linkageInfoModel.getDriveInfoDataModel().setPreviewImages(null);
        linkageInfoModel.getDriveInfoDataModel().setDriveOcrReadInfo(null);

        //検出設定の取得
        DriverLicenseDetectionSetting detectionSetting = (DriverLicenseDetectionSetting) SettingUtils.createSettingInstance(SettingUtils.SettingType.DRIVER_LICENSE, getContext());

        //検出タイムアウトの設定
        detectionSetting.setTimeout(600000L);
        //検出ガイドメッセージの設定
        // 明るい場所で撮影してください
        CommonSetting.GuideMsg guideMsg_3 = detectionSetting.getInsufficientBrightnessGuideMsg();
        guideMsg_3.setMsg("\u660e\u308b\u3044\u5834\u6240\u3067\u64ae\u5f71\u3057\u3066\u304f\u3060\u3055\u3044");
        // Brightness guidance uses size 15 and the shared SDK guide colour; the edited object is
        // written back through the setter.
        guideMsg_3.setSize(15.0F);
        guideMsg_3.setColor( Def.EKYC_SDK_GUIDE_MESSAGE_COLOR);
        detectionSetting.setInsufficientBrightnessGuideMsg(guideMsg_3);

        // 免許証未検出時のガイドメッセージは表示しない
        CommonSetting.GuideMsg guideMsg = detectionSetting.getDrivingLicenseNotDetectedGuideMsg();
        guideMsg.setMsg("");
        detectionSetting.setDrivingLicenseNotDetectedGuideMsg(guideMsg);

        //エラー・イベントハンドラ設定
        detectionClass = new CardFrontDetection(getActivity(),
                getEKYCCameraView(),
                getMsgView(),
                DetectionClass.CardType.DRIVER_LICENSE,
                detectionSetting);

        // エラー通知を受信するイベントリスナーを登録します。
        detectionClass.setOnErrorListener(this::handleDetectionList);

        // タイムアウト通知を受信するイベントリスナーを登録します。
        detectionClass.setOnTimeoutListener(this::handleDetectionError);

        // 書類検出時のイベントリスナーを登録します。
        detectionClass.setOnDetectedListener(this::handleCardDetected);

        //検知開始フラグ設定
        mIsStartDetection = true;

        //検出処理を開始
        detectionClass.startDetection();
    }

    /**
     * Error listener. It stops detection, then shows a dialog for the first code matched in a
     * fixed check order. Codes 210005, 210006 and 210007 share dialog 20128, and an empty or
     * unmatched list gets 20131. For example, [210004, 210001] gives 20126 because 210001 is
     * checked first.
     */
    private void handleDetectionList(List<Integer> resultList) {
        detectionClass.stopDetection();
        if (resultList.contains(210001)) {
            getController().showDialog(101, 20126);
            return;
        }

        if (resultList.contains(210004)) {
            getController().showDialog(101, 20127);
            return;
        }

        if (resultList.contains(210005)) {
            getController().showDialog(101, 20128);
            return;
        }

        if (resultList.contains(210006)) {
            getController().showDialog(101, 20128);
            return;
        }

        if (resultList.contains(210007)) {
            getController().showDialog(101, 20128);
            return;
        }
        //その他のエラー
        getController().showDialog(101, 20131);
    }

    /**
     * Timeout listener. Both SDK values are ignored and dialog 20132 is always shown; detection is
     * not stopped here.
     */
    private void handleDetectionError(int wSdkResultFrameWork, int wSdkResult) {
        getController().showDialog(101, 20132);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static handle so nothing reaches a fragment whose view is gone.
        mInstance =  null;
    }

    /**
     *  handleCardDetected:撮影
     * @param takeDataList  ArrayList<CardFrontDetection.CardFrontDetectionResult> list
     */
    private void handleCardDetected(ArrayList<CardFrontDetection.CardFrontDetectionResult> takeDataList) {

        // Without permission it returns before stopping detection, so the detector keeps running.
        if (!checkPermission()) {
            return;
        }
        // ボタン非活性
        disableBtnEvent();

        // 先頭の検出結果を使用
        index = 0;
        // Only the first result is used; get(0) on an empty list throws IndexOutOfBoundsException.
        CardFrontDetection.CardFrontDetectionResult cardFrontDetectionResult = takeDataList.get(index);

        //検出停止
        detectionClass.stopDetection();

        // プレビュー画像の参照情報
        mDetectedImg = cardFrontDetectionResult.getBitmap();

        //保存に利用
        setTakePhotoData(cardFrontDetectionResult.getPhoto());
        // 画像取込処理
        pictureTaken(mDetectedImg);

        // Marks the shot as taken. This lets the Next button act and makes the close button skip
        // driverInfoBack.
        setIsStartTakeShot(true);
    }

    @Override
    public void onSaveImageComplete() {
        // OCR starts only after the base class reports that the captured image has been saved.
        connectDriversLicenseOcrApi();
    }

    /**
     * AppsFlyer イベントログ送信
     */
    @Override
    public void logAppsFlyer() {
        // Passes whether a shot was taken, so the event reflects capture state.
        getController().appsFlyerLogEvent(getActivity(), isTakeShot());
    }

    /**
     * OCR処理API実行
     */
    private void connectDriversLicenseOcrApi() {
        LogUtil.d("Drivers license ocr analysis start!!");
        final LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        // The result is not returned here. It arrives later through sendAPIResponseBack, which
        // handleApiResponse then processes.
        getController().callSH1APICST008(linkageInfoModel.getWebView(), getOCRData());
    }

    /**
     * 戻るボタン 押下時の処理
     */
    private void handleCloseButtonClick(View view) {
        if (detectionClass != null) {
            detectionClass.stopDetection();
        }
        // Resetting the flag lets a later createDetection build a new detector. When nothing was
        // captured yet, App.isBack is set and the controller's driverInfoBack runs before going
        // back.
        mIsStartDetection =  false;
        if (isTakeShot()) {
            onBackPressed();
        } else {
            App.isBack = true;
            getController().driverInfoBack();
            onBackPressed();
        }
    }

    /**
     * 左ボタン 押下時の処理
     */
    private void handleBackButtonClick(View view) {
        // The left button only navigates back; detection state is left unchanged.
        onBackPressed();
    }

    /**
     * 次へ ボタン 押下時の処理
     */
    private void handleNextButtonClick (View view) {

        // 撮影済みでない場合は何もしない
        if (!isTakeShot()) {
            // Before a capture, the Next button does nothing and the buttons stay as they are.
            return;
        }

        // ボタン非活性
        disableBtnEvent();

        // 次に進む
        getController().nextBtnClick();

        // ボタン活性
        enableBtnEvent();
    }

    /**
     * OCR解析APIレスポンス処理
     */
    private void handleApiResponse(Object data) {
        final LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        // First classifies the raw reply by its "status" field; only a reply with neither error
        // flag set is parsed further.
        DriversLicenseOcrResult driversLicenseOcrResult = setDriversLicenseOcrResultError(data.toString());

        if (driversLicenseOcrResult.isNetworkError()) {
            extracted(driversLicenseOcrResult, false);
        }else if(driversLicenseOcrResult.isCommunicationError()){
            extracted(driversLicenseOcrResult, false);
        }else{
            // The payload is parsed again as a map, and its "response" entry is converted into the
            // OCR result by the controller.
            Map<String, Object> jsonResponseMap = JsonUtil.getMapFromJson(data.toString());
            driversLicenseOcrResult = getController().getDriversLicenseOcrResult(jsonResponseMap.get("response").toString());

            DriversLicenseOcrResult.CommonResponseHeader commonResponseHeader = driversLicenseOcrResult.getCommonResponseHeader();
            // Code "0" stores the result. Codes 20133 and 20134 add one to the retry count and
            // show a retake dialog while the count is below the limit. With a limit of 3, the
            // first and second failures show a dialog, and the third goes to preview with no OCR
            // fields.
            if("0".equals(commonResponseHeader.getErrorCode())){
                extracted(driversLicenseOcrResult, true);
            }else if("20133".equals(commonResponseHeader.getErrorCode())
                    || "20134".equals(commonResponseHeader.getErrorCode())){
                // The count is raised before the comparison, so the limit counts failures
                // including the current one.
                setCheckCount(getCheckCount()+1);
                if (getCheckCount() < linkageInfoModel.getOcrRetakeLimit()) {
                    if ("20133".equals(commonResponseHeader.getErrorCode())) {
                        endOCRTask(2);
                    } else {
                        endOCRTask(4);
                    }
                } else {
                    extracted(driversLicenseOcrResult, false);
                }
            }else if("2".equals(commonResponseHeader.getErrorCode())
                    || "8".equals(commonResponseHeader.getErrorCode())
                    || "13".equals(commonResponseHeader.getErrorCode())
                    || "14".equals(commonResponseHeader.getErrorCode())
                    || "15".equals(commonResponseHeader.getErrorCode())
                    || "16".equals(commonResponseHeader.getErrorCode())
                    || "70".equals(commonResponseHeader.getErrorCode())
                    || "99".equals(commonResponseHeader.getErrorCode())){
                // These listed codes and any unknown code end the same way: preview with images
                // only.
                extracted(driversLicenseOcrResult, false);
            }else{
                extracted(driversLicenseOcrResult, false);
            }
        }
    }

    /**
     * OCR解析結果をアクティビティ接続データモデルに設定し、OCR処理を終了する
     *
     * @param driversLicenseOcrResult OCR解析結果
     * @param flg true:解析結果を設定する、false:解析結果を設定しない
     */
    private void extracted(DriversLicenseOcrResult driversLicenseOcrResult, boolean flg) {
        // When flg is false, null is passed, so only the captured images are stored and the OCR
        // text fields stay empty.
        setOcrResultData(flg ? driversLicenseOcrResult : null);

        // プレビュー画面へ
        endOCRTask(3);

        // ボタン表示切替
        buttonSwitch();

        LogUtil.d("Drivers license ocr analysis finish!!");
    }

    /**
     * レスポンス結果作成
     *
     * @param response
     * @return DriversLicenseOcrResult
     */
    private DriversLicenseOcrResult setDriversLicenseOcrResultError(String response) {
        // The flags come back as follows. Status "200" or "400" returns with both flags false, so
        // the reply is parsed. Status "0" sets the network error flag, and any other status sets
        // the communication error flag. If the JSON is unparseable or has no "status", the
        // exception is logged and both flags stay false.
        DriversLicenseOcrResult driversLicenseOcrResult = new DriversLicenseOcrResult();
        try {
            JSONObject responseBody = new JSONObject(response);
            String statusCodeApi = responseBody.getString("status");
            String detailCodeRegixExpiedSession = "200";
            String detailCodeRegixInvalidSession = "400";
            if (statusCodeApi != null) {
                // ステータスコード 200 の場合
                if (statusCodeApi.equals(detailCodeRegixExpiedSession)) {
                    return driversLicenseOcrResult;
                    // ステータスコード 400 の場合
                } else if (statusCodeApi.equals(detailCodeRegixInvalidSession)) {
                    return driversLicenseOcrResult;
                }
            }
            // ステータスコードが 0 以外
            if(!responseBody.getString("status").equals("0")){
                // 通信エラー
                driversLicenseOcrResult.setCommunicationError(true);
            }else{
                // ネットワークエラー
                driversLicenseOcrResult.setNetworkError(true);
            }
        } catch (JSONException e) {
            LogUtil.e(e.getMessage(), e);
        }
        return driversLicenseOcrResult;
    }

    /**
     * OCR処理完了の共通処理
     * @param nFlag 完了フラグ (2: エラーダイアログ表示、3: 正常完了、4: エラーダイアログ表示)
     */
    private void endOCRTask(int nFlag) {
        //ダイアログを削除
        getController().removeProgress();

        // Every path first removes the progress dialog and ends by re-enabling buttons. Flags 2
        // and 4 show a retake dialog. Flag 3 clears the detection flag, opens preview and logs the
        // event. Any other value only re-enables buttons.
        if (2 == nFlag) {
            showOcrErrorDialog(nFlag);
            // ボタンイベントを有効化処理
            enableBtnEvent();
            return;
        }
        if (4 == nFlag) {
            showOcrErrorDialog(nFlag);
            // ボタンイベントを有効化処理
            enableBtnEvent();
            return;
        }
        if (3 == nFlag) {
            mIsStartDetection = false;
            //プレビューページに戻る
            toPreviewScreen();
            logAppsFlyer();
            // ボタンイベントを有効化処理
            enableBtnEvent();
            return;
        }

        // ボタンイベントを有効化処理
        enableBtnEvent();
    }

    /**
     * OCRエラーダイアログ通知
     */
    private void showOcrErrorDialog(int nFlag) {
        // Flag 2 maps to dialog 20133; every other flag maps to 20134.
        if (2 == nFlag) {
            getController().showDialog(101, 20133);
            return;
        }
        getController().showDialog(101, 20134);
    }

    /**
     * OCR解析結果
     *
     * @param driversLicenseOcrResult ocr解析結果
     */
    private void setOcrResultData(final DriversLicenseOcrResult driversLicenseOcrResult) {
        // Fresh model objects are built each time, and the linkage model's drive data is replaced
        // as a whole rather than merged.
        DriveOcrReadInfo driveOcrReadInfo = new DriveOcrReadInfo();
        SetDriveInfo_DataModel.PreviewImages previewImages = new SetDriveInfo_DataModel.PreviewImages();
        SetDriveInfo_DataModel setDriveInfoDataModel = new SetDriveInfo_DataModel();
        final LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        // OCR text is copied only when a result exists and its edited image is non-empty;
        // otherwise only the images are stored.
        if (null != driversLicenseOcrResult
                && null != driversLicenseOcrResult.getEditGazo()
                && !"".equals(driversLicenseOcrResult.getEditGazo())) {
            driveOcrReadInfo.setNameOcr(driversLicenseOcrResult.getName());
            driveOcrReadInfo.setAddress(driversLicenseOcrResult.getAddress());
            driveOcrReadInfo.setBirthdayOcr(driversLicenseOcrResult.getBirthDate());
            driveOcrReadInfo.setDriveCardNum(driversLicenseOcrResult.getLicenseCode());
            driveOcrReadInfo.setDeliveryDate(driversLicenseOcrResult.getIssue());
            driveOcrReadInfo.setExpirationDate(driversLicenseOcrResult.getLimitation());
            driveOcrReadInfo.setPublicSafetyCommission(driversLicenseOcrResult.getCommission());
            driveOcrReadInfo.setZipCodeOcr(driversLicenseOcrResult.getPostNo());
        }

        // Base64.NO_WRAP produces a single-line string. The full image comes from the base class;
        // the cropped photo was set in handleCardDetected.
        previewImages.setDriveFrontImage(Base64.encodeToString(getTakeData(), Base64.NO_WRAP));
        driveOcrReadInfo.setTicketFrontCutImage(Base64.encodeToString(getTakePhotoData(), Base64.NO_WRAP));

        setDriveInfoDataModel.setDriveOcrReadInfo(driveOcrReadInfo);
        setDriveInfoDataModel.setPreviewImages(previewImages);
        linkageInfoModel.setDriveInfoDataModel(setDriveInfoDataModel);
    }

    /**
     * APIレスポンスデータを受け取り、OCR解析結果を処理する
     *
     * @param object APIレスポンス
     * @param response 受信完了通知
     * @param error データなし通知
     */
    public void sendAPIResponseBack(Object object, ResultListener response, ResultConsumer error) {
        // With no data, only the error callback is used, with a JSON message, and response is
        // never completed.
        if (object == null) {
            if (error != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("message", "No API response data!!!");
                } catch (JSONException e) {
                    LogUtil.e(e.getMessage(), e);
                }
                error.complete(jsonObject.toString());
            }

            return;
        }

        if (response != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("message", "API response data received!");

                // Handling is posted to the UI thread because it updates views and dialogs. The
                // acknowledgement below is sent without waiting for that handling.
                getActivity().runOnUiThread(() -> handleApiResponse(object));
            } catch (JSONException e) {
                LogUtil.e(e.getMessage(), e);
            }

            response.complete(jsonObject.toString());
        }
    }

    /**
     * レイアウトID
     */
    @Override
    public int getLayoutId() {
        // Layout inflated by the base class, which must contain every view id looked up in
        // onInitView.
        return R.layout.drivers_license_shot_layout_sh1;
    }

    public void transitionWebView(String AgreepageStr){
        // Passes the page string unchanged to the controller, which performs the transition.
        getController().transitionWebView(AgreepageStr);
    }

    /**
     * Static forwarders like this one let code holding an instance call the private button and
     * detection handlers.
     */
    public static void onCloseButtonClick(DriverLicenseFrontShotFragment fragment, View view) {
        fragment.handleCloseButtonClick(view);
    }

    public static void onBackButtonClick(DriverLicenseFrontShotFragment fragment, View view) {
        fragment.handleBackButtonClick(view);
    }

    public static void onNextButtonClick(DriverLicenseFrontShotFragment fragment, View view) {
        fragment.handleNextButtonClick(view);
    }

    /**
     * The raw ArrayList is passed to the typed handler unchecked, so callers must supply
     * CardFrontDetectionResult elements.
     */
    public static void onCardDetected(DriverLicenseFrontShotFragment fragment, ArrayList takeDataList) {
        fragment.handleCardDetected(takeDataList);
    }

    public static void onDetectionListResult(DriverLicenseFrontShotFragment fragment, List resultList) {
        fragment.handleDetectionList(resultList);
    }

    public static void onDetectionError(DriverLicenseFrontShotFragment fragment, int wSdkResultFrameWork, int wSdkResult) {
        fragment.handleDetectionError(wSdkResultFrameWork, wSdkResult);
    }
}
