/*
 * Carries an error result as four mutable values, a numeric code, a message and two status
 * strings. There is no no-argument constructor, so every instance starts from one of the two
 * constructors, and the setters can overwrite any field afterwards.
 */
package jp.branovo.bk.openaccount.model.common;

public class BaseModel {
    private Integer errorCode;
    private String errorMessage;
    private String errorStatus;
    /**
     * The HTTP status is held as text, not a number, so callers compare strings such as "404"
     * rather than ints.
     */
    private String httpStatus;

    /**
     * Leaves errorStatus and httpStatus null, so code reading those getters must handle null when
     * this constructor built the object.
     */
    public BaseModel(Integer errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public BaseModel(Integer errorCode, String errorMessage, String errorStatus, String httpStatus) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorStatus = errorStatus;
        this.httpStatus = httpStatus;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorStatus() {
        return errorStatus;
    }

    public String getHttpStatus() {
        return httpStatus;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorStatus(String errorStatus) {
        this.errorStatus = errorStatus;
    }

    public void setHttpStatus(String httpStatus) {
        this.httpStatus = httpStatus;
    }
}
