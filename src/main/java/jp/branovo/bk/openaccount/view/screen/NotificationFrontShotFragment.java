/*
 * Runs the camera screen for the front of a notification document. It works like the back-side
 * screen: base-class views are registered, indexed NotificationFrontShotClickListener instances
 * are attached, and the handlers branch on the taken-shot flag. On every view creation it also
 * resets the notification-card data held by the LinkageInfoModel singleton. Leaving from the back
 * bar depends on whether a shot exists: with a shot it goes back, and without one the controller's
 * notice-info back flow runs with App.isBack set.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.hardware.Camera;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import jp.branovo.bk.openaccount.App;
import jp.branovo.bk.openaccount.BuildConfigApp;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.NotificationFrontShotController;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetNotificationCardInfo_DataModel;
import jp.branovo.bk.openaccount.utils.DialogUtil;
import jp.branovo.bk.openaccount.widget.CameraView;

/**
 * 通知書画像(表)
 */
public class NotificationFrontShotFragment extends AbsCameraPreviewFragment<NotificationFrontShotController> {

    /**
     * Static reference set in onInitView and cleared only in onDestroyView; unlike the back-side
     * screen, a completed save does not clear it.
     */
    public static NotificationFrontShotFragment mInstance;
    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_front_shot;
    }
    @Override
    public void onInitView(View view) {
        mInstance = this;
        setShootingTarget(BuildConfigApp.SHOOTINGTARGET.NOTIFICATION_FRONT);

        // The base-class getters used later, for example in enableBtnEvent, return these views, so
        // each id must exist in the front-side layout.
        setCameraView((CameraView) view.findViewById(R.id.notificationFrontCameraView));
        setCameraFrame((ImageView) view.findViewById(R.id.notificationFrontCameraFrame));
        setPreview((ImageView) view.findViewById(R.id.notificationFrontImagePreview));
        setTitle((TextView) view.findViewById(R.id.notificationFrontTitle));
        setTitleSub( (TextView) view.findViewById(R.id.notificationFrontTitleSub));
        setMessage((TextView) view.findViewById(R.id.notificationFrontMessage));
        setLeftButton((ImageButton) view.findViewById(R.id.notificationFrontLeftButton));
        setRightButton((ImageButton) view.findViewById(R.id.notificationFrontRightButton));
        setRightButton2((ImageButton) view.findViewById(R.id.notificationFrontRightButton2));
        setBackBtn((RelativeLayout) view.findViewById(R.id.notificationFrontTitleLayoutBody2));

        initWidget();

        // Each view creation stores a new data model with an empty PreviewImages in the shared
        // LinkageInfoModel, replacing any notification-card info already there. Front-side capture
        // therefore always starts from empty preview data.
        SetNotificationCardInfo_DataModel dataModel = new SetNotificationCardInfo_DataModel();
        LinkageInfoModel infoModel = LinkageInfoModel.getInstance();
        SetNotificationCardInfo_DataModel.PreviewImages previewImages = new SetNotificationCardInfo_DataModel.PreviewImages();

        dataModel.setPreviewImages( previewImages);
        infoModel.setNotificationCardInfoDataModel(dataModel);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mInstance = null;
    }

    @Override
    public void logAppsFlyer() {
        // The logged event carries the taken-shot flag as it is at this moment.
        getController().appsFlyerLogEvent(getActivity(), isTakeShot());
    }
    @Override
    public void onChangeLayout(boolean isVertical) {
        // Only landscape shows the tips dialog, and the title and OK strings here are the
        // front-specific ones. The host must be an attached AppCompatActivity, because the cast
        // and resource lookup are not guarded.
        if(!isVertical){
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            String okTitle = activity.getResources().getString(R.string.notification_front_manual_shoot_ok);
            String title = activity.getResources().getString(R.string.notification_front_manual_shoot_title);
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
    }

    @Override
    public void enableBtnEvent() {
        // Five new listeners with indexes 0 to 4 replace the old ones. Then the three image
        // buttons and the controller's touch handling are enabled again. This runs at the end of
        // every path that disabled the buttons.
        getRightButton2().setOnClickListener( new NotificationFrontShotClickListener(this, 0));
        getBackBtn().setOnClickListener( new NotificationFrontShotClickListener(this, 1));
        getLeftButton().setOnClickListener( new NotificationFrontShotClickListener(this, 2));
        getRightButton().setOnClickListener( new NotificationFrontShotClickListener(this, 3));
        getCameraView().setOnClickListener(new NotificationFrontShotClickListener(this, 4));

        // touch有効
        getLeftButton().setEnabled(true);
        getRightButton().setEnabled(true);
        getRightButton2().setEnabled(true);

        getController().enableTouch();
    }


    /**
     * ======= イベント処理 =======
     */
    /* 戻るボタンをクリック時 */
    private void handleBackButtonClick(View view) {

        // With a shot taken this simply goes back. Without one, App.isBack is set to true before
        // the controller's noticeInfoBack flow starts, so that flow can see the back navigation.
        if (isTakeShot()) {
            // 前画面に戻る
            onBackPressed();
        } else {
            App.isBack = true;
            getController().noticeInfoBack();
        }
    }

    public static void onBackButtonClick(NotificationFrontShotFragment caller, View view) {
        caller.handleBackButtonClick(view);
    }

    /* 戻るボタンをクリック時 */
    private void handleLeftButtonClick(View view) {
        // 前画面に戻る
        onBackPressed();
    }

    /**
     * The left button always goes back, whatever the shot state; only the back bar branches.
     */
    public static void onLeftButtonClick(NotificationFrontShotFragment caller, View view) {
        caller.handleLeftButtonClick(view);
    }

    /* 完了ボタンをクリック時 */
    private void handleRightButtonClick(View view) {
        // 撮影済みなら画像保存、未撮影なら撮影
        if (isTakeShot()) {
            // There is no permission check or cameraReleaseToPreview here, unlike the
            // right-button-2 handler.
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


    public static void onRightButtonClick(NotificationFrontShotFragment caller, View view) {
        caller.handleRightButtonClick(view);
    }

    /* 撮影完了を通知 */
    private void handleAutoFocusComplete(boolean success, Camera camera) {
        // Re-enables the buttons on any autofocus result; success is not checked.
        enableBtnEvent();
    }

    public static void onAutoFocusComplete(NotificationFrontShotFragment caller, boolean success, Camera camera) {
        caller.handleAutoFocusComplete(success, camera);
    }

    private void handleCameraViewClick(View view) {

        // Does nothing without a camera or once a shot exists. Otherwise it disables the buttons
        // and requests autofocus, and they stay off until enableBtnEvent is called again.
        Camera camera = getCamera();
        if(camera != null) {
            if (isTakeShot()) {
                return;
            }
            // 撮影なし
            disableBtnEvent();
            camera.autoFocus(new AutoFocusDispatcher(this, 4));
        }
    }

    public static void onCameraViewClick(NotificationFrontShotFragment caller, View view) {
        caller.handleCameraViewClick(view);
    }

    private void handleRightButton2Click(View view) {
        // パーミッションの確認
        if (checkPermission()) {
            // 撮影済みなら画像保存、未撮影なら撮影
            if (isTakeShot()) {
                // This runs only after the permission check passes and a shot exists. The buttons
                // stay disabled while the view switches to the preview and the controller saves. A
                // failed permission check makes the whole click a no-op.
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

    public static void onRightButton2Click(NotificationFrontShotFragment caller, View view) {
        caller.handleRightButton2Click(view);
    }

    /**
     *
     * @param actEndType 3: プレビューに変更, その他: ボタンイベントのみ追加
     */
    private void endOCRTask(int actEndType) {
        // Every type removes the progress and re-enables the buttons; only type 3 also switches to
        // the preview, and 3 is the only value passed here.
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
