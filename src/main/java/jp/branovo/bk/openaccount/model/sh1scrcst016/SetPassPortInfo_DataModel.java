package jp.branovo.bk.openaccount.model.sh1scrcst016;

public class SetPassPortInfo_DataModel {
    // Field name is the serialized JSON key.
    private PassportInfo previewImages;

    /**
     * Accessors are named for passportInfo, not for the field.
     */
    public PassportInfo getPassportInfo() {
        return previewImages;
    }

    public void setPassportInfo(PassportInfo passportInfo) {
        this.previewImages = passportInfo;
    }
}
