/*
 * Moves from the NFC connection screen to screen 11330.
 */
package jp.branovo.bk.openaccount.controller;

import jp.branovo.bk.openaccount.DisplayController;

public class NfcReaderController extends AbsController {

    public NfcReaderController(DisplayController displayController) {
        super(displayController);
    }

    /**
     * NFC接続画面の遷移先画面は画面ID「11330」
     */
    public void nextScreen() {
        transitionScreen(11330);
    }

}
