package jp.branovo.bk.openaccount;

/**
 * App-wide build settings used by the camera screens.
 */
public final class BuildConfigApp {

    private BuildConfigApp() {}

    /** What a camera screen is shooting (set by each shot fragment, read by the camera base fragments). */
    public enum SHOOTINGTARGET {
        LICENSE_FRONT,
        LICENSE_BACK,
        DL_THICKNESS,
        PERSONAL_NUM_FRONT,
        PERSONAL_NUM_BACK,
        PERSONAL_NUM_BACK_INV,
        MN_THICKNESS,
        INSURANCE_CARD_FRONT,
        INSURANCE_CARD_BACK,
        NOTIFICATION_FRONT,
        NOTIFICATION_BACK,
        PASSPORT_FACE,
        PASSPORT_ADDRESS,
        RESIDENT_CARD_1,
        RESIDENT_CARD_2,
        APPEARANCE,
        LIVENESS_SELFIE,
        BLINK_SELFIE
    }
}
