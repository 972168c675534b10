/*
 * Runs the eKYC camera screens that shoot an identity document or a selfie, with every branch
 * keyed on the SHOOTINGTARGET stored on the instance. A shot goes into pictureTaken, which keeps
 * the raw JPEG bytes in takeData and builds a rescaled OCR copy. saveImage then writes Base64 of
 * the raw bytes into the InformationModel and LinkageInfoModel singletons, and the subclass's
 * onSaveImageComplete runs last. The isTakeShot flag switches between live camera mode and a still
 * preview; setWidgetVisible, buttonSwitch and onBackPressed branch on it, and both selfie targets
 * skip the preview ImageView and the left and right buttons. Camera start-up waits on the camera
 * permission, shared between onResumeView and onRequestPermissionsResult through two flags, and
 * the widget setters must run before initWidget because its final setWidgetVisible call
 * dereferences them.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.io.ByteArrayOutputStream;

import jp.co.elbelio.ekyc.camera.DetectionClass;
import jp.co.elbelio.ekyc.camera.EKYCCameraView;
import jp.branovo.bk.openaccount.App;
import jp.branovo.bk.openaccount.BuildConfigApp;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.AbsController;
import jp.branovo.bk.openaccount.model.DetectionClassInstance;
import jp.branovo.bk.openaccount.model.InformationModel;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetDriveInfo_DataModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetMyNumCardInfo_DataModel;
import jp.branovo.bk.openaccount.utils.LogUtil;

import util001.framework.init.AA;

/**
 *
 * EKYCカメラで写真撮影するabstractクラス
 *
 */
public abstract class AbsEKYCCameraPreviewFragment<Controller extends AbsController>
        extends BaseFragment<Controller> implements Camera.PictureCallback, Camera.ShutterCallback {

    /**
     * Request codes for permission requests; onRequestPermissionsResult acts only on
     * USE_CAMERA_REQUEST_CODE.
     */
    public static final int USE_STORAGE_REQUEST_CODE = 1;
    public static final int USE_CAMERA_REQUEST_CODE = 2;
    protected static final int URBANO_PICTURE_WIDTH = 4224;
    protected static final int URBANO_PICTURE_HEIGHT = 3000;

    /** カメラ:Camera */
    private EKYCCameraView mCameraView;

    /** タイトル:TextView */
    private TextView mTitle;

    /** タイトルサブ:TextView */
    private TextView mTitleSub;

    /** タイトルバックグランド:View */
    private View mTitleBackground;

    /** メッセージ:TextView */
    private TextView mMessage;

    /** メッセージビュー:TextView */
    private TextView mMsgView;

    /** バックボタン:RelativeLayout */
    private RelativeLayout mBackBtn;

    /** プレビュー画面:ImageView */
    private ImageView mPreview;

    /**
     * Left button: hidden in camera mode and shown in preview mode for document targets;
     * disableBtnEvent strips its listener.
     */
    private ImageButton mLeftButton;

    /**
     * Right button: like the left one, hidden in camera mode and shown in preview mode for
     * document targets.
     */
    private ImageButton mRightButton;

    /**
     * In camera mode this is shown for every target except the two selfies, LICENSE_FRONT and
     * PERSONAL_NUM_FRONT, so DL_THICKNESS, LICENSE_BACK and MN_THICKNESS show it; preview mode
     * hides it.
     */
    private ImageButton mRightButton2;

    /**
     * Drives nearly every branch in this class, so a subclass must set it before any lifecycle
     * call reads it.
     */
    private BuildConfigApp.SHOOTINGTARGET mShootingTarget;

    /**
     * Raw bytes as the camera delivered them, or as restored from the models on a return visit;
     * saveImage encodes them and setWidgetVisible decodes them for the preview. Both
     * cameraReleaseToPreview and leaving the screen by back set it to null.
     */
    private byte[] takeData;

    /**
     * JPEG copy at quality 100, built after the generateMatrix transform and any upscale, so it
     * can differ in size and orientation from takeData.
     */
    private byte[] takeOCRData;

    /**
     * Only read and written through its accessors in this class.
     */
    private byte[] takePhotoData;

    /**
     * Bitmap decoded from takeData in preview mode; each path that leaves the preview recycles it
     * and nulls the field, so its native memory is released before a new decode.
     */
    private Bitmap mPrevBitmap;

    /**
     * True while a taken image is shown as a preview, false while the live camera is shown.
     */
    private boolean isTakeShot;

    /**
     * When true at initProcess time, the buttons are re-enabled and the flag is cleared;
     * saveImageCompleteBase, toPreviewScreen and cameraReleaseToPreview clear it too.
     */
    private boolean isStartTakeShot;

    /**
     * Set together with isTakeShot in initWidget and on retake; this class only writes it.
     */
    private boolean isBack;

    /**
     * Picks the liveness slot saveImage fills: 1 and 2 go to action 1, 3 goes to action 2, and any
     * other value stores nothing.
     */
    private int mLivenessSelfieShotCounter;

    private boolean isBackChange = false;

    /**
     * Reset to 0 whenever the user goes back from preview to retake.
     */
    private int mCheckCount = 0;


    /**
     * Set once a camera permission result arrives, so that the next onResumeView clears it and
     * returns once instead of starting the camera again or asking again.
     */
    private boolean isPermissionChecking = false;
    /**
     * Set when the camera permission is denied; from then on onResumeView does nothing, so the
     * user is not asked again in a loop. Nothing in this class clears it.
     */
    private boolean isNotNeedCheckPermission = false;

    /*******************
     * 初期化処理
     *******************/
    /**
     * ウィジェットの初期化をします。<br>
     *
     */
    public void initWidget() {
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        getController().getRealDisplaySize(display, point);

        // The same key onBackPressed puts as true when it navigates back to an earlier camera
        // screen; getArguments must not be null here.
        boolean mIsFromBack = (getArguments().getBoolean(AA.ra));
        // Selfie targets always start in camera mode, even when returning by back.
        if (!mIsFromBack || getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LIVENESS_SELFIE || getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.BLINK_SELFIE) {
            setTakeShot(false);
            setBack(false);
        } else {
            // On a return visit the screen opens straight in preview mode, showing the image
            // stored earlier, so no reshoot is needed.
            setTakeShot(true);
            setBack(true);
            InformationModel informationModel = InformationModel.getInstance();
            // Both thickness targets read the shared mImgId2_1 slot, the same one saveImage writes
            // for each of them; a target not listed leaves takeData as it was, and
            // setWidgetVisible then decodes whatever it holds.
            switch (getShootingTarget()) {
                case LICENSE_BACK:
                    setTakeData(android.util.Base64.decode(LinkageInfoModel.getInstance().getDriveInfoDataModel().getPreviewImages().getDriveBackImage(), android.util.Base64.DEFAULT));
                    break;
                case LICENSE_FRONT:
                    setTakeData(android.util.Base64.decode(LinkageInfoModel.getInstance().getDriveInfoDataModel().getPreviewImages().getDriveFrontImage(), android.util.Base64.DEFAULT));
                    break;
                case DL_THICKNESS:
                    setTakeData(android.util.Base64.decode(informationModel.getmImgId2_1(), android.util.Base64.DEFAULT));
                    break;
                case MN_THICKNESS:
                    setTakeData(android.util.Base64.decode(informationModel.getmImgId2_1(), android.util.Base64.DEFAULT));
                    break;
                case PERSONAL_NUM_FRONT:
                    if (getScreenId() == 1471) {
                        setTakeData(android.util.Base64.decode(informationModel.getmMyNumberFrontImg(), android.util.Base64.DEFAULT));
                    } else {
                        setTakeData(android.util.Base64.decode(informationModel.getmMyNumberFrontImg(), android.util.Base64.DEFAULT));
                    }
                    break;
                default:
                    break;
            }
        }
        // The flags set just above decide whether the camera layout or the preview layout is
        // built.
        setWidgetVisible();
    }

    /**
     * Empty hook for subclasses.
     */
    public void clickCameraBtn() {

    }

    @Override
    @SuppressLint("NewApi")
    public void onResumeView() {
        // After a denial, resuming neither starts the camera nor asks again.
        if (isNotNeedCheckPermission) {
            return;
        }

        // In preview mode the camera and detection are not restarted on resume.
        if (isTakeShot()) {
            return;
        }

        // This resume follows a permission result that already started the camera if it was
        // granted, so it is skipped once.
        if (isPermissionChecking) {
            isPermissionChecking = false;
            return;
        }

        // With the permission, the UI is set up and detection starts; without it, the request goes
        // out and onRequestPermissionsResult continues the flow.
        if (getController().checkCameraPermission()) {
            initProcess();
            createDetection();
            isPermissionChecking = false;
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{AA.ka}, USE_CAMERA_REQUEST_CODE);
            isPermissionChecking = false;
        }
    }

    /**
     * カメラを初期化します。<br>
     */
    private void initProcess() {
        // NavigationBarの表示制御の処理
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // The OR keeps any flags already set on the fragment's root view and adds the fullscreen
        // and stable-layout ones, only on devices the controller reports as having a navigation
        // bar.
        if (getController().isNavigationBarVisibleDevice(display)) {
            View decorView = getView();
            int option = decorView.getSystemUiVisibility() |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }
        // If no shot was under way, the system UI change is the only effect of this method.
        if (!isStartTakeShot()) {
            return;
        }
        enableBtnEvent();
        setIsStartTakeShot(false);
    }

    /**
     * Empty; shutter events need no handling here.
     */
    @Override
    public void onShutter() {

    }

    /**
     * Empty; captured bytes are processed through pictureTaken instead.
     */
    @Override
    public void onPictureTaken(byte[] datas, Camera arg1) {

    }

    /**
     * Expects JPEG bytes of one shot; progress is shown for document targets only and is removed
     * by saveImageCompleteBase or by the failure path below.
     */
    public void pictureTaken(byte[] datas) {
        if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LIVENESS_SELFIE ||
                getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.BLINK_SELFIE) {

        } else {
            getController().showProgress();
        }

        try {
            BitmapFactory.Options options =new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The full image is decoded here, because the options object is not passed.
            Bitmap bmImage = BitmapFactory.decodeByteArray(datas, 0, datas.length);

            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Subclasses can return a rotation or other transform; the base returns identity, and
            // the upscale below is appended after it.
            Matrix matrix = generateMatrix();

            // 規定サイズ未満の画像は拡大する
            if (bmImage.getWidth() * bmImage.getHeight() < 3040 * 1710) {
                // The larger of the two ratios makes both sides reach at least 3040 by 1710. For
                // example, 1920x1080 gives max(1.583, 1.583), so about 3040x1710; 1600x1200 gives
                // max(1.9, 1.425) = 1.9, so 3040x2280.
                float scale = Math.max(3040f / bmImage.getWidth(), 1710f / bmImage.getHeight());
                matrix.postScale(scale, scale);
            }

            // The raw bytes, not the transformed ones, are what saveImage stores and the preview
            // shows; only the OCR copy is scaled.
            setTakeData(datas);

            Bitmap bmRotaImage = Bitmap.createBitmap(bmImage, 0, 0, bmImage.getWidth(), bmImage.getHeight(), matrix, false);
            baos.reset();
            // Quality 100 keeps re-compression loss as low as JPEG allows for the OCR copy.
            bmRotaImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] data = baos.toByteArray().clone();
            setOCRData(data);

            LogUtil.d("takedata:" + getTakeData().length);
            // The transformed bitmap can be large after upscaling, so it is recycled as soon as
            // its JPEG exists.
            bmRotaImage.recycle();
            baos.close();
        } catch (Exception | OutOfMemoryError e) {
            LogUtil.e(e.getMessage(), e);
            App.showErrorCode20651();
            // Nothing is saved; as after an OCR error, the progress goes and the buttons come back.
            getController().removeProgress();
            enableBtnEvent();
            return;
        }
        // Reached only when processing succeeded; the subclass decides what follows, and
        // saveImageCompleteBase holds the shared step into preview mode.
        saveImage();
        onSaveImageComplete();
    }

    /**
     * Hook for the transform applied to the OCR copy; pictureTaken may append a scale to the
     * returned matrix, so a new instance is returned each call.
     */
    public Matrix generateMatrix() {
        return new Matrix();
    }

    /**
     * 撮影イメージを保存します。<br>
     *
     */
    private void saveImage() {
        // Each target's raw bytes are stored as Base64 without line breaks; both licence sides
        // fall to default and store nothing here.
        InformationModel informationModel = InformationModel.getInstance();
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        switch (getShootingTarget()) {
            case LIVENESS_SELFIE:
                // Shots 1 and 2 both land in action 1, so the second overwrites the first.
                switch (getLivenessSelfieShotCounter()) {
                    case 1:
                        informationModel.setmImgSelfieAction1(android.util.Base64.encodeToString(getTakeData(), android.util.Base64.NO_WRAP));
                        break;
                    case 2:
                        informationModel.setmImgSelfieAction1(android.util.Base64.encodeToString(getTakeData(), android.util.Base64.NO_WRAP));
                        break;
                    case 3:
                        informationModel.setmImgSelfieAction2(android.util.Base64.encodeToString(getTakeData(), android.util.Base64.NO_WRAP));
                        break;
                    default:
                        break;
                }
                break;
            case BLINK_SELFIE:
                informationModel.setmImgSelfieFront(android.util.Base64.encodeToString(getTakeData(), android.util.Base64.NO_WRAP));
                break;
            case DL_THICKNESS:
                // The same string goes to mImgId2_1 and to the driver-info preview images, so both
                // readers, and initWidget on a return visit, see the same image.
                SetDriveInfo_DataModel.PreviewImages previewImages = linkageInfoModel.getDriveInfoDataModel()
                        .getPreviewImages();
                String data = android.util.Base64.encodeToString(getTakeData(), android.util.Base64.NO_WRAP);
                informationModel.setmImgId2_1(data);
                previewImages.setDriveThicknessImage(data);
                break;
            case MN_THICKNESS:
                // Mirror of the DL case for the My Number card, using the card-info preview
                // images.
                SetMyNumCardInfo_DataModel.PreviewImages previewImagesMy = linkageInfoModel
                        .getMyNumCardInfoParamModel().getPreviewImages();
                String dataMy = android.util.Base64.encodeToString(getTakeData(), android.util.Base64.NO_WRAP);
                informationModel.setmImgId2_1(dataMy);
                previewImagesMy.setMyNumCardThickness(dataMy);
                break;
            case PERSONAL_NUM_FRONT:
                informationModel.setmMyNumberFrontImg(android.util.Base64.encodeToString(getTakeData(),
                        android.util.Base64.NO_WRAP));
                break;
            default:
                break;
        }
        // Asks for a collection after the large Base64 strings and byte arrays are made.
        System.gc();
    }

    /**
     * Called after saveImage, only when pictureTaken succeeded.
     */
    public abstract void onSaveImageComplete();

    /**
     * Starts the subclass's detection; called on a resume with permission, after permission is
     * granted and on retake.
     */
    public abstract void createDetection();

    /**
     * Switches to preview without saving anything; takeData must already hold an image, because
     * setWidgetVisible decodes it.
     */
    public void toPreviewScreen() {
        setIsStartTakeShot(false);
        setTakeShot(true);
        setWidgetVisible();
    }

    /**
     * Clears the preview and drops takeData but leaves isTakeShot unchanged, so callers choose the
     * next mode.
     */
    public void cameraReleaseToPreview() {
        setIsStartTakeShot(false);
        if (!(getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LIVENESS_SELFIE ||
                getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.BLINK_SELFIE)) {
            getPreview().setImageResource(android.R.color.transparent);
            getPreview().setImageBitmap(null);
            getPreview().setVisibility(View.INVISIBLE);
        }

        // Recycled before the reference is dropped, so the native pixels are freed without waiting
        // for the bitmap to be collected.
        if (getPrevBitmap() != null) {
            getPrevBitmap().recycle();
            setPrevBitmap(null);
            System.gc();
            setTakeData(null);
        } else {
            setTakeData(null);
        }
    }

    /**
     * 撮影したフィルム画像を出力し、各状態によるレイアウトの制御をします。<br>
     *
     */
    public void setWidgetVisible() {
        // Camera mode: clear any preview, set the per-target title and message, and hide the
        // preview buttons.
        if (!isTakeShot()) {
            if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LIVENESS_SELFIE ||
                    getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.BLINK_SELFIE) {
            } else {
                // The ImageView is cleared before the bitmap below is recycled, so it never draws
                // a recycled bitmap.
                getPreview().setImageResource(android.R.color.transparent);
                getPreview().setImageBitmap(null);
                getPreview().setVisibility(View.INVISIBLE);
            }

            if (getPrevBitmap() != null) {
                getPrevBitmap().recycle();
                setPrevBitmap(null);
                System.gc();
            }

            // The drawable passed here only decides the isPreviewBackground flag inside
            // changeLayout; both selfie targets keep their own titles.
            switch (getShootingTarget()) {
                case DL_THICKNESS:
                    changeLayout(R.drawable.selector_btn_drive_thickness,
                            R.string.common_drive_thickness_title, R.string.common_drive_thickness_msg);
                    break;
                case LICENSE_BACK:
                    changeLayout(R.drawable.selector_btn_drive_back,
                            R.string.common_drive_back_title, R.string.common_drive_back_msg);
                    break;
                case LICENSE_FRONT:
                    changeLayout(R.drawable.selector_btn_drive_front,
                            R.string.common_drive_front_title, R.string.common_drive_front_msg);
                    break;
                case LIVENESS_SELFIE:
                    break;
                case BLINK_SELFIE:
                    break;
                case MN_THICKNESS:
                    changeLayout(R.drawable.selector_btn_my_number_thickness,
                            R.string.common_mynumber_thickness_title, R.string.common_mynumber_thickness_msg);
                    break;
                case PERSONAL_NUM_FRONT:
                    changeLayout(R.drawable.selector_btn_my_number_front,
                            R.string.common_mynumber_front_title, R.string.common_mynumber_front_msg);
                    break;
                default:
                    break;
            }
            if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LIVENESS_SELFIE ||
                    getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.BLINK_SELFIE) {

            } else {
                // Document targets hide left and right in camera mode; the selfie screens manage
                // these buttons themselves.
                getRightButton().setVisibility(View.GONE);
                getLeftButton().setVisibility(View.GONE);
            }

            if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LIVENESS_SELFIE) {

            } else if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.BLINK_SELFIE) {

            } else if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LICENSE_FRONT) {

            } else if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.PERSONAL_NUM_FRONT) {

            } else {
                getRightButton2().setVisibility(View.VISIBLE);
            }
        } else {
            // Preview mode: takeData must be non-null, or this decode throws.
            setPrevBitmap(BitmapFactory.decodeByteArray(getTakeData(), 0, getTakeData().length));

            if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LIVENESS_SELFIE) {

            } else if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.BLINK_SELFIE) {

            } else {
                getPreview().setVisibility(View.VISIBLE);
                getPreview().setImageBitmap(getPrevBitmap());
            }

            switch (getShootingTarget()) {
                case DL_THICKNESS:
                case LICENSE_BACK:
                case LICENSE_FRONT:
                case MN_THICKNESS:
                case PERSONAL_NUM_FRONT:
                    // Passing getPreviewBackgroundId makes changeLayout report true to
                    // onChangeLayout, which is how subclasses tell the preview layout apart.
                    changeLayout(getPreviewBackgroundId(), R.string.common_preview_title, R.string.common_preview_msg);
                    break;
                case LIVENESS_SELFIE:
                    break;
                case BLINK_SELFIE:
                    break;
                default:
                    break;
            }
            // The selfie screens show no still preview, so they return before the document buttons
            // are touched.
            if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LIVENESS_SELFIE) {
                System.gc();
                return;
            }

            if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.BLINK_SELFIE) {
                System.gc();
                return;
            }

            // Preview offers left and right and hides the camera-mode button.
            getRightButton().setVisibility(View.VISIBLE);
            getRightButton2().setVisibility(View.GONE);
            getLeftButton().setVisibility(View.VISIBLE);
            System.gc();
        }
    }

    /**
     * Subclasses may override; changeLayout compares drawables against this value, so a
     * camera-mode drawable equal to it would be reported as preview.
     */
    public int getPreviewBackgroundId() {
        return R.drawable.selector_btn_share;
    }

    /**
     * Returns true when storage permission is held; otherwise it shows a dialog chosen by target,
     * the system dialog when no target matches, and returns false.
     */
    public boolean checkPermission() {
        if (getController().checkStoragePermission()
                ) {
            return true;
        }

        if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LICENSE_FRONT) {
            getController().showDialog(101, 20135);
            return false;
        }

        if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.DL_THICKNESS) {
            getController().showDialog(101, 20148);
            return false;
        }

        if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LICENSE_BACK) {
            getController().showDialog(101, 20148);
            return false;
        }

        if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.PERSONAL_NUM_FRONT) {
            getController().showDialog(101, 201351);
            return false;
        }

        if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.MN_THICKNESS) {
            getController().showDialog(101, 201481);
            return false;
        }

        getController().showSystemDialog(102009);
        return false;
    }

    /**
     * The title and message are set from resource IDs; the drawable is only compared, never
     * applied here.
     */
    private void changeLayout(int drawableID, int title, int msg) {
        getTitle().setText(title);
        getMessage().setText(msg);
        onChangeLayout(drawableID == getPreviewBackgroundId());
    }

    /**
     * Fixed resources in the base; the flag matters only to overriding subclasses.
     */
    public int getRightButtonRes(boolean IsPreviewBackGround) {
        return R.drawable.btn_next_landscape;
    }

    public int getLeftButtonRes(boolean IsPreviewBackGround) {
        return R.drawable.btn_retake_landscape_disabled;
    }

    /**
     * Empty hook; the argument is true only for the preview layout.
     */
    public void onChangeLayout(boolean isPreviewBackground) {

    }

    @Override
    public void onBackPressed() {
        // Ignored while the controller has touch disabled, for example during progress.
        if (!(getController().isEnableTouch())) {
            return;
        }

        // Disabled at once so a second press cannot run this twice; the retake branch re-enables
        // the buttons after its delay.
        disableBtnEvent();
        // Forcing camera mode sends selfies down the branch that leaves the screen rather than the
        // retake branch.
        if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LIVENESS_SELFIE ||
                getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.BLINK_SELFIE) {
            setTakeShot(false);
        }

        // Camera mode: stop detection, drop the image and navigate back.
        if (!isTakeShot()) {
            if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LIVENESS_SELFIE ||
                    getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.BLINK_SELFIE) {

            } else {
                getPreview().setVisibility(View.INVISIBLE);
                getPreview().setImageResource(android.R.color.transparent);
                getPreview().setImageBitmap(null);
            }

            if (getPrevBitmap() != null) {
                getPrevBitmap().recycle();
                setPrevBitmap(null);
                System.gc();
            }

            if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LICENSE_FRONT) {
                // Each branch casts this to the concrete fragment for the target, so the target
                // must match the subclass or a ClassCastException follows.
                DetectionClass detectionClass = ((DriverLicenseFrontShotFragment) this).detectionClass;
                if (detectionClass != null) {
                    detectionClass.stopDetection();
                }
            } else if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LICENSE_BACK) {
                DetectionClass detectionClass = ((DriverLicenseBackShotFragment) this).detectionClass;
                if (detectionClass != null) {
                    detectionClass.stopDetection();
                }
            } else if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.DL_THICKNESS) {
                DetectionClass detectionClass = ((DriverLicenseThickShotFragment) this).detectionClass;
                if (detectionClass != null) {
                    detectionClass.stopDetection();
                }
            } else if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.PERSONAL_NUM_FRONT) {
                DetectionClass detectionClass = ((MyNumnerFrontShotFragment) this).detectionClass;
                if (detectionClass != null) {
                    detectionClass.stopDetection();
                }
            } else if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.MN_THICKNESS) {
                DetectionClass detectionClass = ((MynumberThickShotFragment) this).detectionClass;
                if (detectionClass != null) {
                    detectionClass.stopDetection();
                }
            } else if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LIVENESS_SELFIE) {
                DetectionClass detectionClass = ((LivenessSerfieShotFragment) this).detectionClass;
                if (detectionClass != null) {
                    detectionClass.stopDetection();
                }
                // Selfie screens also reset the shared detection holder.
                DetectionClassInstance.getInstance().clear();
            } else if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.BLINK_SELFIE) {
                DetectionClass detectionClass = ((BlinkSerfieShotFragment) this).detectionClass;
                if (detectionClass != null) {
                    detectionClass.stopDetection();
                }
                DetectionClassInstance.getInstance().clear();
            }
            setTakeData(null);

            Bundle args = new Bundle();
            // Makes the earlier screen's initWidget open in preview mode with its stored image.
            args.putBoolean(AA.ra, true);

            LinkageInfoModel linkageInfo = LinkageInfoModel.getInstance();
            switch (getShootingTarget()) {
                case DL_THICKNESS:
                    // The model's back stack is rewound before the transition so both agree on the
                    // current screen; no navigation happens here for the selfie or front targets.
                    linkageInfo.backScreenTo(7);
                    getController().transitionScreen(7, args);
                    break;
                case LICENSE_BACK:
                    linkageInfo.backScreenTo(11101);
                    getController().transitionScreen(11101, args);
                    break;
                case LIVENESS_SELFIE:
                    break;
                case BLINK_SELFIE:
                    break;
                case MN_THICKNESS:
                    linkageInfo.backScreenTo(1471);
                    getController().transitionScreen(1471, args);
                    break;
                default:
                    break;
            }
        } else {
            // Retake: the buttons are re-enabled 500 ms later on the current thread's looper,
            // after the layout below has switched back.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    enableBtnEvent();
                }
            },500);

            // Back to camera mode; the order matters, because setWidgetVisible and buttonSwitch
            // read isTakeShot.
            setTakeShot(false);
            setBack(false);
            setWidgetVisible();

            setCheckCount(0);
            buttonSwitch();
            createDetection();
            logAppsFlyer();
        }
    }

    /**
     * For document targets the listeners are removed, so enableBtnEvent must attach them again;
     * selfies only block touch through the controller.
     */
    public void disableBtnEvent() {
        if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LIVENESS_SELFIE ||
                getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.BLINK_SELFIE) {
            getController().disableTouch();
            return;
        }
        getLeftButton().setEnabled(false);
        getLeftButton().setOnClickListener(null);
        getRightButton().setEnabled(false);
        getRightButton().setOnClickListener(null);
        getController().disableTouch();
    }

    /**
     * Must restore the listeners and touch that disableBtnEvent removes.
     */
    public abstract void enableBtnEvent();

    /**
     * アニメーション後の処理を行います。<br>
     *
     */
    @Override
    public void onAnimationEndProcess() {
        // Buttons become usable once the screen animation ends.
        enableBtnEvent();
    }

    public void buttonSwitch() {
        // Without a back button the left and right buttons are not touched, but the camera view is
        // still toggled.
        if (!isTakeShot()) {
            getEKYCCameraView().setVisibility(View.VISIBLE);
            if (getBackBtn() == null) {
                return;
            }
            getLeftButton().setVisibility(View.GONE);
            getRightButton().setVisibility(View.GONE);
        } else {
            getEKYCCameraView().setVisibility(View.GONE);
            if (getBackBtn() == null) {
                return;
            }
            getLeftButton().setVisibility(View.VISIBLE);
            getRightButton().setVisibility(View.VISIBLE);

        }
    }

    /**
     * EKYCCameraViewの取得
     */
    public EKYCCameraView getEKYCCameraView() {
        return mCameraView;
    }

    /**
     * EKYCCameraViewのセット
     */
    public void setEKYCCameraView(EKYCCameraView ekycCameraView) {
        this.mCameraView = ekycCameraView;
    }

    /**
     * Opens the first back-facing camera; Camera.open returns null if there is none.
     */
    public Camera openCamera() {
        return Camera.open();
    }

    /**
     * タイトルの取得
     */
    public TextView getTitle() {
        return mTitle;
    }

    /**
     * タイトルのセット
     */
    public void setTitle(TextView title) {
        this.mTitle = title;
    }

    /**
     * サブタイトルの取得
     */
    public TextView getTitleSub() {
        return mTitleSub;
    }

    /**
     * サブタイトルのセット
     */
    public void setTitleSub(TextView titleSub) {
        this.mTitleSub = titleSub;
    }

    /**
     * タイトル背景の取得
     */
    public View getTitleBackground() {
        return mTitleBackground;
    }

    /**
     * タイトル背景のセット
     */
    public void setTitleBackground(View titleBackground) {
        this.mTitleBackground = titleBackground;
    }

    /**
     * メッセージ（説明）の取得
     */
    public TextView getMessage() {
        return mMessage;
    }

    /**
     * メッセージ（説明）のセット
     */
    public void setMessage(TextView message) {
        this.mMessage = message;
    }


    /**
     * メッセージ（説明）の取得
     *
     * @return mMsgView
     */
    public TextView getMsgView() {
        return mMsgView;
    }

    /**
     * メッセージ（説明）のセット
     *
     * @param msgView
     */
    public void setMsgView(TextView msgView) {
        this.mMsgView = msgView;
    }

    /**
     * バックボタンの取得
     *
     * @return mBackBtn
     */
    public RelativeLayout getBackBtn() {
        return mBackBtn;
    }

    /**
     * バックボタンのセット
     *
     * @param backbtn
     */
    public void setBackBtn(RelativeLayout backbtn) {
        this.mBackBtn = backbtn;
    }

    /**
     * プレビュー画面の取得
     */
    public ImageView getPreview() {
        return mPreview;
    }

    /**
     * プレビュー画面のセット
     */
    public void setPreview(ImageView preview) {
        this.mPreview = preview;
    }

    public ImageButton getLeftButton() {
        return mLeftButton;
    }

    public void setLeftButton(ImageButton leftButton) {
        this.mLeftButton = leftButton;
    }

    public ImageButton getRightButton() {
        return mRightButton;
    }

    public void setRightButton(ImageButton rightButton) {
        this.mRightButton = rightButton;
    }

    public ImageButton getRightButton2() {
        return mRightButton2;
    }

    public void setRightButton2(ImageButton rightButton2) {
        this.mRightButton2 = rightButton2;
    }


    public byte[] getTakeData() {
        return takeData;
    }

    public void setTakeData(byte[] takeData) {
        this.takeData = takeData;
    }

    public byte[] getTakePhotoData() {
        return takePhotoData;
    }

    public void setTakePhotoData(byte[] takePhotoData) {
        this.takePhotoData = takePhotoData;
    }

    public Bitmap getPrevBitmap() {
        return mPrevBitmap;
    }

    public void setPrevBitmap(Bitmap prevBitmap) {
        this.mPrevBitmap = prevBitmap;
    }

    public boolean isTakeShot() {
        return isTakeShot;
    }

    public void setTakeShot(boolean takeShot) {
        isTakeShot = takeShot;
    }

    public BuildConfigApp.SHOOTINGTARGET getShootingTarget() {
        return mShootingTarget;
    }

    public void setShootingTarget(BuildConfigApp.SHOOTINGTARGET shootingTarget) {
        this.mShootingTarget = shootingTarget;
    }

    public int getLivenessSelfieShotCounter() {
        return mLivenessSelfieShotCounter;
    }

    public void setLivenessSelfieShotCounter(int livenessSelfieShotCounter) {
        this.mLivenessSelfieShotCounter = livenessSelfieShotCounter;
    }

    public boolean isBack() {
        return isBack;
    }

    public void setBack(boolean back) {
        isBack = back;
    }

    public boolean isStartTakeShot() {
        return isStartTakeShot;
    }

    public void setIsStartTakeShot(boolean startTakeShot) {
        isStartTakeShot = startTakeShot;
    }

    public boolean isBackChange() {
        return isBackChange;
    }

    public void setBackChange(boolean backChange) {
        isBackChange = backChange;
    }

    /**
     * Same clean-up as cameraReleaseToPreview but keeps takeData and isStartTakeShot.
     */
    public void releasePreview() {
        if (!(getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LIVENESS_SELFIE ||
                getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.BLINK_SELFIE)) {
            getPreview().setVisibility(View.INVISIBLE);
            getPreview().setImageResource(android.R.color.transparent);
            getPreview().setImageBitmap(null);
        }

        if (getPrevBitmap() != null) {
            getPrevBitmap().recycle();
            setPrevBitmap(null);
            System.gc();
        }
    }

    /**
     * Shared end of a successful save: progress goes for documents, then preview mode is built,
     * and enableBtnEvent comes last so input is accepted only once the preview is ready.
     */
    public void saveImageCompleteBase() {
        if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LIVENESS_SELFIE ||
                getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.BLINK_SELFIE) {

        } else {
            getController().removeProgress();
        }
        setIsStartTakeShot(false);
        setTakeShot(true);
        setWidgetVisible();
        enableBtnEvent();
    }

    public int getCheckCount() {
        return mCheckCount;
    }

    public void setCheckCount(int checkCount) {
        this.mCheckCount = checkCount;
    }

    public byte[] getOCRData() {
        return takeOCRData;
    }

    private void setOCRData(byte[] OCRData) {
        this.takeOCRData = OCRData;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass.
        if (requestCode != USE_CAMERA_REQUEST_CODE) {
            return;
        }

        // An empty result means the request was interrupted; nothing changes and the next resume
        // asks again.
        if (permissions.length <= 0) {
            return;
        }

        if (grantResults.length <= 0) {
            return;
        }
        // Set before any branch so the next onResumeView skips once, whether the permission was
        // granted or denied.
        isPermissionChecking = true;
        for (int i = 0; i < permissions.length; i++) {
            // Granted: camera set-up and detection start here instead of in onResumeView.
            if (permissions[i].equals(AA.ka) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                initProcess();
                createDetection();
            } else {
                // Denied: later resumes stop asking; when the controller reports a time-over, no
                // dialog is shown.
                isNotNeedCheckPermission = true;

                if (getController().isTimeover()) {
                    continue;
                }

                // The dialog code depends on the target, and the system dialog covers any target
                // not listed.
                if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LICENSE_FRONT) {
                    getController().showDialog(101, 20130);
                    continue;
                }

                if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.DL_THICKNESS) {
                    getController().showDialog(101, 20130);
                    continue;
                }

                if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LICENSE_BACK) {
                    getController().showDialog(101, 20130);
                    continue;
                }

                if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.PERSONAL_NUM_FRONT) {
                    getController().showDialog(101, 201301);
                    continue;
                }

                if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.MN_THICKNESS) {
                    getController().showDialog(101, 201301);
                    continue;
                }

                if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.LIVENESS_SELFIE) {
                    getController().showSystemDialog(20170);
                    continue;
                }

                if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.BLINK_SELFIE) {
                    getController().showSystemDialog(102002);
                    continue;
                }

                getController().showSystemDialog(102002);
            }
        }
    }

    /**
     * Only delegates; camera and detection stopping happens elsewhere.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
