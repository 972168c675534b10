/*
 * Adds nothing to AbsController; it only passes the DisplayController to the base constructor.
 */
package jp.branovo.bk.openaccount.controller;

import jp.branovo.bk.openaccount.DisplayController;

public class LicenseController extends AbsController {

    public LicenseController(DisplayController displayController) {
        super(displayController);
    }

}
