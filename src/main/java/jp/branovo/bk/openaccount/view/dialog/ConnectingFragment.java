/*
 * Connecting dialog that supplies only the dialog_connecting layout; onInitDialog is empty, so the
 * base class does all the setup.
 */
package jp.branovo.bk.openaccount.view.dialog;

import android.app.Dialog;

import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.ConnectingController;

/**
 * 接続中のダイアログのフラグメント
 *
 */
public class ConnectingFragment extends AbsDialogFragment<ConnectingController> {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_connecting;
    }

    @Override
    public void onInitDialog(Dialog dialog) {

    }
}
