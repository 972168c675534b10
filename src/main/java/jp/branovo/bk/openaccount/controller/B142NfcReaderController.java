/*
 * Passes its DisplayController to AbsController and, when nextScreen is called, asks the inherited
 * transitionScreen for screen id 11330 without setting any shared state first.
 */
package jp.branovo.bk.openaccount.controller;

import jp.branovo.bk.openaccount.DisplayController;

/**
 * NFCリーダー読取ダイアログのコントローラ
 */
public class B142NfcReaderController extends AbsController {

    //----------------------------------------------------------------------------------------------
    // コンストラクター

    public B142NfcReaderController(DisplayController parentCtrl) {
        super(parentCtrl);
    }

    //----------------------------------------------------------------------------------------------
    // ボタン押下

    public void nextScreen() {
        transitionScreen(11330);
    }
}
