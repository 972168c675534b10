/*
 * Controller whose next button records picture 13 in the LinkageInfoModel singleton before asking
 * transitionScreen for screen id 9. It also logs an analytics event chosen from the isFriendsEvent
 * flag and the eligible-customer data held by MainActivity.
 */
package jp.branovo.bk.openaccount.controller;

import android.content.Context;

import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.model.EligibleCustomerModel;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.utils.AppsFlyerUtils;

public class DlThicknessShotController extends AbsController {

    //----------------------------------------------------------------------------------------------
    // コンストラクター

    public DlThicknessShotController(DisplayController parentCtrl) {
        super(parentCtrl);
    }

    //----------------------------------------------------------------------------------------------
    // ボタン押下
    public void nextBtnClick() {
        // JSに渡す画像を「13：DLの厚み」に設定
        LinkageInfoModel.getInstance().setCurrentPicture("13");

        // 次画面への遷移
        transitionScreen(9);
    }

    /**
     * Passes the chosen name as both string arguments: id11s1 or id11s1c when isFriendsEvent is
     * true, the same names BackShotController uses, and id07s1 or id07s1c otherwise. The c form is
     * chosen only when MainActivity exists, its eligible-customer model is non-null and that
     * model's division is non-null.
     */
    public void appsFlyerLogEvent(Context context, boolean isFriendsEvent) {
        if (isFriendsEvent) {
            if (MainActivity.getInstance() == null) {
                AppsFlyerUtils.logEvent(context, "id11s1", "id11s1");
            } else {
                EligibleCustomerModel eligibleCustomer = MainActivity.getInstance()
                        .getEligibleCustomerModel();
                if (eligibleCustomer == null) {
                    AppsFlyerUtils.logEvent(context, "id11s1", "id11s1");
                } else {
                    EligibleCustomerModel.EligibleCustomerDiv eligibleCustomerDiv = eligibleCustomer.getEligibleCustomerDiv();
                    if (eligibleCustomerDiv == null) {
                        AppsFlyerUtils.logEvent(context, "id11s1", "id11s1");
                    } else {
                        AppsFlyerUtils.logEvent(context, "id11s1c", "id11s1c");
                    }
                }
            }
        } else {
            // Worked case: with isFriendsEvent false, MainActivity present and a model with a
            // non-null division, the chain reaches id07s1c; any null along that chain falls back
            // to id07s1.
            if (MainActivity.getInstance() == null) {
                AppsFlyerUtils.logEvent(context, "id07s1", "id07s1");
            } else {
                EligibleCustomerModel eligibleCustomer = MainActivity.getInstance()
                        .getEligibleCustomerModel();
                if (eligibleCustomer == null) {
                    AppsFlyerUtils.logEvent(context, "id07s1", "id07s1");
                } else {
                    EligibleCustomerModel.EligibleCustomerDiv eligibleCustomerDiv = eligibleCustomer.getEligibleCustomerDiv();
                    if (eligibleCustomerDiv == null) {
                        AppsFlyerUtils.logEvent(context, "id07s1", "id07s1");
                    } else {
                        AppsFlyerUtils.logEvent(context, "id07s1c", "id07s1c");
                    }
                }
            }
        }
    }
}
