/*
 * Holds one request's worth of input values: strings for applyType and pageId, a boxed Integer,
 * and two primitive int values, each with a plain getter and setter. Nothing is validated or
 * derived; each getter returns the last value set or the field's default.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst051;

/**
 * Only the implicit constructor exists, so String and Integer fields start null and the int fields
 * start at 0.
 */
public class GetICReaderDriverInfo_ParamModel {
    /** 申込種類 */
    private String applyType;
    
    /**
     * Boxed Integer, so it can be null, unlike the int fields below; unboxing it while null throws
     * NullPointerException.
     */
    private Integer invAccountType;
    
    /** ページID */
    private String pageId;
    
    private String pin1;
    
    private String pin2;
    
    /**
     * Primitive int that defaults to 0, so an instance that was never given a value cannot be told
     * apart from one that was explicitly set to 0.
     */
    private int licenseImgNotificationCardImg;
    
    private int licenseSmartImg;

    /**
     * @return applyTypeを戻します。
     */
    public String getApplyType() {
        return applyType;
    }

    /**
     * @return invAccountTypeを戻します。
     */
    public Integer getInvAccountType() {
        // May return null if setInvAccountType was never called.
        return invAccountType;
    }

    /**
     * @return licenseImgNotificationCardImgを戻します。
     */
    public int getLicenseImgNotificationCardImg() {
        return licenseImgNotificationCardImg;
    }

    /**
     * @return licenseSmartImgを戻します。
     */
    public int getLicenseSmartImg() {
        return licenseSmartImg;
    }

    /**
     * @return pageIdを戻します。
     */
    public String getPageId() {
        return pageId;
    }

    /**
     * @param applyType セットする applyType
     */
    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    /**
     * @param invAccountType セットする invAccountType
     */
    public void setInvAccountType(Integer invAccountType) {
        this.invAccountType = invAccountType;
    }

    /**
     * @param licenseImgNotificationCardImg セットする licenseImgNotificationCardImg
     */
    public void setLicenseImgNotificationCardImg(int licenseImgNotificationCardImg) {
        this.licenseImgNotificationCardImg = licenseImgNotificationCardImg;
    }

    /**
     * @param licenseSmartImg セットする licenseSmartImg
     */
    public void setLicenseSmartImg(int licenseSmartImg) {
        this.licenseSmartImg = licenseSmartImg;
    }

    /**
     * @param pageId セットする pageId
     */
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
