/*
 * Runs a portrait camera screen that LinkageInfoModel's current-picture code reuses for more than
 * one target: the passport address page or either resident-card image. The code fixes the shooting
 * target and whether the guide frame shows, and the back-picture handler steps the code back to an
 * earlier value before leaving. Button handlers follow the shared pattern of branching on the
 * taken-shot flag and letting the controller save. After a save, the base class's
 * saveImageCompleteBase does the follow-up work and this class only adds logging.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.hardware.Camera;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.branovo.bk.openaccount.App;
import jp.branovo.bk.openaccount.BuildConfigApp;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.PassportAddressShotController;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.utils.LogUtil;
import jp.branovo.bk.openaccount.widget.CameraView;

/**
 * パスポートの住所欄画像(カメラ)画面
 */
public class PassportAddressShotFragment extends AbsPortraitCameraPreviewFragment<PassportAddressShotController> {

    /**
     * Static reference set in onInitView and cleared in onDestroyView.
     */
    public static PassportAddressShotFragment mInstance;
    @Override
    public int getLayoutId() {
        return R.layout.activity_resident_card_shot_passport;
    }
    @Override
    public void onInitView(View view) {
        mInstance = this;
        // This is the process-wide singleton; the current-picture code read from it below decides
        // how the screen is set up.
        LinkageInfoModel infoModel = LinkageInfoModel.getInstance();
        setCameraView((CameraView) view.findViewById(R.id.PassportCameraView));
        setCameraFrame((ImageView) view.findViewById(R.id.PassportCameraFrame));
        setPreview((ImageView) view.findViewById(R.id.PassportImagePreview));
        setTitle((TextView) view.findViewById(R.id.PassportTitle));
        setTitleSub( (TextView) view.findViewById(R.id.PassportTitleSub));
        setMessage((TextView) view.findViewById(R.id.PassportMessage));
        setLeftButton((ImageButton) view.findViewById(R.id.PassportLeftButton));
        setRightButton((ImageButton) view.findViewById(R.id.PassportRightButton));
        setRightButton2((ImageButton) view.findViewById(R.id.passportBody2Button));
        setBackBtn((RelativeLayout) view.findViewById(R.id.PassportTitleLayoutBody2));

        // 現在の撮影対象に応じて撮影ターゲットと枠表示を切り替え
        if("42".equals(infoModel.getCurrentPicture())) {
            // Trace of the branches: "42" gives PASSPORT_ADDRESS with the frame visible, "52"
            // gives RESIDENT_CARD_2 with it gone, and "51" gives RESIDENT_CARD_1 with it gone. Any
            // other value sets no target here and leaves the frame as the layout defines it.
            setShootingTarget(BuildConfigApp.SHOOTINGTARGET.PASSPORT_ADDRESS);
            getCameraFrame().setVisibility(View.VISIBLE);
        } else if("52".equals(infoModel.getCurrentPicture())) {
            setShootingTarget(BuildConfigApp.SHOOTINGTARGET.RESIDENT_CARD_2);
            getCameraFrame().setVisibility(View.GONE);
        } else if("51".equals(infoModel.getCurrentPicture())) {
            setShootingTarget(BuildConfigApp.SHOOTINGTARGET.RESIDENT_CARD_1);
            getCameraFrame().setVisibility(View.GONE);
        }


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
    public void onSaveImageComplete() {
        // 個別画面のmethod
        saveImageCompleteBase();

        //完成Appsflyer Log
        logAppsFlyer();

    }
    @Override
    public void enableBtnEvent() {
        // Indexes here run 0 to 4 in a different control order from the notification screens. Only
        // the left and right buttons are re-enabled; right button 2 keeps whatever enabled state
        // it had.
        getLeftButton().setOnClickListener( new PassportAddressClickListener(this, 0));
        getRightButton().setOnClickListener( new PassportAddressClickListener(this, 1));
        getRightButton2().setOnClickListener( new PassportAddressClickListener(this, 2));
        getCameraView().setOnClickListener(new PassportAddressClickListener(this, 3));
        getBackBtn().setOnClickListener(new PassportAddressClickListener(this, 4));

        // touch有効
        getLeftButton().setEnabled(true);
        getRightButton().setEnabled(true);

        getController().enableTouch();
        
    }
    /**
     * ======= イベント処理 =======
     */
    /* 戻るボタンをクリック時 */
    private void handleBackButtonClick(View view) {
        // 前画面に戻る
        onBackPressed();

    }

    public static void onBackButtonClick(PassportAddressShotFragment caller, View view) {
        caller.handleBackButtonClick(view);
    }

    /* 完了ボタンをクリック時 */
    private void handleRightButtonClick(View view) {
        // 撮影済みなら画像保存、未撮影なら撮影
        if (isTakeShot()) {
            // The controller saves without a permission check or cameraReleaseToPreview.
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


    public static void onRightButtonClick(PassportAddressShotFragment caller, View view) {
        caller.handleRightButtonClick(view);
    }


    private void handleRightButton2Click(View view) {
        // パーミッションの確認
        if (getController().checkPermission()) {
            // 撮影済みなら画像保存、未撮影なら撮影
            if (isTakeShot()) {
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
    }

    public static void onRightButton2Click(PassportAddressShotFragment caller, View view) {
        caller.handleRightButton2Click( view);
    }

    /* 撮影完了を通知 */
    private void handleAutoFocusComplete( boolean success, Camera camera) {
        // Re-enables the buttons on any autofocus result.
        enableBtnEvent();
    }

    public static void onAutoFocusComplete( PassportAddressShotFragment caller, boolean success, Camera camera) {
        caller.handleAutoFocusComplete( success, camera);
    }

    private void handleCameraViewClick(View view) {

        // Tapping the camera view is ignored without a camera or after a shot. Otherwise the
        // buttons are disabled and autofocus is requested with this screen's dispatcher index, 5.
        Camera camera = getCamera();
        if(camera != null) {
            if (isTakeShot()) {
                return;
            }
            // 撮影なし
            disableBtnEvent();
            camera.autoFocus(new AutoFocusDispatcher(this, 5));
        }
    }

    public static void onCameraViewClick(PassportAddressShotFragment caller, View view) {
        caller.handleCameraViewClick(view);
    }

    private void handleBackPictureClick(View view) {
        LinkageInfoModel infoModel = LinkageInfoModel.getInstance();
        LogUtil.i("currentPage:" + infoModel.getCurrentPicture());
        // Before a shot, the code steps back. For example, "42" becomes "41" and "52" becomes
        // "51", each followed by onBackPressed. From "51", App.isBack is set and the controller's
        // residentCardInfoBack flow runs. Any other code does nothing. After a shot the code is
        // unchanged and the screen just goes back.
        if (!isTakeShot()) {
            // 未撮影の場合は撮影対象を一つ前に戻す
            if ("42".equals(infoModel.getCurrentPicture())) {
                infoModel.setCurrentPicture("41");
                onBackPressed();
            } else if ("52".equals(infoModel.getCurrentPicture())) {
                infoModel.setCurrentPicture("51");
                onBackPressed();
            } else if ("51".equals(infoModel.getCurrentPicture())) {
                App.isBack = true;
                getController().residentCardInfoBack();
            }
        } else {
            LogUtil.i("currentPage:" + infoModel.getCurrentPicture());
            onBackPressed();
        }
    }

    public static void onBackPictureClick(PassportAddressShotFragment caller, View view) {
        caller.handleBackPictureClick(view);
    }

}
