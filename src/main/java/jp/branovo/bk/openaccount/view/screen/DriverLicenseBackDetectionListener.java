/*
 * Forwards the detection callbacks for DriverLicenseBackShotFragment to its static handlers,
 * passing the fragment held since construction. A detected list goes to handleCaptureResult, an
 * error list to handleDetectionResults, and a timeout's code and detail to
 * handleCreateDetectionError. Apart from the fragment reference, nothing is kept between calls.
 */
package jp.branovo.bk.openaccount.view.screen;

import java.util.ArrayList;
import java.util.List;

import jp.co.elbelio.ekyc.camera.DetectionClass;

public final class DriverLicenseBackDetectionListener implements DetectionClass.OnDetectedListener,
DetectionClass.OnErrorListener, DetectionClass.OnTimeoutListener {

    public final DriverLicenseBackShotFragment fragment;

    public DriverLicenseBackDetectionListener(DriverLicenseBackShotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDetected(ArrayList arrayList) {
        DriverLicenseBackShotFragment.handleCaptureResult(
            fragment,
            arrayList
        );
    }

    @Override
    public void onError(List list) {
        DriverLicenseBackShotFragment.handleDetectionResults(
            fragment,
            list
        );
    }

    @Override
    public void onTimeout(int code, int detail) {
        DriverLicenseBackShotFragment.handleCreateDetectionError(
            fragment,
            code,
            detail
        );
    }

}
