/*
 * Holds one shared SelfieDetection, built lazily by the four-argument getInstance and handed out
 * through getDetectionClass until clear drops both the detection object and the shared holder. The
 * first call with arguments wins. Later calls return the existing holder and ignore their
 * arguments, so clear must run before a new Activity or view can be bound.
 */
package jp.branovo.bk.openaccount.model;

import android.app.Activity;
import android.widget.TextView;

import jp.co.elbelio.ekyc.camera.DetectionClass;
import jp.co.elbelio.ekyc.camera.EKYCCameraViewIf;
import jp.co.elbelio.ekyc.camera.detection.SelfieDetection;
import jp.co.elbelio.ekyc.camera.setting.SelfieDetectionSetting;

public class DetectionClassInstance {

    private DetectionClass detectionClass;

    private static volatile DetectionClassInstance mInstance;

    public static DetectionClassInstance getInstance(Activity activity, EKYCCameraViewIf view, TextView livenesGuide, SelfieDetectionSetting selfieSetting){

        // Once the holder is built, this check skips the lock. Because mInstance is volatile, the
        // unlocked read sees a fully constructed object.
        if(mInstance != null){

        }else{
            synchronized (DetectionClassInstance.class) {
                if (mInstance == null) {
                    mInstance = new DetectionClassInstance(activity, view, livenesGuide, selfieSetting);
                }
            }

        }
        return mInstance;
    }

    /**
     * When nothing has been built yet, this returns a new holder that is not stored, so its
     * getDetectionClass gives null.
     */
    public static DetectionClassInstance getInstance(){
        if(mInstance == null){
            return new DetectionClassInstance();
        }
        return mInstance;
    }

    public void clear(){
        detectionClass = null;
        mInstance = null;
    }

    private DetectionClassInstance(Activity activity, EKYCCameraViewIf view, TextView livenesGuide, SelfieDetectionSetting selfieSetting){
        detectionClass = createDetectionClass(activity, view, livenesGuide, selfieSetting);
    }

    private DetectionClassInstance(){

    }

    private DetectionClass createDetectionClass(Activity activity, EKYCCameraViewIf view, TextView livenesGuide, SelfieDetectionSetting selfieSetting){
        return (detectionClass = new SelfieDetection(activity, view, livenesGuide, selfieSetting));
    }

    public DetectionClass getDetectionClass(){
        return detectionClass;
    }

}
