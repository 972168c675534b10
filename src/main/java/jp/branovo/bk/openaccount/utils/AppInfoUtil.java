/*
 * Static helpers that read app and device information, clear the app's cache directory and open
 * the app's store page. Each method stands alone and reads from the passed Context, from Build or
 * from Locale, with no shared state.
 */
package jp.branovo.bk.openaccount.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.util.Locale;

import util001.framework.init.AA;

public class AppInfoUtil {

    /**
     * アプリのキャッシュを削除する
     *
     * @param context　コンテキスト
     */
    public static void cleanInternalCache(Context context) {
        File cacheDir = context.getCacheDir();
        deleteFilesByDirectory(cacheDir);
    }

    /**
     * パスに該当するファイルを削除する
     *
     * @param directory　対象パス
     */
    private static void deleteFilesByDirectory(File directory) {
        // Null, missing and non-directory paths are skipped. Only direct children are deleted, and
        // File.delete does not recurse, so a subdirectory that still holds files stays; failed
        // deletes are ignored.
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }

    /**
     * バージョン名を取得
     *
     * @param context コンテキスト
     *
     * @return　ver
     */
    public static synchronized String getVersionName(Context context) {
        try {
            // Queries the package manager about this app's own package with no flags. Any failure
            // is logged and the method returns null, so callers must handle a null version.
            String app_ver = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
            return app_ver;
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
        return null;
    }

    /**
     * 端末のブランド名を取得
     *
     * @return ブランド名
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 端末のモデル名を取得
     *
     * @return　モデル名
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 端末の言語を取得
     *
     * @return 言語
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 端末のバージョンを取得
     *
     * @return バージョン
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * システムサポート言語リスト
     *
     * @return ロケール一覧
     */
    public static Locale[] getSystemLanguageList() {
        return Locale.getAvailableLocales();
    }

    /**
     * Google Playに遷移する
     * @param context　コンテキスト
     */
    public static void openGooglePlay(Context context) {
        Uri uri = null;
        String appPackageName = context.getPackageName();
        try {
            // First tries a URI built from AA.FB plus the package name. If no activity handles it,
            // the catch retries with the store web page for the same package. A failure of that
            // second start is not caught.
            uri = Uri.parse(AA.FB + appPackageName);
            Intent intent = new Intent(AA.ja, uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // アプリケーションがGooglePlayストアがインストールされていない.
            uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
            Intent intent = new Intent(AA.ja, uri);
            context.startActivity(intent);
        }
    }

}
