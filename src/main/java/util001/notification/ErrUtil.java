/*
 * Holds the global switches that steer error reporting, together with helpers that read them.
 * setOption checks the fields of CustomOption by reflection, applies the preset for the chosen
 * mode, then copies each declared option over the statics, so it has to run before code that reads
 * them. Reflection also fetches the toast message and an error-log string from ErrReportCustom by
 * name, falling back to an empty string. The other helpers test the API level, the app's
 * foreground state and whether notifications are on, using the context held by ErrReport.
 */
package util001.notification;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ErrUtil {
    public static final int APPSTATUS_BACKGROUND = 2;
    public static final int APPSTATUS_DEFAULT = 0;
    public static final int APPSTATUS_FOREGROUND = 1;
    public static final int DIRECT_NOTIFY_WAIT = 2000;
    /**
     * Cap on the error-log string length; callGetErrLogString truncates with the literal 100.
     */
    public static final int ERRLOG_STRINGLIMIT = 100;
    public static final int MINAARSUPPORTAPI = 21;
    public static final boolean NOTIFICATION_INVALID = false;
    public static final boolean NOTIFICATION_VALID = true;
    /**
     * These class and method names are resolved by reflection at call time, so renaming a target
     * without updating them makes the lookups return empty strings.
     */
    public static final String configClass = "util001.notification.CustomOption";
    public static final String getCustomToastMessage = "getCustomToastMessage";
    public static final String getDataClass = "util001.notification.ErrReportCustom";
    public static final String getErrLogString = "getErrLogString";
    /**
     * These option statics are mutable and overwritten by setOption; a minimum API of 0 disables
     * the matching check in the isXxx helpers.
     */
    public static int minApiNewFinMethods = 0;
    public static int minApiNewNotif = 0;
    public static int minApiNotif = MINAARSUPPORTAPI;
    public static int optMode = 0;
    public static int useBackGroundNotif = 1;
    public static int useCustomToast = 0;
    public static int useDirectNotif = 0;
    public static int useOldFinMethodsPartly = 0;
    public static int useToast = 0;
    public static int addErrLog = 0;

    /**
     * Invokes the static no-argument method by name, passing the Class object as the ignored
     * receiver. Only the four checked reflection exceptions are caught; a non-String result would
     * throw ClassCastException out of the method.
     */
    public static String callGetCustomToastMessage() {
        try {
            Class<?> cls = Class.forName(getDataClass);
            Method method = cls.getMethod(getCustomToastMessage, new Class[0]);
            String tmpMsg = (String) method.invoke(cls, new Object[0]);
            if (tmpMsg != null) {
                return tmpMsg;
            }
        } catch (ClassNotFoundException e) {
            // falls back to an empty message
        } catch (NoSuchMethodException e2) {
        } catch (IllegalAccessException e3) {
        } catch (InvocationTargetException e4) {
        }
        return "";
    }

    public static String callGetErrLogString() {
        try {
            Class<?> cls = Class.forName(getDataClass);
            Method method = cls.getMethod(getErrLogString, new Class[0]);
            // The lookup fails the same way as in callGetCustomToastMessage: a missing class or
            // method, or a null result, gives an empty string.
            String tmpLog = (String) method.invoke(cls, new Object[0]);
            if (tmpLog != null) {
                int tmpLen = tmpLog.length();
                // Keeps the first 100 characters, so a 150-character log is cut to its first 100
                // and shorter strings pass through whole.
                if (tmpLen > 100) {
                    return tmpLog.substring(0, 100);
                }
                return tmpLog;
            }
        } catch (ClassNotFoundException e) {
            // falls back to an empty log string
        } catch (NoSuchMethodException e2) {
        } catch (IllegalAccessException e3) {
        } catch (InvocationTargetException e4) {
        }
        return "";
    }

    /**
     * Applies the same classification as Utility.isAppStatus, but with ErrReport's stored context.
     * It returns 0 without a context, 2 when the process list is null or the own process is not in
     * front, and 1 only at foreground importance.
     */
    public static int isAppStatus() {
        ActivityManager.RunningAppProcessInfo currentProcInfo = null;
        Context context = ErrReport.getApplicationContext();
        if (context == null) {
            return 0;
        }
        List<ActivityManager.RunningAppProcessInfo> procs = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
        if (procs == null) {
            return 2;
        }
        Iterator<ActivityManager.RunningAppProcessInfo> iter = procs.iterator();
        while (iter.hasNext()) {
            ActivityManager.RunningAppProcessInfo procInfo = iter.next();
            if (procInfo.processName.equals(context.getPackageName())) {
                currentProcInfo = procInfo;
                break;
            }
        }
        if (currentProcInfo != null && currentProcInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return 1;
        }
        return 2;
    }

    /**
     * A threshold of 0 means disabled; otherwise the result is true when the device SDK level is
     * at least the threshold. For example, threshold 33 on level 34 gives true, and on level 31
     * gives false.
     */
    public static boolean isErrorReportInit(int tmpApi) {
        if (tmpApi != 0 && Build.VERSION.SDK_INT >= tmpApi) {
            return true;
        }
        return false;
    }

    /**
     * Applies the same threshold rule as isErrorReportInit, here for the newer notification path.
     */
    public static boolean isNewNotification(int tmpApi) {
        if (tmpApi != 0 && Build.VERSION.SDK_INT >= tmpApi) {
            return true;
        }
        return false;
    }

    /**
     * Applies the same threshold rule as isErrorReportInit, here for the newer finish methods.
     */
    public static boolean isNewFinishMethods(int tmpApi) {
        if (tmpApi != 0 && Build.VERSION.SDK_INT >= tmpApi) {
            return true;
        }
        return false;
    }

    /**
     * Only exactly 1 counts as enabled; 0 and every other value, such as 2, read as disabled.
     */
    public static boolean isOptionEnable(int tmpData) {
        if (tmpData == 0) {
            return false;
        }
        if (tmpData == 1) {
            return true;
        }
        return false;
    }

    /**
     * With no context or no notification service, notifications are treated as enabled, so those
     * cases never report them as off.
     */
    public static boolean isNotification() {
        Context context = ErrReport.getApplicationContext();
        if (context == null) {
            return true;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService("notification");
        if (manager == null) {
            return true;
        }
        return manager.areNotificationsEnabled();
    }

    public static void setOption() {
        // optRet starts valid and flips to invalid at the first field that fails the check.
        boolean optRet = NOTIFICATION_VALID;
        // The keys list the accepted option names; their null values are placeholders until the
        // second pass fills in declared values.
        Map<String, Object> checkFields = new HashMap<>();
        checkFields.put("optMode", null);
        checkFields.put("minApiNewNotif", null);
        checkFields.put("minApiNewFinMethods", null);
        checkFields.put("useOldFinMethodsPartly", null);
        checkFields.put("useBackGroundNotif", null);
        checkFields.put("useDirectNotif", null);
        checkFields.put("useToast", null);
        checkFields.put("minApiNotif", null);
        checkFields.put("addErrLog", null);
        checkFields.put("useCustomToast", null);
        // every CustomOption field must be a known int option, otherwise nothing is applied
        Field []fields = CustomOption.class.getDeclaredFields();
        int len = fields.length;
        int cnt = 0;
        while (cnt < len) {
            Field field = fields[cnt];
            try {
                Class typeClass = field.getType();
                String strTypeName = typeClass.getName();
                // get(null) reads a static value; a non-static field throws NullPointerException,
                // which is caught below as invalid.
                Object objValue = field.get(null);
                // A field fails if its type is not primitive int or its name is not one of the
                // keys; one failure stops the loop.
                if (!strTypeName.equals("int") || !checkFields.containsKey(field.getName()) || objValue == null) {
                    optRet = NOTIFICATION_INVALID;
                    break;
                }
                // The counter advances only on success, because every failure path breaks out
                // instead.
                cnt++;
            } catch (IllegalAccessException e) {
                optRet = NOTIFICATION_INVALID;
                break;
            } catch (NullPointerException e2) {
                optRet = NOTIFICATION_INVALID;
                break;
            }
        }
        if (optRet) {
            // The second pass copies every declared value into the map, so only options that
            // CustomOption declares stop being null.
            Field []allFields = CustomOption.class.getDeclaredFields();
            int allCnt = allFields.length;
            int allLoop = 0;
            while (allLoop < allCnt) {
                Field eachField = allFields[allLoop];
                try {
                    checkFields.put(eachField.getName(), eachField.get(null));
                    allLoop++;
                } catch (IllegalAccessException e3) {
                    // Returning here leaves all statics untouched, because no assignment happens
                    // until after this loop.
                    return;
                } catch (NullPointerException e4) {
                    return;
                }
            }
            // optMode is applied first because it selects the preset that the per-option overrides
            // below are layered on.
            if (checkFields.get("optMode") != null) {
                optMode = ((Integer) checkFields.get("optMode")).intValue();
            }
            // preset values for the selected mode; unknown modes leave all options unchanged
            switch (optMode) {
                // Mode 0 keeps the current static values as the base for the overrides.
                case 0:
                    break;
                case 1:
                    minApiNewNotif = 33;
                    minApiNewFinMethods = 33;
                    useBackGroundNotif = 0;
                    useToast = 1;
                    break;
                case 2:
                    minApiNewNotif = 33;
                    minApiNewFinMethods = 33;
                    useBackGroundNotif = 0;
                    useDirectNotif = 1;
                    break;
                case 101:
                    minApiNewFinMethods = 33;
                    useOldFinMethodsPartly = 2;
                    break;
                case 102:
                    minApiNewNotif = 33;
                    minApiNewFinMethods = 33;
                    useOldFinMethodsPartly = 1;
                    useBackGroundNotif = 0;
                    break;
                default:
                    return;
            }
            // Each override applies only when CustomOption declared that field, so undeclared keys
            // stay null and keep the preset. With the shown CustomOption values (optMode 1,
            // useCustomToast 1), the result is both minimum APIs at 33, background notification 0,
            // toast 1 and custom toast 1.
            if (checkFields.get("minApiNewNotif") != null) {
                minApiNewNotif = ((Integer) checkFields.get("minApiNewNotif")).intValue();
            }
            if (checkFields.get("minApiNewFinMethods") != null) {
                minApiNewFinMethods = ((Integer) checkFields.get("minApiNewFinMethods")).intValue();
            }
            if (checkFields.get("useOldFinMethodsPartly") != null) {
                useOldFinMethodsPartly = ((Integer) checkFields.get("useOldFinMethodsPartly")).intValue();
            }
            if (checkFields.get("useBackGroundNotif") != null) {
                useBackGroundNotif = ((Integer) checkFields.get("useBackGroundNotif")).intValue();
            }
            if (checkFields.get("useDirectNotif") != null) {
                useDirectNotif = ((Integer) checkFields.get("useDirectNotif")).intValue();
            }
            if (checkFields.get("useToast") != null) {
                useToast = ((Integer) checkFields.get("useToast")).intValue();
            }
            if (checkFields.get("minApiNotif") != null) {
                // minApiNotif keeps its default of 21 unless CustomOption declares it.
                minApiNotif = ((Integer) checkFields.get("minApiNotif")).intValue();
            }
            if (checkFields.get("addErrLog") != null) {
                addErrLog = ((Integer) checkFields.get("addErrLog")).intValue();
            }
            if (checkFields.get("useCustomToast") != null) {
                useCustomToast = ((Integer) checkFields.get("useCustomToast")).intValue();
            }
        }
    }
}
