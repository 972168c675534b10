/*
 * Stores and reads simple values in one private SharedPreferences file named by PREFERENCE_NAME.
 * For six known settings, callers pass snake_case keys, which getString renames to stored names
 * before each put, get and remove; other keys pass through unchanged. clear and getAll act on the
 * whole file and skip the renaming, so getAll's keys are the stored names.
 */
package jp.branovo.bk.openaccount.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SPUtil {

    /**
     * Public and not final, and getSP reads it on every call, so changing it sends later calls to
     * a different file.
     */
    public static String PREFERENCE_NAME = "DataStore";

    /**
     * Only String, Integer, Float, Long and Boolean are written; null or any other type returns
     * false and stores nothing. apply updates memory at once and saves to disk in the background,
     * so true means the write was queued.
     */
    public static boolean put(Context context, String key, Object value) {
        String keySP = getString(key);
        SharedPreferences.Editor editor = getSP(context).edit();
        if (value instanceof String) {
            editor.putString(keySP, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(keySP, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(keySP, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(keySP, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(keySP, (Boolean) value);
        } else {
            return false;
        }
        editor.apply();
        return true;
    }

    /**
     * The default's runtime type picks the getter, so get(ctx, k, 0) reads an int and get(ctx, k,
     * 0L) reads a long. A null or unsupported default returns null.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        String keySP = getString(key);
        SharedPreferences sp = getSP(context);
        if (defaultObject instanceof String) {
            return sp.getString(keySP, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(keySP, (Integer) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(keySP, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(keySP, (Long) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(keySP, (Boolean) defaultObject);
        }
        return null;
    }

    public static void remove(Context context, String key) {
        String keySP = getString(key);
        SharedPreferences sp = getSP(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(keySP).apply();
    }

    public static void clear(Context context) {
        SharedPreferences sp = getSP(context);
        sp.edit().clear().apply();
    }

    public static Map<String, String> getAll(Context context) {
        SharedPreferences sp = getSP(context);
        return (Map<String, String>) sp.getAll();
    }

    public static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(SPUtil.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Maps known keys to stored names; for example "face_matching_counter" becomes
     * "faceMatchingCounter" with a lower-case first letter, while the other five start upper-case.
     * Changing a mapping leaves values stranded under the old name.
     */
    private static String getString(String key) {
        String result;
        switch (key) {
            case "personal_auth_verify_date":
                result = "PersonalAuthVerifyDate";
                break;
            case "personal_auth_verify_counter":
                result = "PersonalAuthVerifyCounter";
                break;
            case "face_matching_date":
                result = "FaceMatchingDate";
                break;
            case "face_matching_counter":
                result = "faceMatchingCounter";
                break;
            case "display_evaluation_popup_date":
                result = "DisplayEvaluationPopupDate";
                break;
            case "device_specific_information":
                result = "DeviceSpecificInformation";
                break;
            default:
                result = key;
        }
        return result;
    }
}
