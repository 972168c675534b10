/*
 * Holds string values and one license bean in a single shared object, so one screen can write them
 * and a later screen can read them. The values are image strings kept as EditGazo /
 * Base64localBitmap pairs per document side, license text fields, My Number card values, selfie
 * metadata, scores and selfie images. Callers reach the object through getInstance and use the
 * plain setters and getters. The two reset paths differ: clearInformationModel swaps in a new
 * empty object, while removeAllData nulls only the personal details and image pairs on the current
 * object. No access is synchronized.
 */
package jp.branovo.bk.openaccount.model;

import jp.co.elbelio.ekyc.nfcreader.DriverLicenseBean;
import jp.branovo.bk.openaccount.utils.LogUtil;

public class InformationModel {

    /**
     * Created when the class loads, so getInstance returns null only if setmInstance(null) was
     * called.
     */
    private static InformationModel mInstance = new InformationModel();
    /**
     * editGazo and Base64localBitmap form the unqualified pair. Each document side below repeats
     * the same EditGazo / Base64localBitmap pairing, and removeAllData clears every pair.
     */
    private String editGazo;
    private String Base64localBitmap;
    //運転免許証（裏面）
    private String driverLicenseBackEditGazo;
    private String driverLicenseBackBase64localBitmap;
    //運転免許証（厚み）
    private String driverLicenseThinkEditGazo;
    private String driverLicenseThinkBase64localBitmap;
    //マイナンバーカード（表面）
    private String mynumberFrontShoEditGazo;
    private String mynumberFrontShoBase64localBitmap;
    //マイナンバーカード（厚み）
    private String mynumberThickShoEditGazo;
    private String mynumberThickShoBase64localBitmap;
    //保険証
    private String insuranceCardBackEditGazo;
    private String insuranceCardBackBase64localBitmap;
    private String insuranceCardFrontEditGazo;
    private String insuranceCardFrontBase64localBitmap;
    /**
     * Blink selfie image pair. Unlike the selfie fields declared further down, removeAllData
     * clears it.
     */
    private String BlinkSerfieShotFragmentEditGazo;
    private String BlinkSerfieShotFragmentBase64localBitmap;
    //パスポート
    private String PassportFaceEditGazo;
    private String PassportFaceBase64localBitmap;
    private String PassportAddressEditGazo;
    private String PassportAddressBase64localBitmap;
    //在留カード
    private String ResidentCardEditGazo;
    private String ResidentCardBase64localBitmap;
    /**
     * Second resident-card pair, told apart from the first only by the trailing 1. Both pairs are
     * read and cleared independently.
     */
    private String ResidentCardEditGazo1;
    private String ResidentCardBase64localBitmap1;
    //運転免許証（表面）
    private String driverLicenseFrontEditGazo;
    private String driverLicenseFrontBase64localBitmap;
    /**
     * removeAllData does not clear photoFront or photoBlink. Only clearInformationModel, or
     * replacing the instance, resets them.
     */
    private String photoFront;
    private String photoBlink;

    /**
     * Image data strings for the license and insurance sides, kept apart from the EditGazo pairs.
     * removeAllData leaves all four set.
     */
    private String mLicenseImageFrontData;
    private String mLicenseImageBackData;
    private String mInsuranceImageFrontData;
    private String mInsuranceImageBackData;
    /**
     * Selfie session details are held as plain strings with no parsing or validation.
     * removeAllData does not reset them.
     */
    private String mSelfieDetectionTime;
    private String mSelfieActonInstruction1;
    private String mSelfieActonInstruction2;
    private String mSelfieFrameOutCount;
    /**
     * The setter stores the given reference, so changes made to the bean through another reference
     * show up here. removeAllData does not clear it.
     */
    private DriverLicenseBean driverLicenseBean;
    //氏名
    private String name;
    //住所
    private String address;
    //生年月日
    private String birthDate;
    private String licenseCode;
    //交付年月日
    private String issue;
    //有効期限
    private String limitation;
    //公安委員会
    private String commission;
    //郵便番号
    private String postNo;
    private String checkLicenseNum;
    //性別
    private String gender;

    //マイナンバーカード
    private String mMyNumberCert;
    private String mMyNumberBackImg;
    private String mMyNumberFrontImg;
    private String mCollationNumber;
    private String mElectronicSignitureverification;
    //自分撮り
    private String mPersonLivenesshScore;
    private String mFaceMatchScore;
    private String mApLivenessScore;

    //自分撮り
    private String mImgIdSelfie;
    private String mImgSelfieFront;
    private String mImgSelfieAction1;
    private String mImgSelfieAction2;
    private String mImgId2_1;
    private String mImgId2_2;
    private String mImgFace;

    /**
     * The result code is a string stored as given, and removeAllData leaves it set.
     */
    private String mSelfiePlaneDetectionResultCode;

    /**
     * Swaps in a new empty instance instead of clearing fields. Any caller that kept the old
     * reference still sees the old data, so fetch through getInstance again after calling this.
     */
    public static void clearInformationModel() {
        // toString is not overridden here, so the log shows the class name and hash code. This
        // lets it be matched against the getInstance log to tell the old and new instances apart.
        LogUtil.d("InformationModel clearInformationModel:" + mInstance);
        mInstance = null;
        mInstance = new InformationModel();
    }

    /**
     * Returns the current shared instance without creating one. It logs on every call, so a chain
     * of getInstance().getX() calls writes one log line per call.
     */
    public static InformationModel getInstance() {

        LogUtil.d("InformationModel getInstance:" + mInstance);

        return mInstance;

    }

    /**
     * The getters and setters below only read or write the field. They do no validation or
     * copying, and null is accepted and returned as stored.
     */
    public String getEditGazo() {
        return editGazo;
    }

    public void setEditGazo(String editGazo) {
        this.editGazo = editGazo;
    }

    public String getDriverLicenseBackEditGazo() {
        return driverLicenseBackEditGazo;
    }

    public void setDriverLicenseBackEditGazo(String driverLicenseBackEditGazo) {
        this.driverLicenseBackEditGazo = driverLicenseBackEditGazo;
    }

    public String getDriverLicenseThinkEditGazo() {
        return driverLicenseThinkEditGazo;
    }

    public void setDriverLicenseThinkEditGazo(String driverLicenseThinkEditGazo) {
        this.driverLicenseThinkEditGazo = driverLicenseThinkEditGazo;
    }

    public String getMynumberFrontShoEditGazo() {
        return mynumberFrontShoEditGazo;
    }

    public void setMynumberFrontShoEditGazo(String mynumberFrontShoEditGazo) {
        this.mynumberFrontShoEditGazo = mynumberFrontShoEditGazo;
    }

    public String getMynumberThickShoEditGazo() {
        return mynumberThickShoEditGazo;
    }

    public void setMynumberThickShoEditGazo(String mynumberThickShoEditGazo) {
        this.mynumberThickShoEditGazo = mynumberThickShoEditGazo;
    }

    public String getInsuranceCardBackEditGazo() {
        return insuranceCardBackEditGazo;
    }

    public void setInsuranceCardBackEditGazo(String insuranceCardBackEditGazo) {
        this.insuranceCardBackEditGazo = insuranceCardBackEditGazo;
    }

    public String getInsuranceCardFrontEditGazo() {
        return insuranceCardFrontEditGazo;
    }

    public void setInsuranceCardFrontEditGazo(String insuranceCardFrontEditGazo) {
        this.insuranceCardFrontEditGazo = insuranceCardFrontEditGazo;
    }

    public String getBlinkSerfieShotFragmentEditGazo() {
        return BlinkSerfieShotFragmentEditGazo;
    }

    /**
     * The parameter starts lowercase while the field starts uppercase. The names differ in case,
     * so the assignment reaches the field without this.
     */
    public void setBlinkSerfieShotFragmentEditGazo(String blinkSerfieShotFragmentEditGazo) {
        BlinkSerfieShotFragmentEditGazo = blinkSerfieShotFragmentEditGazo;
    }

    public String getPassportFaceEditGazo() {
        return PassportFaceEditGazo;
    }

    /**
     * Same case difference as the other uppercase fields: the lowercase parameter assigns the
     * uppercase field.
     */
    public void setPassportFaceEditGazo(String passportFaceEditGazo) {
        PassportFaceEditGazo = passportFaceEditGazo;
    }

    public String getPassportAddressEditGazo() {
        return PassportAddressEditGazo;
    }

    public void setPassportAddressEditGazo(String passportAddressEditGazo) {
        PassportAddressEditGazo = passportAddressEditGazo;
    }

    public String getResidentCardEditGazo() {
        return ResidentCardEditGazo;
    }

    public void setResidentCardEditGazo(String residentCardEditGazo) {
        ResidentCardEditGazo = residentCardEditGazo;
    }

    public String getResidentCardEditGazo1() {
        return ResidentCardEditGazo1;
    }

    public void setResidentCardEditGazo1(String residentCardEditGazo1) {
        ResidentCardEditGazo1 = residentCardEditGazo1;
    }

    public String getDriverLicenseFrontEditGazo() {
        return driverLicenseFrontEditGazo;
    }

    public void setDriverLicenseFrontEditGazo(String driverLicenseFrontEditGazo) {
        this.driverLicenseFrontEditGazo =  driverLicenseFrontEditGazo;
    }

    /**
     * Returns the unqualified bitmap string that pairs with editGazo, not any of the per-document
     * bitmaps.
     */
    public String getBase64localBitmap() {
        return Base64localBitmap;
    }

    public void setBase64localBitmap(String base64localBitmap) {
        Base64localBitmap = base64localBitmap;
    }

    public String getDriverLicenseBackBase64localBitmap() {
        return driverLicenseBackBase64localBitmap;
    }

    public void setDriverLicenseBackBase64localBitmap(String driverLicenseBackBase64localBitmap) {
        this.driverLicenseBackBase64localBitmap = driverLicenseBackBase64localBitmap;
    }

    public String getDriverLicenseThinkBase64localBitmap() {
        return driverLicenseThinkBase64localBitmap;
    }

    public void setDriverLicenseThinkBase64localBitmap(String driverLicenseThinkBase64localBitmap) {
        this.driverLicenseThinkBase64localBitmap = driverLicenseThinkBase64localBitmap;
    }

    public String getMynumberFrontShoBase64localBitmap() {
        return mynumberFrontShoBase64localBitmap;
    }

    public void setMynumberFrontShoBase64localBitmap(String mynumberFrontShoBase64localBitmap) {
        this.mynumberFrontShoBase64localBitmap = mynumberFrontShoBase64localBitmap;
    }

    public String getMynumberThickShoBase64localBitmap() {
        return mynumberThickShoBase64localBitmap;
    }

    public void setMynumberThickShoBase64localBitmap(String mynumberThickShoBase64localBitmap) {
        this.mynumberThickShoBase64localBitmap = mynumberThickShoBase64localBitmap;
    }

    public String getInsuranceCardBackBase64localBitmap() {
        return insuranceCardBackBase64localBitmap;
    }

    public void setInsuranceCardBackBase64localBitmap(String insuranceCardBackBase64localBitmap) {
        this.insuranceCardBackBase64localBitmap = insuranceCardBackBase64localBitmap;
    }

    public String getInsuranceCardFrontBase64localBitmap() {
        return insuranceCardFrontBase64localBitmap;
    }

    public void setInsuranceCardFrontBase64localBitmap(String insuranceCardFrontBase64localBitmap) {
        this.insuranceCardFrontBase64localBitmap = insuranceCardFrontBase64localBitmap;
    }

    public String getBlinkSerfieShotFragmentBase64localBitmap() {
        return BlinkSerfieShotFragmentBase64localBitmap;
    }

    public void setBlinkSerfieShotFragmentBase64localBitmap(String blinkSerfieShotFragmentBase64localBitmap) {
        BlinkSerfieShotFragmentBase64localBitmap = blinkSerfieShotFragmentBase64localBitmap;
    }

    public String getPassportFaceBase64localBitmap() {
        return PassportFaceBase64localBitmap;
    }

    public void setPassportFaceBase64localBitmap(String passportFaceBase64localBitmap) {
        PassportFaceBase64localBitmap = passportFaceBase64localBitmap;
    }

    public String getPassportAddressBase64localBitmap() {
        return PassportAddressBase64localBitmap;
    }

    public void setPassportAddressBase64localBitmap(String passportAddressBase64localBitmap) {
        PassportAddressBase64localBitmap = passportAddressBase64localBitmap;
    }

    public String getResidentCardBase64localBitmap() {
        return ResidentCardBase64localBitmap;
    }

    public void setResidentCardBase64localBitmap(String residentCardBase64localBitmap) {
        ResidentCardBase64localBitmap = residentCardBase64localBitmap;
    }

    public String getResidentCardBase64localBitmap1() {
        return ResidentCardBase64localBitmap1;
    }

    public void setResidentCardBase64localBitmap1(String residentCardBase64localBitmap1) {
        ResidentCardBase64localBitmap1 = residentCardBase64localBitmap1;
    }

    public String getDriverLicenseFrontBase64localBitmap() {
        return driverLicenseFrontBase64localBitmap;
    }

    public void setDriverLicenseFrontBase64localBitmap(String driverLicenseFrontBase64localBitmap) {
        this.driverLicenseFrontBase64localBitmap = driverLicenseFrontBase64localBitmap;
    }

    /**
     * Read back exactly as set. removeAllData does not reset it, so it can carry a value from an
     * earlier run until clearInformationModel.
     */
    public String getPhotoFront() {
        return photoFront;
    }

    public void setPhotoFront(String photoFront) {
        this.photoFront = photoFront;
    }

    public String getPhotoBlink() {
        return photoBlink;
    }

    public void setPhotoBlink(String photoBlink) {
        this.photoBlink = photoBlink;
    }

    /**
     * Returns the same object as getInstance but writes no log line.
     */
    public static InformationModel getmInstance() {
        return mInstance;
    }

    /**
     * Replaces the shared instance outright. Passing null makes later getInstance calls return
     * null until clearInformationModel creates a new one.
     */
    public static void setmInstance(InformationModel mInstance) {
        InformationModel.mInstance = mInstance;
    }

    public String getName() {
        return name;
    }

    /**
     * Stores the value only. No other license field is updated alongside it.
     */
    public void setName(String name) {
        this.name = name;

    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public void setLicenseCode(String licenseCode) {
        this.licenseCode = licenseCode;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getLimitation() {
        return limitation;
    }

    public void setLimitation(String limitation) {
        this.limitation = limitation;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getPostNo() {
        return postNo;
    }

    public void setPostNo(String postNo) {
        this.postNo = postNo;
    }

    public String getCheckLicenseNum() {
        return checkLicenseNum;
    }

    public void setCheckLicenseNum(String checkLicenseNum) {
        this.checkLicenseNum = checkLicenseNum;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Kept separate from the driverLicense EditGazo pairs, so setting one does not change the
     * other.
     */
    public String getmLicenseImageFrontData() {
        return mLicenseImageFrontData;
    }

    public void setmLicenseImageFrontData(String mLicenseImageFrontData) {
        this.mLicenseImageFrontData = mLicenseImageFrontData;
    }

    public String getmLicenseImageBackData() {
        return mLicenseImageBackData;
    }

    public void setmLicenseImageBackData(String mLicenseImageBackData) {
        this.mLicenseImageBackData = mLicenseImageBackData;
    }

    public String getmInsuranceImageFrontData() {
        return mInsuranceImageFrontData;
    }

    public void setmInsuranceImageFrontData(String mInsuranceImageFrontData) {
        this.mInsuranceImageFrontData = mInsuranceImageFrontData;
    }

    public String getmInsuranceImageBackData() {
        return mInsuranceImageBackData;
    }

    public void setmInsuranceImageBackData(String mInsuranceImageBackData) {
        this.mInsuranceImageBackData = mInsuranceImageBackData;
    }

    public String getmSelfieDetectionTime() {
        return mSelfieDetectionTime;
    }

    public void setmSelfieDetectionTime(String mSelfieDetectionTime) {
        this.mSelfieDetectionTime = mSelfieDetectionTime;
    }

    public String getmSelfieActonInstruction1() {
        return mSelfieActonInstruction1;
    }

    public void setmSelfieActonInstruction1(String mSelfieActonInstruction1) {
        this.mSelfieActonInstruction1 = mSelfieActonInstruction1;
    }

    public String getmSelfieActonInstruction2() {
        return mSelfieActonInstruction2;
    }

    public void setmSelfieActonInstruction2(String mSelfieActonInstruction2) {
        this.mSelfieActonInstruction2 = mSelfieActonInstruction2;
    }

    /**
     * Stored as a string. To change the count, the caller must parse the current value and set a
     * new string.
     */
    public String getmSelfieFrameOutCount() {
        return mSelfieFrameOutCount;
    }

    public void setmSelfieFrameOutCount(String mSelfieFrameOutCount) {
        this.mSelfieFrameOutCount = mSelfieFrameOutCount;
    }

    public DriverLicenseBean getDriverLicenseBean() {
        return driverLicenseBean;
    }

    /**
     * The bean is stored by reference, and a null argument clears it. removeAllData never touches
     * this field.
     */
    public void setDriverLicenseBean(DriverLicenseBean driverLicenseBean) {
        this.driverLicenseBean = driverLicenseBean;
    }

    /**
     * My Number accessors store and return strings unchanged. Only a new instance resets them.
     */
    public String getmMyNumberCert() {
        return mMyNumberCert;
    }

    public void setmMyNumberCert(String mMyNumberCert) {
        this.mMyNumberCert = mMyNumberCert;
    }

    public String getmMyNumberBackImg() {
        return mMyNumberBackImg;
    }

    public void setmMyNumberBackImg(String mMyNumberBackImg) {
        this.mMyNumberBackImg = mMyNumberBackImg;
    }

    public String getmMyNumberFrontImg() {
        return mMyNumberFrontImg;
    }

    public void setmMyNumberFrontImg(String mMyNumberFrontImg) {
        this.mMyNumberFrontImg = mMyNumberFrontImg;
    }

    public String getmCollationNumber() {
        return mCollationNumber;
    }

    public void setmCollationNumber(String mCollationNumber) {
        this.mCollationNumber = mCollationNumber;
    }

    public String getmElectronicSignitureverification() {
        return mElectronicSignitureverification;
    }

    public void setmElectronicSignitureverification(String mElectronicSignitureverification) {
        this.mElectronicSignitureverification = mElectronicSignitureverification;
    }

    /**
     * Score getters return the raw string as set, or null if no value was stored on this instance.
     */
    public String getmPersonLivenesshScore() {
        return mPersonLivenesshScore;
    }

    public void setmPersonLivenesshScore(String mPersonLivenesshScore) {
        this.mPersonLivenesshScore = mPersonLivenesshScore;
    }

    public String getmFaceMatchScore() {
        return mFaceMatchScore;
    }

    public void setmFaceMatchScore(String mFaceMatchScore) {
        this.mFaceMatchScore = mFaceMatchScore;
    }

    public String getmApLivenessScore() {
        return mApLivenessScore;
    }

    public void setmApLivenessScore(String mApLivenessScore) {
        this.mApLivenessScore = mApLivenessScore;
    }

    /**
     * The result code is returned as stored. Nothing here maps it to an outcome.
     */
    public String getmSelfiePlaneDetectionResultCode() {
        return mSelfiePlaneDetectionResultCode;
    }

    public void setmSelfiePlaneDetectionResultCode(String mSelfiePlaneDetectionResultCode) {
        this.mSelfiePlaneDetectionResultCode = mSelfiePlaneDetectionResultCode;
    }

    public String getmImgIdSelfie() {
        return mImgIdSelfie;
    }

    public void setmImgIdSelfie(String mImgIdSelfie) {
        this.mImgIdSelfie = mImgIdSelfie;
    }

    public String getmImgSelfieFront() {
        return mImgSelfieFront;
    }

    public void setmImgSelfieFront(String mImgSelfieFront) {
        this.mImgSelfieFront = mImgSelfieFront;
    }

    public String getmImgSelfieAction1() {
        return mImgSelfieAction1;
    }

    public void setmImgSelfieAction1(String mImgSelfieAction1) {
        this.mImgSelfieAction1 = mImgSelfieAction1;
    }

    public String getmImgSelfieAction2() {
        return mImgSelfieAction2;
    }

    public void setmImgSelfieAction2(String mImgSelfieAction2) {
        this.mImgSelfieAction2 = mImgSelfieAction2;
    }

    /**
     * mImgId2_1 and mImgId2_2 are image strings stored and returned as given. Like the other
     * selfie images, removeAllData does not reset them.
     */
    public String getmImgId2_1() {
        return mImgId2_1;
    }

    public void setmImgId2_1(String mImgId2_1) {
        this.mImgId2_1 = mImgId2_1;
    }

    public String getmImgId2_2() {
        return mImgId2_2;
    }

    public void setmImgId2_2(String mImgId2_2) {
        this.mImgId2_2 = mImgId2_2;
    }

    public String getmImgFace() {
        return mImgFace;
    }

    public void setmImgFace(String mImgFace) {
        this.mImgFace = mImgFace;
    }

    /**
     * Clears in place on this instance, so any holder of the reference sees the nulls. It leaves
     * the license and insurance image data, selfie metadata, the license bean, My Number values,
     * scores, selfie images, photoFront, photoBlink and the result code set. Call
     * clearInformationModel to reset everything.
     */
    public void removeAllData(){
        // Personal license details are nulled first.
        name = null;
        address = null;
        birthDate = null;
        licenseCode = null;
        issue = null;
        limitation = null;
        commission = null;
        postNo = null;
        checkLicenseNum = null;
        gender = null;
        // Then each image pair is nulled. A new EditGazo or Base64localBitmap field must be added
        // here too, or it survives this call.
        editGazo = null;
        Base64localBitmap = null;
        driverLicenseBackEditGazo = null;
        driverLicenseBackBase64localBitmap = null;
        driverLicenseThinkEditGazo = null;
        driverLicenseThinkBase64localBitmap = null;
        mynumberFrontShoEditGazo  = null;
        mynumberFrontShoBase64localBitmap = null;
        mynumberThickShoEditGazo  = null;
        mynumberThickShoBase64localBitmap = null;
        insuranceCardBackEditGazo = null;
        insuranceCardBackBase64localBitmap = null;
        insuranceCardFrontEditGazo = null;
        insuranceCardFrontBase64localBitmap = null;
        PassportFaceEditGazo = null;
        PassportFaceBase64localBitmap = null;
        PassportAddressEditGazo = null;
        PassportAddressBase64localBitmap = null;
        ResidentCardEditGazo = null;
        ResidentCardBase64localBitmap = null;
        ResidentCardEditGazo1 = null;
        ResidentCardBase64localBitmap1 = null;
        driverLicenseFrontEditGazo = null;
        driverLicenseFrontBase64localBitmap = null;
        BlinkSerfieShotFragmentEditGazo = null;
        BlinkSerfieShotFragmentBase64localBitmap = null;
    }
}
