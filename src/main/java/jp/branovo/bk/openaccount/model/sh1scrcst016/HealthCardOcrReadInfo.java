/*
 * Holds five string values, name, address, birthday, gender and zip code. It uses the same
 * empty-string defaults and plain accessors as the other OCR info beans, but has no card number,
 * dates or image.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst016;

public class HealthCardOcrReadInfo {
    /**
     * Each field defaults to "", so an unset getter returns an empty string, yet a setter given
     * null stores null.
     */
    private String nameOcr = "";
    private String address = "";
    private String birthdayOcr = "";
    private String gender = "";
    private String zipCodeOcr = "";

    public String getAddress() {
        return address;
    }

    public String getBirthdayOcr() {
        return birthdayOcr;
    }

    public String getGender() {
        return gender;
    }

    public String getNameOcr() {
        return nameOcr;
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

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNameOcr(String nameOcr) {
        this.nameOcr = nameOcr;
    }

    public void setZipCodeOcr(String zipCodeOcr) {
        this.zipCodeOcr = zipCodeOcr;
    }
}
