package jp.branovo.bk.openaccount;

/**
 * App-wide build settings used by the camera screens.
 */
public final class BuildConfigApp {

    private BuildConfigApp() {}

    /**
     * What a camera screen is shooting (set by each shot fragment, read by the camera base
     * fragments). AbsCameraPreviewFragment routes back presses by ordinal (4, 10, 12, 14, 16), so
     * the declaration order is fixed.
     */
    public enum SHOOTINGTARGET {
        LICENSE_FRONT,
        LICENSE_BACK,
        PERSONAL_NUM_FRONT,
        PERSONAL_NUM_BACK,
        PERSONAL_NUM_BACK_INV,
        DL_THICKNESS,
        MN_THICKNESS,
        LIVENESS_SELFIE,
        BLINK_SELFIE,
        INSURANCE_CARD_FRONT,
        INSURANCE_CARD_BACK,
        PASSPORT_FACE,
        PASSPORT_ADDRESS,
        RESIDENT_CARD_1,
        RESIDENT_CARD_2,
        NOTIFICATION_FRONT,
        NOTIFICATION_BACK,
        APPEARANCE
    }
}
