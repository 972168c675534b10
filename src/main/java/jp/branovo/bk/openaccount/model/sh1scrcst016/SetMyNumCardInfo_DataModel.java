/*
 * Groups eligibleCustomerDiv, a MyNumberCardOcrReadInfo, a boxed retake limit and a nested
 * PreviewImages of back, front and thickness image strings. Every field starts null, and the
 * setters store references as given.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst016;

public class SetMyNumCardInfo_DataModel {
	private String eligibleCustomerDiv;
	private MyNumberCardOcrReadInfo ocrReadInfo;
	private Integer ocrRetakeLimit;
	private PreviewImages previewImages;

	public String getEligibleCustomerDiv() {
		return eligibleCustomerDiv;
	}
	
	/**
	 * Unlike the drive and health data models, the accessors here keep the field's own name,
	 * getOcrReadInfo and setOcrReadInfo, so the exposed property is ocrReadInfo.
	 */
	public MyNumberCardOcrReadInfo getOcrReadInfo() {
		return ocrReadInfo;
	}
	
	public Integer getOcrRetakeLimit() {
		return ocrRetakeLimit;
	}
	
	public PreviewImages getPreviewImages() {
		return previewImages;
	}
	
	public void setEligibleCustomerDiv(String eligibleCustomerDiv) {
		this.eligibleCustomerDiv = eligibleCustomerDiv;
	}
	
	public void setOcrReadInfo(MyNumberCardOcrReadInfo ocrReadInfo) {
		this.ocrReadInfo = ocrReadInfo;
	}

	public void setOcrRetakeLimit(Integer ocrRetakeLimit) {
		this.ocrRetakeLimit = ocrRetakeLimit;
	}

	public void setPreviewImages(PreviewImages previewImages) {
		this.previewImages = previewImages;
	}

	/**
	 * The fields here are named myNumCardBack, myNumCardFront and myNumCardThickness, without the
	 * Image suffix used in the drive and health PreviewImages classes.
	 */
	public static class PreviewImages {
		private String myNumCardBack;
		private String myNumCardFront;
		private String myNumCardThickness;
		
		public String getMyNumCardBack() {
			return myNumCardBack;
		}

		public String getMyNumCardFront() {
			return myNumCardFront;
		}
		
		public String getMyNumCardThickness() {
			return myNumCardThickness;
		}

		public void setMyNumCardBack(String myNumCardBack) {
			this.myNumCardBack = myNumCardBack;
		}

		public void setMyNumCardFront(String myNumCardFront) {
			this.myNumCardFront = myNumCardFront;
		}
		
		public void setMyNumCardThickness(String myNumCardThickness) {
			this.myNumCardThickness = myNumCardThickness;
		}
	}
}
