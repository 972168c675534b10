package jp.branovo.bk.openaccount.model.sh1scrcst051;

/**
 * Pairs one data model with a page ID. Both are held as passed and read back null until their
 * setters run.
 */
public class GetICReaderDriverInfo_CallBackParamModel {
    /** データ */
    private GetICReaderDriverInfo_DataModel data;
    
    /** 画面ID */
    private String pageID;

    /**
     * @return dataを戻します。
     */
    public GetICReaderDriverInfo_DataModel getData() {
        return data;
    }
    
    /**
     * @return pageIDを戻します。
     */
    public String getPageID() {
        return pageID;
    }
    
    /**
     * @param data セットする data
     */
    public void setData(GetICReaderDriverInfo_DataModel data) {
        this.data = data;
    }
    
    /**
     * @param pageID セットする pageID
     */
    public void setPageID(String pageID) {
        this.pageID = pageID;
    }
}
