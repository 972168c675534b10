/*
 * Provides shared screen-controller behaviour by forwarding every DisplayController call to the
 * controller given at construction, and adds back navigation and input-validation helpers on top.
 * Most validators encode each character separately to Shift_JIS with getShiftJisStrByte, fold the
 * bytes into one integer with getCharInt, and compare that integer against code ranges.
 * Single-byte characters therefore yield values below 256, and double-byte characters yield values
 * such as 0x8140 = 33088. The private kana checkers are reached only through checkFurigana, which
 * picks one of them by its type argument.
 */
package jp.branovo.bk.openaccount.controller;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;

import androidx.fragment.app.Fragment;

import java.nio.charset.Charset;

import jp.branovo.bk.openaccount.Def;
import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.utils.LogUtil;

import util001.framework.init.AppStrings;

/**
 * <p>
 * 画面のイベント処理を実現させる画面共通のコントローラークラスです。<br>
 * フラグメントのイベント処理を実装したクラスに拡張されます。
 * </p>
 */
public abstract class AbsController implements DisplayController {
    /**
     * Target of every overridden interface method in this class; because the constructor does not
     * check it, a null controller fails only on the first delegated call.
     */
    private final DisplayController mDisplayController;

    /**
     * Subclasses pass the display-side controller through here; the abstract class holds no other
     * state.
     */
    public AbsController(final DisplayController controller) {
        mDisplayController = controller;
    }


    /**
     * 戻るボタン押下時の処理を実装します。
     */
    public void back() {
        //ボタン無効化
        if (this.isEnableTouch()) {
            // Touch is disabled before the transition starts, so a second tap arriving while touch
            // is off fails the isEnableTouch guard and cannot start another transition; this
            // method never re-enables touch.
            this.disableTouch();
            //戻る画面への情報（入力情報保持のためのフラグ）
            Bundle bundle = new Bundle();
            // A true value under KEY_BACK_TRANSITION lets the destination screen tell a back
            // navigation apart from a forward one; the destination is whatever LinkageInfoModel
            // last recorded as the last screen.
            bundle.putBoolean(AppStrings.KEY_BACK_TRANSITION, true);
            //最終画面へ遷移
            this.transitionScreen(LinkageInfoModel.getInstance().getLastScreen(), bundle);
        }
    }


    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void changeBackColor(final int colorId) {
        // Like the other interface overrides below, this forwards the call unchanged to the
        // wrapped controller, so behaviour depends entirely on that implementation.
        mDisplayController.changeBackColor(colorId);
    }


    /**
     * アスキーコードによるチェック結果を取得します。
     * <p>
     * <p>可能文字：0x00〜0x7F</p>
     * </p>
     *
     * @param str チェック対象文字列
     * @return チェック結果
     */
    public boolean checkAscii(final String str) {
        // The pattern must match the whole string, so one character above 0x7F makes it false; an
        // empty string matches and returns true, and a null argument throws NullPointerException.
        final boolean result = str.matches("\\p{ASCII}*");
        if (result) {
            return true;
        }
        return false;
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public boolean checkCameraPermission() {
        return mDisplayController.checkCameraPermission();
    }


    /**
     * 検証を行うます。
     * <p>
     * <p>検証仕様：半角数字8桁</p>
     * </p>
     *
     * @param str チェック対象文字列
     * @return チェック結果
     */
    public boolean checkCode1(final String str) {
        boolean result = true;
        // The length gate runs first, so an empty string or a string such as "1234567" returns
        // false without any per-character work; only 8-character strings reach the digit check.
        if (8 == str.length()) {
            switch (str.length()) {
                case 8:
                    result = checkHankakuNUM(str);
                    LogUtil.d("Shift-JIS HankakuENG Check Result:" + result);
                    break;
                default:
                    result = false;
                    break;
            }
        } else {
            return false;
        }
        return result;
    }


    /**
     * 検証を行うます。
     * <p>
     * <p>検証仕様：半角数字4桁</p>
     * </p>
     *
     * @param str チェック対象文字列
     * @return チェック結果
     */
    public boolean checkCode2(final String str) {
        boolean result = true;
        // Same structure as checkCode1 but for exactly four characters: "0123" passes, "012" and
        // "01234" fail on length, and "01a3" fails in checkHankakuNUM.
        if (4 == str.length()) {
            switch (str.length()) {
                case 4:
                    result = checkHankakuNUM(str);
                    LogUtil.d("Shift-JIS HankakuENG Check Result:" + result);
                    break;
                default:
                    result = false;
                    break;
            }
        } else {
            return false;
        }
        return result;
    }

    /**
     * 種別に応じたカナ文字の検証を行います。
     *
     * @param str  チェック対象文字列
     * @param type 1:取引店コードカナ,2:住所カナ,3:商号カナ
     * @return true:チェックOK,false:チェックNG
     */
    public boolean checkFurigana(final String str, final int type) {
        boolean result = true;
        // 引数の文字列をすべてチェック
        int i = 0;
        int hex = 0;
        // Iterates over UTF-16 chars, so a character outside the Basic Multilingual Plane is
        // checked as two separate halves.
        int count = str.length();
        while (i < count) {
            // Each char is encoded on its own; a char Shift_JIS cannot map is replaced with the
            // charset's default replacement bytes rather than raising an error, and the checker
            // sees those bytes.
            hex = getCharInt(getShiftJisStrByte(str.charAt(i)));
            LogUtil.d(str.charAt(i) + ": HexStr:" + Integer.toHexString(hex));
            // A failure only clears result and the loop keeps going, so every character is logged
            // even after the outcome is decided; an unknown type rejects each character, but an
            // empty string returns true for any type.
            if (type == 1) {
                // 取引店コードカナチェック
                if (!checkTorihikiKana(hex)) {
                    result = false;
                }
            } else if (type == 2) {
                // 住所カナチェック
                if (!checkAddressKana(hex)) {
                    result = false;
                }
            } else if (type == 3) {
                // 商号カナチェック
                if (!checkBusinessKana(hex)) {
                    result = false;
                }
            } else {
                // 種別不明
                result = false;
            }
            i++;
        }
        return result;
    }

    /**
     * 検証を行うます。
     * <p>
     * <p>検証仕様：半角英大文字</p>
     * </p>
     *
     * @param str チェック対象文字列
     * @return チェック結果
     */
    public boolean checkHankakuENG(final String str) {
        boolean result = true;
        // 引数のバイト文字列配列をすべてチェック
        int i = 0;
        int count = str.length();
        int check;
        while (i < count) {
            // A length of 1 means a single-byte Shift_JIS character; any double-byte character
            // goes to the default branch and fails.
            final byte[] checkbytes = getShiftJisStrByte(str.charAt(i));
            switch (checkbytes.length) {
                case 1:
                    check = getCharInt(checkbytes);
                    // A space (32) is accepted alongside A-Z (65-90): "AB C" passes, while "ab"
                    // fails because 97 is above 90.
                    if (check == 32) {// 半角ENG スペース
                        break;
                    }
                    if (check > 90) {// 半角ENG
                        // A-Z
                        result = false;
                        break;
                    }
                    if (check < 65) {// 半角ENG 65-90
                        // A-Z
                        result = false;
                        break;
                    }
                    break;
                default:
                    result = false;
                    break;
            }
            i++;
        }
        return result;
    }

    /**
     * 検証を行うます。
     * <p>
     * <p>検証仕様：半角数字</p>
     * </p>
     *
     * @param str チェック対象文字列
     * @return チェック結果
     */
    public boolean checkHankakuNUM(final String str) {
        boolean result = true;
        // 引数のバイト文字列配列をすべてチェック
        int i = 0;
        int count = str.length();
        int check;
        while (i < count) {
            // Accepts only single-byte values 48-57; "12a" fails on 97, and an empty string stays
            // true because the loop never runs.
            final byte[] checkbytes = getShiftJisStrByte(str.charAt(i));
            switch (checkbytes.length) {
                case 1:
                    check = getCharInt(checkbytes);
                    if (check > 57) {// 半角数字 0-9
                        result = false;
                        break;
                    }
                    if (check < 48) {// 半角数字 0-9
                        result = false;
                        break;
                    }
                    break;
                default:
                    result = false;
                    break;
            }
            i++;
        }
        return result;
    }

    /**
     * 検証を行うます。
     * <p>
     * <p>検証仕様：半角数字、半角英字、半角記号</p>
     * </p>
     *
     * @param str チェック対象文字列
     * @return チェック結果
     */
    public boolean checkHankakuNumEngSymbol(final String str) {
        boolean result = true;
        // 引数のバイト文字列配列をすべてチェック
        int i = 0;
        int count = str.length();
        int check;
        while (i < count) {
            // Single-byte characters pass when they are digits, letters of either case, or one of
            // the listed symbol codes; anything else, including a space (32), sets result to
            // false.
            final byte[] checkbytes = getShiftJisStrByte(str.charAt(i));
            switch (checkbytes.length) {
                case 1:
                    check = getCharInt(checkbytes);
                    if (check >= 48 && check <= 57) {// 半角数字 0-9
                        break;
                    }
                    if (check >= 65 && check <= 90) {// 半角ENG A-Z
                        break;
                    }
                    if (check >= 97 && check <= 122) {// 半角ENG a-z
                        break;
                    }
                    if (check == 45 || //	半角特殊文字 ハイフン：-
                            check == 35 || //	半角特殊文字 #
                            check == 36 || //	半角特殊文字 $
                            check == 43 || //	半角特殊文字 +
                            check == 46 || //	半角特殊文字 .
                            check == 47 || //	半角特殊文字 /
                            check == 58 || //	半角特殊文字 :
                            check == 61 || //	半角特殊文字 =
                            check == 63 || //	半角特殊文字 ?
                            check == 64 || //	半角特殊文字 @
                            check == 91 || //	半角特殊文字 [
                            check == 93 || //	半角特殊文字 ]
                            check == 94 || //	半角特殊文字 ^
                            check == 95 || //	半角特殊文字 _
                            check == 96 || //	半角特殊文字 `
                            check == 124//	半角特殊文字 |
                    ) {
                        break;
                    }
                    result = false;
                    break;
                default:
                    result = false;
                    break;
            }
            i++;
        }
        return result;
    }

    /**
     * 検証を行うます。
     * <p>
     * <p>ID採番書検証（3桁、4桁、5桁の半角数字）</p>
     * </p>
     *
     * @param str チェック対象文字列
     * @return チェック結果
     */
    public boolean checkIDFormat(final String str) {
        boolean idResult = true;
        // String.split treats the separator as a regular expression and drops trailing empty
        // strings, so an input ending in the separator yields fewer parts and is rejected by the
        // count check.
        final String[] reqParam = str.split(AppStrings.ID_SEPARATOR);
        // Requires exactly three parts of lengths 3, 4 and 5 in that order; for example "123",
        // "4567", "89012" pass this stage, and any other count or length returns false at once.
        switch (reqParam.length) {
            case 3:
                switch (reqParam[0].length()) {
                    case 3:
                        break;
                    default:
                        return false;
                }
                switch (reqParam[1].length()) {
                    case 4:
                        break;
                    default:
                        return false;
                }
                switch (reqParam[2].length()) {
                    case 5:
                        break;
                    default:
                        return false;
                }
                break;
            default:
                return false;
        }

        // 半角数字
        for(int i = 0; i < reqParam.length; i++) {
            boolean result = checkHankakuNUM(reqParam[i]);
            if (!result) {
                idResult = false;
            }
        }
        LogUtil.d("Shift-JIS HankakuENG Check Result:" + idResult);
        return idResult;
    }

    /**
     * 検証を行うます。
     * <p>
     * <p>検証仕様：「半角数字」、「半角英文字」、「半角記号」のうち 2
     * 種類以上の文字種が利用されている（2バイト文字を含む場合はNG）</p>
     * </p>
     *
     * @param str チェック対象文字列
     * @return チェック結果
     */
    public boolean checkMultipleHankakuNumEngSymbol(final String str) {
        boolean result = false;
        boolean netresult = true;
        // 引数のバイト文字列配列をすべてチェック
        int i = 0;
        int count = str.length();
        // These act as 0/1 flags, not counters, so repeated digits still contribute only 1 to the
        // sum at the end.
        int num = 0;
        int eng = 0;
        int symbol = 0;
        int check;
        while (i < count) {
            final byte[] checkbytes = getShiftJisStrByte(str.charAt(i));
            switch (checkbytes.length) {
                case 1:
                    check = getCharInt(checkbytes);
                    if (check >= 48 && check <= 57) {// 半角数字 0-9
                        num = 1;
                        break;
                    }
                    if (check >= 65 && check <= 90) {// 半角ENG A-Z
                        eng = 1;
                        break;
                    }
                    if (check >= 97 && check <= 122) {// 半角ENG a-z
                        eng = 1;
                        break;
                    }
                    if (check == 45 || //	半角特殊文字 ハイフン：-
                            check == 35 || //	半角特殊文字 #
                            check == 36 || //	半角特殊文字 $
                            check == 43 || //	半角特殊文字 +
                            check == 46 || //	半角特殊文字 .
                            check == 47 || //	半角特殊文字 /
                            check == 58 || //	半角特殊文字 :
                            check == 61 || //	半角特殊文字 =
                            check == 63 || //	半角特殊文字 ?
                            check == 64 || //	半角特殊文字 @
                            check == 91 || //	半角特殊文字 [
                            check == 93 || //	半角特殊文字 ]
                            check == 94 || //	半角特殊文字 ^
                            check == 95 || //	半角特殊文字 _
                            check == 96 || //	半角特殊文字 `
                            check == 124//	半角特殊文字 |
                    ) {
                        symbol = 1;
                    }
                    break;
                // A double-byte character does not end the loop; it clears netresult, which later
                // overrides an otherwise passing mix.
                default:
                    netresult = false;
                    break;
            }
            i++;
        }
        // Example: "abc123" sets eng and num, so the sum is 2 and the result is netresult (true);
        // "abc" sums to 1 and returns false; "ab1" followed by a double-byte character sums to 2
        // but returns false through netresult. Single-byte characters outside the three groups,
        // such as a space, set no flag and cause no failure.
        final int result1 = num + eng + symbol;
        if (result1 >= 2) {
            return netresult;
        }
        return result;
    }

    /**
     * 検証を行うます。
     * <p>
     * <p>可能文字：Shift-JIS 2バイト文字 0x8140-0xEAA4</p>
     * </p>
     *
     * @param str チェック対象文字列
     * @return チェック結果
     */
    public boolean checkShiftJisZENKAKU(final String str) {
        boolean result = true;
        int i = 0;
        int hex = 0;
        int count = str.length();
        while (i < count) {
            // 引数のバイト文字列配列をすべてチェック
            hex = getCharInt(getShiftJisStrByte(str.charAt(i)));
            // The bounds are 0x8140 (33088) and 0xEAA4 (60068); unlike the other validators, the
            // loop stops at the first character out of range.
            if (hex < 33088) {
                result = false;// 範囲外
                break;
            }
            if (hex > 60068) {
                result = false;// 範囲外
                break;
            }
            i++;
        }
        // チェック結果を返却
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean checkStoragePermission() {
        return mDisplayController.checkStoragePermission();
    }


    /**
     *
     * {@inheritDoc}
     */
    @Override
    public boolean checkStoragePermissionDoNotAsk() {
        return mDisplayController.checkStoragePermissionDoNotAsk();
    }

    /**
     * 変換表に従って文字を置換します。
     *
     * @param str 変換対象文字列
     * @return 変換後文字列
     */
    public String convertKana(final String str) {
        String result = str;
        // Replacements are applied one after another to the running result, so when a replacement
        // value contains another key, the output depends on the map's iteration order.
        for (String key : Def.CONVERT_KANA_MAP.keySet()) {
            result = result.replace(key, Def.CONVERT_KANA_MAP.get(key));
        }
        return result;
    }

    /**
     * 選択ダイアログを閉じた時の処理を実行します。
     */
    @Override
    public void closedSelectorDialog() {
        mDisplayController.closedSelectorDialog();
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void disableBtn() {
        mDisplayController.disableBtn();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void disableTouch() {
        mDisplayController.disableTouch();
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void enableBtn() {
        mDisplayController.enableBtn();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void enableTouch() {
        mDisplayController.enableTouch();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void finishActivity() {
        mDisplayController.finishActivity();
    }

    /**
     * 現在のフラグメントを取得します。
     *
     * @return 現在のフラグメント
     */
    @Override
    public Fragment getCurrentFragment() {
        return mDisplayController.getCurrentFragment();
    }

    /**
     *
     * ディスプレイの表示サイズを取得します
     *
     * @param display
     * @param screenSize
     */
    @SuppressLint("NewApi")
    public void getDisplaySize(Display display, Point screenSize) {
        // The display writes its size into the caller's Point; this is the area available to the
        // app, which can be smaller than the physical size.
        display.getSize(screenSize);
    }

    /**
     *
     * 物理的なディスプレイのサイズを取得します
     *
     * @param display
     * @param screenSize
     */
    @SuppressLint("NewApi")
    public void getRealDisplaySize(Display display, Point screenSize) {
        // Writes the full physical size of the display into the caller's Point, for comparison
        // with getDisplaySize.
        display.getRealSize(screenSize);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isConnected() {
        return mDisplayController.isConnected();
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public boolean isEnableBtn() {
        return mDisplayController.isEnableBtn();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEnableTouch() {
        return mDisplayController.isEnableTouch();
    }

    @Override
    public boolean isEnabledNfc() {
        return mDisplayController.isEnabledNfc();
    }

    /**
     * 該当デバイスがバーチャルナビゲーションバーがあるかどうかを返却します。
     *
     * @param display
     * @return
     */
    public boolean isNavigationBarVisibleDevice(Display display) {
        // Bottom Navigation バータイプのチェック
        // レイアウトのを表示可能サイズを取得
        Point siz = new Point();
        Point real = new Point();
        // Both sizes are read from the same Display, so any difference comes from screen area not
        // given to the app.
        getDisplaySize(display, siz);
        getRealDisplaySize(display, real);

        // 画面幅の取得
        int w = siz.x;
        int rw = real.x;
        // A difference in either dimension is enough: for example, 1080x1920 available against
        // 1080x2040 real passes the width test and returns true at the height test.
        if (w != rw) {
            return true;
        }

        // 画面高さの取得
        int h = siz.y;
        int rh = real.y;
        if (h != rh) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isSupportedNfc() {
        return mDisplayController.isSupportedNfc();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isTimeover() {
        return mDisplayController.isTimeover();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeDialog(final int screenId, final int type) {
        mDisplayController.removeDialog(screenId, type);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeProgress() {
        mDisplayController.removeProgress();
    }

    /**
     * ブロードキャストを送信します。
     *
     * @param intent 送信するインテント
     */
    @Override
    public void sendBroadcast(final Intent intent) {
        mDisplayController.sendBroadcast(intent);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void showDialog(final int screenId, final int type) {
        mDisplayController.showDialog(screenId, type);
    }

    /**
     * ドロップダウンリスト ダイアログ表示
     *
     * @param context
     * @param listRid 項目のリソースID
     * @param listener
     */
    public void showDropdownListDialog(Context context, int listRid, DialogInterface.OnClickListener listener) {
        // The item labels come from an array resource ID, and the listener receives the index of
        // the tapped item.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(listRid, listener);
        // Without cancellation, the back key or an outside tap cannot dismiss the dialog, so it
        // closes only through an item selection.
        builder.setCancelable(false);
        // This goes through this.showSelectorDialog, so a subclass override of that method also
        // applies to dropdown dialogs.
        showSelectorDialog(builder.create());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showProgress() {
        mDisplayController.showProgress();
    }

    /**
     * 選択ダイアログを表示します。
     *
     * @param dialog
     */
    @Override
    public void showSelectorDialog(AlertDialog dialog) {
        mDisplayController.showSelectorDialog(dialog);
    }

    /**
     *外部ストレージ書込許可要求ダイアログを表示します。
     */
    @Override
    public void showStoragePermissonDialog() {
        mDisplayController.showStoragePermissonDialog();
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void showSystemDialog(final int type) {
        mDisplayController.showSystemDialog(type);
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void showWebBrowser(final int type) {
        mDisplayController.showWebBrowser(type);
    }


    /**
     * ウェブダイアログを表示します。
     *
     * @param type ダイアログの種類
     */
    public void showWebDialog(final int type) {
        // 101: ウェブダイアログの画面ID
        this.showDialog(101, type);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void transitionAppInfo() {
        mDisplayController.transitionAppInfo();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void transitionNfcSettings() {
        mDisplayController.transitionNfcSettings();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void transitionScreen(final int screenId) {
        mDisplayController.transitionScreen(screenId);
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void transitionScreen(final int screenId, final Bundle bundle) {
        mDisplayController.transitionScreen(screenId, bundle);
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void transitionWebView(final String url) {
        mDisplayController.transitionWebView(url);
    }

    /**
     * 住所カナで使用可能な文字か検証します。
     * <p>
     * <p>可能文字：スペース、ハイフン、長音、半角英数字、全角英数字、全角カタカナ</p>
     * </p>
     *
     * @param intValue チェック対象文字のShift-JISコード値
     * @return チェック結果
     */
    private boolean checkAddressKana(final int intValue) {
        // The argument is a getCharInt value, so single-byte cases equal their ASCII codes and
        // double-byte cases are the two Shift_JIS bytes combined (0x8140 = 33088). The exact
        // matches are tested first, then the alphanumeric ranges, and the katakana range last.
        switch (intValue) {
            case 32: // 半角スペース
            case 45: // 半角ハイフン
            case 33088: // 全角スペース
            case 33115: // 長音 ー
            case 33117: // 全角ハイフン ‐
            case 33148: // 全角マイナス －
                return true;
        }
        // 半角数字 0-9
        if (intValue >= 48 && intValue <= 57) {
            return true;
        }
        // 半角英大文字 A-Z
        if (intValue >= 65 && intValue <= 90) {
            return true;
        }
        // 半角英小文字 a-z
        if (intValue >= 97 && intValue <= 122) {
            return true;
        }
        // 全角数字 ０-９
        if (intValue >= 33359 && intValue <= 33368) {
            return true;
        }
        // 全角英大文字 Ａ-Ｚ
        if (intValue >= 33376 && intValue <= 33401) {
            return true;
        }
        // 全角英小文字 ａ-ｚ
        if (intValue >= 33409 && intValue <= 33434) {
            return true;
        }
        // 全角カタカナ
        if (intValue < 33600) {
            // Double-byte values outside 33600 to 33686 (0x8340 to 0x8396) reach here and are
            // rejected, as is any remaining single-byte value.
            return false;
        }
        if (intValue > 33686) {
            return false;
        }
        return true;
    }

    /**
     * 商号カナで使用可能な文字か検証します。
     * <p>
     * <p>可能文字：スペース、括弧、ハイフン、長音、全角カタカナ</p>
     * </p>
     *
     * @param intValue チェック対象文字のShift-JISコード値
     * @return チェック結果
     */
    private boolean checkBusinessKana(final int intValue) {
        // Differs from checkTorihikiKana only by also allowing half-width and full-width
        // parentheses; it accepts no letters or digits.
        switch (intValue) {
            case 32: // 半角スペース
            case 40: // 半角左括弧 (
            case 41: // 半角右括弧 )
            case 45: // 半角ハイフン
            case 33088: // 全角スペース
            case 33115: // 長音 ー
            case 33117: // 全角ハイフン ‐
            case 33129: // 全角左括弧 （
            case 33130: // 全角右括弧 ）
            case 33148: // 全角マイナス －
                return true;
        }
        // 全角カタカナ
        if (intValue < 33600) {
            return false;
        }
        if (intValue > 33686) {
            return false;
        }
        return true;
    }

    /**
     * 取引店コードカナで使用可能な文字か検証します。
     * <p>
     * <p>可能文字：スペース、ハイフン、長音、全角カタカナ</p>
     * </p>
     *
     * @param intValue チェック対象文字のShift-JISコード値
     * @return チェック結果
     */
    private boolean checkTorihikiKana(final int intValue) {
        // The narrowest of the three kana rules: spaces, hyphen-like marks and the full-width
        // katakana range 33600 to 33686, with no letters, digits or parentheses.
        switch (intValue) {
            case 32: // 半角スペース
            case 45: // 半角ハイフン
            case 33088: // 全角スペース
            case 33115: // 長音 ー
            case 33117: // 全角ハイフン ‐
            case 33148: // 全角マイナス －
                return true;
        }
        // 全角カタカナ
        if (intValue < 33600) {
            return false;
        }
        if (intValue > 33686) {
            return false;
        }
        return true;
    }

    /**
     * 引数のバイト文字列配列から文字コードの数値を取り出します。
     *
     * @param bytes 文字のバイト配列
     * @return 文字コードの数値
     */
    private int getCharInt(final byte[] bytes) {
        // Folds the bytes big-endian: for two bytes 0x83 and 0x41, the first step gives 131 and
        // the second gives 131 * 256 + 65 = 33601; an empty array returns 0.
        int result = 0;
        for (int i = 0, count = bytes.length; i < count; i++) {
            // Java bytes are signed, so 0x83 reads as -125; the 0xFF mask restores 131, and
            // without it double-byte values would come out wrong or negative.
            result = (result << 8) + (bytes[i] & 0xFF);
        }
        return result;
    }


    /**
     * シフトジス文字列の文字コードの配列を取得します。
     *
     * @param c 変換する文字
     * @return byte[] 文字コードの配列
     */
    private byte[] getShiftJisStrByte(final char c) {
        // Encoding one char at a time lets callers tell single-byte from double-byte characters by
        // the array length; the charset is looked up by name on every call.
        String str = "" + c;
        return str.getBytes(Charset.forName("Shift_JIS"));
    }
}
