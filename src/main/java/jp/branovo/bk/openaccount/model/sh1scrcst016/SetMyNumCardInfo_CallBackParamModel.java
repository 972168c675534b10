/*
 * Wraps one SetMyNumCardInfo_DataModel under data, null until setData is called.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst016;

public class SetMyNumCardInfo_CallBackParamModel {
	private SetMyNumCardInfo_DataModel data;

	public SetMyNumCardInfo_DataModel getData() {
		return data;
	}

	public void setData(SetMyNumCardInfo_DataModel data) {
		this.data = data;
	}
}
