/*
 * Wraps one SetResidentCardInfo_DataModel as its data property, null until setData is called; it
 * holds no other state.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst016;

public class SetResidentCardInfo_CallBackParamModel {
    private SetResidentCardInfo_DataModel data;

    public SetResidentCardInfo_DataModel getData() {
        return data;
    }

    public void setData(SetResidentCardInfo_DataModel data) {
        this.data = data;
    }
}
