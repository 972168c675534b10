/*
 * Holds shared constants for the app: a character map from half-width to full-width forms, Bundle
 * keys, web view function names, guide-area scales and messages, ASCII and double-byte code
 * bounds, era names and start dates, screen codes and PIN check result codes. Everything is static
 * and the class cannot be instantiated. The map is filled once by the static initializer when the
 * class first loads, so it is complete before any caller can read it. Several fields hold mutable
 * objects (a HashMap and GregorianCalendar instances) behind final references, so their contents
 * are shared by every user.
 */
package jp.branovo.bk.openaccount;

import android.graphics.Color;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import util001.framework.init.FrameworkConstants;

/**
 * 定数定義
 *
 */
public final class Def {

    /**
     * A private constructor with no other constructors means no instance can be created; the class
     * is used only through its static members.
     */
    private Def() {}

    /**
     * Read once from the JVM system property when the class loads; System.getProperty returns null
     * if the property is unset, and LF would then stay null.
     */
    public static final String LF = System.getProperty("line.separator"); // 変更されることはない
    // 全角から半角に変換する必要がない全角文字はMapで変更する
    public static final Map<String, String> CONVERT_KANA_MAP = new HashMap<String, String>();

    static {
        CONVERT_KANA_MAP.put(" ", "　");
        CONVERT_KANA_MAP.put("(", "（");
        CONVERT_KANA_MAP.put(")", "）");
        // The key comes from FrameworkConstants rather than a literal, so this entry follows that
        // constant's value.
        CONVERT_KANA_MAP.put(FrameworkConstants.HYPHEN_MINUS, "－");
        // Ten digit entries, "0" through "9", each mapped to the matching full-width digit.
        CONVERT_KANA_MAP.put("0", "０");
        CONVERT_KANA_MAP.put("1", "１");
        CONVERT_KANA_MAP.put("2", "２");
        CONVERT_KANA_MAP.put("3", "３");
        CONVERT_KANA_MAP.put("4", "４");
        CONVERT_KANA_MAP.put("5", "５");
        CONVERT_KANA_MAP.put("6", "６");
        CONVERT_KANA_MAP.put("7", "７");
        CONVERT_KANA_MAP.put("8", "８");
        CONVERT_KANA_MAP.put("9", "９");
        // Upper case A to Z: 26 entries, matching the 26 lower case entries below.
        CONVERT_KANA_MAP.put("A", "Ａ");
        CONVERT_KANA_MAP.put("B", "Ｂ");
        CONVERT_KANA_MAP.put("C", "Ｃ");
        CONVERT_KANA_MAP.put("D", "Ｄ");
        CONVERT_KANA_MAP.put("E", "Ｅ");
        CONVERT_KANA_MAP.put("F", "Ｆ");
        CONVERT_KANA_MAP.put("G", "Ｇ");
        CONVERT_KANA_MAP.put("H", "Ｈ");
        CONVERT_KANA_MAP.put("I", "Ｉ");
        CONVERT_KANA_MAP.put("J", "Ｊ");
        CONVERT_KANA_MAP.put("K", "Ｋ");
        CONVERT_KANA_MAP.put("L", "Ｌ");
        CONVERT_KANA_MAP.put("M", "Ｍ");
        CONVERT_KANA_MAP.put("N", "Ｎ");
        CONVERT_KANA_MAP.put("O", "Ｏ");
        CONVERT_KANA_MAP.put("P", "Ｐ");
        CONVERT_KANA_MAP.put("Q", "Ｑ");
        CONVERT_KANA_MAP.put("R", "Ｒ");
        CONVERT_KANA_MAP.put("S", "Ｓ");
        CONVERT_KANA_MAP.put("T", "Ｔ");
        CONVERT_KANA_MAP.put("U", "Ｕ");
        CONVERT_KANA_MAP.put("V", "Ｖ");
        CONVERT_KANA_MAP.put("W", "Ｗ");
        CONVERT_KANA_MAP.put("X", "Ｘ");
        CONVERT_KANA_MAP.put("Y", "Ｙ");
        CONVERT_KANA_MAP.put("Z", "Ｚ");
        CONVERT_KANA_MAP.put("a", "ａ");
        CONVERT_KANA_MAP.put("b", "ｂ");
        CONVERT_KANA_MAP.put("c", "ｃ");
        CONVERT_KANA_MAP.put("d", "ｄ");
        CONVERT_KANA_MAP.put("e", "ｅ");
        CONVERT_KANA_MAP.put("f", "ｆ");
        CONVERT_KANA_MAP.put("g", "ｇ");
        CONVERT_KANA_MAP.put("h", "ｈ");
        CONVERT_KANA_MAP.put("i", "ｉ");
        CONVERT_KANA_MAP.put("j", "ｊ");
        CONVERT_KANA_MAP.put("k", "ｋ");
        CONVERT_KANA_MAP.put("l", "ｌ");
        CONVERT_KANA_MAP.put("m", "ｍ");
        CONVERT_KANA_MAP.put("n", "ｎ");
        CONVERT_KANA_MAP.put("o", "ｏ");
        CONVERT_KANA_MAP.put("p", "ｐ");
        CONVERT_KANA_MAP.put("q", "ｑ");
        CONVERT_KANA_MAP.put("r", "ｒ");
        CONVERT_KANA_MAP.put("s", "ｓ");
        CONVERT_KANA_MAP.put("t", "ｔ");
        CONVERT_KANA_MAP.put("u", "ｕ");
        CONVERT_KANA_MAP.put("v", "ｖ");
        CONVERT_KANA_MAP.put("w", "ｗ");
        CONVERT_KANA_MAP.put("x", "ｘ");
        CONVERT_KANA_MAP.put("y", "ｙ");
        CONVERT_KANA_MAP.put("z", "ｚ");
    }

    // PIN入力画面チェック結果：PIN1・PIN2の区切り
    public static final int PIN_CHECK_DIRECT_NOT_SAME = 0x0008;

    //< ********************
    // Bundle関連
    //> ********************
    public static final String BUNDLE_KEY_DELETE_FLG = "bundle.key.delete.flg";
    /**
     * Bundle keys must be the same string on the put and get sides; renaming a value stops code
     * from finding extras stored under the old name.
     */
    public static final String BUNDLE_KEY_FRAGMENT_LISTS_DELETE = "bundle.key.fragments.delete.flg";

    public static final String BUNDLE_KEY_IS_BACK = "bundle.key.isback"; // ブランク画面戻る時に利用
    public static final String BUNDLE_KEY_IS_NOT_NEED_CREATE = "bundle.key.isNotNeedCreate"; // 入力画面遷移パターン利用

    /**
     * A regular expression for one or more whitespace characters. For example, "a
     * b".split(STR_SPACE_SEPARATOR) gives ["a", "b"], but " a".split gives ["", "a"], because a
     * leading separator yields an empty first element.
     */
    public static final String STR_SPACE_SEPARATOR = "[\\s]+"; // スペースをスペース区切り

    //< ********************
    // Webビュー関連
    //> ********************
    // JavaScript実行関数
    public static final String PLATFORM = "platform"; // プラットフォーム情報を取得する関数
    public static final String VERSION = "version"; // バージョン情報を取得する関数
    public static final String LOCAL_SYSTEM_TIME = "localSystemTime"; // ローカルタイムを取得する関数
    public static final String CHANNEL_KUBUN = "channelKubun"; // チャンネル区分を取得する関数
    public static final String MSGCODE = "msgCode"; // フレームワークエラーコードを取得する関数

    public static final String FACE_VERIFICATION_TRIAL_COUNTER = "faceVerificationTrialCounter"; // 顔認証NG試行回数
    public static final String FACE_VERIFICATION_TRIAL_DATE = "faceVerificationTrialDate"; // 顔認証NG試行時刻

    // チャンネル区分の値
    public static final String CHANNEL_KUBUN_SMART = "2"; // WEB口座スマートフォン

    public static final String FAILURE = "failure"; // 失敗

    //< ********************
    // ガイドメッセージ関連
    //> ********************
    public static final double SCALE_H = 0.59;  // ガイドエリアの高さのスケール
    /**
     * Fractions of a reference size. For example, with a 1000 px wide reference, SCALE_W makes the
     * area 685 px wide and SCALE_X starts it at 160 px, so it ends at 845 px.
     */
    public static final double SCALE_W = 0.685; // ガイドエリアの横幅のスケール
    public static final double SCALE_X = 0.16;  // ガイドエリアの横位置のスケール
    public static final double SCALE_Y = 0.205; // ガイドエリアの縦位置のスケール

    /**
     * The portrait set matches the values above except for the vertical position: 0.23 instead of
     * 0.205, which places the area slightly lower.
     */
    public static final double SCALE_PORT_H = 0.59; // 縦撮影ガイドエリアの高さのスケール
    public static final double SCALE_PORT_W = 0.685; // 縦撮影ガイドエリアの横幅のスケール
    public static final double SCALE_PORT_X = 0.16; // 縦撮影ガイドエリアの横位置のスケール
    public static final double SCALE_PORT_Y = 0.23; // 縦撮影ガイドエリアの縦位置のスケール

    public static final String EKYC_SDK_GUIDE_MESSAGE_FACE_NOT_DETECTED = "顔を枠に合わせてください"; // メッセージ
    public static final String EKYC_SDK_GUIDE_MESSAGE_INSUFFICIENT_BRIGHTNESS = "明るい場所で撮影してください"; // メッセージ

    public static final String EKYC_SDK_GUIDE_MESSAGE_SELFIE_ACTION_DIRECTION = "スマートフォンを顔の高さに合わせてください。"; // メッセージ
    public static final float EKYC_SDK_GUIDE_MESSAGE_SIZE = 15F; // 文字サイズ
    /**
     * Color.parseColor turns "#ffffff" into the opaque ARGB int 0xFFFFFFFF (-1). An unparsable
     * string here would throw while the class initializes.
     */
    public static final int EKYC_SDK_GUIDE_MESSAGE_COLOR = Color.parseColor("#ffffff");

    /*セルフィー 処理ガイド画面メッセージ*/
    public static final float EKYC_SDK_GUIDE_MESSAGE_SIZE_SELFIE = 15F; // 文字サイズ
    /*本人確認書類確認 処理ガイド画面/動画撮影ガイド画面メッセージ*/
    public static final float EKYC_SDK_GUIDE_MESSAGE_SIZE_ID_SELFIE = 15F; // 文字サイズ

    //narrowStatus
    public static final String NONE = "なし";

    // マイナンバー送信対応 START
    // ASCIIコード
    public static final int ASCII_HASH = 0x0023; // '#'
    /**
     * Each value is the ASCII code point of the character in its comment. The MIN/MAX pairs bound
     * contiguous runs, so an inclusive check such as MIN <= c <= MAX accepts '5' (0x35) for 0x30
     * to 0x39.
     */
    public static final int ASCII_DOLLER = 0x0024; // '$'
    public static final int ASCII_NUM_MIN = 0x0030; // '0'
    public static final int ASCII_NUM_MAX = 0x0039; // '9'
    public static final int ASCII_COLON = 0x003A; // ':'
    public static final int ASCII_LEFT_PARENTHESIS = 0x0028; // '('
    public static final int ASCII_RIGHT_PARENTHESIS = 0x0029; // ')'
    public static final int ASCII_PLUS = 0x002B; // '+'
    public static final int ASCII_HYPHEN_MINUS = 0x002D; // '-'
    public static final int ASCII_PERIOD = 0x002E; // '.'
    public static final int ASCII_SLASH = 0x002F; // '/'
    public static final int ASCII_LEFT_SQUARE_BRACKETS = 0x005B; // '['
    public static final int ASCII_RIGHT_SQUARE_BRACKETS = 0x005D; // ']'
    public static final int ASCII_CARET = 0x005E; // '^'
    public static final int ASCII_UNDER_BAR = 0x005F; // '_'
    public static final int ASCII_ACCENT_GRAVE = 0x0060; // '`'
    /**
     * Lower case runs from 0x61 to 0x7A and upper case from 0x41 to 0x5A, 26 letters each. The gap
     * between them holds [ \ ] ^ _ and `, which also have their own constants here.
     */
    public static final int ASCII_SML_ENG_MIN = 0x0061; // 'a'
    public static final int ASCII_SML_ENG_MAX = 0x007A; // 'z'
    public static final int ASCII_BIG_ENG_MIN = 0x0041; // 'A'
    public static final int ASCII_BIG_ENG_MAX = 0x005A; // 'Z'
    public static final int ASCII_SPACE = 0x0020; // ' '
    public static final int ASCII_AT_MARK = 0x0040; // '@'
    public static final int ASCII_VERTICAL_BAR = 0x007C; // '|'
    public static final int ASCII_QUESTION_MARK = 0x003F; // '?'
    public static final int ASCII_EQUAL = 0x003D; // '='

    //jis第一水準漢字コード、第二水準漢字コード
    public static final int ZENKAKU_MAX = 0xEAA4;

    //全角カタカナ
    public static final int KATAKANA_MIN = 0x8340;
    /**
     * An inclusive span of 0x8396 - 0x8340 + 1 = 87 code values.
     */
    public static final int KATAKANA_MAX = 0x8396;

    //全角英数字 min 33359
    public static final int FULL_ENG_NUM_MIN = 0x824F; // '0'
    /**
     * Ten values, 0x824F to 0x8258; the comment above gives the minimum in decimal.
     */
    public static final int FULL_ENG_NUM_MAX = 0x8258; // '9'
    // 全角英字大文字 min 33376
    public static final int FULL_ENG_BIG_MIN = 0x8260;
    /**
     * Inclusive span 0x8260 to 0x8279: 26 values, the same count as the lower case span below.
     */
    public static final int FULL_ENG_BIG_MAX = 0x8279;
    // 全角英字小文字 min 33409
    public static final int FULL_ENG_SML_MIN = 0x8281;
    /**
     * 0x829A - 0x8281 + 1 = 26 values.
     */
    public static final int FULL_ENG_SML_MAX = 0x829A;
    //全角記号
    /**
     * ！”#$%&’()*+,-./:;<=>?@[]＾＿‘{｜}
     * が、ambiguousなものは定義しない。
     * スペース、ハイフン、半角記号相当の長音符号、全角かっこ
     */
    public static final int KIGOU_IDEOGRAPHIC_SPACE = 0x8140;
    /**
     * Single values rather than ranges, so each one is compared on its own.
     */
    public static final int KIGOU_PROLONGED_SOUND_MARK = 0x815B;
    public static final int KIGOU_HYPHEN = 0x815D;
    public static final int KIGOU_FULL_HYPHEN = 0x817C;
    public static final int KIGOU_LEFT_PARENTHESIS = 0x8169;
    public static final int KIGOU_RIGHT_PARENTHESIS = 0x816A;
    // マイナンバー送信対応 END

    //外字の白四角
    public static final int GAIJI = 9633;

    //文字列長さ
    public static final int STRING_LENGTH_FOUR = 4;

    /* 転機 */
    public static final String STR_DAY = "日";
    public static final String STR_MONTH = "月";
    public static final String STR_YEAR = "年";
    public static final String STR_GANNEN = "元";
    public static final String STR_ALL_SPACE = "　";
    public static final String STR_QUESTION = "？";
    public static final String STR_SPACE = " ";
    public static final String STR_NO_DATA = "";

    //Textview部分時間フォーマット
    public static final String DATE_FORMAT = "%04d年 %02d月 %02d日";

    // 日付補完用パディング文字
    public static final char PADDING_ZERO = '0';

    //転機文字列
    public static final String TAISHO_STR = "大正";
    public static final String SHOWA_STR = "昭和";
    public static final String HEISEI_STR = "平成";
    public static final String MEIJI_STR = "明治";

    //西暦元年
    public static final int MEIJI_YEAR = 1868;
    /**
     * Gregorian year of each era's first year. Era year n falls in base + n - 1; for example, 平成3
     * is 1989 + 3 - 1 = 1991.
     */
    public static final int TAISHO_YEAR = 1912;
    public static final int SHOWA_YEAR = 1926;
    public static final int HEISEI_YEAR = 1989;

    // 元号の開始日（月は0始まり）
    public static final GregorianCalendar TAISHO_START_DATE = new GregorianCalendar(1912, 6, 30);
    /**
     * Month arguments are zero-based, so (1926, 11, 25) is 25 December 1926 and (1989, 0, 8) is 8
     * January 1989. These instances are shared and mutable, so callers should clone them before
     * calling set() or add().
     */
    public static final GregorianCalendar SHOWA_START_DATE = new GregorianCalendar(1926, 11, 25);
    public static final GregorianCalendar HEISEI_START_DATE = new GregorianCalendar(1989, 0, 8);
    /* 転機 end */

    /* ls 添付書類撮影画面 自動車運転免許　パー自動車検査証*/
    public static final String PERSON_SELECT_TYPE_1 = "1";
    public static final String PERSON_SELECT_TYPE_2 = "2";

    public static final String SUPPLEMENT_TYPE_1 = "1";
    public static final String SUPPLEMENT_TYPE_2 = "2";

    //カナチェック種別
    public static final int KANA_CHECK_TYPE_TORIHIKI = 1; //取引目的確認フラグ
    public static final int KANA_CHECK_TYPE_ADDRESS = 2; //住所確認フラグ
    public static final int KANA_CHECK_TYPE_COMPANY = 3; //勤務先確認フラグ

    // EKYC_SDK画面種別
    public static final String CURRENT_PICTURE_CODE_11 = "11";
    /**
     * Screen codes are Strings, so they must be compared with equals(); == would compare
     * references.
     */
    public static final String CURRENT_PICTURE_CODE_12 = "12";
    public static final String CURRENT_PICTURE_CODE_13 = "13";
    public static final String CURRENT_PICTURE_CODE_21 = "21";
    public static final String CURRENT_PICTURE_CODE_22 = "22";
    public static final String CURRENT_PICTURE_CODE_23 = "23";
    public static final String CURRENT_PICTURE_CODE_31 = "31";
    public static final String CURRENT_PICTURE_CODE_32 = "32";
    public static final String CURRENT_PICTURE_CODE_41 = "41";
    public static final String CURRENT_PICTURE_CODE_42 = "42";
    public static final String CURRENT_PICTURE_CODE_51 = "51";
    public static final String CURRENT_PICTURE_CODE_52 = "52";
    public static final String CURRENT_PICTURE_CODE_71 = "71";
    public static final String CURRENT_PICTURE_CODE_72 = "72";

    public static final String JUMIN_HYO_MAISU_1 = "1";
    public static final String JUMIN_HYO_MAISU_2 = "2";
    //PIN確認結果判定用コード
    public static final int PIN_CHECK_OK = 0;

    /**
     * Value 8 is missing here because PIN_CHECK_DIRECT_NOT_SAME near the top uses it. All PIN
     * results share one int space, so a new code must not reuse 0 to 13.
     */
    public static final int PIN_CHECK_EMPTY = 1;
    public static final int PIN_CHECK_LENGTH_ERROR = 2;
    public static final int PIN_CHECK_SAME = 3;
    public static final int PIN_CHECK_BIRTHDAY = 4;
    public static final int PIN_CHECK_HOME = 5;
    public static final int PIN_CHECK_MOBILE = 6;
    public static final int PIN_CHECK_PIN_NOT_SAME = 7;
    public static final int PIN_CHECK_LOGIN_NOT_SAME = 9;
    public static final int PIN_CHECK_LOGIN_EMPTY = 10;
    public static final int PIN_CHECK_LOGIN_LENGTH_ERROR = 11;
    public static final int PIN_CHECK_LOGIN_VARIDATION_ERROR = 12;
    public static final int PIN_CHECK_LOGIN_COMBINATION_ERROR = 13;

    public static final int MY_NUMBER_SELECT_TYPE_1 = 1;
    public static final int MY_NUMBER_SELECT_TYPE_2 = 2;
    public static final int MY_NUMBER_SELECT_TYPE_3 = 3;
    public static final int MY_NUMBER_SELECT_TYPE_4 = 4;

    public static final int CHECK_CODE_1_LENGTH = 8;
    public static final int CHECK_CODE_2_LENGTH = 4;
    public static final int CHECK_ID_1_LENGTH = 3;
    public static final int CHECK_ID_2_LENGTH = 4;
    public static final int CHECK_ID_3_LENGTH = 5;

    /**
     * 3040 / 16 = 190 and 190 × 9 = 1710, so these dimensions are exactly 16:9.
     */
    public static final int OCR_IMG_HEIGHT = 1710;
    public static final int OCR_IMG_WIDTH = 3040;

}
