/*
 * Holds a flat record of values, mostly strings, plus five maps from Integer keys to String
 * values, two primitive boolean flags, one Boolean flag and two Integer values. Each field is read
 * and written only through plain getters and setters, with no computation, validation or
 * cross-field checks. A setter overwrites its field, and a getter returns whatever was stored
 * last, or the field's default if nothing was stored. The two primitive flags each have two
 * getters and two setters that share one field, so callers may use either pair interchangeably. No
 * call order is required.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst051;

import java.util.Map;

/**
 * Only the implicit no-argument constructor exists, so a fresh instance has every reference field
 * null and both primitive flags false until setters run; equals and hashCode are not overridden,
 * so two instances holding the same values still compare unequal.
 */
public class GetICReaderDriverInfo_DataModel {
    /** 住所 */
    private String address;
    
    /**
     * Kept as an opaque String; nothing here checks its format or length, and it stays null until
     * setEkycSignature is called.
     */
    private String ekycSignature;

    /** 生年月日 */
    private String dateOfBirth;
    
    /**
     * Stored separately from address and addressOriginal; no code here keeps the three in step, so
     * a caller that updates one must update the others itself if they are meant to agree.
     */
    private String addressLatest;
    
    /**
     * Independent of kana; setting one never changes the other, so both must be filled by the
     * caller when both are needed.
     */
    private String kanaOriginal;
    
    /**
     * Plain String with no validation; null until set.
     */
    private String pscName;
    
    /**
     * Held as a String, not as bytes, so whatever encoding the caller chose is kept unchanged; it
     * is separate from primaryHashData.
     */
    private String licenseHashData;
    
    /** 通称カナ */
    private String kanaOfCallName;
    
    /**
     * Primitive boolean, so it can never be null and starts as false; getIsChangedCommonName and
     * isChangedCommonName read it, and setChangedCommonName and setIsChangedCommonName both write
     * it.
     */
    private boolean isChangedCommonName;
    
    /**
     * Separate from kanaOfCallName and commonNameLatest; nothing links their values.
     */
    private String callNameLatest;
    
    /**
     * Independent of commonName and commonNameLatest; each holds only what its own setter stored.
     */
    private String commonNameOriginal;
    
    /** 色区分 */
    private String colorClass;
    
    /**
     * Boxed Boolean, unlike the two primitive flags, so it has three states: null until setChanged
     * runs, then true or false; a caller that unboxes it with a plain boolean while it is still
     * null gets a NullPointerException.
     */
    private Boolean isChanged;
    
    /** 有効期限 */
    private String expireDate;
    
    /** 写真 */
    private String photo;
    
    /**
     * One of three address fields (address, addressLatest, addressOriginal); each is stored and
     * read on its own.
     */
    private String addressOriginal;
    
    /** 免許証番号 */
    private String licenseNumber;
    
    /** 氏名最新 */
    private String commonNameLatest;
    
    /**
     * Opaque String; null until setRefNumber is called.
     */
    private String refNumber;
    
    /**
     * Stored apart from mapOfExternalCharInAliasName; nothing here checks that the map's keys fit
     * within this string.
     */
    private String aliasName;
    
    /**
     * Opaque String with no parsing here.
     */
    private String paddingInfo;
    
    /**
     * Null until its setter runs, not an empty map, so callers must check for null before
     * iterating; the setter keeps the reference it is given, so later changes to that map by the
     * caller show through this getter.
     */
    private Map<Integer, String> mapOfExternalCharInNewCommonName;

    /**
     * Like the other maps, starts null and holds the caller's map by reference rather than a copy.
     */
    private Map<Integer, String> mapOfExternalCharInCommonName;

    /**
     * Paired by name with address but not tied to it in code; keys and values are whatever the
     * caller put in.
     */
    private Map<Integer, String> mapOfExternalCharInAddress;

    /**
     * First of seven numbered slots, imgExternalCharacter1 to imgExternalCharacter7, kept as
     * separate fields rather than an array; adding another slot needs a new field, getter and
     * setter.
     */
    private String imgExternalCharacter1;

    private String commonName;
    
    /**
     * Primitive boolean defaulting to false; both getIsChangedAddress and isChangedAddress return
     * it, and both setChangedAddress and setIsChangedAddress overwrite it.
     */
    private boolean isChangedAddress;
    
    private String kana;
    
    /**
     * Starts null; the setter stores the given reference unchanged.
     */
    private Map<Integer, String> mapOfExternalCharInNewAddress;

    private String kanaOfCallNameOriginal;

    /**
     * Starts null like the other four maps.
     */
    private Map<Integer, String> mapOfExternalCharInAliasName;

    private String imgExternalCharacter3;

    /**
     * Opaque String kept exactly as set.
     */
    private String entriesRawData;

    private String primaryHashData;

    /**
     * Opaque String; nothing in this class reads or splits it.
     */
    private String licenseVerifyingParams;

    private String imgExternalCharacter5;

    /**
     * Separate from photo; setting one leaves the other unchanged.
     */
    private String photoRawData;

    private String imgExternalCharacter6;

    private String imgExternalCharacter7;

    private String imgExternalCharacter4;

    private String issueDate;

    /**
     * Boxed Integer, so it is null until set; unboxing it to int while null throws
     * NullPointerException.
     */
    private Integer readAheadBytes;

    private String imgExternalCharacter2;

    /**
     * Boxed Integer that starts null; this class attaches no meaning to any value, so a caller
     * must tell "not set" (null) apart from any stored number.
     */
    private Integer resultCode;


    /**
     * @return addressを戻します。
     */
    public String getAddress() {
        return address;
    }

    /**
     * @return addressLatestを戻します。
     */
    public String getAddressLatest() {
        return addressLatest;
    }

    /**
     * @return addressOriginalを戻します。
     */
    public String getAddressOriginal() {
        return addressOriginal;
    }

    /**
     * @return aliasNameを戻します。
     */
    public String getAliasName() {
        return aliasName;
    }

    /**
     * @return callNameLatestを戻します。
     */
    public String getCallNameLatest() {
        return callNameLatest;
    }

    /**
     * @return isChangedを戻します。
     */
    public Boolean getChanged() {
        // Returns the boxed value and may return null if setChanged was never called or was passed
        // null.
        return isChanged;
    }

    /**
     * @return colorClassを戻します。
     */
    public String getColorClass() {
        return colorClass;
    }

    /**
     * @return commonNameを戻します。
     */
    public String getCommonName() {
        return commonName;
    }

    /**
     * @return commonNameLatestを戻します。
     */
    public String getCommonNameLatest() {
        return commonNameLatest;
    }

    /**
     * @return commonNameOriginalを戻します。
     */
    public String getCommonNameOriginal() {
        return commonNameOriginal;
    }

    /**
     * @return dateOfBirthを戻します。
     */
    public String getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * @return ekycSignatureを戻します。
     */
    public String getEkycSignature() {
        return ekycSignature;
    }

    /**
     * @return entriesRawDataを戻します。
     */
    public String getEntriesRawData() {
        return entriesRawData;
    }

    /**
     * @return expireDateを戻します。
     */
    public String getExpireDate() {
        return expireDate;
    }

    /**
     * @return imgExternalCharacter1を戻します。
     */
    public String getImgExternalCharacter1() {
        return imgExternalCharacter1;
    }

    /**
     * @return imgExternalCharacter2を戻します。
     */
    public String getImgExternalCharacter2() {
        return imgExternalCharacter2;
    }

    /**
     * @return imgExternalCharacter3を戻します。
     */
    public String getImgExternalCharacter3() {
        return imgExternalCharacter3;
    }

    /**
     * @return imgExternalCharacter4を戻します。
     */
    public String getImgExternalCharacter4() {
        return imgExternalCharacter4;
    }

    /**
     * @return imgExternalCharacter5を戻します。
     */
    public String getImgExternalCharacter5() {
        return imgExternalCharacter5;
    }

    /**
     * @return imgExternalCharacter6を戻します。
     */
    public String getImgExternalCharacter6() {
        return imgExternalCharacter6;
    }

    /**
     * @return imgExternalCharacter7を戻します。
     */
    public String getImgExternalCharacter7() {
        return imgExternalCharacter7;
    }

    /**
     * @return isChangedAddressを戻します。
     */
    public boolean getIsChangedAddress() {
        // Reads the same field as isChangedAddress(); under JavaBeans naming this one shows as
        // property isChangedAddress and the other as changedAddress, but both report one value.
        return isChangedAddress;
    }

    /**
     * @return isChangedCommonNameを戻します。
     */
    public boolean getIsChangedCommonName() {
        // Same field as isChangedCommonName(); the two names only differ in which bean property
        // name they expose.
        return isChangedCommonName;
    }

    /**
     * @return issueDateを戻します。
     */
    public String getIssueDate() {
        return issueDate;
    }

    /**
     * @return kanaを戻します。
     */
    public String getKana() {
        return kana;
    }

    /**
     * @return kanaOfCallNameを戻します。
     */
    public String getKanaOfCallName() {
        return kanaOfCallName;
    }

    /**
     * @return kanaOfCallNameOriginalを戻します。
     */
    public String getKanaOfCallNameOriginal() {
        return kanaOfCallNameOriginal;
    }

    /**
     * @return kanaOriginalを戻します。
     */
    public String getKanaOriginal() {
        return kanaOriginal;
    }

    /**
     * @return licenseHashDataを戻します。
     */
    public String getLicenseHashData() {
        return licenseHashData;
    }

    /**
     * @return licenseNumberを戻します。
     */
    public String getLicenseNumber() {
        return licenseNumber;
    }

    /**
     * @return licenseVerifyingParamsを戻します。
     */
    public String getLicenseVerifyingParams() {
        return licenseVerifyingParams;
    }

    /**
     * @return mapOfExternalCharInAddressを戻します。
     */
    public Map<Integer, String> getMapOfExternalCharInAddress() {
        // Returns the stored map itself, not a copy, so changes made through the returned map
        // change what later callers see.
        return mapOfExternalCharInAddress;
    }

    /**
     * @return mapOfExternalCharInAliasNameを戻します。
     */
    public Map<Integer, String> getMapOfExternalCharInAliasName() {
        // Live reference to the stored map, or null if never set.
        return mapOfExternalCharInAliasName;
    }

    /**
     * @return mapOfExternalCharInCommonNameを戻します。
     */
    public Map<Integer, String> getMapOfExternalCharInCommonName() {
        // Returns the exact map passed to setMapOfExternalCharInCommonName.
        return mapOfExternalCharInCommonName;
    }

    /**
     * @return mapOfExternalCharInNewAddressを戻します。
     */
    public Map<Integer, String> getMapOfExternalCharInNewAddress() {
        return mapOfExternalCharInNewAddress;
    }

    /**
     * @return mapOfExternalCharInNewCommonNameを戻します。
     */
    public Map<Integer, String> getMapOfExternalCharInNewCommonName() {
        // Null unless setMapOfExternalCharInNewCommonName was called with a map.
        return mapOfExternalCharInNewCommonName;
    }

    /**
     * @return paddingInfoを戻します。
     */
    public String getPaddingInfo() {
        return paddingInfo;
    }

    /**
     * @return photoを戻します。
     */
    public String getPhoto() {
        return photo;
    }

    /**
     * @return photoRawDataを戻します。
     */
    public String getPhotoRawData() {
        return photoRawData;
    }

    /**
     * @return primaryHashDataを戻します。
     */
    public String getPrimaryHashData() {
        return primaryHashData;
    }

    /**
     * @return pscNameを戻します。
     */
    public String getPscName() {
        return pscName;
    }

    /**
     * @return readAheadBytesを戻します。
     */
    public Integer getReadAheadBytes() {
        // May be null; a value of 0 and "never set" are different here.
        return readAheadBytes;
    }

    /**
     * @return refNumberを戻します。
     */
    public String getRefNumber() {
        return refNumber;
    }

    /**
     * @return resultCodeを戻します。
     */
    public Integer getResultCode() {
        // Null until setResultCode is called; callers comparing it with == against an int unbox it
        // and throw if it is null.
        return resultCode;
    }

    /**
     * @return isChangedAddressを戻します。
     */
    public boolean isChangedAddress() {
        // Boolean-style getter for the same field that getIsChangedAddress returns; they always
        // agree.
        return isChangedAddress;
    }

    /**
     * @return isChangedCommonNameを戻します。
     */
    public boolean isChangedCommonName() {
        // Always equals getIsChangedCommonName because both read one field.
        return isChangedCommonName;
    }

    /**
     * @param address セットする address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @param addressLatest セットする addressLatest
     */
    public void setAddressLatest(String addressLatest) {
        this.addressLatest = addressLatest;
    }

    /**
     * @param addressOriginal セットする addressOriginal
     */
    public void setAddressOriginal(String addressOriginal) {
        this.addressOriginal = addressOriginal;
    }

    /**
     * @param aliasName セットする aliasName
     */
    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    /**
     * @param callNameLatest セットする callNameLatest
     */
    public void setCallNameLatest(String callNameLatest) {
        this.callNameLatest = callNameLatest;
    }

    /**
     * @param isChanged セットする isChanged
     */
    public void setChanged(Boolean isChanged) {
        // Accepts null, which puts the flag back into its "not set" state.
        this.isChanged = isChanged;
    }

    /**
     * @param isChangedAddress セットする isChangedAddress
     */
    public void setChangedAddress(boolean isChangedAddress) {
        // Writes the same field as setIsChangedAddress; whichever of the two runs last decides the
        // value.
        this.isChangedAddress = isChangedAddress;
    }

    /**
     * @param isChangedCommonName セットする isChangedCommonName
     */
    public void setChangedCommonName(boolean isChangedCommonName) {
        // Shares its field with setIsChangedCommonName, so the later call wins.
        this.isChangedCommonName = isChangedCommonName;
    }

    /**
     * @param colorClass セットする colorClass
     */
    public void setColorClass(String colorClass) {
        this.colorClass = colorClass;
    }

    /**
     * @param commonName セットする commonName
     */
    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    /**
     * @param commonNameLatest セットする commonNameLatest
     */
    public void setCommonNameLatest(String commonNameLatest) {
        this.commonNameLatest = commonNameLatest;
    }

    /**
     * @param commonNameOriginal セットする commonNameOriginal
     */
    public void setCommonNameOriginal(String commonNameOriginal) {
        this.commonNameOriginal = commonNameOriginal;
    }

    /**
     * @param dateOfBirth セットする dateOfBirth
     */
    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * @param ekycSignature セットする ekycSignature
     */
    public void setEkycSignature(String ekycSignature) {
        this.ekycSignature = ekycSignature;
    }

    /**
     * @param entriesRawData セットする entriesRawData
     */
    public void setEntriesRawData(String entriesRawData) {
        this.entriesRawData = entriesRawData;
    }

    /**
     * @param expireDate セットする expireDate
     */
    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * @param imgExternalCharacter1 セットする imgExternalCharacter1
     */
    public void setImgExternalCharacter1(String imgExternalCharacter1) {
        this.imgExternalCharacter1 = imgExternalCharacter1;
    }

    /**
     * @param imgExternalCharacter2 セットする imgExternalCharacter2
     */
    public void setImgExternalCharacter2(String imgExternalCharacter2) {
        this.imgExternalCharacter2 = imgExternalCharacter2;
    }

    /**
     * @param imgExternalCharacter3 セットする imgExternalCharacter3
     */
    public void setImgExternalCharacter3(String imgExternalCharacter3) {
        this.imgExternalCharacter3 = imgExternalCharacter3;
    }

    /**
     * @param imgExternalCharacter4 セットする imgExternalCharacter4
     */
    public void setImgExternalCharacter4(String imgExternalCharacter4) {
        this.imgExternalCharacter4 = imgExternalCharacter4;
    }

    /**
     * @param imgExternalCharacter5 セットする imgExternalCharacter5
     */
    public void setImgExternalCharacter5(String imgExternalCharacter5) {
        this.imgExternalCharacter5 = imgExternalCharacter5;
    }

    /**
     * @param imgExternalCharacter6 セットする imgExternalCharacter6
     */
    public void setImgExternalCharacter6(String imgExternalCharacter6) {
        this.imgExternalCharacter6 = imgExternalCharacter6;
    }

    /**
     * @param imgExternalCharacter7 セットする imgExternalCharacter7
     */
    public void setImgExternalCharacter7(String imgExternalCharacter7) {
        this.imgExternalCharacter7 = imgExternalCharacter7;
    }

    /**
     * @param isChangedAddress セットする isChangedAddress
     */
    public void setIsChangedAddress(boolean isChangedAddress) {
        // Same effect as setChangedAddress; for example, calling setChangedAddress(true) then
        // setIsChangedAddress(false) leaves both getters returning false.
        this.isChangedAddress = isChangedAddress;
    }

    /**
     * @param isChangedCommonName セットする isChangedCommonName
     */
    public void setIsChangedCommonName(boolean isChangedCommonName) {
        // Same effect as setChangedCommonName.
        this.isChangedCommonName = isChangedCommonName;
    }

    /**
     * @param issueDate セットする issueDate
     */
    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    /**
     * @param kana セットする kana
     */
    public void setKana(String kana) {
        this.kana = kana;
    }

    /**
     * @param kanaOfCallName セットする kanaOfCallName
     */
    public void setKanaOfCallName(String kanaOfCallName) {
        this.kanaOfCallName = kanaOfCallName;
    }

    /**
     * @param kanaOfCallNameOriginal セットする kanaOfCallNameOriginal
     */
    public void setKanaOfCallNameOriginal(String kanaOfCallNameOriginal) {
        this.kanaOfCallNameOriginal = kanaOfCallNameOriginal;
    }

    /**
     * @param kanaOriginal セットする kanaOriginal
     */
    public void setKanaOriginal(String kanaOriginal) {
        this.kanaOriginal = kanaOriginal;
    }

    /**
     * @param licenseHashData セットする licenseHashData
     */
    public void setLicenseHashData(String licenseHashData) {
        this.licenseHashData = licenseHashData;
    }

    /**
     * @param licenseNumber セットする licenseNumber
     */
    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    /**
     * @param licenseVerifyingParams セットする licenseVerifyingParams
     */
    public void setLicenseVerifyingParams(String licenseVerifyingParams) {
        this.licenseVerifyingParams = licenseVerifyingParams;
    }

    /**
     * @param mapOfExternalCharInAddress セットする mapOfExternalCharInAddress
     */
    public void setMapOfExternalCharInAddress(Map<Integer, String> mapOfExternalCharInAddress) {
        // Keeps the reference as given; passing null clears it, and a map changed later by the
        // caller changes what this object holds.
        this.mapOfExternalCharInAddress = mapOfExternalCharInAddress;
    }

    /**
     * @param mapOfExternalCharInAliasName セットする mapOfExternalCharInAliasName
     */
    public void setMapOfExternalCharInAliasName(Map<Integer, String> mapOfExternalCharInAliasName) {
        this.mapOfExternalCharInAliasName = mapOfExternalCharInAliasName;
    }

    /**
     * @param map セットする mapOfExternalCharInCommonName
     */
    public void setMapOfExternalCharInCommonName(Map<Integer, String> map) {
        // The parameter is named map, not after the field, but it is stored in
        // mapOfExternalCharInCommonName by reference.
        this.mapOfExternalCharInCommonName = map;
    }

    /**
     * @param mapOfExternalCharInNewAddress セットする mapOfExternalCharInNewAddress
     */
    public void setMapOfExternalCharInNewAddress(Map<Integer, String> mapOfExternalCharInNewAddress) {
        this.mapOfExternalCharInNewAddress = mapOfExternalCharInNewAddress;
    }

    /**
     * @param mapOfExternalCharInNewCommonName セットする mapOfExternalCharInNewCommonName
     */
    public void setMapOfExternalCharInNewCommonName(Map<Integer, String> mapOfExternalCharInNewCommonName) {
        // Stores the caller's map without copying it.
        this.mapOfExternalCharInNewCommonName = mapOfExternalCharInNewCommonName;
    }

    /**
     * @param paddingInfo セットする paddingInfo
     */
    public void setPaddingInfo(String paddingInfo) {
        this.paddingInfo = paddingInfo;
    }

    /**
     * @param photo セットする photo
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * @param photoRawData セットする photoRawData
     */
    public void setPhotoRawData(String photoRawData) {
        this.photoRawData = photoRawData;
    }

    /**
     * @param primaryHashData セットする primaryHashData
     */
    public void setPrimaryHashData(String primaryHashData) {
        this.primaryHashData = primaryHashData;
    }

    /**
     * @param pscName セットする pscName
     */
    public void setPscName(String pscName) {
        this.pscName = pscName;
    }

    /**
     * @param readAheadBytes セットする readAheadBytes
     */
    public void setReadAheadBytes(Integer readAheadBytes) {
        // Accepts null, which returns the field to its unset state.
        this.readAheadBytes = readAheadBytes;
    }

    /**
     * @param refNumber セットする refNumber
     */
    public void setRefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    /**
     * @param resultCode セットする resultCode
     */
    public void setResultCode(Integer resultCode) {
        // Null is accepted and stored as is.
        this.resultCode = resultCode;
    }
}
