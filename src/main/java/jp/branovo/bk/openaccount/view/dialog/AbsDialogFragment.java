/*
 * Base for full-screen dialog fragments that read a dialog ID and a screen ID from their
 * arguments, build a controller for that screen in onCreateDialog, and let each subclass supply
 * the layout and its own setup. The window is made title-less, full-screen and transparent before
 * the layout is set, focus highlights are switched off on every view in the tree, and motion-event
 * splitting is disabled. On each resume the fragment asks MainActivity whether it is still listed
 * and dismisses itself if not; on dismissal the controller re-enables touch.
 */
package jp.branovo.bk.openaccount.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.controller.AbsController;
import jp.branovo.bk.openaccount.screen.ScreenFactory;
import jp.branovo.bk.openaccount.utils.ViewUtil;

import util001.framework.init.AA;

/**
 * ダイアログフラグメントの基底クラス
 *
 */
public abstract class AbsDialogFragment<Controller extends AbsController> extends DialogFragment{
    /**
     * ダイアログIDバンドルキー
     */
    public static final String BUNDLE_KEY_DIALOG_ID = "bundle.key.dialogId";

    /**
     * Set only in onCreateDialog, so getController and onDismiss rely on that method having run
     * first; before then it is null.
     */
    private Controller mController;

    /**
     * レイアウトIDを返す。
     * @return レイアウトID
     */
    public abstract int getLayoutId();

    /**
     * ダイアログを初期化する
     * @param d ダイアログ
     */
    public abstract void onInitDialog(Dialog d);

    /**
     * ダイアログIDを返す。
     * @return ダイアログID
     */
    public int getDialogId(){
        // 引数からダイアログIDを取得
        return getArguments().getInt(BUNDLE_KEY_DIALOG_ID);
    }

    /**
     * 画面IDを返す。
     * @return 画面ID
     */
    public int getScreenId(){
        // 引数から画面IDを取得
        return getArguments().getInt(AA.sa);
    }

    /**
     * コントローラーを返す。
     * @return コントローラー
     */
    public final Controller getController() {
        return this.mController;
    }

    /**
     * The controller is built first so subclasses can use getController inside onInitDialog; the
     * hosting activity must be a MainActivity for the casts to succeed.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // コントローラークラスを生成
        mController = (Controller) ScreenFactory.getScreenMetaData(getScreenId()).createController((MainActivity) getActivity());

        Dialog dialog = new SystemUiControllableDialog(getActivity());
        // requestFeature has to come before setContentView below, which is why the window is
        // configured before the layout is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A color of 0 is fully transparent, so only the layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(this.getLayoutId());

        // 各ダイアログ独自の対応を行う。
        onInitDialog(dialog);

        dialog.getWindow().getDecorView();
        // Runs after onInitDialog so views that the subclass setup adds or changes also get the
        // highlight switched off.
        setPropertyForChildrens(dialog.getWindow().getDecorView().getRootView());
        ViewUtil.disableMotionEventSplitting(dialog);

        return dialog;
    }

    /**
     * システムUIの表示状態をオーナーActivityに合わせるDialog。
     */
    public static final class SystemUiControllableDialog extends Dialog {

        public SystemUiControllableDialog(final Context context) {
            super(context);
        }

        /**
         * getOwnerActivity must return an activity here, since its decor view flags are read on
         * every focus gain.
         */
        @Override
        public void onWindowFocusChanged(final boolean hasFocus) {
            super.onWindowFocusChanged(hasFocus);

            if (hasFocus) {
                getWindow().getDecorView().setSystemUiVisibility(
                        getOwnerActivity().getWindow().getDecorView().getSystemUiVisibility());
            }
        }

        /**
         * The dialog is shown while not focusable, the owner's system UI flags are copied while it
         * is still in that state, and only then is the flag cleared so the dialog can take focus
         * and input normally.
         */
        @Override
        public void show() {
            Window window = getWindow();

            // 表示中にフォーカスを取得しないよう、一時的にFLAG_NOT_FOCUSABLEをDialogのWindowに付与する。
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            super.show();

            getWindow().getDecorView().setSystemUiVisibility(
                    getOwnerActivity().getWindow().getDecorView().getSystemUiVisibility());

            // 一時的に付与したフラグを削除する
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * setDefaultFocusHighlightEnabledをすべてのViewに設定する。
     * @param parentView 対象のビュー
     */
    private void setPropertyForChildrens(View parentView) {
        // フォーカスハイライト表示を無効にする
        parentView.setDefaultFocusHighlightEnabled(false);
        // Recursion descends only into ViewGroups; a leaf view stops after its own flag is set.
        // setDefaultFocusHighlightEnabled needs API level 26 or later.
        if (ViewGroup.class.isAssignableFrom(parentView.getClass())) {
            ViewGroup parentViewGroup = (ViewGroup) parentView;
            for (int i = 0, size = parentViewGroup.getChildCount(); i < size; i++) {
                setPropertyForChildrens(parentViewGroup.getChildAt(i));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // ダイアログ種別
        int dialogType = 100;
        // ID 100 is checked as type 100; any other ID, for example 5, is checked as type 101.
        if (getDialogId() != 100) {
            dialogType = 101;
        }

        // When the list check returns true the dialog stays; otherwise dismiss runs, which also
        // reaches onDismiss below.
        final boolean result = ((MainActivity)getActivity()).checkDialogList(dialogType, getDialogId());
        // 表示中のリストに入っていた場合は処理を終了
        if (result) {
            return;
        }

        // ダイアログの削除
        dismiss();
    }

    /**
     * Final so every subclass re-enables touch through its controller whenever the dialog closes;
     * it depends on onCreateDialog having set the controller.
     */
    @Override
    public final void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // タッチ判定有効にする
        getController().enableTouch();
    }
}
