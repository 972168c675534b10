/*
 * Pairs a GetICReaderMyNumberInfo_DataModel with three strings, pageID, eligibleCustomerDiv and
 * sdkManageInfo. Each field is null until its setter runs, and no setter checks its argument.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst012;

public class GetICReaderMyNumberInfo_CallBackParamModel {
    private GetICReaderMyNumberInfo_DataModel data;
    /**
     * Spelled pageID with getPageID here, while GetICReaderMyNumberInfo_ParamModel uses pageId and
     * getPageId, so code that copies the value between the two must call the matching accessor on
     * each side.
     */
    private String pageID;
    private String eligibleCustomerDiv;
    private String sdkManageInfo;

    public GetICReaderMyNumberInfo_DataModel getData() {
        return data;
    }

    public String getEligibleCustomerDiv() {
        return eligibleCustomerDiv;
    }

    public String getPageID() {
        return pageID;
    }

    public String getSdkManageInfo() {
        return sdkManageInfo;
    }

    public void setData(GetICReaderMyNumberInfo_DataModel data) {
        this.data = data;
    }

    public void setEligibleCustomerDiv(String eligibleCustomerDiv) {
        this.eligibleCustomerDiv = eligibleCustomerDiv;
    }

    public void setPageID(String pageID) {
        this.pageID = pageID;
    }

    public void setSdkManageInfo(String sdkManageInfo) {
        this.sdkManageInfo = sdkManageInfo;
    }
}
