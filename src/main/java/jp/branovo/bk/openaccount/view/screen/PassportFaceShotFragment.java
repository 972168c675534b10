/*
 * Camera capture screen for the passport face page, built on AbsCameraPreviewFragment and driven
 * by PassportFaceShotController. onInitView stores the fragment in a static field, sets the
 * shooting target, binds the layout's views into the base class and calls initWidget.
 * enableBtnEvent then wires the buttons. Tapping the camera view disables the buttons and starts
 * autofocus with an AutoFocusDispatcher using code 6; that code hits the dispatcher's default
 * case, and the callback re-runs enableBtnEvent. isTakeShot decides whether the right-hand buttons
 * capture a photo or advance through the controller.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.hardware.Camera;
import android.view.View;

import jp.branovo.bk.openaccount.App;
import jp.branovo.bk.openaccount.BuildConfigApp;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.PassportFaceShotController;

public class PassportFaceShotFragment extends AbsCameraPreviewFragment<PassportFaceShotController> {

    /**
     * Set in onInitView and cleared in onDestroyView, so it refers to this fragment only between
     * those two calls.
     */
    public static PassportFaceShotFragment mInstance;

    public static void onAutoFocusFinished(PassportFaceShotFragment passportFaceShotFragment, boolean bl, Camera camera) {
        passportFaceShotFragment.handleAutoFocusResult(bl, camera);
    }

    /**
     * Both the focus outcome and the camera are ignored, so the buttons are re-enabled whether or
     * not focus succeeded.
     */
    private void handleAutoFocusResult(boolean z, Camera camera) {
        enableBtnEvent();
    }

    @Override
    public void enableBtnEvent() {
        // The permission check comes first, and without permission this click does nothing. Apart
        // from that check, the behaviour matches the right button.
        getRightButton2().setOnClickListener(view -> {
            boolean check = checkPermission();
            if (!check) {
                return;
            }
            boolean check2 = isTakeShot();
            if (!check2) {
                clickCameraBtn();
                return;
            } else {
                // The buttons are disabled while nextBtnClick runs and are rewired and enabled
                // again afterwards.
                disableBtnEvent();
                getController().nextBtnClick();
                enableBtnEvent();
            }
        });
        getLeftButton().setOnClickListener(view -> onBackPressed());
        getRightButton().setOnClickListener(view -> {
            boolean check = isTakeShot();
            if (!check) {
                clickCameraBtn();
                return;
            } else {
                disableBtnEvent();
                getController().nextBtnClick();
                enableBtnEvent();
            }
        });
        getCameraView().setOnClickListener(view -> {
            Camera camera = getCamera();
            if (null == camera) {
                return;
            }
            boolean isTakeShot = isTakeShot();
            if (isTakeShot) {
                return;
            }
            // The buttons stay disabled until the autofocus callback reaches
            // handleAutoFocusResult, which calls enableBtnEvent.
            disableBtnEvent();
            camera.autoFocus(new AutoFocusDispatcher(this, 6));
        });
        getBackBtn().setOnClickListener(view -> {
            // Before a shot exists, back raises App.isBack and returns through the controller's
            // passportInfoBack. After a shot, it behaves like onBackPressed.
            boolean isTakeShot = isTakeShot();
            if (!isTakeShot) {
                App.isBack = true;
                getController().passportInfoBack();
            } else {
                onBackPressed();
            }
        });
        getLeftButton().setEnabled(true);
        getRightButton().setEnabled(true);
        getRightButton2().setEnabled(true);
        getController().enableTouch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_passport_face_shot;
    }

    @Override
    public void logAppsFlyer() {
        getController().appsFlyerLogEvent(getActivity(), isTakeShot());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mInstance = null;
    }

    @Override
    public void onInitView(View view) {
        mInstance = this;
        setShootingTarget(BuildConfigApp.SHOOTINGTARGET.PASSPORT_FACE);
        setCameraView(view.findViewById(R.id.iv_capture_frame_camera));
        setCameraFrame(view.findViewById(R.id.iv_capture_frame));
        setPreview(view.findViewById(R.id.iv_passport_reference));
        setTitle(view.findViewById(R.id.tv_title_001));
        setTitleSub(view.findViewById(R.id.tv_title_002));
        setMessage(view.findViewById(R.id.tv_top_message));
        setLeftButton(view.findViewById(R.id.school_back2_btn));
        setRightButton(view.findViewById(R.id.school_next2_btn));
        setRightButton2(view.findViewById(R.id.school_next_btn));
        setBackBtn(view.findViewById(R.id.school_back_btn));
        initWidget();
    }

    @Override
    public void onSaveImageComplete() {
        saveImageCompleteBase();
        logAppsFlyer();
    }


}
