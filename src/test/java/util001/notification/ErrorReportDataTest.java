package util001.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Environment;
import android.system.Os;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import jp.branovo.bk.openaccount.standin.PagePlayer;
import jp.branovo.bk.openaccount.standin.ProcessEnvironment;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * A start with error-report data in the run's environment (the pom's error-report-data profile
 * gives them to this class's JVM): the report is made while the app is created, and the start
 * ends there. The Application is made lazily, in the test, so that end can be seen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PagePlayer.PageWebView.class)
@LazyApplication(LazyLoad.ON)
public class ErrorReportDataTest {

    @Test
    public void startWithErrorDataReportsByNotificationAndEnds() throws Exception {
        Assume.assumeNotNull(Os.getenv("util001.notification.ErrReport.ERRORDATA"));
        PagePlayer page = new PagePlayer(System.out);
        try {
            page.start();
            fail("the start went on");
        } catch (RuntimeException ended) {
            // After the kill signal, which does nothing under Robolectric.
            assertEquals("reportError", ended.getStackTrace()[0].getMethodName());
        }
        Context app = ErrReport.getApplicationContext();
        ProcessEnvironment.printLeft(app);
        List<String> out = PagePlayer.printed;
        assertEquals("notification ErrorReport [Application has stopped. Tap to view error report.] -> "
                + "android.intent.action.VIEW https://bank.example/error-report?error_code=404&error_time=1700000000"
                + "&package_name=jp.branovo.bk.openaccount&manufacturer=maker&model=model&version=15"
                + "&error1=e1&error2=e2&error3=e3&error4=e4&error5=e5&error6=e6&error7=e7", out.get(0));
        assertEquals("intent android.intent.action.MAIN null", out.get(1));
        String log = new String(Files.readAllBytes(
                app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toPath().resolve("error-report.txt")),
                StandardCharsets.UTF_8);
        assertTrue(log.startsWith("ErrorCode = 404\n") && log.endsWith("\ne7\n"));
    }
}
