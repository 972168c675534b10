/*
 * Mutable, final holder for a license-related result: an error header, string fields such as name,
 * address and birthDate, a resultCode, an editGazo string and three failure flags. Setters replace
 * one field each with no validation or normalisation, so any string, including null, is stored as
 * given. Two fixed check strings, "1" and "0", are exposed through static getters, and nothing in
 * the class compares any field to them.
 */
package jp.branovo.bk.openaccount.result;

public final class DriversLicenseOcrResult{

    /**
     * Kept private; the only way out is getCheckOk(), which returns this same string.
     */
    private static final String CHECK_OK = "1";

    private static final String CHECK_NG = "0";

    /**
     * Unlike the field-only header in CardCheckResult, this one is built through a two-argument
     * constructor, and with no no-argument constructor, code must pass both values at creation.
     */
    public static class CommonResponseHeader {

        private String errorCode;

        private String errorMessage;


        public CommonResponseHeader(String errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }


        public String getErrorCode() {
            return errorCode;
        }


        public String getErrorMessage() {
            return errorMessage;
        }


        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }


        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

    }


    /**
     * Starts null; getCommonResponseHeader returns it as-is, so callers must null-check it before
     * reading the code or message.
     */
    private CommonResponseHeader commonResponseHeader;

    private String checkLicenseNum;

    private String licenseCode;

    private String issue;

    private String limitation;

    private String birthDate;

    private String postNo;

    private String address;

    private String name;

    private String commission;

    /**
     * Stored as an arbitrary string; the class never checks it against CHECK_OK or CHECK_NG.
     */
    private String resultCode;

    /**
     * All three flags default to false and are set independently, so more than one may be true at
     * once.
     */
    private boolean communicationError = false;

    private boolean networkError = false;

    private boolean workError = false;

    private String editGazo;


    /**
     * Static so it can be used without an instance; returns "1", and getCheckNg below returns "0".
     */
    public static String getCheckOk() {
        return CHECK_OK;
    }


    public static String getCheckNg() {
        return CHECK_NG;
    }


    public String getAddress() {
        return address;
    }


    public String getBirthDate() {
        return birthDate;
    }


    public String getCheckLicenseNum() {
        return checkLicenseNum;
    }


    public String getCommission() {
        return commission;
    }


    public CommonResponseHeader getCommonResponseHeader() {
        return commonResponseHeader;
    }


    public String getEditGazo() {
        return editGazo;
    }


    public String getIssue() {
        return issue;
    }


    public String getLicenseCode() {
        return licenseCode;
    }


    public String getLimitation() {
        return limitation;
    }


    public String getName() {
        return name;
    }


    public String getPostNo() {
        return postNo;
    }


    public String getResultCode() {
        return resultCode;
    }


    public boolean isCommunicationError() {
        return communicationError;
    }


    public boolean isNetworkError() {
        return networkError;
    }


    public boolean isWorkError() {
        return workError;
    }



    public void setAddress(String address) {
        this.address = address;
    }


    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }


    public void setCheckLicenseNum(String checkLicenseNum) {
        this.checkLicenseNum = checkLicenseNum;
    }


    public void setCommission(String commission) {
        this.commission = commission;
    }


    public void setCommonResponseHeader(CommonResponseHeader commonResponseHeader) {
        this.commonResponseHeader = commonResponseHeader;
    }


    public void setCommunicationError(boolean communicationError) {
        this.communicationError = communicationError;
    }


    public void setEditGazo(String editGazo) {
        this.editGazo = editGazo;
    }


    public void setIssue(String issue) {
        this.issue = issue;
    }


    public void setLicenseCode(String licenseCode) {
        this.licenseCode = licenseCode;
    }


    public void setLimitation(String limitation) {
        this.limitation = limitation;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setNetworkError(boolean networkError) {
        this.networkError = networkError;
    }


    public void setPostNo(String postNo) {
        this.postNo = postNo;
    }


    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }


    public void setWorkError(boolean workError) {
        this.workError = workError;
    }
}
