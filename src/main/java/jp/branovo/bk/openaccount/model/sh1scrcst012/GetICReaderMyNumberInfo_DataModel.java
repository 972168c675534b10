/*
 * Holds many values in one flat bean: personal fields, a second form of name and address, and
 * three groups that each pair data with a hash, a signature and verifying parameters, plus a photo
 * and an integer result code. Every field starts null and each setter stores its argument as
 * given, so a partly filled instance is normal and callers must check each getter they use.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst012;

public class GetICReaderMyNumberInfo_DataModel {
    /**
     * commonName and address each have an ...Original twin; each pair is set through separate
     * setters and nothing here keeps the two in step.
     */
    private String commonName;
    private String commonNameOriginal;
    private String address;
    private String addressOriginal;
    /**
     * Dates are plain strings with no format enforced, so dateOfBirth and expireDate must be
     * parsed by their users, and an empty or malformed value passes through unchanged.
     */
    private String dateOfBirth;
    private String gender;
    private String expireDate;
    /**
     * The card fields form a group of four strings, raw data, hash, signature and verifying
     * parameters; each is stored separately, so a caller that needs the whole group must check all
     * four.
     */
    private String myNumberCardRawData;
    private String myNumberCardSignature;
    private String myNumberCardHashData;
    private String myNumberCardVerifyingParams;
    /**
     * The image group mirrors the card group, but its signature field is spelled
     * myNumberCardImagesSignature, with getter getMyNumberCardImagesSignature, and any code that
     * finds accessors by name must match that spelling.
     */
    private String myNumberCardImageRawData;
    private String myNumberCardImageHashData;
    private String myNumberCardImagesSignature;
    private String myNumberCardImageVerifyingParams;
    /**
     * The third group has a target hash in place of raw data: signature, verifying parameters and
     * myNumberVerifyingTargetHashData.
     */
    private String myNumberSignature;
    private String myNumberVerifyingParams;
    private String myNumberVerifyingTargetHashData;
    private String photo;
    /**
     * resultCode is a boxed Integer and can be null; unboxing a null into an int throws
     * NullPointerException, and == between two Integers compares identity, so check for null and
     * use equals.
     */
    private Integer resultCode;

    /**
     * Accessors are listed alphabetically rather than in field order; each getter returns the
     * stored reference and each setter replaces it without any check.
     */
    public String getAddress() {
        return address;
    }

    public String getAddressOriginal() {
        return addressOriginal;
    }

    public String getCommonName() {
        return commonName;
    }

    public String getCommonNameOriginal() {
        return commonNameOriginal;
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

    public String getMyNumberCardHashData() {
        return myNumberCardHashData;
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

    public String getMyNumberCardRawData() {
        return myNumberCardRawData;
    }

    public String getMyNumberCardSignature() {
        return myNumberCardSignature;
    }

    public String getMyNumberCardVerifyingParams() {
        return myNumberCardVerifyingParams;
    }

    public String getMyNumberSignature() {
        return myNumberSignature;
    }

    public String getMyNumberVerifyingParams() {
        return myNumberVerifyingParams;
    }

    public String getMyNumberVerifyingTargetHashData() {
        return myNumberVerifyingTargetHashData;
    }

    public String getPhoto() {
        return photo;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressOriginal(String addressOriginal) {
        this.addressOriginal = addressOriginal;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public void setCommonNameOriginal(String commonNameOriginal) {
        this.commonNameOriginal = commonNameOriginal;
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

    public void setMyNumberCardHashData(String myNumberCardHashData) {
        this.myNumberCardHashData = myNumberCardHashData;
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

    public void setMyNumberCardRawData(String myNumberCardRawData) {
        this.myNumberCardRawData = myNumberCardRawData;
    }

    public void setMyNumberCardSignature(String myNumberCardSignature) {
        this.myNumberCardSignature = myNumberCardSignature;
    }

    public void setMyNumberCardVerifyingParams(String myNumberCardVerifyingParams) {
        this.myNumberCardVerifyingParams = myNumberCardVerifyingParams;
    }

    public void setMyNumberSignature(String myNumberSignature) {
        this.myNumberSignature = myNumberSignature;
    }

    public void setMyNumberVerifyingParams(String myNumberVerifyingParams) {
        this.myNumberVerifyingParams = myNumberVerifyingParams;
    }

    public void setMyNumberVerifyingTargetHashData(String myNumberVerifyingTargetHashData) {
        this.myNumberVerifyingTargetHashData = myNumberVerifyingTargetHashData;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }
}
