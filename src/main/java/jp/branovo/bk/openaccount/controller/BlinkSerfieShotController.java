/*
 * Controller whose only added behaviour is logging an analytics event through AppsFlyerUtils. The
 * event name is chosen from the isFriendsEvent flag and the eligible-customer data held by
 * MainActivity.
 */
package jp.branovo.bk.openaccount.controller;

import android.content.Context;

import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.model.EligibleCustomerModel;
import jp.branovo.bk.openaccount.utils.AppsFlyerUtils;

public class BlinkSerfieShotController extends AbsController {

    public BlinkSerfieShotController(DisplayController parentCtrl) {
        super(parentCtrl);
    }

    /**
     * Branches on the negated flag: false gives id16s2 or id16s2c, true gives id16s1 or id16s1c,
     * and the chosen name is passed as both string arguments. The c form needs a MainActivity
     * instance, its eligible-customer model and that model's division all to be non-null. For
     * instance, isFriendsEvent true with no MainActivity instance logs id16s1.
     */
    public void appsFlyerLogEvent(Context context, boolean isFriendsEvent) {
        if (!isFriendsEvent) {
            if (MainActivity.getInstance() == null) {
                AppsFlyerUtils.logEvent(context, "id16s2", "id16s2");
            } else {
                EligibleCustomerModel eligibleCustomer = MainActivity.getInstance()
                        .getEligibleCustomerModel();
                if (eligibleCustomer == null) {
                    AppsFlyerUtils.logEvent(context, "id16s2", "id16s2");
                } else {
                    EligibleCustomerModel.EligibleCustomerDiv eligibleCustomerDiv = eligibleCustomer.getEligibleCustomerDiv();
                    if (eligibleCustomerDiv == null) {
                        AppsFlyerUtils.logEvent(context, "id16s2", "id16s2");
                    } else {
                        AppsFlyerUtils.logEvent(context, "id16s2c", "id16s2c");
                    }
                }
            }
        } else {
            if (MainActivity.getInstance() == null) {
                AppsFlyerUtils.logEvent(context, "id16s1", "id16s1");
            } else {
                EligibleCustomerModel eligibleCustomer = MainActivity.getInstance()
                        .getEligibleCustomerModel();
                if (eligibleCustomer == null) {
                    AppsFlyerUtils.logEvent(context, "id16s1", "id16s1");
                } else {
                    EligibleCustomerModel.EligibleCustomerDiv eligibleCustomerDiv = eligibleCustomer.getEligibleCustomerDiv();
                    if (eligibleCustomerDiv == null) {
                        AppsFlyerUtils.logEvent(context, "id16s1", "id16s1");
                    } else {
                        AppsFlyerUtils.logEvent(context, "id16s1c", "id16s1c");
                    }
                }
            }
        }
    }
}
