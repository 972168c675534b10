/*
 * Plain mutable holder that keeps one nested pair of image strings, back and front, under a single
 * previewImages property. The outer getter returns whatever was last set, or null before any set.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst016;

public class SetNotificationCardInfo_DataModel {
    private PreviewImages previewImages;

    public PreviewImages getPreviewImages() {
        return previewImages;
    }

    public void setPreviewImages(PreviewImages previewImages) {
        this.previewImages = previewImages;
    }

    /**
     * Static nested class, so it can be created without an outer instance; both image strings
     * start as null.
     */
    public static class PreviewImages {
        private String noticeCardBackImage;
        private String noticeCardFrontImage;

        public String getNoticeCardBackImage() {
            return noticeCardBackImage;
        }

        public String getNoticeCardFrontImage() {
            return noticeCardFrontImage;
        }

        public void setNoticeCardBackImage(String noticeCardBackImage) {
            this.noticeCardBackImage = noticeCardBackImage;
        }

        public void setNoticeCardFrontImage(String noticeCardFrontImage) {
            this.noticeCardFrontImage = noticeCardFrontImage;
        }
    }
}
