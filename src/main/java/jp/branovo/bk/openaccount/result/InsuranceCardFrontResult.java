/*
 * Mutable, final holder for a result carrying name, birthDate, gender, postNo and address strings,
 * a resultCode, an editGazo string, an error header and three failure flags. Each getter returns
 * its field directly and each setter overwrites it without checks; unlike the OCR result classes
 * nearby, it defines no check-string constants.
 */
package jp.branovo.bk.openaccount.result;

public final class InsuranceCardFrontResult {

	public static class CommonResponseHeader {
		
		private String errorCode;
		
		private String errorMessage;
		/**
		 * Both values are required at construction because no no-argument constructor exists; the
		 * setters below can still change them afterwards.
		 */
		public CommonResponseHeader(String errorCode, String errorMessage) {
			this.errorCode = errorCode;
			this.errorMessage = errorMessage;
		}
		
		public String getErrorCode() {
			return errorCode;
		}
		public String getErrorMessage() {
			return errorMessage;
		}
		public void setErrorCode(String errorCode) {
			this.errorCode = errorCode;
		}
		public void setErrorMessage(String errorMessage) {
			this.errorMessage = errorMessage;
		}
	}
	
	/**
	 * Null until setCommonResponseHeader runs.
	 */
	private CommonResponseHeader commonResponseHeader;
	
	private String name;
	
	private String birthDate;
	
	private String gender;
	
	private String postNo;
	
	private String address;
	
	/**
	 * Free-form string; this class defines no allowed values for it.
	 */
	private  String resultCode;
	
	/**
	 * Defaults to false, as do networkError and workError; the three are independent and none is
	 * cleared when another is set.
	 */
	private boolean communicationError = false;
	
	private boolean networkError = false;
	
	private boolean workError = false;
	
	private String editGazo;

	public String getAddress() {
		return address;
	}
	
	public String getBirthDate() {
		return birthDate;
	}
	
	public CommonResponseHeader getCommonResponseHeader() {
		return commonResponseHeader;
	}
	
	public String getEditGazo() {
		return editGazo;
	}
	
	public String getGender() {
		return gender;
	}
	
	public String getName() {
		return name;
	}

	public String getPostNo() {
		return postNo;
	}

	public String getResultCode() {
		return resultCode;
	}
	
	public boolean isCommunicationError() {
		return communicationError;
	}
	
	public  boolean isNetworkError() {
		return networkError;
	}
	
	public boolean isWorkError() {
		return workError;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public void setCommonResponseHeader(
			CommonResponseHeader commonResponseHeader) {
		this.commonResponseHeader = commonResponseHeader;
	}

	public void setCommunicationError(boolean communicationError) {
		this.communicationError = communicationError;
	}
	
	public void setEditGazo(String editGazo) {
		this.editGazo = editGazo;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNetworkError(boolean networkError) {
		this.networkError = networkError;
	}

	public void setPostNo(String postNo) {
		this.postNo = postNo;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setWorkError(boolean workError) {
		this.workError = workError;
	}
}
