/*
 * Mutable holder pairing a nested PreviewImages object of two image strings with a residentCount
 * string. The two properties are independent, so either may be set or left null.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst016;

public class SetResidentCardInfo_ParamModel {
    private PreviewImages previewImages;
    /**
     * Stored as a String, so any numeric conversion is left to the caller and non-numeric text is
     * kept as given.
     */
    private String residentCount;

    public PreviewImages getPreviewImages() {
        return previewImages;
    }

    public String getResidentCount() {
        return residentCount;
    }

    public void setPreviewImages(PreviewImages previewImages) {
        this.previewImages = previewImages;
    }

    public void setResidentCount(String residentCount) {
        this.residentCount = residentCount;
    }

    /**
     * Nested holder of two image strings; a type distinct from the same-named classes in the other
     * models.
     */
    public static class PreviewImages {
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
}
