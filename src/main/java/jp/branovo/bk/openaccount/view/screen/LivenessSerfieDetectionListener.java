/*
 * Connects the detected, error and timeout callbacks of DetectionClass to static handlers on
 * LivenessSerfieShotFragment, each receiving the fragment stored at construction first. The
 * detected list goes to handleSelfieShotResult, the error list to handleDetectionResult, and the
 * timeout's code and detail to handleDetectionEvent, all unchanged.
 */
package jp.branovo.bk.openaccount.view.screen;

import java.util.ArrayList;
import java.util.List;

import jp.co.elbelio.ekyc.camera.DetectionClass;

public final class LivenessSerfieDetectionListener implements DetectionClass.OnErrorListener,
DetectionClass.OnTimeoutListener, DetectionClass.OnDetectedListener {

    public final LivenessSerfieShotFragment fragment;

    public LivenessSerfieDetectionListener(LivenessSerfieShotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDetected(ArrayList arrayList) {
        LivenessSerfieShotFragment.handleSelfieShotResult(
            fragment,
            arrayList
        );
    }

    @Override
    public void onError(List list) {
        LivenessSerfieShotFragment.handleDetectionResult(
            fragment,
            list
        );
    }

    @Override
    public void onTimeout(int code, int detail) {
        LivenessSerfieShotFragment.handleDetectionEvent(
            fragment,
            code,
            detail
        );
    }

}
