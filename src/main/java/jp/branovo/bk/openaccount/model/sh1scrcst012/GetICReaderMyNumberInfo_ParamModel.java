/*
 * Collects a set of mutable input values: a pin, apply and account types, page and customer
 * values, sdkManageInfo, a myNumber string and two integer image values. Nothing is validated when
 * a setter runs.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst012;

public class GetICReaderMyNumberInfo_ParamModel {
    private String pin;
    private String applyType;
    /**
     * invAccountType is a boxed Integer and may be null, while myNumberSmartImg and
     * myNumberBackImg are primitive ints that default to 0 and can never be null, so for them 0
     * cannot be told apart from never set.
     */
    private Integer invAccountType;
    /**
     * Spelled pageId here, unlike pageID in GetICReaderMyNumberInfo_CallBackParamModel; copying
     * between the two needs getPageId on this side and setPageID on the other.
     */
    private String pageId;
    private String eligibleCustomerDiv;
    private String sdkManageInfo;
    private String myNumber;
    private int myNumberSmartImg;
    private int myNumberBackImg;

    public String getApplyType() {
        return applyType;
    }

    public String getEligibleCustomerDiv() {
        return eligibleCustomerDiv;
    }

    public Integer getInvAccountType() {
        return invAccountType;
    }

    public String getMyNumber() {
        return myNumber;
    }

    public int getMyNumberBackImg() {
        return myNumberBackImg;
    }

    public int getMyNumberSmartImg() {
        return myNumberSmartImg;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPin() {
        return pin;
    }

    public String getSdkManageInfo() {
        return sdkManageInfo;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setEligibleCustomerDiv(String eligibleCustomerDiv) {
        this.eligibleCustomerDiv = eligibleCustomerDiv;
    }

    public void setInvAccountType(Integer invAccountType) {
        this.invAccountType = invAccountType;
    }

    public void setMyNumber(String myNumber) {
        this.myNumber = myNumber;
    }

    public void setMyNumberBackImg(int myNumberBackImg) {
        this.myNumberBackImg = myNumberBackImg;
    }

    public void setMyNumberSmartImg(int myNumberSmartImg) {
        this.myNumberSmartImg = myNumberSmartImg;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setSdkManageInfo(String sdkManageInfo) {
        this.sdkManageInfo = sdkManageInfo;
    }
}
