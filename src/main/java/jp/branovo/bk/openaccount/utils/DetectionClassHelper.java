/*
 * Keeps one shared instance that tracks whether DetectionClass training data is loaded, so a
 * repeated load returns 0 without calling the library again. A non-zero result from either call is
 * passed back and leaves the flag unchanged.
 */
package jp.branovo.bk.openaccount.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import jp.co.elbelio.ekyc.camera.DetectionClass;

public class DetectionClassHelper {
    @NonNull
    private final static DetectionClassHelper shared = new DetectionClassHelper();
    private boolean loaded = false;

    @NonNull
    public static DetectionClassHelper getShared() {
        return shared;
    }

    public int loadTrainingData(@NonNull Context context) {
        if (loaded) return 0;

        int result = DetectionClass.loadTrainingData(context);

        if (result != 0) {
            return  result;
        }

        loaded = true;

        return result;
    }


    /**
     * The release is called even when nothing was loaded. The flag is cleared only on a 0 result,
     * so after a failed release the next load still skips reloading.
     */
    public int releaseTrainingData() {
        int result = DetectionClass.releaseTrainingData();

        if (result != 0) {
            return  result;
        }

        loaded = false;
        return result;

    }

}
