package jp.branovo.bk.openaccount;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Operations a screen host offers its screens: dialogs, progress display, touch and button
 * locking, screen transitions, NFC state and permission checks. isEnableTouch and isEnableBtn
 * report the state left by the matching disable and enable calls.
 */
public interface DisplayController {

    /**
     * ダイアログを表示します。
     *
     * @param code メッセージコード
     * @param position 表示位置
     */
    void showDialog(int code, int position);

    /**
     * Activity の root view のタッチイベントの取得が有効かを返します。
     *
     * @return 有効 true／無効 false
     */
    boolean isEnableTouch();

    /**
     * Activity の root view のタッチイベントの取得を無効にします。
     */
    void disableTouch();

    /**
     * 無効にした Activity の root view をタッチイベントの取得を有効にします。
     */
    void enableTouch();

    /**
     * ボタン操作が有効かを返します。
     *
     * @return 有効 true／無効 false
     */
    boolean isEnableBtn();

    /**
     * ボタン操作を無効にします。
     */
    void disableBtn();

    /**
     * ボタン操作を有効にします。
     */
    void enableBtn();

    /**
     * プログレスダイアログを表示します。
     */
    void showProgress();

    /**
     * プログレスダイアログを削除します。
     */
    void removeProgress();

    /**
     * indexと画面でフィルタして、そのフラグメントを削除する処理
     *
     * @param index
     * @param screenId
     */
    void removeDialog(int index, int screenId);


    void showSystemDialog(int index);

    void changeBackColor(int color);

    /**
     * selectorダイアログを表示する
     *
     * @param dialog
     */
    void showSelectorDialog(AlertDialog dialog);

    void closedSelectorDialog();

    void transitionScreen(int screenId, Bundle bundle);

    /**
     * Takes the same screen IDs as the overload above, but without a Bundle.
     */
    void transitionScreen(int screenId);

    void transitionWebView(String routePath);

    Fragment getCurrentFragment();

    /**
     * nfc 端末に対応しているかを確認する
     *
     * @return 対応 true／未対応 false
     */
    boolean isSupportedNfc();

    /**
     * nfc が有効化を確認する
     *
     * @return 有効 true/無効 false
     */
    boolean isEnabledNfc();

    /**
     * NFC設定画面に遷移する
     *
     */
    void transitionNfcSettings();

    /**
     * 認証APPの情報画面を開く
     */
    void transitionAppInfo();

    /**
     * 接続状態を確認する
     */
    boolean isConnected();

    /**
     * タイムオーバーしているかを確認する
     */
    boolean isTimeover();

    /**
     * Activityを終了する
     */
    void finishActivity();

    /**
     * ブラウザを表示します。
     */
    void showWebBrowser(int code);

    void sendBroadcast(Intent intent);

    /**
     * ストレージファイルのアクセス権限確認
     *
     * @return 権限成功 true／ 権限失敗 false
     */
    boolean checkStoragePermission();

    /**
     * ストレージファイルのアクセス権限確認 後ダイアログが表示しない確認
     *
     * @return 権限が与えることまだ true／　権限が回復済み false
     */
    boolean checkStoragePermissionDoNotAsk();

    /**
     * ストレージファイルのアクセス権限ダイアログ表示
     */
    void showStoragePermissonDialog();

    /**
     * カメラ権限の確認
     *
     * @return 許可 true／不許可 false
     */
    boolean checkCameraPermission();

}
