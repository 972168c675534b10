/*
 * Groups eligibleCustomerDiv, a DriveOcrReadInfo, a boxed retake limit and a nested PreviewImages
 * of three image strings. All four fields start null.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst016;

public class SetDriveInfo_DataModel {
	private String eligibleCustomerDiv;
	/**
	 * The field is named ocrReadInfo but its accessors are getDriveOcrReadInfo and
	 * setDriveOcrReadInfo, so anything that maps values by accessor name sees driveOcrReadInfo.
	 */
	private DriveOcrReadInfo ocrReadInfo;
	/**
	 * A boxed Integer; unboxing it while it is null throws NullPointerException.
	 */
	private Integer ocrRetakeLimit;
	private PreviewImages previewImages;

	public DriveOcrReadInfo getDriveOcrReadInfo() {
		return ocrReadInfo;
	}
	
	public String getEligibleCustomerDiv() {
		return eligibleCustomerDiv;
	}
	
	public Integer getOcrRetakeLimit() {
		return ocrRetakeLimit;
	}
	
	public PreviewImages getPreviewImages() {
		return previewImages;
	}
	
	public void setDriveOcrReadInfo(DriveOcrReadInfo ocrReadInfo) {
		this.ocrReadInfo = ocrReadInfo;
	}

	public void setEligibleCustomerDiv(String eligibleCustomerDiv) {
		this.eligibleCustomerDiv = eligibleCustomerDiv;
	}

	public void setOcrRetakeLimit(Integer ocrRetakeLimit) {
		this.ocrRetakeLimit = ocrRetakeLimit;
	}

	public void setPreviewImages(PreviewImages previewImages) {
		this.previewImages = previewImages;
	}

	/**
	 * Static nested, so it can be built without an outer instance; the health and MyNumber data
	 * models nest classes with the same name, so write SetDriveInfo_DataModel.PreviewImages when
	 * more than one is in scope.
	 */
	public static class PreviewImages {
		private String driveBackImage;
		private String driveFrontImage;
		private String driveThicknessImage;
		
		public String getDriveBackImage() {
			return driveBackImage;
		}
		
		public String getDriveFrontImage() {
			return driveFrontImage;
		}

		public String getDriveThicknessImage() {
			return driveThicknessImage;
		}

		public void setDriveBackImage(String driveBackImage) {
			this.driveBackImage = driveBackImage;
		}

		public void setDriveFrontImage(String driveFrontImage) {
			this.driveFrontImage = driveFrontImage;
		}

		public void setDriveThicknessImage(String driveThicknessImage) {
			this.driveThicknessImage = driveThicknessImage;
		}
	}
}
