/*
 * Offers static helpers that send the user to the launcher home screen and classify the app's own
 * process as foreground or background. The classification matches the package name against the
 * running-process list from the activity service.
 */
package util001.framework;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.List;

public class Utility {
    public static final int APPSTATUS_BACKGROUND = 2;
    public static final int APPSTATUS_DEFAULT = 0;
    public static final int APPSTATUS_FOREGROUND = 1;

    private static ActivityManager getActivityManager(Context context) {
        return (ActivityManager) context.getSystemService("activity");
    }

    /**
     * Returns the first listed process whose name equals the package name exactly, so a process
     * with a suffixed name never matches; it returns null when the list is null or nothing
     * matches.
     */
    private static ActivityManager.RunningAppProcessInfo findCurrentProcessInfo(Context context) {
        List<ActivityManager.RunningAppProcessInfo> procs = getActivityManager(context).getRunningAppProcesses();
        if (procs == null) {
            return null;
        }
        Iterator<ActivityManager.RunningAppProcessInfo> iter = procs.iterator();
        while (iter.hasNext()) {
            ActivityManager.RunningAppProcessInfo procInfo = iter.next();
            if (procInfo.processName.equals(context.getPackageName())) {
                return procInfo;
            }
        }
        return null;
    }

    public static void startHome(Context context) {
        if (context == null) {
            return;
        }
        Intent homeIntent = new Intent();
        homeIntent.setAction("android.intent.action.MAIN");
        homeIntent.addCategory("android.intent.category.HOME");
        // setFlags replaces any earlier flags with this single combined value.
        homeIntent.setFlags(270532608);
        context.startActivity(homeIntent);
    }

    /**
     * Returns 0 for a null context and 1 only when the own process is found at foreground
     * importance. It returns 2 otherwise, including when the process is absent from the list.
     */
    public static int isAppStatus(Context context) {
        if (context == null) {
            return 0;
        }
        ActivityManager.RunningAppProcessInfo currentProcInfo = findCurrentProcessInfo(context);
        if (currentProcInfo != null && currentProcInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return 1;
        }
        return 2;
    }
}
