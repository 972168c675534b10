/*
 * Holds two passport strings, passportIdentificationColumn and passportEntryColumn, each null
 * until its setter runs; unlike the OCR info beans, neither field gets an empty-string default.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst016;

public class PassportInfo {
	private String passportIdentificationColumn;
    private String passportEntryColumn;


    public String getPassportEntryColumn() {
        return passportEntryColumn;
    }

    public String getPassportIdentificationColumn() {
        return passportIdentificationColumn;
    }

    public void setPassportEntryColumn(String passportEntryColumn) {
        this.passportEntryColumn = passportEntryColumn;
    }

    public void setPassportIdentificationColumn(String passportIdentificationColumn) {
        this.passportIdentificationColumn = passportIdentificationColumn;
    }
}
