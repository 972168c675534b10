/*
 * Checks the page's general native calls from app start. Setup starts the server and the player,
 * then plays completeLoading. call then sends one method by name, with success and failure
 * callback IDs derived from that name, and returns the shared printed list. Most replies arrive as
 * muJSNativeBridge.callBack lines, while getDeviceInfo calls its callback directly. Other tests
 * check intents, screens, dialogs, and deep links played as intent messages. In the deep-link
 * test, a browser activity is registered in Robolectric's package manager so that a link the app
 * does not handle itself can go out.
 */
package jp.branovo.bk.openaccount.view.screen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;

import jp.branovo.bk.openaccount.standin.BankServer;
import jp.branovo.bk.openaccount.standin.PagePlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The page's general native calls, each through the app's own bridge object, from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PagePlayer.PageWebView.class)
public class WebViewBridgeTest {

    private PagePlayer page;

    @Before
    public void start() throws Exception {
        BankServer.start();
        page = new PagePlayer(System.out);
        page.start();
        // Each test begins after the page has reported loading with status 200.
        page.play("{\"methodName\":\"completeLoading\",\"params\":{\"regist\":false,\"status\":\"200\"},"
                + "\"successCallBackID\":\"cb1\",\"failureCallBackID\":\"cb2\"}");
    }

    @After
    public void stop() {
        page.finish();
        BankServer.stop();
    }

    /**
     * The callback IDs are the method name plus Ok or Ng. For example, call("getNFCStatus", "{}")
     * is answered under getNFCStatusOk, or under getNFCStatusNg if it fails.
     */
    private List<String> call(String method, String params) throws Exception {
        page.play("{\"methodName\":\"" + method + "\",\"params\":" + params
                + ",\"successCallBackID\":\"" + method + "Ok\",\"failureCallBackID\":\"" + method + "Ng\"}");
        return PagePlayer.printed;
    }

    private static boolean has(List<String> out, String line) {
        // Exact line match, not a prefix match.
        return out.contains(line);
    }

    @Test
    public void deviceCallsReplyWithTheDevicesState() throws Exception {
        List<String> out = call("getDeviceInfo", "{}");
        // getDeviceInfo is answered by calling its callback directly. The other calls in this test
        // go through muJSNativeBridge.callBack.
        assertTrue(has(out, "js: getDeviceInfoOk(\"{\\\"data\\\":{\\\"version\\\":\\\"1.0\\\",\\\"platform\\\":\\\"robolectric 15\\\",\\\"channelKubun\\\":\\\"2\\\"}}\");"));
        call("getNFCStatus", "{}");
        assertTrue(has(out, "js: muJSNativeBridge.callBack(\"getNFCStatusOk\",\"{\\\"data\\\":{\\\"status\\\":false}}\");"));
        call("getOSUserAgent", "{}");
        assertTrue(has(out, "js: muJSNativeBridge.callBack(\"getOSUserAgentOk\",\"{\\\"data\\\":{\\\"sdkIcStatus\\\":true,\\\"sdkPhotoStatus\\\":true}}\");"));
        call("getDigitalAuthAppInstalled", "{}");
        assertTrue(has(out, "js: muJSNativeBridge.callBack(\"getDigitalAuthAppInstalledOk\",\"{\\\"isDigitalAuthAppInstalled\\\":false}\");"));
    }

    @Test
    public void persistedDataCanBeReadBackAndRemoved() throws Exception {
        call("setDataPersistence", "{\"userName\":\"taro\"}");
        List<String> out = call("getDataPersistence", "{\"key\":\"userName\"}");
        assertTrue(has(out, "js: muJSNativeBridge.callBack(\"getDataPersistenceOk\",\"{\\\"data\\\":{\\\"userName\\\":\\\"taro\\\"}}\");"));
        // Removal takes an object whose keys name the entries to remove. Reading a removed key
        // afterwards gives an empty string, not a missing key.
        call("removeDataPersistence", "{\"userName\":\"\"}");
        // Clears the shared list so the earlier reply with taro cannot satisfy the check that
        // follows.
        out.clear();
        call("getDataPersistence", "{\"key\":\"userName\"}");
        assertTrue(has(out, "js: muJSNativeBridge.callBack(\"getDataPersistenceOk\",\"{\\\"data\\\":{\\\"userName\\\":\\\"\\\"}}\");"));
    }

    @Test
    public void linksOpenTheBrowserOrTheStoreAndABadLinkFails() throws Exception {
        List<String> out = call("openExternalLink", "{\"url\":\"https://bank.example/faq\"}");
        assertTrue(has(out, "intent android.intent.action.VIEW https://bank.example/faq"));
        // With no url, the failure callback is called with an error value.
        call("openExternalLink", "{}");
        assertTrue(has(out, "js: muJSNativeBridge.callBack(\"openExternalLinkNg\",\"{\\\"error\\\":\\\"error\\\"}\");"));
        call("redirectStorePage", "{}");
        assertTrue(has(out, "intent android.intent.action.VIEW market://details?id=jp.branovo.bk.openaccount"));
    }

    @Test
    public void analyticsCallsLogAndReviewNeedsThePlayStore() throws Exception {
        // eventParams is a JSON string nested inside the message's JSON, so it is escaped twice.
        List<String> out = call("callAppsFlyer", "{\"data\":{\"eventName\":\"af_test\",\"eventParams\":\"{\\\"step\\\":\\\"1\\\"}\"}}");
        assertTrue(has(out, "js: muJSNativeBridge.callBack(\"callAppsFlyerOk\",\"{\\\"success\\\":\\\"success\\\"}\");"));
        int before = out.size();
        call("callMarkView", "{}");
        // With no Play Store the review request fails and the app only logs it.
        assertTrue(out.subList(before + 1, out.size()).isEmpty());
    }

    @Test
    public void navigationCallsMoveBetweenThePageAndTheScreens() throws Exception {
        List<String> out = call("showWebview", "{}");
        assertTrue(out.get(out.size() - 1).equals("screen 99 WebViewFragment"));
        // An API response with errorCode 20624 opens dialog system_20624, which dismissAllDialogs
        // closes again.
        call("sendAPIResponseBack", "{\"apiId\":\"SH1APICST011\",\"response\":{\"commonResponseHeader\":{\"errorCode\":\"20624\"}}}");
        assertTrue(out.stream().anyMatch(l -> l.startsWith("dialog system_20624 ")));
        call("dismissAllDialogs", "{}");
        assertTrue(out.stream().anyMatch(l -> l.startsWith("closed dialog system_20624 ")));
        call("backToStart", "{}");
        assertTrue(out.get(out.size() - 1).equals("screen 1 IntroductionFragment"));
        int before = out.size();
        call("backToSplash", "{}");
        // The stand-in server logs the splash's network check from its own thread, before or after.
        assertTrue(out.subList(before, out.size()).contains("screen 0 SplashFragment"));
    }

    @Test
    public void sdkCallsLoadAndReleaseTheDetectionData() throws Exception {
        List<String> out = call("setLearnDataInfo", "{}");
        // The detection data loads without error, and releasing it and cleaning the pin both
        // report success.
        assertTrue(has(out, "js: muJSNativeBridge.callBack(\"setLearnDataInfoOk\",\"{\\\"data\\\":{\\\"error\\\":false}}\");"));
        call("setSDKDataRelease", "{}");
        assertTrue(has(out, "js: muJSNativeBridge.callBack(\"setSDKDataReleaseOk\",\"{\\\"success\\\":\\\"success\\\"}\");"));
        call("cleanPin", "{}");
        assertTrue(has(out, "js: muJSNativeBridge.callBack(\"cleanPinOk\",\"{\\\"success\\\":\\\"success\\\"}\");"));
    }

    @Test
    public void unknownMethodFailsWith404() throws Exception {
        List<String> out = call("noSuchMethod", "{}");
        // Any method name the bridge does not know fails with code 404 and a message naming that
        // method.
        assertTrue(has(out, "js: muJSNativeBridge.callBack(\"noSuchMethodNg\",\"{\\\"errorCode\\\":404,\\\"errorMessage\\\":\\\"No native method found with name: noSuchMethod\\\"}\");"));
    }

    @Test
    public void deepLinksGoToThePageOrTheBrowser() throws Exception {
        // The page is shown first so the deep link has a page to reach.
        call("showWebview", "{}");
        List<String> out = PagePlayer.printed;
        page.play("{\"intent\":{\"action\":\"android.intent.action.VIEW\",\"data\":\"https://bank.example/kouza-customer/open?param1=a&param3=c\"}}");
        // The link's query gives param1 and param3. All five param keys are passed to newIntent,
        // with the absent ones as empty strings.
        assertTrue(has(out, "js: newIntent(\"{\\\"param1\\\":\\\"a\\\",\\\"param2\\\":\\\"\\\",\\\"param3\\\":\\\"c\\\",\\\"param4\\\":\\\"\\\",\\\"param5\\\":\\\"\\\"}\");"));
        ComponentName browser = new ComponentName("com.android.chrome", "com.android.chrome.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(page.activity().getPackageManager()).addActivityIfNotPresent(browser);
        // Registers a browser activity for https VIEW intents in the browsable and default
        // categories, so the next link can resolve to it.
        shadowOf(page.activity().getPackageManager()).addIntentFilterForActivity(browser, filter);
        page.play("{\"intent\":{\"action\":\"android.intent.action.VIEW\",\"data\":\"https://bank.example/help?target=browser\"}}");
        // A link outside the kouza-customer path goes out as a VIEW intent rather than to the
        // page.
        assertTrue(has(out, "intent android.intent.action.VIEW https://bank.example/help?target=browser"));
    }
}
