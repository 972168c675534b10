/*
 * Forwards detection events for DriverLicenseThickShotFragment to its static handlers without
 * altering them. A detection's list reaches onDetectionComplete, an error list reaches
 * onDetectionResult, and a timeout's two integers reach onDetectionError. Each call gets the
 * fragment bound at construction as its first argument, so one instance can be registered for all
 * three callbacks.
 */
package jp.branovo.bk.openaccount.view.screen;

import java.util.ArrayList;
import java.util.List;

import jp.co.elbelio.ekyc.camera.DetectionClass;

public final class DriverLicenseThickDetectionListener
    implements DetectionClass.OnDetectedListener, DetectionClass.OnErrorListener,
               DetectionClass.OnTimeoutListener {

    public final DriverLicenseThickShotFragment fragment;

    public DriverLicenseThickDetectionListener(DriverLicenseThickShotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDetected(ArrayList arrayList) {
        DriverLicenseThickShotFragment.onDetectionComplete(
            fragment,
            arrayList
        );
    }

    @Override
    public void onError(List list) {
        DriverLicenseThickShotFragment.onDetectionResult(
            fragment,
            list
        );
    }

    @Override
    public void onTimeout(int code, int detail) {
        DriverLicenseThickShotFragment.onDetectionError(
            fragment,
            code,
            detail
        );
    }

}
