/*
 * Base for screen fragments. onCreateView builds the screen's controller from the screen id in the
 * fragment arguments, inflates getLayoutId(), runs the subclass's onInitView, and turns off focus
 * highlights across the view tree. Lifecycle entry points are final and forward to overridable
 * hooks (onInitView, onResumeView, onFinalizeView, onAnimationEndProcess), so subclasses plug in
 * without skipping the base steps. While a transition animation runs, touch is disabled through
 * the controller and restored when it ends. Back presses go to the controller, and a helper dims
 * and disables an EditText.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.controller.AbsController;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.screen.ScreenFactory;
import jp.branovo.bk.openaccount.utils.LogUtil;
import jp.branovo.bk.openaccount.utils.ViewUtil;

import util001.framework.init.Constants;

public abstract class BaseFragment<Controller extends AbsController> extends Fragment {

    public static final String BUNDLE_KEY_SCREEN_ID = "bundle.key.screenId";

    /**
     * Null until onCreateView has run, so onBackPressed() and the animation listener depend on the
     * view having been created.
     */
    private Controller mController;

    /**
     * Alpha levels for setEditTextStatus: 127 is about half opacity, 255 is fully opaque.
     */
    protected static final int BACK_ALPHA_DISABLE = 127;

    protected static final int BACK_ALPHA_ENABLE = 255;

    public abstract int getLayoutId();

    public abstract void onInitView(View view);

    public void onFinalizeView() {
    }

    public void onResumeView() {
    }

    public final Controller getController() {
        return mController;
    }

    /**
     * Recurses depth-first through every descendant; a view that is not a ViewGroup ends its
     * branch after its own highlight is turned off.
     */
    private void setPropertyForChildrens(View view) {
        // フォーカスの抑制
        view.setDefaultFocusHighlightEnabled(false);
        if (!(ViewGroup.class.isAssignableFrom(view.getClass()))) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        final int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            setPropertyForChildrens(viewGroup.getChildAt(i));
        }
    }

    /**
     * The arguments must hold this id before onCreateView runs, because it selects the controller.
     */
    public int getScreenId() {
        return getArguments().getInt(Constants.screenIdKey);
    }

    /**
     * Returns bounds.top negated, so a top of 48 becomes -48; a zero or negative top is returned
     * unchanged.
     */
    public int getTopPosition(Rect bounds) {
        int statusHeight = bounds.top;
        int hMax = statusHeight;
        if (0 < statusHeight) {
            hMax = statusHeight * -1;
        }

        return hMax;
    }

    public void onBackPressed() {
        mController.back();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);

        // A zero nextAnim means no animation was requested, so null is returned and touch is never
        // disabled.
        if (nextAnim == 0) {
            return null;
        }

        // When the superclass supplies no animation, it is loaded from the resource id.
        if (anim == null && nextAnim != 0) {
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }

        // Touch stays off for the whole transition; onAnimationEndProcess runs before touch is
        // enabled again, so its work finishes before user input returns.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getController().disableTouch();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onAnimationEndProcess();
                getController().enableTouch();
            }
        });

        return anim;
    }

    public void onAnimationEndProcess() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The controller comes from ScreenFactory metadata for this screen id and is built with
        // the hosting MainActivity. The cast is unchecked, so the metadata must produce this
        // fragment's Controller type.
        mController = (Controller) ScreenFactory.getScreenMetaData(getScreenId()).createController((MainActivity) getActivity());
        System.gc();

        View view;
        view = inflater.inflate(getLayoutId(), container, false);
        // A clickable root consumes taps on empty areas, so they do not reach views behind it.
        view.setClickable(true);

        // A NullPointerException in onInitView is logged and the whole app is reset through
        // MainActivity; the view is still returned afterwards.
        try {
            onInitView(view);
            ViewUtil.disableMotionEventSplitting(view);
        } catch (NullPointerException e) {
            LogUtil.e(e.getMessage(), e);
            ((MainActivity) getActivity()).resetApp();
        }

        // フォーカスの抑制を再帰的にしておこなう処理
        setPropertyForChildrens(view.getRootView());

        // Subclass logging hook, called once for each view creation, after setup.
        logAppsFlyer();

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onFinalizeView runs after the framework's own teardown.
        onFinalizeView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        boolean isResumeView = true;
        // onResumeView is skipped when LinkageInfoModel reports -1 as the last screen, except on
        // SplashFragment, which always gets it.
        if (LinkageInfoModel.getInstance().getLastScreen() == -1 && !(this instanceof SplashFragment)) {
            isResumeView = false;
        }

        if (isResumeView) {
            onResumeView();
        }
    }

    /**
     * エディットテキストの使用可否及び透過度の変更を行う
     *
     * @param editText  使用可否を設定するエディットテキスト
     * @param isEnabled 使用可否
     */
    public void setEditTextStatus(final EditText editText, final Boolean isEnabled) {
        // mutate() below gives this EditText its own background state, so the alpha change does
        // not reach other views that share the drawable.
        int backAlpha = BACK_ALPHA_DISABLE;
        if (isEnabled) {
            backAlpha = BACK_ALPHA_ENABLE;
        }

        // 背景線の透過度を変更
        editText.getBackground().mutate().setAlpha(backAlpha);
        // 文字の透過度を変更
        int textColor = editText.getCurrentTextColor();
        // Keeps the current RGB and replaces only alpha, so repeated calls switch between the two
        // levels without changing the color.
        editText.setTextColor(Color.argb(backAlpha, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
        int hintColor = editText.getCurrentHintTextColor();
        editText.setHintTextColor(Color.argb(backAlpha, Color.red(hintColor), Color.green(hintColor), Color.blue(hintColor)));
        // 項目の使用可否を変更
        editText.setEnabled(isEnabled);
    }

    public abstract void logAppsFlyer();
}
