/*
 * Mutable holder of sixteen String fields for a driver's license record. Personal entries such as
 * name, kana, address, birth and expiry dates, license number and photo sit next to raw data, hash
 * data, a signature, verifying parameters, padding and read-ahead values. Every field has a plain
 * getter and setter, none is checked or converted, and each starts as null. Dates and byte-like
 * data therefore keep whatever text form the caller supplies.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst026;

public class SFDriverLicenseInfo {
    private String address;
    private String commonName;
    /**
     * Kept as text; no date format is parsed or enforced here, and the same holds for expireDate.
     */
    private String dateOfBirth;
    private String ekycSignature;
    private String entriesRawData;
    private String expireDate;
    private String kana;
    /**
     * The two hash fields are stored independently, and nothing in this class compares either of
     * them with the raw data fields.
     */
    private String licenseHashData;
    private String licenseNumber;
    private String licenseVerifyingParams;
    /**
     * A single String despite the map-like name, so any structure lives inside the text and is not
     * parsed here.
     */
    private String mapOfExternalCharInAliasName;
    private String paddingInfo;
    /**
     * photo and photoRawData are separate fields, so setting one leaves the other unchanged.
     */
    private String photo;
    private String photoRawData;
    private String primaryHashData;
    /**
     * A String rather than a byte array, so binary content has to arrive already rendered as text.
     */
    private String readAheadBytes;

    public String getAddress() {
        return address;
    }

    public String getCommonName() {
        return commonName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEkycSignature() {
        return ekycSignature;
    }

    public String getEntriesRawData() {
        return entriesRawData;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getKana() {
        return kana;
    }

    public String getLicenseHashData() {
        return licenseHashData;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getLicenseVerifyingParams() {
        return licenseVerifyingParams;
    }

    public String getMapOfExternalCharInAliasName() {
        return mapOfExternalCharInAliasName;
    }

    public String getPaddingInfo() {
        return paddingInfo;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhotoRawData() {
        return photoRawData;
    }

    public String getPrimaryHashData() {
        return primaryHashData;
    }

    public String getReadAheadBytes() {
        return readAheadBytes;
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

    public void setEkycSignature(String ekycSignature) {
        this.ekycSignature = ekycSignature;
    }

    public void setEntriesRawData(String entriesRawData) {
        this.entriesRawData = entriesRawData;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setKana(String kana) {
        this.kana = kana;
    }

    public void setLicenseHashData(String licenseHashData) {
        this.licenseHashData = licenseHashData;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setLicenseVerifyingParams(String licenseVerifyingParams) {
        this.licenseVerifyingParams = licenseVerifyingParams;
    }

    public void setMapOfExternalCharInAliasName(String mapOfExternalCharInAliasName) {
        this.mapOfExternalCharInAliasName = mapOfExternalCharInAliasName;
    }

    public void setPaddingInfo(String paddingInfo) {
        this.paddingInfo = paddingInfo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhotoRawData(String photoRawData) {
        this.photoRawData = photoRawData;
    }

    public void setPrimaryHashData(String primaryHashData) {
        this.primaryHashData = primaryHashData;
    }

    public void setReadAheadBytes(String readAheadBytes) {
        this.readAheadBytes = readAheadBytes;
    }
}
