/*
 * Holds two image strings, residentCardIOneImage and residentCardITwoImage. Neither has an
 * initializer, so each getter returns null until the matching setter is called, and nothing checks
 * their content.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst016;

public class ResidentCardInfo {
	private String residentCardIOneImage;
    private String residentCardITwoImage;


    public String getResidentCardIOneImage() {
        return residentCardIOneImage;
    }

    public String getResidentCardITwoImage() {
        return residentCardITwoImage;
    }

    public void setResidentCardIOneImage(String residentCardIOneImage) {
        this.residentCardIOneImage = residentCardIOneImage;
    }

    public void setResidentCardITwoImage(String residentCardITwoImage) {
        this.residentCardITwoImage = residentCardITwoImage;
    }
}
