package jp.branovo.bk.openaccount.standin;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import util001.notification.ErrReport;

/**
 * The start: Robolectric is the app's host here. Starts the stand-in bank server (unless
 * -Dserver=off), launches the app as Android would (the Application from the manifest, then
 * MainActivity) and plays the message file given with -Dpage=FILE as the bank's web page.
 * -Dnfc=on|off gives the device NFC, switched on or off. The app reads the run's environment
 * (ProcessEnvironment); when its error report ends the start, what it left is printed. The
 * Application is made lazily, in run(), so that end can be seen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PagePlayer.PageWebView.class, StandInCard.CardIsoDep.class, CameraStandIn.class,
        CameraStandIn.RegionDecoder.class, CameraStandIn.Bitmaps.class})
@LazyApplication(LazyLoad.ON)
public class StartApp {

    @Test
    public void run() throws Exception {
        if (!"off".equals(System.getProperty("server"))) {
            BankServer.start();
        }
        try {
            PagePlayer page = new PagePlayer(System.out);
            try {
                if (System.getProperty("nfc") != null) {
                    page.nfc("on".equals(System.getProperty("nfc")));
                }
                page.start();
            } catch (RuntimeException ended) {
                // The error report (data in the environment) ends the app while it is created.
                if (ErrReport.getApplicationContext() == null
                        || !ErrReport.class.getName().equals(ended.getStackTrace()[0].getClassName())) {
                    throw ended;
                }
                ProcessEnvironment.printLeft(ErrReport.getApplicationContext());
                PagePlayer.print("ended: " + ended + " at " + ended.getStackTrace()[0]);
                return;
            }
            String file = System.getProperty("page");
            if (file != null) {
                for (String line : Files.readAllLines(Paths.get(file))) {
                    if (!line.isBlank()) {
                        page.play(line);
                    }
                }
            }
            page.finish();
        } finally {
            BankServer.stop();
        }
    }
}
