package jp.branovo.bk.openaccount.standin;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: Robolectric is the app's host here. Starts the stand-in bank server (unless
 * -Dserver=off), launches the app as Android would (the Application from the manifest, then
 * MainActivity) and plays the message file given with -Dpage=FILE as the bank's web page.
 * -Dnfc=on|off gives the device NFC, switched on or off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PagePlayer.PageWebView.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        if (!"off".equals(System.getProperty("server"))) {
            BankServer.start();
        }
        try {
            PagePlayer page = new PagePlayer(System.out);
            if (System.getProperty("nfc") != null) {
                page.nfc("on".equals(System.getProperty("nfc")));
            }
            page.start();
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
