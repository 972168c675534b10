/*
 * Defines the integer IDs that identify screens. They serve as keys in ScreenFactory's registry
 * and are written into each created fragment's arguments. Only some constants are registered
 * there, so looking up CHECKLIST, NFC_READER, any _NOTE ID and several others returns null. Many
 * values follow a pattern where a notice ID ends in 0 and its shot ID reuses the prefix, for
 * example 11200 and 11201.
 */
package jp.branovo.bk.openaccount.screen;

public final class ScreenId {

    //Splash
    public static final int SPLASH = 0;

    public static final int INTRODUCTION = 1;

    /**
     * 確認事項画面
     */
    public static final int CHECKLIST = 2;
    /**
     * NFCスキャン画面
     */
    public static final int NFC_READER = 5;
    /**
     * 運転免許証表面画面/パスポートText Automatic Recognition画面
     */
    public static final int FRONT_SHOT_NOTE = 6;
    /**
     * 運転免許証表面画面/パスポートソリューション/保険証表面画面
     */
    public static final int FRONT_SHOT = 7;
    /**
     * 運転免許証裏面画面/ソリューション
     */
    public static final int BACK_SHOT = 9;

    /**
     * 読み取り情報確認画面
     */
    public static final int READ_INFO_CHECK = 10;

    /**
     * 表示情報変更画面
     */
    public static final int CUSTOMER_INFO = 11;

    /**
     * 本人確認種類選択
     */
    public static final int CHOOSE_IDENTIFICATION = 1400;

    /**
     * 運転免許証：厚み測定画面
     */
    public static final int B110_DL_THICKNESS_SHOT = 11101;
    /**
     * 個人番号カード：厚み測定画面
     */
    public static final int B111_MN_THICKNESS_SHOT = 11111;
    /**
     * 個人番号カード：表面スキャン画面（表面スキャンから統合）
     */
    public static final int B112_MN_BACK_SHOT = 11112;

    /**
     * 共通：liveness画面注意：
     */
    public static final int B133_LIVENESSS_SELFIE_SHOT_NOTE = 11330;
    /**
     * Both selfie shots, 11331 and 11333, have registered screens, while the notice ID 11330 has
     * none.
     */
    public static final int B133_LIVENESSS_SELFIE_SHOT = 11331;
    public static final int B133_BLINK_SELFIE_SHOT = 11333;
    /**
     * 共通：ID Selfie画面注意：
     */
    public static final int B134_ID_SELFIE_SHOT = 11341;

    /**
     * LICENSE, 11340, sits next to B134_ID_SELFIE_SHOT, 11341. A new ID in this range must avoid
     * both, since duplicate values would collide as registry keys.
     */
    public static final int LICENSE = 11340;

    /**
     * パスポート：顔写真表面（日本以外和文）カメラ画面注意：
     */
    public static final int B120_PASSPORT_FACE_SHOT_NOTE = 11200;
    public static final int B120_PASSPORT_FACE_SHOT = 11201;

    /**
     * パスポート：住所画面注意：
     */
    public static final int B121_PASSPORT_ADDRESS_SHOT_NOTE = 11210;
    public static final int B121_PASSPORT_ADDRESS_SHOT = 11211;

    /**
     * 在留カード：表カメラ画面注意：
     */
    public static final int B122_RESIDENT_CARD_SHOT_NOTE = 11220;
    public static final int B122_RESIDENT_CARD_SHOT = 11221;
    /**
     * This second resident card ID, 11223, maps to the same fragment as 11221.
     */
    public static final int B122_RESIDENT_CARD_SHOT_2 = 11223;

    /**
     * NFC読み取り画面
     */
    public static final int B142_NFC_READER = 11420;
    /**
     * 顔写真付による本人確認方法選択（B150)画面に注意事項を追加権限関連：
     */
    public static final int B130_APPEARANCE_SHOT_NOTE = 11300;
    public static final int B130_APPEARANCE_SHOT = 11301;

    /**
     * 世帯主確認資料選択/表面
     */
    public static final int B150_NOTICE_FRONT_SHOT = 11500;
    /**
     * 世帯主確認資料選択/裏面
     */
    public static final int B151_NOTICE_BACK_SHOT = 11510;

    /** 保険証表面画面 */
    public static final int INSURANCE_CARD_FRONT_SHOT_NOTE = 1480;
    public static final int INSURANCE_CARD_FRONT_SHOT = 1481;
    /** 保険証裏面画面 */
    public static final int INSURANCE_CARD_BACK_SHOT_NOTE = 1490;
    public static final int INSURANCE_CARD_BACK_SHOT = 1491;
    /** 個人番号カード表面画面(統合) */
    public static final int PERSONAL_NUM_FRONT_SHOT_NOTE = 1470;
    /**
     * The 1470s, 1480s and 1490s hold the individual number card front, the insurance card front
     * and the insurance card back. Each notice ID is one below its shot ID.
     */
    public static final int PERSONAL_NUM_FRONT_SHOT = 1471;

    // リンケージ接続中画面
    public static final int CONNECTING = 100;

    /**
     * Hybrid
     */
    public static final int WEBVIEW = 99;


    // ダイアログ
    public static final int DIALOG = 101;

    /**
     * The constructor is private because the class holds only constants.
     */
    private ScreenId() {
    }
}
