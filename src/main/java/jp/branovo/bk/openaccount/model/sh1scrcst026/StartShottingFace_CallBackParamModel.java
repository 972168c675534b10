/*
 * Wraps one StartShottingFace_DataModel as its data property, which stays null until setData is
 * called.
 */
package jp.branovo.bk.openaccount.model.sh1scrcst026;

public class StartShottingFace_CallBackParamModel {
    private StartShottingFace_DataModel data;

    public StartShottingFace_DataModel getData() {
        return data;
    }

    public void setData(StartShottingFace_DataModel data) {
        this.data = data;
    }
}
