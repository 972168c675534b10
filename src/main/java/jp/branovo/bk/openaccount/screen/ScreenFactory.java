/*
 * Keeps a fixed registry that maps integer screen IDs to ScreenMetaData, each naming the fragment
 * class, controller class, default argument Bundle and screen type for one screen. The map is
 * filled once in a static initializer when the class loads, and after that it is only read,
 * through getScreenMetaData. Callers look up an ID and then use the returned metadata to build the
 * controller and the fragment. IDs with no entry give null, so a new screen must be registered
 * here before it can be shown.
 */
package jp.branovo.bk.openaccount.screen;

import android.annotation.SuppressLint;
import android.os.Bundle;

import java.util.HashMap;

import jp.branovo.bk.openaccount.controller.BackShotController;
import jp.branovo.bk.openaccount.controller.BlinkSerfieShotController;
import jp.branovo.bk.openaccount.controller.ConnectingController;
import jp.branovo.bk.openaccount.controller.CustomDialogController;
import jp.branovo.bk.openaccount.controller.DlThicknessShotController;
import jp.branovo.bk.openaccount.controller.FrontShotController;
import jp.branovo.bk.openaccount.controller.InsuranceCardBackShotController;
import jp.branovo.bk.openaccount.controller.InsuranceCardFrontShotController;
import jp.branovo.bk.openaccount.controller.IntroductionController;
import jp.branovo.bk.openaccount.controller.LicenseController;
import jp.branovo.bk.openaccount.controller.LivenessSerfieShotController;
import jp.branovo.bk.openaccount.controller.MnBackShotController;
import jp.branovo.bk.openaccount.controller.MnThicknessShotController;
import jp.branovo.bk.openaccount.controller.NotificationBackShotController;
import jp.branovo.bk.openaccount.controller.NotificationFrontShotController;
import jp.branovo.bk.openaccount.controller.PassportAddressShotController;
import jp.branovo.bk.openaccount.controller.PassportFaceShotController;
import jp.branovo.bk.openaccount.controller.PersonalNumFrontShotController;
import jp.branovo.bk.openaccount.controller.SplashController;
import jp.branovo.bk.openaccount.controller.WebViewController;
import jp.branovo.bk.openaccount.view.dialog.ConnectingFragment;
import jp.branovo.bk.openaccount.view.dialog.CustomDialogFragment;
import jp.branovo.bk.openaccount.view.screen.BlinkSerfieShotFragment;
import jp.branovo.bk.openaccount.view.screen.DriverLicenseBackShotFragment;
import jp.branovo.bk.openaccount.view.screen.DriverLicenseFrontShotFragment;
import jp.branovo.bk.openaccount.view.screen.DriverLicenseThickShotFragment;
import jp.branovo.bk.openaccount.view.screen.InsuranceCardBackShotFragment;
import jp.branovo.bk.openaccount.view.screen.InsuranceCardFrontShotFragment;
import jp.branovo.bk.openaccount.view.screen.IntroductionFragment;
import jp.branovo.bk.openaccount.view.screen.LicenseFragment;
import jp.branovo.bk.openaccount.view.screen.LivenessSerfieShotFragment;
import jp.branovo.bk.openaccount.view.screen.MyNumberBackShotFragment;
import jp.branovo.bk.openaccount.view.screen.MyNumnerFrontShotFragment;
import jp.branovo.bk.openaccount.view.screen.MynumberThickShotFragment;
import jp.branovo.bk.openaccount.view.screen.NotificationBackShotFragment;
import jp.branovo.bk.openaccount.view.screen.NotificationFrontShotFragment;
import jp.branovo.bk.openaccount.view.screen.PassportAddressShotFragment;
import jp.branovo.bk.openaccount.view.screen.PassportFaceShotFragment;
import jp.branovo.bk.openaccount.view.screen.SplashFragment;
import jp.branovo.bk.openaccount.view.screen.WebViewFragment;

public final class ScreenFactory {

    //fragment定義はこのHashMapに登録をしていく
    @SuppressLint("UseSparseArrays")
    private static final HashMap<Integer, ScreenMetaData> SCREEN_MAP;

    static {
        // Keys must stay distinct, because HashMap.put replaces an earlier entry with the same ID
        // and a reused number would silently drop a screen. Each entry gets its own new Bundle, so
        // no two screens share one defaults object.
        SCREEN_MAP = new HashMap<>();
        // The WebView, splash, introduction and license screens use SHOW_STATUS_BAR. The capture
        // screens and the connecting screen use FULL_SCREEN.
        SCREEN_MAP.put(ScreenId.WEBVIEW, new ScreenMetaData(WebViewFragment.class, WebViewController.class, new Bundle(), ScreenType.SHOW_STATUS_BAR));
        //スプラッシュ
        SCREEN_MAP.put(ScreenId.SPLASH, new ScreenMetaData(SplashFragment.class, SplashController.class, new Bundle(), ScreenType.SHOW_STATUS_BAR));
        SCREEN_MAP.put(ScreenId.INTRODUCTION, new ScreenMetaData(IntroductionFragment.class, IntroductionController.class, new Bundle(), ScreenType.SHOW_STATUS_BAR));
        // Driver's licence capture spans three entries: front, back and thickness. Each pairs its
        // own fragment with its own controller.
        SCREEN_MAP.put(ScreenId.FRONT_SHOT, new ScreenMetaData(DriverLicenseFrontShotFragment.class, FrontShotController.class, new Bundle(), ScreenType.FULL_SCREEN));
        SCREEN_MAP.put(ScreenId.BACK_SHOT, new ScreenMetaData(DriverLicenseBackShotFragment.class, BackShotController.class, new Bundle(), ScreenType.FULL_SCREEN));
        SCREEN_MAP.put(ScreenId.B110_DL_THICKNESS_SHOT, new ScreenMetaData(DriverLicenseThickShotFragment.class, DlThicknessShotController.class, new Bundle(), ScreenType.FULL_SCREEN));

        // Insurance card front and back come first, then the individual number card thickness and
        // back shots. That card's front shot is registered separately, under
        // PERSONAL_NUM_FRONT_SHOT.
        SCREEN_MAP.put(ScreenId.INSURANCE_CARD_FRONT_SHOT, new ScreenMetaData(InsuranceCardFrontShotFragment.class, InsuranceCardFrontShotController.class, new Bundle(), ScreenType.FULL_SCREEN));
        SCREEN_MAP.put(ScreenId.INSURANCE_CARD_BACK_SHOT, new ScreenMetaData(InsuranceCardBackShotFragment.class, InsuranceCardBackShotController.class, new Bundle(), ScreenType.FULL_SCREEN));
        SCREEN_MAP.put(ScreenId.B111_MN_THICKNESS_SHOT, new ScreenMetaData(MynumberThickShotFragment.class, MnThicknessShotController.class, new Bundle(), ScreenType.FULL_SCREEN));
        SCREEN_MAP.put(ScreenId.B112_MN_BACK_SHOT, new ScreenMetaData(MyNumberBackShotFragment.class, MnBackShotController.class, new Bundle(), ScreenType.FULL_SCREEN));

        SCREEN_MAP.put(ScreenId.PERSONAL_NUM_FRONT_SHOT, new ScreenMetaData(MyNumnerFrontShotFragment.class, PersonalNumFrontShotController.class, new Bundle(), ScreenType.FULL_SCREEN));

        // The two selfie variants, keyed 11331 and 11333, each have a separate fragment and
        // controller pair.
        SCREEN_MAP.put(ScreenId.B133_LIVENESSS_SELFIE_SHOT, new ScreenMetaData(LivenessSerfieShotFragment.class, LivenessSerfieShotController.class, new Bundle(),ScreenType.FULL_SCREEN));
        SCREEN_MAP.put(ScreenId.B133_BLINK_SELFIE_SHOT, new ScreenMetaData(BlinkSerfieShotFragment.class, BlinkSerfieShotController.class, new Bundle(),ScreenType.FULL_SCREEN));

        // The connecting screen uses a fragment from the dialog package, but it is registered as
        // FULL_SCREEN like the capture screens.
        SCREEN_MAP.put(ScreenId.CONNECTING, new ScreenMetaData(ConnectingFragment.class, ConnectingController.class, new Bundle(), ScreenType.FULL_SCREEN));

        // パスポート
        SCREEN_MAP.put(ScreenId.B120_PASSPORT_FACE_SHOT, new ScreenMetaData(PassportFaceShotFragment.class, PassportFaceShotController.class, new Bundle(), ScreenType.FULL_SCREEN));
        // Three IDs resolve to the same PassportAddressShotFragment and controller: the passport
        // address shot and both resident card shots. The fragment can tell them apart through the
        // screen ID that createFragment stores in its arguments.
        SCREEN_MAP.put(ScreenId.B121_PASSPORT_ADDRESS_SHOT, new ScreenMetaData(PassportAddressShotFragment.class, PassportAddressShotController.class, new Bundle(), ScreenType.FULL_SCREEN));
        SCREEN_MAP.put(ScreenId.B122_RESIDENT_CARD_SHOT, new ScreenMetaData(PassportAddressShotFragment.class, PassportAddressShotController.class, new Bundle(), ScreenType.FULL_SCREEN));
        SCREEN_MAP.put(ScreenId.B122_RESIDENT_CARD_SHOT_2, new ScreenMetaData(PassportAddressShotFragment.class, PassportAddressShotController.class, new Bundle(), ScreenType.FULL_SCREEN));
        // お知らせ
        SCREEN_MAP.put(ScreenId.B150_NOTICE_FRONT_SHOT, new ScreenMetaData(NotificationFrontShotFragment.class, NotificationFrontShotController.class, new Bundle(), ScreenType.FULL_SCREEN));
        SCREEN_MAP.put(ScreenId.B151_NOTICE_BACK_SHOT, new ScreenMetaData(NotificationBackShotFragment.class, NotificationBackShotController.class, new Bundle(), ScreenType.FULL_SCREEN));

        // The dialog is the only entry with NOT_CHANGE, which is 0, so its structure value is 0.
        // ScreenType describes that value as keeping the current size.
        SCREEN_MAP.put(ScreenId.DIALOG, new ScreenMetaData(CustomDialogFragment.class, CustomDialogController.class, new Bundle(), ScreenType.NOT_CHANGE));

        SCREEN_MAP.put(ScreenId.LICENSE, new ScreenMetaData(LicenseFragment.class, LicenseController.class, new Bundle(), ScreenType.SHOW_STATUS_BAR));
    }

    /**
     * The constructor is private, so the class serves only as a static lookup and is never
     * instantiated.
     */
    private ScreenFactory() {
    }

    /**
     * Returns the metadata registered for screenId, or null when the ID has no entry, as for
     * CHECKLIST or any _NOTE constant. The same instance comes back on every call, so its default
     * Bundle is shared between callers.
     */
    public static ScreenMetaData getScreenMetaData(int screenId) {
        return SCREEN_MAP.get(screenId);
    }
}
