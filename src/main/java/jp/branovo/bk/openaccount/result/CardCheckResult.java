/*
 * Mutable result holder pairing an error header, an editGazo string and three failure flags. Every
 * accessor reads or replaces one field with no checks, so callers decide which mix of header,
 * string and flags counts as success.
 */
package jp.branovo.bk.openaccount.result;

public class CardCheckResult {

    /**
     * Error code and message pair with only the implicit no-argument constructor, so both start
     * null and must be filled through the setters.
     */
    public static class CommonResponseHeader {
        private String errorCode;
        private String errorMessage;

        public String getErrorCode() {
            return errorCode;
        }
        public String getErrorMessage(){
            return errorMessage;
        }
        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }
        public void setErrorMessage(String errorMessage){
            this.errorMessage = errorMessage;
        }
    }

    private CommonResponseHeader commonResponseHeader;
    private String editGazo;
    /**
     * The three flags start false and are independent: setting one never clears the others, so a
     * reader must test each one.
     */
    private boolean communicationError = false;
    private boolean networkError = false;
    private boolean workError = false;

    public CommonResponseHeader getCommonResponseHeader() {
        return commonResponseHeader;
    }

    public String getEditGazo() {
        return editGazo;
    }

    public boolean isCommunicationError() {
        return communicationError;
    }

    public boolean isNetworkError() {
        return networkError;
    }

    public boolean isWorkError(){ return workError; }

    public void setCommonResponseHeader(CommonResponseHeader commonResponseHeader) {
        this.commonResponseHeader = commonResponseHeader;
    }

    public void setCommunicationError(boolean communicationError) {
        this.communicationError = communicationError;
    }

    public void setEditGazo(String editGazo) {
        this.editGazo = editGazo;
    }

    public void setNetworkError(boolean networkError) {
        this.networkError = networkError;
    }

    public void setWorkError(boolean workError) { this.workError = workError; }
}
