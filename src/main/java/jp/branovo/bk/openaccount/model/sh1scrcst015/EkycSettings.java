/*
 * Holds one optional retake limit as a boxed Integer, null until set, so unboxing it before it is
 * set throws.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst015;

public class EkycSettings {
	private Integer ocrRetakeLimit;

	public Integer getOcrRetakeLimit() {
		return ocrRetakeLimit;
	}

	public void setOcrRetakeLimit(Integer ocrRetakeLimit) {
		this.ocrRetakeLimit = ocrRetakeLimit;
	}
}
