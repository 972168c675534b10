package jp.branovo.bk.openaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.standin.BankServer;
import jp.branovo.bk.openaccount.standin.PagePlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;

/** MainActivity's handler for uncaught exceptions, from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PagePlayer.PageWebView.class)
public class CrashTest {

    private final PagePlayer page = new PagePlayer(System.out);
    /**
     * This is captured when the test instance is built, before the test replaces it, so stop can
     * restore the JVM-wide default for later tests.
     */
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void stop() {
        page.finish();
        BankServer.stop();
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void uncaughtExceptionClearsDataAndSchedulesTheRelaunch() throws Exception {
        // Stands for the process's own handler (on Android, the runtime's), which MainActivity keeps.
        List<String> previous = new ArrayList<>();
        // It is installed before page.start so that the app finds this lambda as the previous
        // handler. It records the thread name and the exception's text.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> previous.add(t.getName() + " " + e));
        BankServer.start();
        MainActivity activity = page.start();
        page.play(StartTest.COMPLETE_LOADING);
        assertTrue(LinkageInfoModel.getInstance().getWebView() != null);

        // The page's setDriveInfo without ocrRetakeLimit: the app's bridge thread throws.
        page.play("{\"methodName\":\"setDriveInfo\",\"params\":{},\"successCallBackID\":\"d\",\"failureCallBackID\":\"dNg\"}");

        assertNull(LinkageInfoModel.getInstance().getWebView());
        AlarmManager alarms = activity.getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        Intent relaunch = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(new ComponentName(activity, MainActivity.class), relaunch.getComponent());
        // Masking with the flag checks only that FLAG_ACTIVITY_NEW_TASK is set, whatever other
        // flags the relaunch intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, relaunch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // The previous handler is called after the kill (which Robolectric only records), with the exception.
        assertEquals(1, previous.size());
        assertTrue(previous.get(0), previous.get(0).startsWith("JavaBridge java.lang.NullPointerException"));
    }
}
