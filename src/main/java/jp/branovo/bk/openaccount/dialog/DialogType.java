/*
 * Integer constants naming the dialog types that DialogInfo stores per event and uses as keys into
 * its layout and listener maps. Values must stay distinct: a repeated value would make the later
 * put in each DialogInfo map replace the earlier one, leaving two types sharing one layout and one
 * listener set.
 */
package jp.branovo.bk.openaccount.dialog;

public final class DialogType {
    public static final int BACK = 1;

    public static final int OK = 2;

    public static final int CONFIRM = 3;

    /**
     * Declaration order does not follow numeric order here (6 before 5, 8 before 7), and 4 and 32
     * are unassigned; only the values matter to the maps.
     */
    public static final int NFC_FAILURE = 6;

    public static final int NFC_SUCCESSFUL = 5;

    public static final int SYSTEM_OK = 8;

    public static final int SYSTEM_SETTING = 7;

    public static final int INPUT_ERROR = 9;

    public static final int WEB_1 = 10;

    public static final int NO_LINK_SELECTION_ERROR_K10 = 11;

    public static final int DETAILS_TRANSITION_B20 = 12;

    public static final int NO_LINK_SELECTION_ERROR_B30 = 13;

    public static final int LICENSE_PIN_ERROR = 14;

    public static final int KABUCOM_CONFIRM = 15;

    public static final int SOLICIT_KABUCOM = 16;

    public static final int KABUCOM_SHOT_BEFORE_MYNUMBER = 17;

    public static final int KABUCOM_SHOT_BEFORE_NOTIFY = 18;

    public static final int KABUCOM_MAILING_DESCRIPTION = 19;

    public static final int SERVER_OCR_OK = 20;

    public static final int LEAD_TO_HP = 21;

    public static final int NO_LINK_SELECTION_ERROR_B52 = 22;

    public static final int SOLICIT_KABUCOM_MUFG = 23;

    public static final int ADRESS_LIMIT_ALERT = 24;

    public static final int SDK_CONFIRM = 25;

    public static final int SDK_CONFIRM_LICENSE = 26;

    public static final int SERVER_OCR_OK_LICENSE = 27;

    public static final int LEAD_TO_BTMU_HP = 33;

    public static final int LEAD_TO_BACK_HP = 34;

    public static final int LICENSE_OK = 35;

    public static final int MY_NUMBER_OK = 36;

    public static final int LEAD_TO_BTMU_HP_MY = 37;
    public static final int LEAD_TO_BTMU_HP_DL = 38;
    public static final int LEAD_TO_BTMU_SET_DL = 39;
    public static final int LEAD_TO_BTMU_SET_MY = 40;

    public static final int NFC_LOCK = 28;

    public static final int NFC_PIN_FAILURE_LICENSE = 29;

    public static final int NFC_PIN_FAILURE_MY_NUMBER = 30;

    public static final int NFC_CANCEL = 31;

    /**
     * Private so the class is never instantiated; callers only read the constants.
     */
    private DialogType() {
        // do nothing
    }
}
