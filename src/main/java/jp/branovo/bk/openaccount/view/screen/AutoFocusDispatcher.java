/*
 * Routes a camera autofocus completion to one of seven capture fragments, chosen by an integer
 * code fixed at construction. When the camera calls onAutoFocus, the dispatcher casts its stored
 * fragment to the class that matches the code. It then passes the focus outcome and the camera to
 * that class's static handler. The code and the fragment's concrete type must agree, because the
 * cast is only checked at runtime.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.hardware.Camera;

public final class AutoFocusDispatcher implements Camera.AutoFocusCallback {

    /**
     * Selects the handler. Codes 0 to 5 map to the six cases in order. Any other value, such as
     * the 6 passed by PassportFaceShotFragment, falls through to the passport-face handler.
     */
    public final int action;

    public final AbsCameraPreviewFragment fragment;

    public AutoFocusDispatcher(AbsCameraPreviewFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onAutoFocus(boolean z, Camera camera) {
        // Each case casts before calling, so a fragment of the wrong type throws
        // ClassCastException here and no handler runs.
        switch (action) {
            case 0:
                InsuranceCardBackShotFragment.onAutoFocusDone(
                    (InsuranceCardBackShotFragment) fragment,
                    z,
                    camera
                );
                break;
            case 1:
                InsuranceCardFrontShotFragment.invokeEnableBtnAfterFocus(
                    (InsuranceCardFrontShotFragment) fragment,
                    z,
                    camera
                );
                break;
            case 2:
                MyNumberBackShotFragment.onAutoFocus2(
                    (MyNumberBackShotFragment) fragment,
                    z,
                    camera
                );
                break;
            case 3:
                NotificationBackShotFragment.onAutoFocusComplete(
                    (NotificationBackShotFragment) fragment,
                    z,
                    camera
                );
                break;
            case 4:
                NotificationFrontShotFragment.onAutoFocusComplete(
                    (NotificationFrontShotFragment) fragment,
                    z,
                    camera
                );
                break;
            case 5:
                PassportAddressShotFragment.onAutoFocusComplete(
                    (PassportAddressShotFragment) fragment,
                    z,
                    camera
                );
                break;
            default:
                PassportFaceShotFragment.onAutoFocusFinished(
                    (PassportFaceShotFragment) fragment,
                    z,
                    camera
                );
                break;
        }
    }
}
