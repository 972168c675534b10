/*
 * Mutable holder of eleven String fields for a card record. It keeps name, address, gender, birth
 * and expiry dates, and two groups of verification data. One group covers the card image (raw
 * data, hash, signature, verifying parameters) and the other covers the card itself (signature,
 * verifying parameters). Every field starts null and is stored and returned unchanged, with no
 * parsing or cross-checking.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst026;

public class SFMyNumberCardyInfo {
    private String address;
    private String commonName;
    private String dateOfBirth;
    /**
     * Dates and gender are free text; neither a format nor a set of allowed values is enforced.
     */
    private String expireDate;
    private String gender;
    /**
     * The image raw data, hash and signature sit side by side, and nothing here recomputes the
     * hash from the raw data. They stay consistent only if the caller sets them together.
     */
    private String myNumberCardImageHashData;
    private String myNumberCardImageRawData;
    private String myNumberCardImageVerifyingParams;
    /**
     * Note the plural "Images" here against the singular card signature field below; they are
     * separate fields and setters that are easy to mix up when mapping.
     */
    private String myNumberCardImagesSignature;
    /**
     * The card-level signature and verifying parameters have no raw-data or hash field of their
     * own in this class.
     */
    private String myNumberCardSignature;
    private String myNumberCardVerifyingParams;

    public String getAddress() {
        return address;
    }

    public String getCommonName() {
        return commonName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getGender() {
        return gender;
    }

    public String getMyNumberCardImageHashData() {
        return myNumberCardImageHashData;
    }

    public String getMyNumberCardImageRawData() {
        return myNumberCardImageRawData;
    }

    public String getMyNumberCardImageVerifyingParams() {
        return myNumberCardImageVerifyingParams;
    }

    public String getMyNumberCardImagesSignature() {
        return myNumberCardImagesSignature;
    }

    public String getMyNumberCardSignature() {
        return myNumberCardSignature;
    }

    public String getMyNumberCardVerifyingParams() {
        return myNumberCardVerifyingParams;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMyNumberCardImageHashData(String myNumberCardImageHashData) {
        this.myNumberCardImageHashData = myNumberCardImageHashData;
    }

    public void setMyNumberCardImageRawData(String myNumberCardImageRawData) {
        this.myNumberCardImageRawData = myNumberCardImageRawData;
    }

    public void setMyNumberCardImageVerifyingParams(String myNumberCardImageVerifyingParams) {
        this.myNumberCardImageVerifyingParams = myNumberCardImageVerifyingParams;
    }

    public void setMyNumberCardImagesSignature(String myNumberCardImagesSignature) {
        this.myNumberCardImagesSignature = myNumberCardImagesSignature;
    }

    public void setMyNumberCardSignature(String myNumberCardSignature) {
        this.myNumberCardSignature = myNumberCardSignature;
    }

    public void setMyNumberCardVerifyingParams(String myNumberCardVerifyingParams) {
        this.myNumberCardVerifyingParams = myNumberCardVerifyingParams;
    }
}
