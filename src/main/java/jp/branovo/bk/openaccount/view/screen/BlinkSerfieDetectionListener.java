/*
 * Adapts the detected, error and timeout callbacks of DetectionClass to static handlers on
 * BlinkSerfieShotFragment, each taking the fragment given at construction as its first argument. A
 * detection hands its list to onSelfieCaptured, an error hands its list to onDetectionResult, and
 * a timeout hands its two integers to onDetectionError.
 */
package jp.branovo.bk.openaccount.view.screen;

import java.util.ArrayList;
import java.util.List;

import jp.co.elbelio.ekyc.camera.DetectionClass;

public final class BlinkSerfieDetectionListener
    implements DetectionClass.OnErrorListener, DetectionClass.OnTimeoutListener,
               DetectionClass.OnDetectedListener {

    public final BlinkSerfieShotFragment fragment;

    public BlinkSerfieDetectionListener(BlinkSerfieShotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDetected(ArrayList arrayList) {
        BlinkSerfieShotFragment.onSelfieCaptured(
            fragment,
            arrayList
        );
    }

    @Override
    public void onError(List list) {
        BlinkSerfieShotFragment.onDetectionResult(
            fragment,
            list
        );
    }

    @Override
    public void onTimeout(int code, int detail) {
        BlinkSerfieShotFragment.onDetectionError(
            fragment,
            code,
            detail
        );
    }

}
