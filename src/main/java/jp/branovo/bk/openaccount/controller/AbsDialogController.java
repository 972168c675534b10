/*
 * Base for dialog controllers: keeps AbsController's DisplayController wiring and overrides back()
 * with an empty body.
 */
package jp.branovo.bk.openaccount.controller;

import jp.branovo.bk.openaccount.DisplayController;

abstract class AbsDialogController extends AbsController {
    public AbsDialogController(DisplayController displayController) {
        super(displayController);
    }

    @Override
    public void back() {
        // Dialog の場合は戻る時の処理はなし
    }
}
