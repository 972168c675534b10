/*
 * Runs the landscape camera preview for shooting the back of the card, on top of the base preview
 * fragment. onInitView binds the layout's widgets through the base-class setters, and
 * enableBtnEvent wires the click handlers and re-enables the controls. Until a shot exists, the
 * capture and next buttons both fall back to clickCameraBtn. Once saving completes,
 * onSaveImageComplete shows the preview and restores the buttons, and a second press hands off to
 * the controller's nextBtnClick. The static mInstance is set in onInitView and cleared in both
 * onSaveImageComplete and onDestroyView.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.hardware.Camera;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import jp.branovo.bk.openaccount.BuildConfigApp;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.MnBackShotController;
import jp.branovo.bk.openaccount.utils.DialogUtil;
import jp.branovo.bk.openaccount.widget.CameraView;

public class MyNumberBackShotFragment extends AbsCameraPreviewFragment<MnBackShotController> {
	
	// インスタンス
	public static MyNumberBackShotFragment mInstance = null;
	
	/**
	 * Publishes this fragment in the static mInstance and points the base class at the back-shot
	 * widgets by id before initWidget runs.
	 */
	@Override
	public void onInitView(View rootLayout) {
		// インスタンス保持
		mInstance = this;
		
		// 撮影対象をセット
		setShootingTarget(BuildConfigApp.SHOOTINGTARGET.PERSONAL_NUM_BACK_INV);
		
		// ウィジェットのインスタンス取得
		setCameraView((CameraView) rootLayout.findViewById(R.id.mnBackShotCameraView));
		setCameraFrame((ImageView) rootLayout.findViewById(R.id.mnBackShotCameraFrame));
		setPreview((ImageView) rootLayout.findViewById(R.id.mnBackShotPreview));
		setTitle((TextView) rootLayout.findViewById(R.id.mnBackShotTitle));
		setTitleSub((TextView) rootLayout.findViewById(R.id.mnBackShotTitleSub));
		setMessage((TextView) rootLayout.findViewById(R.id.mnBackShotMessage));
		setLeftButton((ImageButton) rootLayout.findViewById(R.id.mnBackShotLeftButton));
		setRightButton((ImageButton) rootLayout.findViewById(R.id.mnBackShotRightButton));
		setRightButton2((ImageButton) rootLayout.findViewById(R.id.mnBackShotRightButton2));
		setBackBtn((RelativeLayout) rootLayout.findViewById(R.id.mnBackShotTitleBackButton));
		// getCameraFrame returns the view bound a few lines above, so this has to come after that
		// setter.
		getCameraFrame().setImageResource(R.drawable.camera_frame_box_horizontal_mynumberback);
		
		// 初期化
		initWidget();
	}

	/**
	 * Listeners are re-attached on every call, because each handler calls disableBtnEvent and
	 * later calls this again to restore the controls; right button 2 captures and right button
	 * moves on.
	 */
	@Override
	public void enableBtnEvent() {
		// ボタンイベント設定
		getRightButton2().setOnClickListener(this::onCaptureClick);
		getBackBtn().setOnClickListener(this::onBackClick);
		getLeftButton().setOnClickListener(this::onCancelClick);
		getRightButton().setOnClickListener(this::onNextClick);
		getCameraView().setOnClickListener(this::onFocusClick);
		
		// ボタン有効化
		getLeftButton().setEnabled(true);
		getRightButton().setEnabled(true);
		getRightButton2().setEnabled(true);
		getController().enableTouch();
	}
	
	
	@Override
	public int getLayoutId() {
		// The layout shared by landscape camera previews; only the ids bound in onInitView are
		// used from it.
		return R.layout.fragment_camera_preview_landscape;
	}

	/**
	 * Order matters: buttons go off, the camera restarts, then endOCRTask(3) takes the preview
	 * branch and re-enables buttons before logging runs and mInstance is cleared.
	 */
	@Override
	public void onSaveImageComplete() {
		// ボタンイベント無効化
		disableBtnEvent();
		
		// カメラ画像の再表示
		cameraRestart();
		
		// 処理完了
		endOCRTask(3);
		
		// Apps Flyer のイベント定義
		logAppsFlyer();
		
		// インスタンス削除
		mInstance = null;
	}

	@Override
	public void logAppsFlyer() {
		getController().appsFlyerLogEvent(getActivity(), isTakeShot());
	}

	/**
	 * Portrait returns with nothing shown; landscape shows the back-side shooting tips, which
	 * requires the host activity to be an AppCompatActivity or the cast throws.
	 */
	@Override
	public void onChangeLayout(boolean isPortraitLayout) {
		// 重複表示ダイアログの表示
		if( isPortraitLayout ) {
			return;
		} else {
			AppCompatActivity activity = (AppCompatActivity)getActivity();
			DialogUtil.showMNManualShootTips(
					activity, 
					activity.getResources().getString(R.string.guide_msg_mn_cap_back_top),
					activity.getResources().getString(R.string.guide_msg_mn_cap_back_option));
		}
	}

	@Override
	public void onDestroyView() {
		// Clearing mInstance after the base teardown stops static callers from reaching a fragment
		// whose view is gone.
		super.onDestroyView();
		
		// インスタンス削除
		mInstance = null;
	}
	
	
	/**
	 * OCR画像取得応答処理
	 * @param errorCode 処理コード
	 */
	private void endOCRTask(int errorCode) {
		// プログレスダイアログの非表示
		getController().removeProgress();
		
		// 撮影イメージ表示
		if( 3 == errorCode ) {
			// 確認画面表示
			toPreviewScreen();
			
			// ボタンを有効化
			enableBtnEvent();
		} else {
			// ボタンを有効化
			enableBtnEvent();
		}
	}
	
	/**
	 * カメラビュー押下。
	 * @param v View
	 */
	private void onFocusClick(View v) {
		// カメラが未設定又は無効化の場合
		Camera cam = getCamera();
		// With no camera, the tap is ignored and the buttons stay as they were.
		if( cam == null )
			return;
		
		// 撮影済みの場合は何もしない
		if( isTakeShot() )
			return;
		
		// AF
		disableBtnEvent();
		// The buttons stay disabled until onAutoFocus2 re-enables them, whether or not focusing
		// succeeded.
		cam.autoFocus(this::onAutoFocus2);
	}

	/**
	 * AutoFocus完了通知
	 * @param success フォーカス成否
	 * @param cam カメラ
	 */
	private void onAutoFocus2(boolean success, Camera cam) {
		// ボタン有効化
		enableBtnEvent();
	}
	
	/**
	 * 次へボタン押下。
	 * @param v View
	 */
	private void onNextClick(View v) {
		// 未撮影の場合は撮影する
		if( !isTakeShot() )
		{
			// When there is no shot yet, Next takes one instead of navigating.
			clickCameraBtn();
			return;
		}
		
		disableBtnEvent();
		
		// 次の画面へ遷移
		getController().nextBtnClick();
		
		// ボタン有効化
		enableBtnEvent();
	}
	
	/**
	 * キャンセルボタン押下。
	 * @param v View
	 */
	private void onCancelClick(View v) {
		// Cancel and back share onBackPressed, so both leave the screen the same way.
		onBackPressed();
	}
	
	/**
	 * 戻るボタン押下。
	 * @param v View
	 */
	private void onBackClick(View v) {
		onBackPressed();
	}

	/**
	 * 確定ボタン押下。
	 * @param v View
	 */
	private void onCaptureClick(View v) {
		// 権限チェック
		if( !checkPermission() ) {
			// Without permission, the press does nothing and the buttons are left enabled.
			return;
		}
		
		// 未撮影の場合は撮影する
		if( !isTakeShot() ) {
			clickCameraBtn();
			return;
		}
		// ボタン無効化
		disableBtnEvent();
		
		// プレビュー画像表示
		cameraReleaseToPreview();
		
		// 次の画面へ遷移
		getController().nextBtnClick();
		
		// ボタン有効化
		enableBtnEvent();
	}

	/**
	 * The static forwarders let outside code call the private handlers by passing the fragment
	 * explicitly.
	 */
	public static void onCaptureClick(MyNumberBackShotFragment fragment, View view) {
		fragment.onCaptureClick(view);
	}

	public static void onBackClick(MyNumberBackShotFragment fragment, View view) {
		fragment.onBackClick(view);
	}

	public static void onCancelClick(MyNumberBackShotFragment fragment, View view) {
		fragment.onCancelClick(view);
	}

	public static void onNextClick(MyNumberBackShotFragment fragment, View view) {
		fragment.onNextClick(view);
	}

	public static void onFocusClick(MyNumberBackShotFragment fragment, View view) {
		fragment.onFocusClick(view);
	}

	public static void onAutoFocus2(MyNumberBackShotFragment fragment, boolean success, Camera cam) {
		fragment.onAutoFocus2(success, cam);
	}

}
