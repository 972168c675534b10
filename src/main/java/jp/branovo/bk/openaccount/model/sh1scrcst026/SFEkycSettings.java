/*
 * Mutable holder of six eKYC tuning values: score thresholds, plus limits on face verification,
 * OCR retakes and frame-out checks. Each value has a plain getter and setter, and none is
 * validated.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst026;

public class SFEkycSettings {
    /**
     * The score thresholds are held as text, so comparing one with a numeric score needs a parse
     * first, and a non-numeric value is only caught at that point.
     */
    private String apLivenessScoreThreshold;
    private String faceScoreThreshold;
    private String faceVerifyLimit;
    /**
     * The only typed field. Being an Integer, it can still be null, so unboxing it into an int
     * before it is set throws a NullPointerException.
     */
    private Integer frameoutCheckLimit;
    private String ocrRetakeLimit;
    private String personalLivenessScoreThreshold;

    public String getApLivenessScoreThreshold() {
        return apLivenessScoreThreshold;
    }

    public String getFaceScoreThreshold() {
        return faceScoreThreshold;
    }

    public String getFaceVerifyLimit() {
        return faceVerifyLimit;
    }

    public Integer getFrameoutCheckLimit() {
        return frameoutCheckLimit;
    }

    public String getOcrRetakeLimit() {
        return ocrRetakeLimit;
    }

    public String getPersonalLivenessScoreThreshold() {
        return personalLivenessScoreThreshold;
    }

    public void setApLivenessScoreThreshold(String apLivenessScoreThreshold) {
        this.apLivenessScoreThreshold = apLivenessScoreThreshold;
    }

    public void setFaceScoreThreshold(String faceScoreThreshold) {
        this.faceScoreThreshold = faceScoreThreshold;
    }

    public void setFaceVerifyLimit(String faceVerifyLimit) {
        this.faceVerifyLimit = faceVerifyLimit;
    }

    public void setFrameoutCheckLimit(Integer frameoutCheckLimit) {
        this.frameoutCheckLimit = frameoutCheckLimit;
    }

    public void setOcrRetakeLimit(String ocrRetakeLimit) {
        this.ocrRetakeLimit = ocrRetakeLimit;
    }

    public void setPersonalLivenessScoreThreshold(String personalLivenessScoreThreshold) {
        this.personalLivenessScoreThreshold = personalLivenessScoreThreshold;
    }
}
