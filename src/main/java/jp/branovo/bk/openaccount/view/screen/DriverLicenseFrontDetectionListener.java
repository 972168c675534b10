/*
 * Bridges the DetectionClass callbacks to static handlers on DriverLicenseFrontShotFragment. Each
 * callback passes the fragment stored at construction plus its own arguments, unchanged. The
 * detected list goes to onCardDetected, the error list to onDetectionListResult, and the timeout's
 * code and detail to onDetectionError. Nothing is filtered or stored between calls.
 */
package jp.branovo.bk.openaccount.view.screen;

import java.util.ArrayList;
import java.util.List;

import jp.co.elbelio.ekyc.camera.DetectionClass;

public final class DriverLicenseFrontDetectionListener
    implements DetectionClass.OnErrorListener, DetectionClass.OnTimeoutListener,
               DetectionClass.OnDetectedListener {

    public final DriverLicenseFrontShotFragment fragment;

    public DriverLicenseFrontDetectionListener(DriverLicenseFrontShotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDetected(ArrayList arrayList) {
        DriverLicenseFrontShotFragment.onCardDetected(
            fragment,
            arrayList
        );
    }

    @Override
    public void onError(List list) {
        DriverLicenseFrontShotFragment.onDetectionListResult(
            fragment,
            list
        );
    }

    @Override
    public void onTimeout(int code, int detail) {
        DriverLicenseFrontShotFragment.onDetectionError(
            fragment,
            code,
            detail
        );
    }

}
