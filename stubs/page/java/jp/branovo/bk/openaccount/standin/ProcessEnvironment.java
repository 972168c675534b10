package jp.branovo.bk.openaccount.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLinux;
import org.robolectric.shadows.ShadowToast;

/**
 * Stand-in for the process environment that Android gives the app: android.system.Os.getenv
 * (libcore.io.Linux.getenv, a native method that Robolectric leaves returning null) reads the
 * environment the run was started with, as on Android it reads the app process's environment.
 * A variable whose name has dots (util001.notification.ErrReport.*) does not get through
 * /bin/sh (dash), through which mvn and surefire start Java, so the run may give it as the
 * system property env.NAME instead. Nothing here sets a variable. It is the Linux shadow of every
 * test and the start (src/test/resources/robolectric.properties): Robolectric keeps an object's
 * shadow across tests, so all must have the same one.
 */
@Implements(className = "libcore.io.Linux", isInAndroidSdk = false)
public class ProcessEnvironment extends ShadowLinux {

    @Implementation
    protected String getenv(String name) {
        String value = System.getenv(name);
        return value != null ? value : System.getProperty("env." + name);
    }

    /**
     * Prints what the app left the user when its start ended early: each posted notification
     * (title, text and the Intent it opens), a toast, and each activity it started.
     */
    public static void printLeft(Context app) {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            Intent opens = shadowOf(n.contentIntent).getSavedIntent();
            PagePlayer.print("notification " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " ["
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT) + "] -> " + opens.getAction() + " "
                    + (opens.getComponent() != null ? opens.getComponent().flattenToShortString() : opens.getDataString()));
        }
        if (ShadowToast.getLatestToast() != null) {
            PagePlayer.print("toast " + ShadowToast.getTextOfLatestToast());
        }
        Intent started;
        while ((started = shadowOf((Application) app).getNextStartedActivity()) != null) {
            PagePlayer.print("intent " + started.getAction() + " " + started.getDataString());
        }
    }
}
