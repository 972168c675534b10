/*
 * Groups a HealthCardOcrReadInfo, a boxed retake limit and a nested PreviewImages of front and
 * back image strings. Unlike the drive and MyNumber data models, it has no eligibleCustomerDiv.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst016;

public class SetHealthCardInfo_DataModel {
	/**
	 * The accessors expose this field as healthCardOcrReadInfo rather than ocrReadInfo, in the
	 * same way as SetDriveInfo_DataModel.
	 */
	private HealthCardOcrReadInfo ocrReadInfo;
    private Integer ocrRetakeLimit;
    private PreviewImages previewImages;
    
    
    public HealthCardOcrReadInfo getHealthCardOcrReadInfo() {
		return ocrReadInfo;
	}
    
    public Integer getOcrRetakeLimit() {
		return ocrRetakeLimit;
	}
    
    public PreviewImages getPreviewImages() {
		return previewImages;
	}
    
    public void setHealthCardOcrReadInfo(HealthCardOcrReadInfo ocrReadInfo) {
		this.ocrReadInfo = ocrReadInfo;
	}

    public void setOcrRetakeLimit(Integer ocrRetakeLimit) {
		this.ocrRetakeLimit = ocrRetakeLimit;
	}
    
    public void setPreviewImages(PreviewImages previewImages) {
		this.previewImages = previewImages;
	}

	/**
	 * Holds only back and front image strings, with no thickness image, and both are null until
	 * set.
	 */
	public static class PreviewImages {
    	private String healthBackImage;
    	private String healthFrontImage;
    	
    	public String getHealthBackImage() {
			return healthBackImage;
		}
    	
    	public String getHealthFrontImage() {
			return healthFrontImage;
		}
    	
		public void setHealthBackImage(String healthBackImage) {
			this.healthBackImage = healthBackImage;
		}

		public void setHealthFrontImage(String healthFrontImage) {
			this.healthFrontImage = healthFrontImage;
		}
    }
}
