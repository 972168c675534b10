/*
 * Mutable holder for three independent boolean error flags named after numeric codes, plus status
 * and msgCode strings; the flags start false and the strings start empty.
 */
package jp.branovo.bk.openaccount.result;

public class IntroductionResult {

	private boolean mIs20011Error = false;
	
	private boolean mIs20012Error = false;
	
	private boolean mIs20015Error = false;
	
	/**
	 * Initialised to an empty string rather than null, as is msgCode, so the getters return
	 * non-null unless a setter is passed null.
	 */
	private String status = "";
	
	private String msgCode = "";
	
	public boolean is20011Error() {
		return mIs20011Error;
	}
	
	public void setIs20011Error(boolean is20011Error) {
		mIs20011Error = is20011Error;
	}
	
	public boolean is20012Error() {
		return mIs20012Error;
	}
	
	public void setIs20012Error(boolean is20012Error) {
		mIs20012Error = is20012Error;
	}
	
	public boolean is20015Error() {
		return mIs20015Error;
	}
	
	public void setIs20015Error(boolean is20015Error) {
		mIs20015Error = is20015Error;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getMsgCode() {
		return msgCode;
	}
	
	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}
}
