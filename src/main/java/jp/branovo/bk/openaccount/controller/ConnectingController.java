/*
 * Dialog controller that adds nothing to AbsDialogController: its back() override only calls the
 * inherited empty back(), so the back action still does nothing for this dialog.
 */
package jp.branovo.bk.openaccount.controller;

import jp.branovo.bk.openaccount.DisplayController;

/**
 * 通信中ダイアログのコントローラー
 */
public class ConnectingController extends AbsDialogController {

    //----------------------------------------------------------------------------------------------
    // コンストラクター

    public ConnectingController(DisplayController parentCtrl) {
        super(parentCtrl);
    }

    //----------------------------------------------------------------------------------------------
    // メソッド

    @Override
    public void back() {
        super.back();
    }
}
