/*
 * Pairs a face image string with an eligibleCustomerDiv code string. Both are stored exactly as
 * given and start null, so readers must handle either value being absent.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst026;

public class StartShottingFace_DataModel {
    private String eligibleCustomerDiv;
    private String imgFace;

    public String getEligibleCustomerDiv() {
        return eligibleCustomerDiv;
    }

    public String getImgFace() {
        return imgFace;
    }

    public void setEligibleCustomerDiv(String eligibleCustomerDiv) {
        this.eligibleCustomerDiv = eligibleCustomerDiv;
    }

    public void setImgFace(String imgFace) {
        this.imgFace = imgFace;
    }
}
