/*
 * Mutable holder for two passport-related strings grouped inside a nested PreviewImages object.
 * Callers set the nested object on the outer model and read each string through it, so a null
 * previewImages must be checked before either column is read.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst016;

public class SetPassPortInfo_ParamModel {
    private PreviewImages previewImages;

    public PreviewImages getPreviewImages() {
        return previewImages;
    }

    public void setPreviewImages(PreviewImages previewImages) {
        this.previewImages = previewImages;
    }

    /**
     * Shares its simple name with the notification-card nested class but is a separate type, so
     * the two cannot be assigned to each other.
     */
    public static class PreviewImages {
        private String passportEntryColumn;
        private String passportIdentificationColumn;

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
}
