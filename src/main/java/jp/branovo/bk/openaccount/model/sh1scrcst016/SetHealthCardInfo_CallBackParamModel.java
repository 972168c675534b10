/*
 * Wraps one SetHealthCardInfo_DataModel under data, which stays null until setData is called.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst016;

public class SetHealthCardInfo_CallBackParamModel {
	private SetHealthCardInfo_DataModel data;

	public SetHealthCardInfo_DataModel getData() {
		return data;
	}

	public void setData(SetHealthCardInfo_DataModel data) {
		this.data = data;
	}
	
}
