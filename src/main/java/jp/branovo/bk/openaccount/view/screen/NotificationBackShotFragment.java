/*
 * Runs the camera screen for the back of a notification document. onInitView fixes the shooting
 * target and registers this layout's camera, frame, preview, text and button views with the base
 * camera fragment. enableBtnEvent then attaches a NotificationBackShotClickListener to each
 * control, each tagged with an index. The handlers share the base class's taken-shot flag: before
 * a shot they start capture or autofocus, and after one they disable the buttons, let the
 * controller save, and re-enable them. When saving finishes, onSaveImageComplete restarts the
 * camera, switches to the preview and logs the event.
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
import jp.branovo.bk.openaccount.controller.NotificationBackShotController;
import jp.branovo.bk.openaccount.utils.DialogUtil;
import jp.branovo.bk.openaccount.widget.CameraView;

/**
 * 通知書画像(裏)
 */
public class NotificationBackShotFragment extends AbsCameraPreviewFragment<NotificationBackShotController> {

    /**
     * Static reference to the fragment whose view is live. It is set in onInitView and cleared in
     * onDestroyView, and also at the end of onSaveImageComplete, so it is already null after a
     * completed save even while the view is still shown.
     */
    public static NotificationBackShotFragment mInstance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_back_shot;
    }

    @Override
    public void onInitView(View view) {
        mInstance = this;
        setShootingTarget(BuildConfigApp.SHOOTINGTARGET.NOTIFICATION_BACK);

        // These views are the ones the base-class getters return later, for example
        // getRightButton2 in enableBtnEvent, so each id must exist in the back-side layout.
        setCameraView((CameraView) view.findViewById(R.id.notificationBackCameraView));
        setCameraFrame((ImageView) view.findViewById(R.id.notificationBackCameraFrame));
        setPreview((ImageView) view.findViewById(R.id.notificationBackImagePreview));
        setTitle((TextView) view.findViewById(R.id.notificationBackTitle));
        setTitleSub( (TextView) view.findViewById(R.id.notificationBackTitleSub));
        setMessage((TextView) view.findViewById(R.id.notificationBackMessage));
        setLeftButton((ImageButton) view.findViewById(R.id.notificationBackLeftButton));
        setRightButton((ImageButton) view.findViewById(R.id.notificationBackRightButton));
        setRightButton2((ImageButton) view.findViewById(R.id.notificationBackRightButton2));
        setBackBtn((RelativeLayout) view.findViewById(R.id.notificationBackTitleLayoutBody2));

        initWidget();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mInstance = null;
    }

    @Override
    public void logAppsFlyer() {
        getController().appsFlyerLogEvent(getActivity(), isTakeShot());
    }

    @Override
    public void onChangeLayout(boolean isVertical) {
        if(!isVertical){
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            String okTitle = activity.getResources().getString(R.string.alert_message_ok);
            String title = activity.getResources().getString(R.string.dl_manual_shoot_title);
            DialogUtil.showDLManualShootTips(activity, title, okTitle);
        }
    }

    @Override
    public void onSaveImageComplete() {
        // ボタン押下不可
        disableBtnEvent();
        // カメラ再開
        cameraRestart();
        // エフェクトを削除
        endOCRTask(3);

        //完成Appsflyer Log
        logAppsFlyer();

        // Cleared here as well as in onDestroyView.
        mInstance = null;
    }

    @Override
    public void enableBtnEvent() {
        getRightButton2().setOnClickListener( new NotificationBackShotClickListener(this, 0));
        getBackBtn().setOnClickListener( new NotificationBackShotClickListener(this, 1));
        getLeftButton().setOnClickListener( new NotificationBackShotClickListener(this, 2));
        getRightButton().setOnClickListener( new NotificationBackShotClickListener(this, 3));
        getCameraView().setOnClickListener(new NotificationBackShotClickListener(this, 4));

        // touch有効
        getLeftButton().setEnabled(true);
        getRightButton().setEnabled(true);
        getRightButton2().setEnabled(true);

        getController().enableTouch();
    }

    /**
     * ======= イベント処理 =======
     */
    private void handleRightButton2Click(View view) {
        // パーミッションの確認
        if (checkPermission()) {
            // 撮影済みなら画像保存、未撮影なら撮影
            if (isTakeShot()) {
                // Without permission the click does nothing. With a shot taken, the buttons stay
                // off while the screen switches to the preview and the controller saves, then they
                // come back on. Before a shot, the click only starts capture.
                disableBtnEvent();
                // 画面をプレビューに変更
                cameraReleaseToPreview();
                // 画像保存
                getController().nextBtnClick();

                enableBtnEvent();
            } else {
                // 撮影ボタン押下処理
                clickCameraBtn();
                return;
            }
        }
    }

    /**
     * Static entry that lets any holder of the fragment reach the private handler; the wrappers
     * below follow the same pattern.
     */
    public static void onRightButton2Click(NotificationBackShotFragment caller, View view) {
        caller.handleRightButton2Click(view);
    }

    /* 戻るボタンをクリック時 */
    private void handleBackButtonClick(View view) {
        // 前画面に戻る
        onBackPressed();
    }

    /**
     * The back bar and the left button act the same way: both call onBackPressed, whether or not a
     * shot was taken.
     */
    public static void onBackButtonClick(NotificationBackShotFragment caller, View view) {
        caller.handleBackButtonClick(view);
    }

    /* 戻るボタンをクリック時 */
    private void handleLeftButtonClick(View view) {
        // 前画面に戻る
        onBackPressed();
    }

    public static void onLeftButtonClick(NotificationBackShotFragment caller, View view) {
        caller.handleLeftButtonClick(view);
    }

    /* 完了ボタンをクリック時 */
    private void handleRightButtonClick(View view) {
        // 撮影済みなら画像保存、未撮影なら撮影
        if (isTakeShot()) {
            // Unlike the right-button-2 path, this one has no permission check and does not call
            // cameraReleaseToPreview before the controller saves.
            disableBtnEvent();
            // 画像保存
            getController().nextBtnClick();
            enableBtnEvent();
        } else {
            // 撮影ボタン押下処理
            clickCameraBtn();
            return;
        }
    }


    public static void onRightButtonClick(NotificationBackShotFragment caller, View view) {
        caller.handleRightButtonClick(view);
    }


    /* 撮影完了を通知 */
    private void handleAutoFocusComplete(boolean success, Camera camera) {
        // Buttons are re-enabled whether or not focusing succeeded; the success flag and the
        // camera are ignored.
        enableBtnEvent();
    }

    public static void onAutoFocusComplete(NotificationBackShotFragment caller,boolean success, Camera camera) {
        caller.handleAutoFocusComplete(success, camera);
    }

    private void handleCameraViewClick(View view) {

        // A tap on the camera view only focuses. It does nothing when there is no camera or a shot
        // already exists. Otherwise it disables the buttons and requests autofocus, and they stay
        // off until enableBtnEvent runs again, for example from handleAutoFocusComplete.
        Camera camera = getCamera();
        if(camera != null) {
            if (isTakeShot()) {
                return;
            }
            // 撮影なし
            disableBtnEvent();
            camera.autoFocus(new AutoFocusDispatcher(this, 3));
        }
    }

    public static void onCameraViewClick(NotificationBackShotFragment caller, View view) {
        caller.handleCameraViewClick(view);
    }
    /**
     *
     * @param actEndType 3: プレビューに変更, その他: ボタンイベントのみ追加
     */
    private void endOCRTask(int actEndType) {
        // The progress is removed for every type, and every type ends by re-enabling the buttons;
        // only type 3 also switches to the preview. This file only passes 3.
        getController().removeProgress();
        // progresbarを閉じる
        if(actEndType == 3){
            // プレビューに変更
            toPreviewScreen();

            // 次へボタンイベント追加
            enableBtnEvent();
        }else{
            // 次へボタンイベント追加
            enableBtnEvent();
        }
    }

}
