/*
 * Handles the health-insurance-card back-photo step. When Next is tapped, the card data already
 * stored on the LinkageInfoModel singleton is sent once to the WebView's setHealthCardInfo
 * callback, then cleared, and a progress indicator is shown. getCardCheckResult parses
 * check-result JSON, and appsFlyerLogEvent logs one event id chosen by whether the picture has
 * been taken.
 */
package jp.branovo.bk.openaccount.controller;

import android.content.Context;

import app.jsbridge.JsBridge;
import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetHealthCardInfo_CallBackParamModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetHealthCardInfo_DataModel;
import jp.branovo.bk.openaccount.network.json.CardCheckJSONParser;
import jp.branovo.bk.openaccount.result.CardCheckResult;
import jp.branovo.bk.openaccount.utils.AppsFlyerUtils;
import jp.branovo.bk.openaccount.utils.JSMethodsList;
import jp.branovo.bk.openaccount.utils.JsonUtil;

public class InsuranceCardBackShotController extends AbsController {

    public InsuranceCardBackShotController(DisplayController displayController) {
        super(displayController);
    }

    /**
     * 次へボタンをタップ
     */
    public void nextBtnClick() {
        moveToSH1SCRCST016();
    }

    /**
     * 「sh1scrcst016」へ遷移
     */
    private void moveToSH1SCRCST016() {
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        SetHealthCardInfo_CallBackParamModel callBackParamModel = new SetHealthCardInfo_CallBackParamModel();
        SetHealthCardInfo_DataModel dataModel = linkageInfoModel.getHealthCardInfoDataModel();

        // With no stored card data, the method returns before any JS call or progress indicator,
        // so the tap has no visible effect.
        if (dataModel == null){
            return;
        }

        // The retake limit is nulled on the stored model itself before serialising, so it is left
        // out of, or sent empty in, the payload.
        dataModel.setOcrRetakeLimit(null);
        callBackParamModel.setData(dataModel);

        String healthCardData = JsonUtil.convertObj2JSONString(callBackParamModel);

        JsBridge.fireCallback(linkageInfoModel.getWebView(), JSMethodsList.setHealthCardInfo.value(), healthCardData);

        // The stored data is cleared only after it has been sent, so a second tap reaches the null
        // check above and sends nothing.
        linkageInfoModel.setHealthCardInfoDataModel(null);

        showProgress();
    }

    /**
     * 保険証裏面OCR結果
     */
    public CardCheckResult getCardCheckResult(String json) {
        return new CardCheckJSONParser().parse(json);
    }

    /**
     *　「表面撮影」ボタダウンタップ時に、AppsFlyerへログ送信
     * @param context
     * @param takePicture　true：表面撮影後の遷移時に設定　false：表面撮影前の遷移時に設定
     */
    public void appsFlyerLogEvent(Context context, boolean takePicture) {
        // false logs "id09s3" and true logs "id11s3"; the two branches cover every boolean value.
        if (takePicture == false) {
            AppsFlyerUtils.logEvent(context, "id09s3", "id09s3");
        } else if (takePicture == true) {
            AppsFlyerUtils.logEvent(context, "id11s3", "id11s3");
        }
    }

}
