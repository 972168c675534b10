/*
 * Runs the card-thickness shot, using a detection object from the card-capture library on the
 * landscape preview. createDetection shows a tips dialog, builds a thickness setting with a 600000
 * ms (10 minute) timeout and custom guide messages, and registers error and timeout listeners. It
 * raises mIsStartDetection so that repeat calls return early, then starts detection. The shared
 * capture listener calls capture, whose callback onDetectionCaptured stops detection, hands the
 * masked bitmap to pictureTaken, lowers the flag and marks the shot as taken. Back and cancel stop
 * a running detection first, while the two right-hand buttons either capture or call the
 * controller's nextBtnClick, depending on isTakeShot.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import jp.co.elbelio.ekyc.camera.DetectionClass;
import jp.co.elbelio.ekyc.camera.EKYCCameraView;
import jp.co.elbelio.ekyc.camera.detection.CardThicknessDetection;
import jp.co.elbelio.ekyc.camera.setting.CardThicknessDetectionSetting;
import jp.co.elbelio.ekyc.camera.setting.CommonSetting;
import jp.co.elbelio.ekyc.camera.setting.SettingUtils;
import jp.branovo.bk.openaccount.BuildConfigApp;
import jp.branovo.bk.openaccount.Def;
import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.MnThicknessShotController;
import jp.branovo.bk.openaccount.model.EligibleCustomerModel;
import jp.branovo.bk.openaccount.utils.DialogUtil;
import jp.branovo.bk.openaccount.utils.LogUtil;

/**
 * Class Summary
 * <p>Description : マイナンバーカード撮影(厚み)画面</p>
 */
public class MynumberThickShotFragment extends AbsEKYCCameraPreviewFragment<MnThicknessShotController> {
	
	/**
	 * 厚み検知プレビュー呼び出し時のステータスフラグ
	 */
	public boolean mIsStartDetection = false;

	/**
	 * 厚み検知クラス
	 */
	public DetectionClass detectionClass;
	
	/**
	 * ロジックインスタンス
	 */
	public static MynumberThickShotFragment mInstance = null;

	/**
	 * Reset to 0 on each capture, so only the first detection result is used.
	 */
	private int index;
	private byte[] mDetectedImg;

	/**
	 * Binds the detection preview and message views first, because createDetection later passes
	 * both to the detection constructor.
	 */
	@Override
	public void onInitView(View rootLayout) {
		// インスタンス保持
		mInstance = this;
		
		// ウィジェットのインスタンス取得
		setEKYCCameraView((EKYCCameraView)rootLayout.findViewById(R.id.eKYCCameraPreview));
		setMsgView((TextView)rootLayout.findViewById(R.id.mnThicknessShotMsgView));
		
		// 撮影対象をセット
		setShootingTarget(BuildConfigApp.SHOOTINGTARGET.MN_THICKNESS);
		
		// ウィジェットのインスタンス取得
		setBackBtn((RelativeLayout) rootLayout.findViewById(R.id.eKYCCameraCancelBtnLayout));
		setPreview((ImageView) rootLayout.findViewById(R.id.eKYCCameraReview));

		setTitle((TextView) rootLayout.findViewById(R.id.eKYCTitleText));
		// Only this title setter takes a plain View rather than a typed widget.
		setTitleBackground(rootLayout.findViewById(R.id.eKYCTitleLayout));
		setTitleSub((TextView) rootLayout.findViewById(R.id.eKYCTitleSubText));
		setMessage((TextView) rootLayout.findViewById(R.id.eKYCMessageText));
		setLeftButton((ImageButton) rootLayout.findViewById(R.id.eKYCShutterBtn));
		setRightButton((ImageButton) rootLayout.findViewById(R.id.eKYCCameraCancelBtn));
		setRightButton2((ImageButton) rootLayout.findViewById(R.id.eKYCNextBtn));

		// 初期化
		initWidget();
		
		// ボタン表示非表示切替
		buttonSwitch();
	}
	
	/**
	 * 撮影終了
	 */
	private void onDetectionCaptured(ArrayList<DetectionClass.DetectionResult> results) {
		// With index 0, results.get throws IndexOutOfBoundsException if the callback passes an
		// empty list.
		this.index = 0;
		DetectionClass.DetectionResult result = results.get(index);

		// カメラストップ
		detectionClass.stopDetection();

		// 静止用撮影完了
		pictureTaken(((CardThicknessDetection.CardThicknessDetectionResult) result).getMaskedBitmap());

		// 厚み検知プレビュー呼び出し時のステータスフラグを down 
		mIsStartDetection = false;
		
		// 撮影済みの状態をセット
		setIsStartTakeShot(true);
	}

	/**
	 * 戻るボタン押下。
	 * @param v View
	 */
	private void onBackClick(View v) {
		// 未撮影の場合、厚み検知を停止
		if( !isTakeShot() ) {
			// detectionClass stays null until createDetection has run, so it is checked before
			// stopping.
			if( detectionClass != null ) {
				detectionClass.stopDetection();
			}
			// Lowering the flag lets a later createDetection build and start a new detection.
			mIsStartDetection = false;
		}
		onBackPressed();
	}

	/**
	 * キャンセルボタン押下。
	 * @param v View
	 */
	private void onCancelClick(View v) {
		// 未撮影の場合、厚み検知を停止
		if( !isTakeShot() ) {
			if( detectionClass != null ) {
				detectionClass.stopDetection();
			}
			mIsStartDetection = false;
		}
		onBackPressed();
	}

	/**
	 * 撮影ボタン押下。
	 * @param v View
	 */
	private void onCaptureClick(View v) {
		((CardThicknessDetection)detectionClass).capture(this::onDetectionCaptured);
	}
	
	/**
	 * 撮影ボタン押下前処理。
	 * @param listener イベント
	 * @param v View
	 */
	private void onShotClick(View.OnClickListener listener, View v) {
		// ボタン無効化
		disableBtnEvent();
		
		// 未撮影の場合、撮影処理
		if( !isTakeShot() )
		{
			// Capturing returns with the buttons still disabled; nothing here re-enables them.
			listener.onClick(v);
			return;
		}
		
		// カード情報入力へ遷移
		LogUtil.e("getRightButton()");
		// 取込済みの場合は、次(入力画面)へ遷移
		getController().nextBtnClick();
		
		// ボタン有効化
		enableBtnEvent();
	}
	
	/**
	 * 再撮影ボタン押下前処理。
	 * @param listener イベント
	 * @param v View
	 */
	private void onRightButtonClick(View.OnClickListener listener, View v) {
		// 権限チェック
		if( !checkPermission() ) {
			// Without permission, the press is ignored before the buttons are touched.
			return;
		}

		// ボタン無効化
		disableBtnEvent();
		
		// 撮影済みの場合、次ページ遷移
		// 未撮影の場合、撮影処理
		if( !isTakeShot() )
		{
			listener.onClick(v);
			return;
		}
		
		// Once a shot exists, the camera is released to the still preview before the controller
		// navigates.
		LogUtil.e("getRightButton()2");
		// プレビュー画像表示
		cameraReleaseToPreview();
		
		// 次に遷移
		// 取込済みの場合は、次(入力画面)へ遷移
		getController().nextBtnClick();

		// ボタン有効化
		enableBtnEvent();
	}

	/**
	 * One capture listener is shared by both right-hand wrappers, and only the right-button-2 path
	 * checks permission and releases to preview; right button 2 is not re-enabled here.
	 */
	@Override
	public void enableBtnEvent() {
		// ボタンイベント設定
		getBackBtn().setOnClickListener(this::onBackClick);
		getLeftButton().setOnClickListener(this::onCancelClick);
		View.OnClickListener listener = this::onCaptureClick;
		getRightButton().setOnClickListener(v -> onShotClick(listener, v));
		getRightButton2().setOnClickListener(v -> onRightButtonClick(listener, v));
		
		// ボタン有効化
		getLeftButton().setEnabled(true);
		getRightButton().setEnabled(true);
		getController().enableTouch();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_mynumber_thick_shot_landscape;
	}
	
	/**
	 * Each resume re-evaluates the notice text from the customer model held by MainActivity.
	 */
	@Override
	public void onResumeView() {
		super.onResumeView();

		// 復帰後のメッセージ表示対応
		View view = getView();
		if( view != null ) {
			TextView tvDiffView = (TextView)view.findViewById(R.id.eKYCCameraDiffText);
			if( tvDiffView != null ) {
				MainActivity mainActivity = MainActivity.getInstance();
				EligibleCustomerModel model = (mainActivity != null) ? mainActivity.getEligibleCustomerModel() : null;
				Integer labelDescId = (model != null) ? model.getLabelDescId() : null;
				// Any null in the chain (no activity, no model, no id) leads to the hidden branch.
				if( labelDescId != null ) {
					tvDiffView.setVisibility(View.VISIBLE);
					// The stored Integer is used as a string resource id.
					tvDiffView.setText(model.getLabelDescId().intValue());
				} else {
					tvDiffView.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onSaveImageComplete() {
		// 画像保持メッセージの表示・非表示に関するフラグ更新処理を共通処理化
		saveImageCompleteBase();

		// ボタン表示非表示切替
		buttonSwitch();
		
		// Apps Flyer のイベント定義
		logAppsFlyer();
	}

    @Override
	public void logAppsFlyer() {
		getController().appsFlyerLogEvent(getActivity(), isTakeShot());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// インスタンス削除
		mInstance = null;
	}

	/**
	 * Returning while the flag is up stops a second detection, and a second tips dialog, from
	 * starting over a running one.
	 */
	@Override
	public void createDetection() {
		if(mIsStartDetection){
			return;
		}

		// 重複表示ダイアログ
		AppCompatActivity activity = (AppCompatActivity)getActivity();
		DialogUtil.showMNManualShootTips(
				activity,
				activity.getResources().getString(R.string.guide_msg_mn_cap_top),
				activity.getResources().getString(R.string.guide_msg_mn_cap_option02));

		/**
		 * 設定クラスを生成
		 */
		CardThicknessDetectionSetting setting = (CardThicknessDetectionSetting)SettingUtils.createSettingInstance(SettingUtils.SettingType.CARD_THICKNESS, getContext());

		/**
		 * タイムアウト時間を設定（ミリ秒）
		 */
		setting.setTimeout(600000L);

		/**
		 * 明るい場所で撮影してください灰色文字
		 */
		CommonSetting.GuideMsg guideMessageInsufficientBrightnessRMNEnabled = setting.getInsufficientBrightnessGuideMsg();
		guideMessageInsufficientBrightnessRMNEnabled.setMsg("明るい場所で撮影してください");
		guideMessageInsufficientBrightnessRMNEnabled.setSize(15.0F);
		guideMessageInsufficientBrightnessRMNEnabled.setColor(Def.EKYC_SDK_GUIDE_MESSAGE_COLOR);
		setting.setInsufficientBrightnessGuideMsg(guideMessageInsufficientBrightnessRMNEnabled);

		/**
		 * マイナンバーのガイド文字は表示しない
		 */
		CommonSetting.GuideMsg myNumberGuideMsg = setting.getMyNumberGuideMsg();
		myNumberGuideMsg.setMsg("");
		setting.setMyNumberGuideMsg(myNumberGuideMsg);

		// The detection draws on the bound camera view and message view and is set for the My
		// Number card type.
		detectionClass = new CardThicknessDetection(getActivity(), getEKYCCameraView(), getMsgView(), DetectionClass.CardType.MY_NUMBER, setting);
		// Error codes are sent to onDetectionResults, and timeouts to onDetectionError.
		detectionClass.setOnErrorListener(this::onDetectionResults);
		detectionClass.setOnTimeoutListener(this::onDetectionError);
		

		/**
		* 厚み検知プレビュー呼び出し時のステータスフラグを up
		*/
		mIsStartDetection = true;


		/**
		 * 撮影処理
		 */
		detectionClass.startDetection();
	}

	/**
	 * 検知タイムアウト時
	 * <p>エラーダイアログを表示する</p>
	 * */
	private void onDetectionError(int pExecuteResult, int pErrorCode) {
		// A timeout always shows the same controller dialog pair.
		getController().showDialog(101, 201441);
	}

	/**
	 * EKYCの検知エラー時
	 * <p>コードに応じてボタンを有効化、またはエラーダイアログを表示する</p>
	 * */
	private void onDetectionResults(List<Integer> codes) {
		// A list containing 210101 only re-enables the buttons and leaves detection running.
		if(codes.contains(210101)){
			// ボタン有効化
			enableBtnEvent();
			return;
		}

		// EKYCに厚み検知プレビュー停止処理を実行
		detectionClass.stopDetection();

		// Checks go in fixed order, so the first match wins; for codes [210006, 210004], the
		// 210004 branch is taken and dialog 2014111 is shown.
		if(codes.contains(210004)){
			getController().showDialog(101, 2014111);
		} else if(codes.contains(210005) || codes.contains(210006) || codes.contains(210007)){
			getController().showDialog(101, 10120142);
		} else {
			// Any list matching none of the listed codes falls through to this default dialog.
			getController().showDialog(101, 201391);
		}
	}

}
