/*
 * Mutable, final holder with the same shape as DriversLicenseOcrResult minus licenseCode, issue
 * and commission, plus gender: an error header, personal string fields, a resultCode, an editGazo
 * string and three failure flags. Each setter stores its argument unchanged, and no method derives
 * one field from another. Two fixed check strings are exposed through static getters.
 */
package jp.branovo.bk.openaccount.result;

public final class MyNumberCardOcrResult {

    /**
     * Has only a two-argument constructor, so a header cannot be created empty; both parts remain
     * mutable through the setters.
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
     * Null until set; nothing in the class creates a default header.
     */
    private CommonResponseHeader commonResponseHeader;

    private String checkLicenseNum;

    private String limitation;

    private String birthDate;

    private String postNo;

    private String address;

    private String name;

    private String resultCode;

    /**
     * Starts false along with networkError and workError; the flags are separate and none resets
     * another.
     */
    private boolean communicationError = false;

    private boolean networkError = false;

    private boolean workError = false;

    private String editGazo;

    /**
     * Present here but absent from DriversLicenseOcrResult; stored as any string and null until
     * set.
     */
    private String gender;


    /**
     * Reads CHECK_OK, which is declared at the end of the class; the forward reference is legal
     * because it sits inside a method body. Returns "1".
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


    public CommonResponseHeader getCommonResponseHeader() {
        return commonResponseHeader;
    }


    public String getEditGazo() {
        return editGazo;
    }


    public String getGender() {
        return gender;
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


    public void setCommonResponseHeader(CommonResponseHeader commonResponseHeader) {
        this.commonResponseHeader = commonResponseHeader;
    }


    public void setCommunicationError(boolean communicationError) {
        this.communicationError = communicationError;
    }


    public void setEditGazo(String editGazo) {
        this.editGazo = editGazo;
    }


    public void setGender(String gender) {
        this.gender = gender;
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

    /**
     * Private constants returned by getCheckOk and getCheckNg; as compile-time constant strings,
     * their position after the methods does not affect their values.
     */
    private static final String CHECK_OK = "1";

    private static final String CHECK_NG = "0";

}
