/*
 * Holds one screen's fragment class, controller class, default arguments and type flags, and
 * builds instances of them by reflection. ScreenFactory creates these objects once, and callers
 * then build a controller and a fragment from them.
 */
package jp.branovo.bk.openaccount.screen;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.controller.AbsController;

import util001.framework.init.AA;

public class ScreenMetaData {
    private final int mScreenType;
    private final Class<? extends Fragment> mFragment;
    private final Class<? extends AbsController> mController;
    private final Bundle mBundle;

    public ScreenMetaData(Class<? extends Fragment> fragment, Class<? extends AbsController> controller, Bundle bundle, int screenType) {
        mFragment = fragment;
        mController = controller;
        mBundle = bundle;
        mScreenType = screenType;
    }

    @SuppressWarnings("unchecked")
    public <T extends AbsController> T createController(DisplayController displayController) {
        try {
            // The controller class needs a public constructor that takes a single
            // DisplayController. Any reflection failure is rethrown as unchecked.
            return (T) mController
                    .getConstructor(DisplayController.class)
                    .newInstance(displayController);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Fragment createFragment(int screenId, Bundle args, DisplayController displayController) {
        Bundle intentData;
        // When args is null, an empty Bundle is used and the defaults are skipped. Otherwise a
        // clone of the defaults takes args on top, so args win on any shared key and the shared
        // defaults stay unchanged.
        if (args == null) {
            intentData = new Bundle();
        } else {
            intentData = (Bundle) mBundle.clone();
            intentData.putAll(args);
        }

        // The screen ID is put last, so it overwrites any value that args held under the same key.
        intentData.putInt(AA.sa, screenId);
        try {
            Fragment fragment = mFragment.newInstance();
            fragment.setArguments(intentData);
            return fragment;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    public int getScreenStructure() {
        // Keeps the low four bits of the type; for example, 0x3 & 0xf gives 0x3.
        return mScreenType & ScreenType.MASK_STRUCTURE;
    }

}
