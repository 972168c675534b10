/*
 * Maps a raw division code to an enum value and to a label string resource ID. Only "1" and "2"
 * are recognised. Any other value, including null, makes both mapping getters return null, so
 * callers must check before unboxing the Integer.
 */
package jp.branovo.bk.openaccount.model;

import jp.branovo.bk.openaccount.R;

public class EligibleCustomerModel {
    private String eligibleCustomerDiv;

    public enum EligibleCustomerDiv {
        CARDHOLDER,                         //区分 "1"
        PATERNITY_SUBJECT;                  //区分 "2"
    }

    /**
     * 登録本人種別を返す
     * @return 登録本人種別
     */
    public EligibleCustomerDiv getEligibleCustomerDiv() {
        // Putting the constant first in equals keeps a null field from throwing.
        if("1".equals(eligibleCustomerDiv)) {
            return EligibleCustomerDiv.CARDHOLDER;
        } else if("2".equals(eligibleCustomerDiv)) {
            return EligibleCustomerDiv.PATERNITY_SUBJECT;
        } else {
            return null;
        }
    }

    /**
     * 登録本人種別（Raw表現）を返す
     * @return 登録本人種別（Raw表現）
     */
    public String getEligibleCustomerDivRaw() {
        return eligibleCustomerDiv;
    }

    /**
     * 登録本人種別に対応するラベルのリソースIDを返す
     * @return 登録本人種別に対応するラベルのリソースID
     */
    public Integer getLabelDescId() {
        if("1".equals(eligibleCustomerDiv)) {
            return R.string.label_desc_cardholder;
        } else if("2".equals(eligibleCustomerDiv)) {
            return R.string.label_desc_paternity_subject;
        } else {
            return null;
        }
    }
}
