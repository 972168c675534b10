/*
 * Supplies the user-facing toast message, picking it from the default locale's language.
 */
package util001.notification;

import java.util.Locale;

public class ErrReportCustom {
    public static String errMsgEN = "A security error has occurred. Please enable notification.";
    public static String errMsgJP = "セキュリティ低下を検知しました。詳細は通知を有効にして確認ください。";

    public static String getCustomToastMessage() {
        Locale loc = Locale.getDefault();
        // A null locale or a null language yields an empty string rather than either message.
        if (loc == null) {
            return "";
        }
        String lang = loc.getLanguage();
        if (lang == null) {
            return "";
        }
        // Only the exact code "ja" selects Japanese; any other language, such as "fr", gets
        // English.
        if (lang.equals("ja")) {
            return errMsgJP;
        }
        return errMsgEN;
    }
}
