/*
 * Holds nine string values, among them name, address, birthday, driveCardNum, two dates,
 * publicSafetyCommission, zip code and ticketFrontCutImage. Each field has a plain getter and
 * setter.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst016;

public class DriveOcrReadInfo {
    /**
     * Every field starts as the empty string, so a fresh instance returns "" rather than null from
     * each getter; a setter passed null still stores it, so callers cannot count on non-null after
     * a set.
     */
    private String nameOcr = "";
    private String address = "";
    private String birthdayOcr = "";
    private String driveCardNum = "";
    /**
     * deliveryDate and expirationDate are unparsed strings, and no format or order between them is
     * checked here.
     */
    private String deliveryDate = "";
    private String expirationDate = "";
    private String publicSafetyCommission = "";
    private String zipCodeOcr = "";
    /**
     * ticketFrontCutImage is text like every other field, so any image content must already be
     * encoded as a string by whoever sets it.
     */
    private String ticketFrontCutImage = "";

    public String getAddress() {
        return address;
    }

    public String getBirthdayOcr() {
        return birthdayOcr;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDriveCardNum() {
        return driveCardNum;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getNameOcr() {
        return nameOcr;
    }

    public String getPublicSafetyCommission() {
        return publicSafetyCommission;
    }

    public String getTicketFrontCutImage() {
        return ticketFrontCutImage;
    }

    public String getZipCodeOcr() {
        return zipCodeOcr;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthdayOcr(String birthdayOcr) {
        this.birthdayOcr = birthdayOcr;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDriveCardNum(String driveCardNum) {
        this.driveCardNum = driveCardNum;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setNameOcr(String nameOcr) {
        this.nameOcr = nameOcr;
    }

    public void setPublicSafetyCommission(String publicSafetyCommission) {
        this.publicSafetyCommission = publicSafetyCommission;
    }

    public void setTicketFrontCutImage(String ticketFrontCutImage) {
        this.ticketFrontCutImage = ticketFrontCutImage;
    }

    public void setZipCodeOcr(String zipCodeOcr) {
        this.zipCodeOcr = zipCodeOcr;
    }
}
