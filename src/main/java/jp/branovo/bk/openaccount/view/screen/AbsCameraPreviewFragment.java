/*
 * Captures a document photo with the legacy Camera API, crops it to the on-screen frame, and
 * toggles one screen between live camera mode and a preview of the captured image. onResumeView
 * checks the camera permission and opens the camera through initProcess and cameraCreate.
 * clickCameraBtn autofocuses and takes a picture, which arrives in onPictureTaken. A background
 * task there crops, rotates and scales the picture, stores two JPEG encodings and, for some
 * targets, saves a Base64 copy in LinkageInfoModel. The isTakeShot flag drives setWidgetVisible:
 * false opens the camera with the target's frame, and true shows takeData and releases the camera.
 * The Camera object itself is held by CameraView, and subclasses supply enableBtnEvent and
 * onSaveImageComplete.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.io.ByteArrayOutputStream;

import jp.branovo.bk.openaccount.App;
import jp.branovo.bk.openaccount.BuildConfigApp;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.AbsController;
import jp.branovo.bk.openaccount.model.InformationModel;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.utils.LogUtil;
import jp.branovo.bk.openaccount.widget.CameraView;

import util001.framework.init.AppConstants;

public abstract class AbsCameraPreviewFragment<Controller extends AbsController>
        extends BaseFragment<Controller>
    implements Camera.PictureCallback , Camera.ShutterCallback {

    /**
     * Used both when requesting the camera permission in onResumeView and to filter results in
     * onRequestPermissionsResult, so the two must stay equal.
     */
    public static final int USE_CAMERA_REQUEST_CODE = 2;
    /**
     * Together with URBANO_PICTURE_WIDTH, a capture decoded at exactly 4224 x 3000 makes
     * getTrimRect shift and shrink its crop rectangle.
     */
    protected static final int URBANO_PICTURE_HEIGHT = 3000;
    protected static final int URBANO_PICTURE_WIDTH = 4224;

    /**
     * Selects the frame artwork and titles, the model slot an image is saved to or restored from,
     * the back-navigation destination, and which permission dialog is shown.
     */
    private BuildConfigApp.SHOOTINGTARGET mShootingTarget;
    private CameraView mCameraView;
    private ImageView mCameraFrame;
    private ImageView mPreview;
    private RelativeLayout mBackBtn;
    private ImageButton mRightButton;
    private ImageButton mRightButton2;
    private ImageButton mLeftButton;
    private TextView mTitle;
    private TextView mTitleSub;
    private TextView mMessage;
    /**
     * Bitmap decoded from takeData for the preview ImageView; it is recycled and nulled whenever
     * camera mode is restored.
     */
    private Bitmap mPrevBitmap;
    /**
     * JPEG bytes at quality 50 from the latest capture, or a Base64 image restored by initWidget;
     * setWidgetVisible decodes it in preview mode, and it is set to null by cameraReleaseToPreview
     * and by leaving via back.
     */
    private byte[] takeData;
    /**
     * JPEG bytes of the same processed capture at quality 80, kept separately for OCR and read
     * through getOCRData.
     */
    private byte[] takeOCRData;
    /**
     * True while the captured image is previewed; setWidgetVisible branches on it, and
     * onResumeView skips camera setup while it is true.
     */
    private boolean isTakeShot;
    /**
     * Set together with isTakeShot in initWidget and onBackPressed.
     */
    private boolean isBack;
    private int mCheckCount = 0;
    /**
     * True from the shutter press until the capture finishes or fails; if the fragment resumes
     * while it is still true, initProcess re-enables the buttons that clickCameraBtn disabled.
     */
    private boolean isStartTakeShot;
    /**
     * Set true when a permission result arrives so that the onResumeView following the dialog
     * returns once without requesting again.
     */
    private boolean isPermissionChecking = false;
    /**
     * Set after any denied permission; from then on onResumeView returns immediately, so the user
     * is not prompted repeatedly.
     */
    private boolean isNotNeedCheckPermission = false;
    private boolean isBackChange = false;

    @Override
    public void onShutter() {
    }

    @Override
    public void onPause() {

        super.onPause();
        // The camera is released on every pause and is reopened through onResumeView and
        // initProcess when the fragment returns.
        cameraRelease();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the camera surface while stopped; cameraCreate makes it visible again.
        getCameraView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPictureTaken(final byte[] data, Camera camera) {
        // The progress shown here is removed by the failure branch of onPostExecute, or by
        // saveImageCompleteBase on success.
        getController().showProgress();
        // Puts the camera that delivered the picture back into CameraView so getCamera refers to
        // it again.
        setCamera(camera);

        new AsyncTask<byte[], Void, byte[]>(){
            @Override
            protected byte[] doInBackground(byte[]... params) {
                try{
                    Bitmap origin;
                    Bitmap trimBitmap;
                    ByteArrayOutputStream bitmapStream = new ByteArrayOutputStream();
                    BitmapRegionDecoder decoder;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    origin = BitmapFactory.decodeByteArray(data, 0, data.length);
                     // 切り抜き範囲取得のため解像度を取得する
                    BitmapFactory.decodeByteArray(params[0], 0, params[0].length, options);
                    // A region decoder decodes only the crop rectangle, not the whole full-size
                    // picture; params[0] is the same array as data.
                    decoder = BitmapRegionDecoder.newInstance(params[0], 0, params[0].length, true);
                    // getTrimRect uses options.outWidth and options.outHeight filled by the
                    // previous decode, so that decode must run first.
                    trimBitmap = decoder.decodeRegion(getTrimRect(options), null);
                    //特定条件で保存する画像を生成する
                    Matrix matrix = generateMatrix();
                    // Pixel count of the crop; 5198400 is 3040 x 1710.
                    int imageSizeSubtitution = trimBitmap.getWidth() * trimBitmap.getHeight();
                    // 3040x1710未満の画像は拡大する
                    if (5198400 > imageSizeSubtitution) {
                        // Example: a 2360 x 1541 crop has 3,636,760 pixels, below the limit;
                        // scaleW is about 1.288 and scaleH about 1.110, and the larger one gives
                        // about 3040 x 1985, so both sides reach at least 3040 x 1710.
                        float scaleW = 3040.0F / trimBitmap.getWidth();
                        float scaleH = 1710.0F / trimBitmap.getHeight();
                        float scale = Math.max(scaleW, scaleH);
                        matrix.postScale(scale, scale);
                    }
                    if (BuildConfigApp.SHOOTINGTARGET.NOTIFICATION_FRONT == getShootingTarget() ||
                            BuildConfigApp.SHOOTINGTARGET.NOTIFICATION_BACK == getShootingTarget()) {
                        // A scale of (-1, -1) is itself a 180 degree turn, so combined with the
                        // rotation from generateMatrix these targets come out with no net
                        // rotation.
                        matrix.preScale(-1, -1);
                    }
                    // Built from the crop to the on-screen frame, which also decides the upscale
                    // factor.
                    Bitmap rImg = Bitmap.createBitmap(trimBitmap,
                                                      0,
                                                      0,
                                                      trimBitmap.getWidth(),
                                                      trimBitmap.getHeight(),
                                                      matrix,
                                                      false);
                    // For this subclass only the top part of the image is kept, in the proportion
                    // the preview view's height bears to the camera view's height.
                    if(AbsCameraPreviewFragment.this instanceof PassportAddressShotFragment) {
                        rImg = scaleCenterCrop(rImg, getPreview().getHeight(), getPreview().getWidth());
                    }
                    // The quality 50 encoding becomes takeData; this is what the preview shows and
                    // what saveImage stores.
                    rImg.compress(Bitmap.CompressFormat.JPEG, 50, bitmapStream);

                    setTakeData(bitmapStream.toByteArray().clone());
                    // Resetting the stream is required; without it the second JPEG would be
                    // appended to the bytes of the first.
                    bitmapStream.reset();

                    rImg.compress(Bitmap.CompressFormat.JPEG, 80, bitmapStream);
                    // A clone is passed, so the stored OCR array never shares storage with the
                    // stream's buffer.
                    applyOcrData(AbsCameraPreviewFragment.this, bitmapStream.toByteArray().clone());
                    LogUtil.d("takedata:" + getTakeData().length);

                    // Bitmaps are recycled here to free native memory before the next capture; the
                    // JPEG bytes are already stored in fields.
                    rImg.recycle();
                    trimBitmap.recycle();
                    decoder.recycle();
                    bitmapStream.close();
                } catch (Exception |
                         OutOfMemoryError e) {
                    // OutOfMemoryError is caught as well because several full-resolution bitmaps
                    // are alive at once. After a failure nothing is saved and the task returns null.
                    LogUtil.e(e.getMessage(), e);
                    App.showErrorCode20651();
                    return null;
                }

                // Only the targets listed here write the capture into LinkageInfoModel, and they
                // are exactly the ones saveImage handles; other targets keep it only in takeData
                // and the OCR field.
                switch (getShootingTarget()) {
                    case INSURANCE_CARD_BACK:
                    case PASSPORT_ADDRESS:
                    case RESIDENT_CARD_2:
                    case PERSONAL_NUM_BACK_INV:
                    case NOTIFICATION_BACK:
                    case PASSPORT_FACE:
                    case RESIDENT_CARD_1:
                    case NOTIFICATION_FRONT:
                        saveCapturedImage(AbsCameraPreviewFragment.this);
                        break;
                    default:
                        break;
                }
                // A non-null result tells onPostExecute that the capture succeeded.
                return getTakeData();
            }

            @Override
            protected void onPostExecute(byte[] bitmap) {
                // Runs on the main thread after every capture. A failed capture returns to camera
                // mode instead of completing.
                if (bitmap == null) {
                    // Failure returns to camera mode: with isTakeShot false, setWidgetVisible
                    // reopens the camera and restarts the preview.
                    getController().removeProgress();
                    setIsStartTakeShot(false);
                    setTakeShot(false);
                    setWidgetVisible();
                    enableBtnEvent();
                    return;
                }
                // Subclass hook; it can call saveImageCompleteBase to remove the progress and
                // switch to preview mode.
                onSaveImageComplete();
            }
        }.execute(data);
    }

    /**
     * Static entry used by the background task; it runs saveImage on the given instance, off the
     * main thread.
     */
    public static void saveCapturedImage(AbsCameraPreviewFragment instance) {
        instance.saveImage();
    }

    /**
     * Static entry used by the background task to store the quality 80 bytes through the private
     * setter.
     */
    public static void applyOcrData(AbsCameraPreviewFragment instance, byte[] ocrBitmap) {
        instance.setOCRData(ocrBitmap);
    }

    /**
     * 描写前処理。
     */
    private void initProcess() {

        // Runs from onResumeView or after the permission is granted, so getActivity and getView
        // must be non-null here.
        Display disp = getActivity().getWindowManager().getDefaultDisplay();

        // On devices the controller reports as having a navigation bar, the layout is extended
        // full screen so the camera view fills the display.
        if (getController().isNavigationBarVisibleDevice(disp)) {
            View view = getView();
            view.setSystemUiVisibility(view.getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        cameraCreate();
        // If the fragment was paused mid-capture, the buttons are still disabled from
        // clickCameraBtn; they are re-enabled here and the flag is cleared.
        if (isStartTakeShot()) {
            enableBtnEvent();
            setIsStartTakeShot(false);
        }
    }

    /**
     * Without the camera permission it returns silently, leaving the camera null; callers such as
     * clickCameraBtn and setWidgetVisible then do nothing with it.
     */
    private void cameraCreate() {
        boolean isPermitCamera = getController().checkCameraPermission();
        if (!isPermitCamera) {
            return;
        }

        try {
            // Any camera still held is released first, because Camera.open throws while this
            // process already holds the device.
            Camera originalCamera = getCamera();
            if (originalCamera != null) {
                originalCamera.release();
                setCamera(null);
            }

            setCamera(openCamera());
            getCameraView().setVisibility(View.VISIBLE);
            // In preview mode the captured image is on screen, so the camera surface is hidden
            // again.
            if (getPreview().getVisibility() == View.VISIBLE) {
                getCameraView().setVisibility(View.INVISIBLE);
            }
        } catch (RuntimeException e) {
            LogUtil.e(e.getMessage(), e);
            App.showErrorCode20651();
        }
    }

    /**
     * Overridable so subclasses can choose the camera; Camera.open() returns null on a device
     * without a back-facing camera.
     */
    public Camera openCamera() {
        return Camera.open();
    }

    /**
     * Safe to call repeatedly; it does nothing when no camera is open.
     */
    private void cameraRelease() {
        if (getCamera() != null) {
            getCamera().release();
            setCamera(null);
        }
    }

    /**
     * Releases the camera and clears the preview image, the bitmap and takeData, leaving both
     * views invisible without reopening the camera.
     */
    public void cameraReleaseToPreview() {
        setIsStartTakeShot(false);
        if (getCamera() != null) {
            getCamera().release();
            setCamera(null);
        }

        getPreview().setImageResource(android.R.color.transparent);
        getPreview().setImageBitmap(null);
        getPreview().setVisibility(View.INVISIBLE);
        getCameraView().setVisibility(View.INVISIBLE);

        if (getPrevBitmap() != null) {
            getPrevBitmap().recycle();
            setPrevBitmap(null);
            System.gc();
        }
        setTakeData(null);
    }

    /**
     * Clears the preview like cameraReleaseToPreview but keeps takeData, then reopens the camera
     * through cameraCreate.
     */
    public void cameraRestart() {
        if (getCamera() != null) {
            getCamera().release();
            setCamera(null);
        }

        getCameraView().setVisibility(View.INVISIBLE);
        getPreview().setVisibility(View.INVISIBLE);
        getPreview().setImageResource(android.R.color.transparent);
        getPreview().setImageBitmap(null);

        if (getPrevBitmap() != null) {
            getPrevBitmap().recycle();
            setPrevBitmap(null);
            System.gc();
        }
        cameraCreate();
    }

    /**
     * These ratios are the same ones getTrimRect applies to the picture, so the preview overlay
     * covers the region that gets cropped. Example: height 1080 and width 1920 give a 1132 x 739
     * preview at left 393 and top 172.
     */
    public void adjustLayout(int height, int width) {

        double scaleH = 0.685;
        double scaleW = 0.590;

        double scalePreviewTop = 0.16;
        double scalePreviewLeft = 0.205;

        int previewHeight = (int) (height * scaleH);
        int previewWidth = (int) (width * scaleW);
        int previewTop = (int) (height * scalePreviewTop);
        int previewLeft = (int) (width * scalePreviewLeft);

        View preview = getPreview();
        if (preview != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) preview.getLayoutParams();
            params.width = previewWidth;
            params.height = previewHeight;
            params.leftMargin = previewLeft;
            params.topMargin = previewTop;

            preview.setLayoutParams(params);
        }

        View leftBtn = getLeftButton();
        if (leftBtn != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leftBtn.getLayoutParams();
            // The margin is reduced by the preview width on every call, so repeated calls move the
            // button further left.
            params.leftMargin = params.leftMargin - previewWidth;

            leftBtn.setLayoutParams(params);
        }
    }

    public void initWidget() {
        Display disp = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        getController().getRealDisplaySize(disp, point);

        // getArguments must be non-null. Without KEY_IS_BACK the screen starts in camera mode.
        if (!getArguments().getBoolean(AppConstants.KEY_IS_BACK)) {
            setTakeShot(false);
            setBack(false);
            setWidgetVisible();
            return;
        }

        // Returning from a later screen: the previously saved image is restored into takeData and
        // shown in preview mode.
        setTakeShot(true);
        setBack(true);
        InformationModel instance = InformationModel.getInstance();
        // Personal number images come from InformationModel and the others from LinkageInfoModel;
        // resident card and passport targets share the ImgId2 slots, as in saveImage. Unlisted
        // targets leave takeData as it was.
        switch (getShootingTarget()) {
            case INSURANCE_CARD_BACK:
                setTakeData(Base64.decode(LinkageInfoModel.getInstance().getHealthCardInfoDataModel().getPreviewImages().getHealthBackImage(), Base64.DEFAULT));
                break;
            case PASSPORT_ADDRESS:
            case RESIDENT_CARD_2:
                setTakeData(Base64.decode(LinkageInfoModel.getInstance().getmImgId2_2(), Base64.DEFAULT));
                break;
            case PERSONAL_NUM_FRONT:
                setTakeData(Base64.decode(instance.getmMyNumberFrontImg(), Base64.DEFAULT));
                break;
            case PERSONAL_NUM_BACK:
                setTakeData(Base64.decode(instance.getmMyNumberBackImg(), Base64.DEFAULT));
                break;
            case INSURANCE_CARD_FRONT:
                setTakeData(Base64.decode(LinkageInfoModel.getInstance().getHealthCardInfoDataModel().getPreviewImages().getHealthFrontImage(), Base64.DEFAULT));
                break;
            case PASSPORT_FACE:
            case RESIDENT_CARD_1:
                setTakeData(Base64.decode(LinkageInfoModel.getInstance().getmImgId2_1(), Base64.DEFAULT));
                break;
            default:
                break;
        }
        setWidgetVisible();
    }

    public CameraView getCameraView() {
        return mCameraView;
    }

    public void setCameraView(CameraView cameraView) {
        this.mCameraView = cameraView;
    }

    public ImageView getCameraFrame() {
        return mCameraFrame;
    }

    public void setCameraFrame(ImageView cameraFrame) {
        this.mCameraFrame = cameraFrame;
    }

    public ImageView getPreview() {
        return mPreview;
    }

    public void setPreview(ImageView preview) {
        mPreview = preview;
    }

    public RelativeLayout getBackBtn() {
        return mBackBtn;
    }

    public void setBackBtn(RelativeLayout backBtn) {
        this.mBackBtn = backBtn;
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

    public ImageButton getLeftButton() {
        return mLeftButton;
    }

    public void setLeftButton(ImageButton leftButton) {
        this.mLeftButton = leftButton;
    }

    public TextView getTitle() {
        return mTitle;
    }

    public void setTitle(TextView title) {
        this.mTitle = title;
    }
    public TextView getTitleSub() {
        return mTitleSub;
    }

    public void setTitleSub(TextView titleSub) {
        this.mTitleSub = titleSub;
    }
    public TextView getMessage() {
        return mMessage;
    }

    public void setMessage(TextView message) {
        this.mMessage = message;
    }

    public Bitmap getPrevBitmap() {
        return mPrevBitmap;
    }

    public void setPrevBitmap(Bitmap prevBitmap) {
        this.mPrevBitmap = prevBitmap;
    }

    public byte[] getTakeData() {
        return takeData;
    }

    public void setTakeData(byte[] takeData) {
        this.takeData = takeData;
    }

    /**
     * Private, so the OCR bytes are set only through applyOcrData during a capture.
     */
    private void setOCRData(byte[] ocrData) {
        this.takeOCRData = ocrData;
    }

    public byte[] getOCRData(){
        return  this.takeOCRData;
    }

    public BuildConfigApp.SHOOTINGTARGET getShootingTarget() {
        return mShootingTarget;
    }

    public void setShootingTarget(BuildConfigApp.SHOOTINGTARGET shootingTarget) {
        this.mShootingTarget = shootingTarget;
    }

    /**
     * onResume時に呼び出される処理です。
     */
    @SuppressLint("NewApi")
    @Override
    public void onResumeView() {
        // After a denial, later resumes do nothing.
        if (isNotNeedCheckPermission) {
            return;
        }

        // In preview mode the camera stays closed.
        if (isTakeShot()) {
            return;
        }

        // The resume that follows the permission dialog is skipped once, because
        // onRequestPermissionsResult has already handled the result.
        if (isPermissionChecking) {
            isPermissionChecking = false;
            return;
        }

        //すでに権限を持っているかチェックする
        boolean checkPerCamera = getController().checkCameraPermission();
        if (checkPerCamera) {
            initProcess();
            isPermissionChecking = false;
        } else {
            // The answer arrives asynchronously in onRequestPermissionsResult under
            // USE_CAMERA_REQUEST_CODE.
            String[] permissions = {AppConstants.PERMISSION_CAMERA};
            ActivityCompat.requestPermissions(getActivity(), permissions, USE_CAMERA_REQUEST_CODE);
            isPermissionChecking = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode != USE_CAMERA_REQUEST_CODE) {
            return;
        }

        if (permissions.length <= 0) {
            return;
        }

        if (grantResults.length <= 0) {
            return;
        }

        // Marks the result as handled so the next onResumeView returns early.
        isPermissionChecking = true;
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (permission.equals(AppConstants.PERMISSION_CAMERA)
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                // initProcess opens the camera, and cameraRestart then releases and reopens it,
                // clearing any preview image.
                initProcess();
                cameraRestart();
            } else {
                // Any denial, whatever the permission, stops further permission checks on resume.
                isNotNeedCheckPermission = true;
                // When the controller reports a timeover, no dialog is shown.
                if (getController().isTimeover()) {
                    continue;
                } else if (!BuildConfigApp.SHOOTINGTARGET.INSURANCE_CARD_BACK
                                .equals(getShootingTarget()) &&
                           !BuildConfigApp.SHOOTINGTARGET.INSURANCE_CARD_FRONT
                                .equals(getShootingTarget()) &&
                           !BuildConfigApp.SHOOTINGTARGET.PASSPORT_FACE
                                 .equals(getShootingTarget())) {
                    getController().showSystemDialog(102002);
                    continue;
                }
                getController().showDialog(101,
                                           20150);
            }
        }
    }

    /**
     * Does nothing when no camera is open, for example before the permission is granted.
     */
    public void clickCameraBtn(){

        Camera camera = getCamera();
        if (camera == null) {
            return;
        }

        // Input is disabled before focusing so a second tap cannot start another capture; the
        // buttons come back in saveImageCompleteBase or the failure branch of onPostExecute.
        setIsStartTakeShot(true);
        disableBtnEvent();
        camera.autoFocus(new Camera.AutoFocusCallback() {

            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                // The picture is taken whether or not focus succeeded; no raw callback is set, and
                // the JPEG callback is onPictureTaken.
                camera.takePicture(AbsCameraPreviewFragment.this,
                        null,
                        AbsCameraPreviewFragment.this);
            }
        });
    }

    /**
     * Success counterpart of the failure branch in onPostExecute: removes the progress and
     * switches to preview mode with the buttons enabled.
     */
    public void saveImageCompleteBase(){
        getController().removeProgress();
        setIsStartTakeShot(false);
        setTakeShot(true);
        setWidgetVisible();
        enableBtnEvent();
    }

    /**
     * ボタンイベント有効化処理を行います。
     */
    public abstract void enableBtnEvent();

    /**
     * Click listeners are removed, not only disabled, so enableBtnEvent in each subclass has to
     * attach them again.
     */
    public void disableBtnEvent(){
        getLeftButton().setEnabled(false);
        getRightButton().setEnabled(false);
        getLeftButton().setOnClickListener(null);
        getRightButton().setOnClickListener(null);
        getCameraView().setOnClickListener(null);
        getController().disableTouch();
    }

    @Override
    public void onAnimationEndProcess() {
        enableBtnEvent();
    }

    /**
     * Maps the on-screen frame onto the picture's pixels. The preview may show a shorter strip of
     * the picture than it contains, so the part outside the preview's aspect ratio is removed
     * first.
     */
    public Rect getTrimRect(BitmapFactory.Options options) {
        LogUtil.d("----- getTrimRect -----");
        Camera.Size siz = getCameraView().getPreviewSize();
        double originW = options.outWidth;
        double originH = options.outHeight;

        // 縦方向の切り落とし幅を求める
        double cutH = originH - originW / siz.width * siz.height;
        double trimH = originH - cutH;

        // Continuing the example: x = 820, y = 375 + 360 = 735, width = 2360, height = 1541,
        // giving Rect(820, 735, 3180, 2276).
        int xPos = (int) (0.205 * originW);
        int yPos = (int) ((cutH / 2) + (0.16 * trimH));
        int width = (int) (0.59 * originW);
        int height = (int) (0.685 * trimH);

        // URBANOの撮影解像度の場合は切抜き範囲を調整する
        boolean isUrbano = originW == URBANO_PICTURE_WIDTH &&
                              originH == URBANO_PICTURE_HEIGHT;
        // For 4224 x 3000 with a 1920 x 1080 preview, the rectangle (865, 692, 2492 x 1627)
        // becomes (960, 768, 2192 x 1431): it moves 11 percent right and down and shrinks about 12
        // percent.
        if (isUrbano) {
            xPos = (int) ((xPos * 0.11F) + xPos);
            yPos = (int) ((yPos * 0.11F) + yPos);
            width = (int) (width - (width * (0.11F + 0.01)));
            height = (int) (height - (height * (0.11F + 0.01)));
        }
        LogUtil.d("cutH:" + cutH + " calcH:" + trimH + " x:" + xPos + " ｙ:" + yPos + " w:" + width + " h:" + height + "");

        // Rect takes right and bottom edges, so position and size are added together.
        Rect trimRect = new Rect(xPos, yPos, width + xPos, height + yPos);
        return trimRect;
    }

    public Matrix generateMatrix(){
        //特定条件で保存する画像を生成する
        Matrix matrix = new Matrix();
        // Every capture is turned 180 degrees unless a subclass overrides this method;
        // onPictureTaken adds scaling and the mirror for the notification card targets.
        matrix.preRotate(180);
        return matrix;
    }

    /**
     * カメラビューに対するプレビューの高さの比率で画像の上部を切り出します。
     */
    public Bitmap scaleCenterCrop(Bitmap source, int targetHeight, int targetWidth) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Keeps the full width and the top rows only. Example: targetHeight 739, camera view
        // height 1080 and source height 1985 keep the top 1358 rows.
        return Bitmap.createBitmap(source, 0, 0, width,
                (int) ((float) targetHeight / getCameraView().getHeight() * height), null, false);
    }

    /**
     * Sets the frame image, title and footer text, then tells the onChangeLayout hook whether the
     * preview background was chosen.
     */
    private void changeLayout(int previewImg,
                              int messageCaution,
                              int footerText) {
        getCameraFrame().setImageResource(previewImg);
        getTitle().setText(messageCaution);
        getMessage().setText(footerText);
        //プレビュー背景か、プレビュー背景以外かを判定する。
        boolean isPreviewBackground = previewImg == getPreviewBackgroundId();
        onChangeLayout(isPreviewBackground);
    }

    /**
     * Empty hook that subclasses override to adjust their layout when switching between camera and
     * preview mode.
     */
    public void onChangeLayout(boolean isPreviewBackground){
    }

    /** プレビュー背景のリソースID。 */
    public int getPreviewBackgroundId() {
        return R.drawable.preview_background_landscape;
    }
    /**
     * Only the flag is set; callers must run setWidgetVisible for the screen to follow.
     */
    public void setTakeShot(boolean isTakeShot) {
        this.isTakeShot = isTakeShot;
    }

    public boolean isTakeShot() {
        return isTakeShot;
    }

    public void setIsStartTakeShot(boolean isStartTakeShot) {
        this.isStartTakeShot = isStartTakeShot;
    }

    public boolean isStartTakeShot() {
        return isStartTakeShot;
    }

    public void setBack(boolean isBack) {
        this.isBack = isBack;
    }

    public boolean isBack() {
        return this.isBack;
    }

    public void setBackChange(boolean value) {
        isBackChange = value;
    }

    public boolean isBackChange() {
        return isBackChange;
    }

    /**
     * The camera lives in CameraView, so mCameraView must be set before this is called.
     */
    public Camera getCamera() {
        return mCameraView.getCamera();
    }

    /**
     * Does nothing until the CameraView is assigned.
     */
    public void setCamera(Camera camera) {
        if (mCameraView == null) {
            return;
        }
        mCameraView.setCamera(camera);
    }

    /**
     * 戻るボタン押下時の処理です。
     */
    @Override
    public void onBackPressed() {

        // Back is ignored while the controller has touch disabled.
        if (getController().isEnableTouch()) {

            disableBtnEvent();

            // In preview mode back does not leave the screen; it returns to camera mode and
            // re-enables the buttons after 500 ms.
            if (isTakeShot()) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        enableBtnEvent();
                    }
                }, 500);
                setTakeShot(false);
                setBack(false);
                setWidgetVisible();
                logAppsFlyer();

            } else {
                getCameraView().setVisibility(View.INVISIBLE);
                getPreview().setVisibility(View.INVISIBLE);
                getPreview().setImageResource(android.R.color.transparent);
                getPreview().setImageBitmap(null);

                if (getPrevBitmap() != null) {
                    getPrevBitmap().recycle();
                    setPrevBitmap(null);
                    System.gc();
                }

                setTakeData(null);
                Bundle args = new Bundle();
                args.putBoolean(AppConstants.KEY_IS_BACK, true);

                // The destination is chosen by the enum's ordinal, so reordering SHOOTINGTARGET
                // changes where back leads; unlisted ordinals stay on this screen with the views
                // hidden.
                switch (getShootingTarget().ordinal()) {
                    case 10:
                        getController().transitionScreen(1481, args);
                        break;
                    case 12:
                        getController().transitionScreen(11201, args);
                        break;
                    case 14:
                        getController().transitionScreen(11221, args);
                        break;
                    case 4:
                        getController().transitionScreen(11111, args);
                        break;
                    case 16:
                        getController().transitionScreen(11500, args);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onFinalizeView() {
        // With no open camera it returns before touching the system UI flags.
        if (getCamera() == null) {
            return;
        }
        getCamera().release();
        setCamera(null);
        getCameraView().setCamera(null);

        Display disp = getActivity().getWindowManager().getDefaultDisplay();
        if (!getController().isNavigationBarVisibleDevice(disp)) {
            return;
        }

        LogUtil.d("!!!---setSystemUiVisibility!!!---");
        int visibility = getView().getSystemUiVisibility();
        // Only the hide-navigation layout flag is cleared, and only when it is set; other flags
        // are left as they are.
        if ((visibility & View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) == 0) {
            return;
        }
        getView().setSystemUiVisibility(visibility & ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * Replaces takeData with edited bytes and, by ordinal as in onBackPressed, stores a Base64
     * copy in InformationModel for ordinals 10, 2 and 9.
     */
    public void saveEditGazo(byte[] data) {
        InformationModel instance = InformationModel.getInstance();
        setTakeData(data);
        switch (getShootingTarget().ordinal()) {
            case 10:
                instance.setmMyNumberBackImg(Base64.encodeToString(data, Base64.NO_WRAP));
                break;
            case 2:
            case 9:
                instance.setmMyNumberFrontImg(Base64.encodeToString(data, Base64.NO_WRAP));
                break;
            default:
                break;
        }
        System.gc();
    }

    /**
     * Runs on the background thread. It encodes takeData as unwrapped Base64 into the
     * LinkageInfoModel slot for the target; passport and resident card targets share the ImgId2
     * slots that initWidget reads back.
     */
    private void saveImage() {

        LinkageInfoModel aInstance = LinkageInfoModel.getInstance();

        switch (getShootingTarget()) {

            case PERSONAL_NUM_BACK_INV:
                aInstance.getMyNumCardInfoParamModel().getPreviewImages()
                         .setMyNumCardBack(Base64.encodeToString(getTakeData(), Base64.NO_WRAP));
                break;

            case INSURANCE_CARD_BACK:
                aInstance.getHealthCardInfoDataModel().getPreviewImages()
                         .setHealthBackImage(Base64.encodeToString(getTakeData(), Base64.NO_WRAP));
                break;

            case RESIDENT_CARD_1:
                aInstance.setmImgId2_1(Base64.encodeToString(getTakeData(), Base64.NO_WRAP));
                break;

            case RESIDENT_CARD_2:
                aInstance.setmImgId2_2(Base64.encodeToString(getTakeData(), Base64.NO_WRAP));
                break;

            case NOTIFICATION_FRONT:
                aInstance.getNotificationCardInfoDataModel().getPreviewImages()
                         .setNoticeCardFrontImage(Base64.encodeToString(getTakeData(), Base64.NO_WRAP));
                break;
            case NOTIFICATION_BACK:
                aInstance.getNotificationCardInfoDataModel().getPreviewImages()
                         .setNoticeCardBackImage(Base64.encodeToString(getTakeData(), Base64.NO_WRAP));
                break;

            case PASSPORT_FACE:
                aInstance.setmImgId2_1(Base64.encodeToString(getTakeData(), Base64.NO_WRAP));
                break;

            case PASSPORT_ADDRESS:
                aInstance.setmImgId2_2(Base64.encodeToString(getTakeData(), Base64.NO_WRAP));
                break;

            default:
                break;
        }
        System.gc();
    }

    /**
     * 写真保存完了時の処理です。
     */
    public abstract void onSaveImageComplete();

    /**
     * Switches to preview mode without touching the progress or the buttons, unlike
     * saveImageCompleteBase.
     */
    public void toPreviewScreen() {

        setIsStartTakeShot(false);
        setTakeShot(true);
        setWidgetVisible();
    }

    /**
     * Applies the mode chosen by isTakeShot; every mode change in this class goes through here.
     */
    public void setWidgetVisible() {

        if(!isTakeShot()) {
            // Only the passport face frame changes visibility between modes; other frames keep
            // whatever visibility they had.
            if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.PASSPORT_FACE) {
                getCameraFrame().setVisibility(View.VISIBLE);
            }

            // The ImageView is cleared before the bitmap is recycled, so it never draws a recycled
            // bitmap.
            getPreview().setImageResource(android.R.color.transparent);
            getPreview().setImageBitmap(null);
            getPreview().setVisibility(View.INVISIBLE);
            getTitleSub().setVisibility(View.GONE);

            if (getPrevBitmap() != null) {
                getPrevBitmap().recycle();
                setPrevBitmap(null);
                System.gc();
            }

            cameraCreate();
            // Several targets share the horizontal box frame and differ only in their title and
            // message.
            switch (getShootingTarget()) {
                case INSURANCE_CARD_FRONT:
                    changeLayout(R.drawable.camera_frame_insurance_card_front,
                                 R.string.shot_title_insurance_card_front,
                                 R.string.shot_msg_card);
                    break;
                case APPEARANCE:
                    changeLayout(R.drawable.camera_frame_appearance,
                                 R.string.shot_title_appearance,
                                 R.string.shot_msg_card);
                    break;
                case RESIDENT_CARD_1:
                    changeLayout(R.drawable.camera_frame_resident_card_1,
                                 R.string.shot_title_resident_card_1,
                                 R.string.shot_msg_document);
                    break;
                case PASSPORT_FACE:
                    changeLayout(R.drawable.camera_frame_passport_face,
                                 R.string.shot_title_passport_face,
                                 R.string.shot_msg_document);
                    break;
                case INSURANCE_CARD_BACK:
                    changeLayout(R.drawable.camera_frame_insurance_card_back,
                                 R.string.shot_title_insurance_card_back,
                                 R.string.shot_msg_card);
                    break;
                case PERSONAL_NUM_BACK_INV:
                    changeLayout(R.drawable.camera_frame_box_horizontal,
                                 R.string.shot_title_personal_num_back_inv,
                                 R.string.shot_msg_personal_num_back_inv);
                    break;
                case RESIDENT_CARD_2:
                    changeLayout(R.drawable.camera_frame_resident_card_2,
                                 R.string.shot_title_resident_card_2,
                                 R.string.shot_msg_document);
                    break;
                case PASSPORT_ADDRESS:
                    changeLayout(R.drawable.camera_frame_passport_address,
                                 R.string.shot_title_passport_address,
                                 R.string.shot_msg_document);
                    break;
                case NOTIFICATION_FRONT:
                    changeLayout(R.drawable.camera_frame_box_horizontal,
                                 R.string.shot_title_notification_front,
                                 R.string.shot_msg_notification_front);
                    break;
                case NOTIFICATION_BACK:
                    changeLayout(R.drawable.camera_frame_box_horizontal,
                                 R.string.shot_title_notification_back,
                                 R.string.shot_msg_notification_back);
                    break;
                case PERSONAL_NUM_FRONT:
                    changeLayout(R.drawable.camera_frame_personal_num_front,
                                 R.string.shot_title_personal_num_front,
                                 R.string.shot_msg_personal_num_front);
                    break;
                case PERSONAL_NUM_BACK:
                    changeLayout(R.drawable.camera_frame_personal_num_back,
                                 R.string.shot_title_personal_num_back,
                                 R.string.shot_msg_personal_num_back);
                    break;
                default:
                    break;
            }

            // Camera mode shows only the second right button.
            getRightButton().setVisibility(View.GONE);
            getLeftButton().setVisibility(View.GONE);
            getRightButton2().setVisibility(View.VISIBLE);

            // When cameraCreate could not open the camera, for example without permission, the
            // preview is not started.
            if (getCamera() == null) {
                return;
            }

            try {
                getCamera().startPreview();
            } catch (RuntimeException e) {
                LogUtil.e(e.getMessage(), e);
                App.showErrorCode20651();
            }
        } else {
            if (getShootingTarget() == BuildConfigApp.SHOOTINGTARGET.PASSPORT_FACE) {
                getCameraFrame().setVisibility(View.GONE);
            }

            // takeData must be non-null here; it comes from a capture or from initWidget's
            // restore.
            setPrevBitmap(BitmapFactory.decodeByteArray(getTakeData(), 0, getTakeData().length));
            getPreview().setVisibility(View.INVISIBLE);
            getPreview().setImageBitmap(getPrevBitmap());
            getPreview().setVisibility(View.VISIBLE);

            changeLayout(getPreviewBackgroundId(),
                         R.string.preview_title,
                         R.string.preview_msg);

            getRightButton().setVisibility(View.VISIBLE);
            getRightButton2().setVisibility(View.GONE);
            getLeftButton().setVisibility(View.VISIBLE);
            getCameraView().setVisibility(View.INVISIBLE);
            getTitleSub().setVisibility(View.GONE);

            // Preview mode holds no camera; the camera-mode branch reopens it.
            cameraRelease();
            System.gc();
        }
    }

    public void setCheckCount(int checkCount) {
        this.mCheckCount = checkCount;
    }

    public int getCheckCount() {
        return mCheckCount;
    }

    /**
     * Returns the enabled or disabled image for the retake button.
     */
    public int getLeftButtonRes(boolean judge) {
        return judge ? R.drawable.btn_retake_landscape : R.drawable.btn_retake_landscape_disabled;
    }

    public int getRightButtonRes(boolean judge) {
        return judge ? R.drawable.btn_next_landscape : R.drawable.btn_next_landscape_disabled;
    }

    /**
     * Returns true when storage permission is held; otherwise it returns false after showing
     * dialog 101/20154 for the insurance card and passport face targets, and system dialog 102009
     * for the rest.
     */
    public boolean checkPermission() {

        boolean isPermitStorage = getController().checkStoragePermission();
        if (isPermitStorage) {
            return true;
        } else {
            if (BuildConfigApp.SHOOTINGTARGET.INSURANCE_CARD_BACK == getShootingTarget()) {
                getController().showDialog(101, 20154);
                return false;
            } else if (BuildConfigApp.SHOOTINGTARGET.INSURANCE_CARD_FRONT == getShootingTarget()) {
                getController().showDialog(101, 20154);
                return false;
            } else if (BuildConfigApp.SHOOTINGTARGET.PASSPORT_FACE == getShootingTarget()) {
                getController().showDialog(101, 20154);
                return false;
            } else {
                getController().showSystemDialog(102009);
                return false;
            }
        }
    }
}
