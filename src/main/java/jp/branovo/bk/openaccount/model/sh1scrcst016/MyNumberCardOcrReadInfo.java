/*
 * Holds seven string values: name, address, birthday, gender, expirationDate, zip code and
 * ticketFrontCutImage. Compared with DriveOcrReadInfo it adds gender and drops the card number,
 * deliveryDate and publicSafetyCommission.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst016;

public class MyNumberCardOcrReadInfo {
    /**
     * All fields start as "", so getters on a fresh instance never return null; setters store
     * whatever they are passed, including null, without trimming or checks.
     */
    private String nameOcr = "";
    private String address = "";
    private String birthdayOcr = "";
    private String gender = "";
    /**
     * expirationDate is a free-form string, so any parsing or comparison falls to the caller.
     */
    private String expirationDate = "";
    private String zipCodeOcr = "";
    private String ticketFrontCutImage = "";

    public String getAddress() {
        return address;
    }

    public String getBirthdayOcr() {
        return birthdayOcr;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getGender() {
        return gender;
    }

    public String getNameOcr() {
        return nameOcr;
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

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNameOcr(String nameOcr) {
        this.nameOcr = nameOcr;
    }

    public void setTicketFrontCutImage(String ticketFrontCutImage) {
        this.ticketFrontCutImage = ticketFrontCutImage;
    }

    public void setZipCodeOcr(String zipCodeOcr) {
        this.zipCodeOcr = zipCodeOcr;
    }
}
