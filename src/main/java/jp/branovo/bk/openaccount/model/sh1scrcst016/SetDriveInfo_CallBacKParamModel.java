/*
 * Wraps one SetDriveInfo_DataModel under data, null until setData is called.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst016;

public class SetDriveInfo_CallBacKParamModel {
	private SetDriveInfo_DataModel data;

	public SetDriveInfo_DataModel getData() {
		return data;
	}

	public void setData(SetDriveInfo_DataModel data) {
		this.data = data;
	}
}
