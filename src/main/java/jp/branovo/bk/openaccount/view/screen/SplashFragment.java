/*
 * Splash screen that registers itself in a static field when its view is built. It then calls
 * releaseTrainingData on the shared DetectionClassHelper, asks SplashController to check the
 * network and starts the splash_jump animation on the ll_splash view. initProcess hands off to the
 * controller's animationEnd, and onDestroyView clears the static reference.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.SplashController;
import jp.branovo.bk.openaccount.utils.DetectionClassHelper;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class SplashFragment extends BaseFragment<SplashController> {
    /**
     * Read through getInstance, and null before onInitView and after onDestroyView.
     */
    private static SplashFragment mInstance;

    public static SplashFragment getInstance() {
        return mInstance;
    }

    private void setInstance() {
        mInstance = this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_splash;
    }

    public void initProcess() {
        getController().animationEnd();
    }

    @Override
    public void onInitView(View view) {
        // The view is looked up before any other step so the animation can start at the end of
        // this method.
        View animatedView = view.findViewById(R.id.ll_splash);
        setInstance();
        DetectionClassHelper.getShared().releaseTrainingData();
        getController().checkNetwork();
        Animation ani = AnimationUtils.loadAnimation(getActivity(), R.anim.splash_jump);
        animatedView.startAnimation(ani);
    }

    @Override
    public void logAppsFlyer() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mInstance = null;
    }
}
