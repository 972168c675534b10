/*
 * Runs the second shot of the back side of a driver's license. createDetection builds and starts a
 * card-back detector in manual-capture mode, and the buttons wired in enableBtnEvent either fire
 * the shutter or, once a shot exists, move on through the controller. After a capture the preview
 * switches to the taken bitmap. When the image is saved, its OCR data goes to a check API through
 * the shared web view, and sendAPIResponseBack handles the JSON reply on the UI thread, choosing
 * between a retake dialog and the preview screen. mIsStartDetection is shared by these paths, so a
 * new detector is built only after back, retake, capture or OCR completion clears it.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.jsbridge.ResultConsumer;
import app.jsbridge.ResultListener;
import jp.co.elbelio.ekyc.camera.DetectionClass;
import jp.co.elbelio.ekyc.camera.EKYCCameraView;
import jp.co.elbelio.ekyc.camera.detection.CardBackDetection;
import jp.co.elbelio.ekyc.camera.setting.CardBackDetectionSetting;
import jp.co.elbelio.ekyc.camera.setting.CommonSetting;
import jp.co.elbelio.ekyc.camera.setting.SettingUtils;
import jp.branovo.bk.openaccount.BuildConfigApp;
import jp.branovo.bk.openaccount.Def;
import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.BackShotController;
import jp.branovo.bk.openaccount.model.EligibleCustomerModel;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.result.CardCheckResult;
import jp.branovo.bk.openaccount.utils.DialogUtil;
import jp.branovo.bk.openaccount.utils.JsonUtil;
import jp.branovo.bk.openaccount.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免許証中面二次撮影ページ
 */
public class DriverLicenseBackShotFragment extends AbsEKYCCameraPreviewFragment<BackShotController> {
  /**
   * Stays null until createDetection runs, which is why onBackClick checks it; onLeftClick and the
   * capture handler call it without a check, so they expect detection to have been created.
   */
  public DetectionClass detectionClass;
  /**
   * Points at the fragment whose view is alive: set in onInitView and cleared in onDestroyView, so
   * holders see null once the view is gone.
   */
  public static DriverLicenseBackShotFragment mInstance;
  /**
   * Reset to 0 on every capture, so only the first detection result is ever used.
   */
  private int index;
  private byte[] mDetectedImg;
  /**
   * Guards createDetection against building a second detector over a running one; cleared by the
   * back, retake, capture-result and OCR-success paths.
   */
  public boolean mIsStartDetection = false;
  @Override
  public void createDetection() {
    if (mIsStartDetection) {
      return;
    }
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    // Shows the manual-shooting tips dialog each time a detector is actually created, not when the
    // early return fires.
    DialogUtil.showDLManualShootTips(activity, activity.getResources().getString(R.string.msg_tips), activity.getResources().getString(R.string.msg_tips_driverlicence_context_two));
    CardBackDetectionSetting ocrSetting = (CardBackDetectionSetting) SettingUtils.createSettingInstance
            (SettingUtils.SettingType.CARD_BACK, getContext());
    // 是否手动版本
    ocrSetting.setUseManualCapture(true);
    // Sets the detector timeout to 600 * 1000 = 600,000; the timeout listener registered below
    // shows dialog 20144.
    ocrSetting.setTimeout(600 * 1000);

    // 弱光引导
    CommonSetting.GuideMsg guideMsg = ocrSetting.getInsufficientBrightnessGuideMsg();
    guideMsg.setMsg("\u660e\u308b\u3044\u5834\u6240\u3067\u64ae\u5f71\u3057\u3066\u304f\u3060\u3055\u3044");
    guideMsg.setSize(15F);
    guideMsg.setColor(Def.EKYC_SDK_GUIDE_MESSAGE_COLOR);
    ocrSetting.setInsufficientBrightnessGuideMsg(guideMsg);

    // 手動撮影モードのガイドメッセージを空にする
    CommonSetting.GuideMsg msg = ocrSetting.getCardBackManualModeGuideMsg();
    // An empty message blanks the guide text the detector would otherwise show in manual mode.
    msg.setMsg("");
    ocrSetting.setCardBackManualModeGuideMsg(msg);

    // Draws into the camera view and message view assigned in onInitView, so onInitView must have
    // run first.
    detectionClass = new CardBackDetection(getActivity(), getEKYCCameraView(), getMsgView(), ocrSetting);
    // set error listener
    detectionClass.setOnErrorListener(results -> onDetectionResults(results));
    // set timeout listener
    detectionClass.setOnTimeoutListener((what, errorType) -> onDetectionError(what, errorType));
    // The flag is set before startDetection, so a call that comes back in while start is still
    // running returns early.
    mIsStartDetection = true;
    detectionClass.startDetection();
  }

  /**
   * enableBtnEvent
   */
  @Override
  public void enableBtnEvent() {
    this.getBackBtn().setOnClickListener(v -> onBackClick(v));
    this.getLeftButton().setOnClickListener(v -> onLeftClick(v));
    // Both right-hand buttons share this shutter listener; each uses it only while no shot has
    // been taken yet.
    View.OnClickListener nextBtnClickListener = v -> onCaptureClick(v);
    this.getRightButton().setOnClickListener(v -> onNextButtonClick(nextBtnClickListener, v));
    this.getRightButton2().setOnClickListener(v -> onCameraButtonClick(nextBtnClickListener, v));
    // Re-enables the buttons that the next and camera handlers disabled; the second right button
    // is not re-enabled here.
    this.getLeftButton().setEnabled(true);
    this.getRightButton().setEnabled(true);
    this.getController().enableTouch();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_driver_license_back_shot;
  }

  @Override
  public void logAppsFlyer() {
    this.getController().appsFlyerLogEvent(getActivity(), isTakeShot());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mInstance = null;
  }

  @Override
  public void onInitView(View rootView) {
    // Published before the views are looked up so the static handlers and callbacks can reach this
    // fragment.
    mInstance = this;
    // カメラプレビュー
    this.setEKYCCameraView((EKYCCameraView) rootView.findViewById(R.id.camera_preview));
    // 表示用のTextView
    this.setMsgView((TextView)  rootView.findViewById(R.id.msg_view));
    // 免許証画像
    this.setShootingTarget(BuildConfigApp.SHOOTINGTARGET.LICENSE_BACK);
    // 「戻る」ボタン
    this.setBackBtn((RelativeLayout) rootView.findViewById(R.id.bt_back));
    // カメラプレビュー或は二次撮影後確認プレビュー
    this.setPreview((ImageView) rootView.findViewById(R.id.image_preview));
    this.setTitleBackground(rootView.findViewById(R.id.title_background));
    this.setTitle((TextView) rootView.findViewById(R.id.news_detail_toolbar_title_main));
    this.setTitleSub((TextView) rootView.findViewById(R.id.news_detail_toolbar_title_sub));
    this.setMessage((TextView) rootView.findViewById(R.id.news_detail_toolbar_message));
    this.setLeftButton((ImageButton) rootView.findViewById(R.id.btn_left));
    this.setRightButton((ImageButton) rootView.findViewById(R.id.btn_right));
    this.setRightButton2((ImageButton) rootView.findViewById(R.id.btn_right2));
    // Runs only after every view reference has been assigned.
    this.initWidget();
    this.buttonSwitch();
  }

  @Override
  public void onResumeView() {
    super.onResumeView();
    // The description label is shown only when the view, the label, the activity instance, its
    // eligible-customer model and the label id all exist; a gap in any of the last three hides it.
    View view = this.getView();
    if (view == null){
      return;
    }
    TextView labelDescTV = view.findViewById(R.id.label_desc);
    if (labelDescTV == null){
      return;
    }
    MainActivity activityIns = MainActivity.getInstance();
    EligibleCustomerModel eligibleCustomerModel = activityIns == null ? null
      : activityIns.getEligibleCustomerModel();
    if (eligibleCustomerModel == null){
      labelDescTV.setVisibility(View.GONE);
      return;
    }
    Integer labelDescId = eligibleCustomerModel.getLabelDescId();
    if (labelDescId == null){
      labelDescTV.setVisibility(View.GONE);
      return;
    }
    labelDescTV.setVisibility(View.VISIBLE);
    // The id is passed to setText(int), so it is treated as a string resource id.
    labelDescTV.setText(eligibleCustomerModel.getLabelDescId());
  }

  /**
   * 二次撮影して、画像をバイナリから、データを取得できた後
   */
  @Override
  public void onSaveImageComplete() {
    // The check API is started before the preview is released.
    this.connectCardCheckApi();
    this.releasePreview();
  }

  /**
   * 検出結果に応じて検出を停止し、ダイアログを表示する
   */
  private void onDetectionResults(List<Integer> results) {
    // Checks run in a fixed order, so the first match wins: for [210005, 210004] the dialog is
    // 20141 because 210004 is tested first. Code 210101 keeps detection running and only
    // re-enables the buttons.
    boolean containOne = results.contains(210101);
    // 210101 の場合は検出を継続する
    if (containOne) {
      this.enableBtnEvent();
      return;
    }

    // Every other outcome stops detection before a dialog is shown; 210005, 210006 and 210007
    // share message 20142, and anything unmatched gets 20139.
    this.detectionClass.stopDetection();
    boolean containTwo = results.contains(210004);
    if (containTwo) {
      this.getController().showDialog(101, 20141);
      return;
    }

    boolean containThree = results.contains(210005);
    if (containThree) {
      this.getController().showDialog(101, 20142);
      return;
    }

    boolean containFour = results.contains(210006);
    if (containFour) {
      this.getController().showDialog(101, 20142);
      return;
    }

    boolean containFive = results.contains(210007);
    if (containFive) {
      this.getController().showDialog(101, 20142);
      return;
    }

    this.getController().showDialog(101, 20139);
  }

  /**
   * 検出が失敗した
   */
  private void onDetectionError(int what, int errorType) {
    // Both arguments are ignored; every detection error shows the same dialog, 20144.
    this.getController().showDialog(101, 20144);
  }

  /**
   * 戻るボタンクリック
   */
  private void onBackClick(View v) {
    // Once a shot exists, back just navigates. Without a shot, detection is stopped and the flag
    // cleared so createDetection can start a fresh detector on return.
    boolean isTake = isTakeShot();
    if (isTake) {
      this.onBackPressed();
      return;
    }
    if (this.detectionClass != null) {
      this.detectionClass.stopDetection();
    }
    mIsStartDetection = false;
    LinkageInfoModel.getInstance().setCurrentPicture("12");
    this.onBackPressed();
  }

  /**
   * 再度撮影
   */
  private void onLeftClick(View v) {
    // Same flow as back, but without the null check on the detector and without recording a
    // current picture.
    boolean isTake = isTakeShot();

    if (isTake) {
      this.onBackPressed();
      return;
    }
    this.detectionClass.stopDetection();
    mIsStartDetection = false;
    this.onBackPressed();
  }

  /**
   * 検出結果通知
   */
  private void onCaptureResult(ArrayList<CardBackDetection.CardBackDetectionResult> list) {
    index = 0;
    // An empty list makes get(0) throw, so the capture listener must deliver at least one result.
    CardBackDetection.CardBackDetectionResult result = list.get(index);
    this.detectionClass.stopDetection();
    // プレビュー表示を切り替える
    this.pictureTaken(result.getBitmap());
    mIsStartDetection = false;
    // Marks that a shot exists, which switches the next and camera buttons from capturing to
    // advancing.
    this.setIsStartTakeShot(true);
  }

  /**
   * シャッター
   */
  private void onCaptureClick(View v) {
    ((CardBackDetection) this.detectionClass)
            .capture(new DriverLicenseBackDetectionListener(this));
  }

  /**
   * 次へ
   *
   */
  private void onNextButtonClick(View.OnClickListener nextBtnClickListener,View v) {
    // Buttons are disabled first to block double taps. Without a shot, the click acts as the
    // shutter and returns with the buttons still disabled; with a shot, the controller advances
    // and the buttons come back.
    disableBtnEvent();
    boolean isTakeShot = isTakeShot();
    if (!isTakeShot) {
      nextBtnClickListener.onClick(v);
      return;
    }
    this.getController().nextBtnClick();
    enableBtnEvent();
  }

  /**
   * 次へ 完了
   *
   */
  private void onCameraButtonClick(View.OnClickListener nextBtnClickListener, View v) {
    // A failed permission check returns before anything is disabled, so the buttons stay usable.
    boolean checkPermissionResult = checkPermission();

    if (!checkPermissionResult) {
      return;
    }
    this.disableBtnEvent();

    boolean isTakenShot = this.isTakeShot();

    if (!isTakenShot) {
      nextBtnClickListener.onClick(v);
      return;
    }
    // The camera is released back to preview before the controller advances.
    cameraReleaseToPreview();
    this.getController().nextBtnClick();
    enableBtnEvent();
  }

  private void connectCardCheckApi() {
    LogUtil.d("Card check analysis start!!");
    LinkageInfoModel instance = LinkageInfoModel.getInstance();
    // The request goes through the shared web view, and its reply arrives asynchronously in
    // sendAPIResponseBack.
    this.getController().callSH1APICST008(instance.getWebView(),this.getOCRData());
  }

  /**
   * APIの戻るパラメータを確認します
   */
  private CardCheckResult setCardCheckResultError(String jsonString) {

    // Maps "status" to flags: "200" or "400" set neither, "0" sets networkError, and any other
    // value sets communicationError; for example "500" marks a communication error. A missing key
    // throws, which is logged and leaves both flags false.
    CardCheckResult cardCheckResult = new CardCheckResult();
    try {
      JSONObject jsonObject = new JSONObject(jsonString);
      if (jsonObject.getString("status") != null) {
        if (jsonObject.getString("status").equals("200")) {
          return cardCheckResult;
        }
        if (jsonObject.getString("status").equals("400")) {
          return cardCheckResult;
        }
      }

      if (!jsonObject.getString("status").equals("0")) {
        cardCheckResult.setCommunicationError(true);
        return cardCheckResult;
      }
      cardCheckResult.setNetworkError(true);
    } catch (JSONException e) {
      LogUtil.e(e.getMessage(), e);
    }
    return cardCheckResult;
  }

  /**
   * OCR処理結果を加工して設定する。
   *
   */
  private void setOcrResultData(CardCheckResult cardCheckResult) {
    // Stores the taken image as single-line Base64 (NO_WRAP) for every result passed in, including
    // the null sent on error paths.
    LinkageInfoModel.getInstance().getDriveInfoDataModel().getPreviewImages()
            .setDriveBackImage(Base64.encodeToString(this.getTakeData(), Base64.NO_WRAP));
  }

  /**
   * ダイアログの表示OcrErrorDialog
   */
  private void showOcrErrorDialog() {
    this.getController().showDialog(101, 20133);
  }

  /** ocr処理終了 */
  private void endOCRTask(int isSuccess) {
    // The progress indicator is removed for every code. Code 2 shows the OCR error dialog so the
    // user can retake, code 3 moves to the preview screen, and any other code only re-enables the
    // buttons.
    this.getController().removeProgress();
    if (isSuccess == 2) {
      this.showOcrErrorDialog();
      this.enableBtnEvent();
      return;
    }

    if (isSuccess != 3) {
      this.enableBtnEvent();
      return;
    }

    this.toPreviewScreen();
    this.buttonSwitch();
    mIsStartDetection = false;

    this.logAppsFlyer();
    this.enableBtnEvent();
  }

  /**
   * catSH1APICST008結果
   */
  private void extracted(CardCheckResult cardCheckResult, boolean parse) {
    // When parse is false a null result is stored instead of the one received.
    CardCheckResult ocrResult = null;
    if (parse) {
      ocrResult = cardCheckResult;
    }

    this.setOcrResultData(ocrResult);

    // OCR処理終了
    this.endOCRTask(3);
    this.buttonSwitch();

    LogUtil.d("Drivers license ocr analysis finish!!");
  }

  public void sendAPIResponseBack(Object data, ResultListener callback, ResultConsumer errorCallback) {
    // Null data goes only to the error callback with a fixed message; non-null data needs a
    // callback, or nothing happens.
    if (data != null) {
      if (callback != null) {
        JSONObject object = new JSONObject();
        try {
          object.put("message", "API response data received!");
          // Needs the fragment to be attached, because getActivity() is dereferenced directly.
          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              LinkageInfoModel instance = LinkageInfoModel.getInstance();
              // The status check runs first; the "response" field is parsed only when neither flag
              // is set.
              CardCheckResult cardCheckResult = setCardCheckResultError(data.toString());
              // APIの戻りの中、ネットワークエラーを判断します。
              boolean networkError = cardCheckResult.isNetworkError();
              if (networkError) {
                // OCR解析する異常処理
                extracted(cardCheckResult, false);
                return;
              }

              // APIの戻りの中、プロトコルエラーを判断します。
              boolean communicationError = cardCheckResult.isCommunicationError();
              if (communicationError) {
                // OCR解析する異常処理
                extracted(cardCheckResult, false);
                return;
              }

              Map responseMap = JsonUtil.getMapFromJson(data.toString());
              Object apiResponse = responseMap.get("response");
              // APIレスポンスからチェック結果を取得
              cardCheckResult = getController().getCardCheckResult(apiResponse.toString());
              CardCheckResult.CommonResponseHeader commonResponseHeader = cardCheckResult.getCommonResponseHeader();
              // Error code "0" is the only success path, so it alone keeps the parsed result.
              if ("0".equals(commonResponseHeader.getErrorCode())) {
                // OCR解析正常処理
                extracted(cardCheckResult, true);
                return;
              }

              if ("20133".equals(commonResponseHeader.getErrorCode())) {
                // 撮影可能回数を超えた場合は中止判断
                setCheckCount(getCheckCount() + 1);
                int checkCount = getCheckCount();
                int ocrRetakeLimit = instance.getOcrRetakeLimit();
                if (checkCount < ocrRetakeLimit) {
                  endOCRTask(2);
                  return;
                }
                // OCR解析する異常処理
                extracted(cardCheckResult, false);
                return;
              }

              // Each listed code, like the fallback below, takes the same error path as a
              // non-retakeable failure.
              if ("2".equals(commonResponseHeader.getErrorCode())
                      || "8".equals(commonResponseHeader.getErrorCode())
                      || "13".equals(commonResponseHeader.getErrorCode())
                      || "14".equals(commonResponseHeader.getErrorCode())
                      || "15".equals(commonResponseHeader.getErrorCode())
                      || "16".equals(commonResponseHeader.getErrorCode())
                      || "70".equals(commonResponseHeader.getErrorCode())
                      || "99".equals(commonResponseHeader.getErrorCode())) {
                // OCR解析する異常処理
                extracted(cardCheckResult, false);
                return;
              }

              // OCR解析する異常処理
              extracted(cardCheckResult, false);
            }
            });
        } catch (JSONException e) {
          LogUtil.e(e.getMessage(), e);
        }
        // runOnUiThread queues the work when called off the UI thread, so the callback can
        // complete before the reply is handled; on the UI thread the runnable runs first.
        callback.complete(object.toString());
      }
    } else {
      // 返回错误信息
      if (errorCallback != null) {
        JSONObject object = new JSONObject();
        try {
          object.put("message", "No API response data!!!");
        } catch (JSONException e) {
          LogUtil.e(e.getMessage(), e);
        }
        errorCallback.complete(object.toString());
      }
    }
  }

  /**
   * These static forwarders let other classes, such as the capture listener, reach the private
   * handlers.
   */
  public static void handleBackClick(DriverLicenseBackShotFragment fragment, View v) {
    fragment.onBackClick(v);
  }

  public static void handleLeftClick(DriverLicenseBackShotFragment fragment, View v) {
    fragment.onLeftClick(v);
  }

  public static void handleCaptureClick(DriverLicenseBackShotFragment fragment, View v) {
    fragment.onCaptureClick(v);
  }

  /**
   * The listener is passed where a View.OnClickListener is expected and becomes the shutter
   * action.
   */
  public static void handleNextClick(DriverLicenseBackShotFragment fragment, DriverLicenseBackClickListener listener, View v) {
    fragment.onNextButtonClick(listener, v);
  }

  public static void handleCameraButtonClick(DriverLicenseBackShotFragment fragment, DriverLicenseBackClickListener listener, View v) {
    fragment.onCameraButtonClick(listener, v);
  }

  /**
   * The raw list is passed on unchecked, so callers must supply card-back detection results.
   */
  public static void handleCaptureResult(DriverLicenseBackShotFragment fragment, ArrayList list) {
    fragment.onCaptureResult(list);
  }

  public static void handleDetectionResults(DriverLicenseBackShotFragment fragment, List results) {
    fragment.onDetectionResults(results);
  }

  public static void handleCreateDetectionError(DriverLicenseBackShotFragment fragment, int what, int errorType) {
    fragment.onDetectionError(what, errorType);
  }
}
