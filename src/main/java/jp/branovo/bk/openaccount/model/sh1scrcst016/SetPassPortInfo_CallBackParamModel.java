/*
 * Wraps one SetPassPortInfo_DataModel as its data property, which stays null until setData is
 * called.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst016;

public class SetPassPortInfo_CallBackParamModel {
    private SetPassPortInfo_DataModel data;

    public SetPassPortInfo_DataModel getData() {
        return data;
    }

    public void setData(SetPassPortInfo_DataModel data) {
        this.data = data;
    }
}
