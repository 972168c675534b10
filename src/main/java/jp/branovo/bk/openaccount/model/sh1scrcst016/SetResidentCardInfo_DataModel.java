/*
 * Holds one ResidentCardInfo in a field named previewImages. The field starts null and is reached
 * only through getResidentCardInfo and setResidentCardInfo.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst016;

public class SetResidentCardInfo_DataModel {
    // Field name is the serialized JSON key.
    private ResidentCardInfo previewImages;

    public ResidentCardInfo getResidentCardInfo() {
        return previewImages;
    }

    public void setResidentCardInfo(ResidentCardInfo residentCardInfo) {
        this.previewImages = residentCardInfo;
    }

}
