/*
 * Wraps one GetDeviceInfo_DataModel under data, which stays null until setData is called.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst001;

public class GetDeviceInfo_CallBackParamModel {
    private GetDeviceInfo_DataModel data;

    public GetDeviceInfo_DataModel getData() {
        return data;
    }

    public void setData(GetDeviceInfo_DataModel data) {
        this.data = data;
    }
}
