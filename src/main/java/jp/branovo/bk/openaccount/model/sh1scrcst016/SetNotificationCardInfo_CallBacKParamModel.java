/*
 * Wraps one SetNotificationCardInfo_DataModel under data, which stays null until setData is
 * called.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst016;

public class SetNotificationCardInfo_CallBacKParamModel {
	private SetNotificationCardInfo_DataModel data;

	public SetNotificationCardInfo_DataModel getData() {
		return data;
	}

	public void setData(SetNotificationCardInfo_DataModel data) {
		this.data = data;
	}
}
