/*
 * Mutable result holder nesting an IcCheckResponse, which in turn holds an optional
 * FaceVerifyScoreInfo, alongside an error header, a returnProcessCode string and three failure
 * flags. Reading a score therefore walks getIcCheckResponse, then getFaceVerifyScoreInfo, then a
 * score getter, and each step can yield null because nothing creates the nested objects by
 * default. Setters store their arguments directly without validation.
 */
package jp.branovo.bk.openaccount.result;

public class SH1APICST004Result {

    /**
     * Static nested class, so it can be created without an enclosing SH1APICST004Result instance
     * and attached later through setIcCheckResponse.
     */
    public static class IcCheckResponse {

        /**
         * Scores use boxed Double, so an unset score is null rather than 0.0; unboxing it into a
         * double would throw NullPointerException.
         */
        public static class FaceVerifyScoreInfo {
            private Double apLivenessTotalScore;
            private Double faceImageScore;
            private Double personLivenessTotalScore;

            public Double getApLivenessTotalScore() {
                return apLivenessTotalScore;
            }
            public Double getFaceImageScore() {
                return faceImageScore;
            }
            public Double getPersonLivenessTotalScore() {
                return personLivenessTotalScore;
            }
            public void setApLivenessTotalScore(Double apLivenessTotalScore) {
                this.apLivenessTotalScore = apLivenessTotalScore;
            }
            public void setFaceImageScore(Double faceImageScore) {
                this.faceImageScore = faceImageScore;
            }
            public void setPersonLivenessTotalScore(Double personLivenessTotalScore) {
                this.personLivenessTotalScore = personLivenessTotalScore;
            }
        }

        private String collationNumber;
        private String errorNumber;
        /**
         * The type is written fully qualified, but it is the nested class declared just above;
         * null until setFaceVerifyScoreInfo runs.
         */
        private  SH1APICST004Result.IcCheckResponse.FaceVerifyScoreInfo faceVerifyScoreInfo;
        /**
         * Primitive int, so it reads 0 when never set, which cannot be told apart from an explicit
         * zero.
         */
        private int httpStatusCode;

        public String getCollationNumber() {
            return collationNumber;
        }
        public String getErrorNumber() {
            return errorNumber;
        }
        public SH1APICST004Result.IcCheckResponse.FaceVerifyScoreInfo getFaceVerifyScoreInfo() {
            return faceVerifyScoreInfo;
        }
        public int getHttpStatusCode() {
            return httpStatusCode;
        }
        public void setCollationNumber(String collationNumber) {
            this.collationNumber = collationNumber;
        }
        public void setErrorNumber(String errorNumber) {
            this.errorNumber = errorNumber;
        }
        public void setFaceVerifyScoreInfo(SH1APICST004Result.IcCheckResponse.FaceVerifyScoreInfo faceVerifyScoreInfo) {
            this.faceVerifyScoreInfo = faceVerifyScoreInfo;
        }
        public void setHttpStatusCode(int httpStatusCode) {
            this.httpStatusCode = httpStatusCode;
        }
    }

    /**
     * Only the implicit no-argument constructor exists, so errorCode and errorMessage both start
     * null.
     */
    public static class CommonResponseHeader{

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
    /**
     * Null until set; getIcCheckResponse returns it without creating one.
     */
    private SH1APICST004Result.IcCheckResponse icCheckResponse;
    private String returnProcessCode;
    /**
     * The three flags default to false and are independent of each other and of the header
     * contents.
     */
    private boolean communicationError = false;
    private boolean networkError = false;
    private boolean workError = false;

    public CommonResponseHeader getCommonResponseHeader() {
        return commonResponseHeader;
    }

    public SH1APICST004Result.IcCheckResponse getIcCheckResponse() {
        return icCheckResponse;
    }

    public String getReturnProcessCode() {
        return returnProcessCode;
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

    public void setIcCheckResponse(SH1APICST004Result.IcCheckResponse icCheckResponse) {
        this.icCheckResponse = icCheckResponse;
    }

    public void setNetworkError(boolean networkError) {
        this.networkError = networkError;
    }

    /**
     * Stored as given; the class assigns no meaning to particular values.
     */
    public void setReturnProcessCode(String returnProcessCode) { this.returnProcessCode = returnProcessCode; }
    public void setWorkError(boolean workError) { this.workError = workError; }
}
